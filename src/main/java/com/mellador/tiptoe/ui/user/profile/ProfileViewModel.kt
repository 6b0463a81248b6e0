package com.mellador.tiptoe.ui.user.profile

import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.mellador.tiptoe.App
import com.mellador.tiptoe.api.request.CompleteUserDataInfoBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.oss.aliyun.UploadCallback
import com.mellador.tiptoe.common.saveUserData
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import uploader.ImageUploader

/**
 * The profile page: avatar, nickname and gender of the signed-in user, each saved on the server
 * before it is kept locally.
 */
class ProfileViewModel : BaseRepositoryViewModel<BaseRepository>() {
    val mToolbarVM = ToolbarViewModel(title = "个人资料", leftIconClick = { navigateBack() })
    val avatar = ObservableField<String>()
    val nickname = ObservableField<String>()
    val gender = ObservableInt(0)

    override fun onResume() {
        super.onResume()
        // The gender page saves on its own, so the fields are read again on return.
        val user = User.get()
        avatar.set(user.avatar)
        nickname.set(user.nickname)
        gender.set(user.gender)
    }

    fun getUserId(): String? = User.get().uniqueId

    /** Uploads the picked picture (type 1, avatar), then saves its URL as the avatar. */
    fun updateAvatar(path: String) {
        dialogStateEvent().value = true
        ImageUploader.getInstance(App.getInstance()).upload(listOf(path), 1, object : UploadCallback() {
            override fun onSuccess(uploadSuccess: MutableList<String>) {
                dialogStateEvent().value = false
                uploadSuccess.firstOrNull()?.let { save(CompleteUserDataInfoBody(null, it, null)) }
            }

            override fun onFailure(uploadError: MutableList<String>?) {
                super.onFailure(uploadError)
                dialogStateEvent().value = false
                CommonUtils.showToast("图片上传失败")
            }
        })
    }

    fun updateNickname(name: String) {
        save(CompleteUserDataInfoBody(name, null, null))
    }

    private fun save(body: CompleteUserDataInfoBody) {
        launchRequest {
            repository.apiService.completeUserDataInfo(body).response {
                User.get().saveUserData(body)
                body.avatar?.let { avatar.set(it) }
                body.nickname?.let { nickname.set(it) }
                CommonUtils.showToast("保存成功")
            }
        }
    }
}
