/*
 * Sends complaint or suggestion text with optional images to the server. uploadImagesAndSubmit is
 * the entry point. It first uploads the local images with ImageUploader and shows a loading dialog
 * until a callback ends the upload. It then calls submitFeedback with the uploaded paths. A
 * successful submit sets isFeedbackSuccess to true and shows a toast.
 */
package com.mellador.tiptoe.ui.settings.feedback

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.mellador.tiptoe.App
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.request.SubmitFeedbackBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.oss.aliyun.UploadCallback
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import uploader.ImageUploader

class ComplaintSuggestionViewModel : BaseRepositoryViewModel<BaseRepository>() {
    var mToolbarVM = ToolbarViewModel(leftIconClick = {
        finish()
    }, title = "投诉与建议", dividerVisibility = 0)

    val content = ObservableField("")

    val pictureSelectionAdapter by lazy { PictureSelectionAdapter() }

    //反馈提交成功
    val isFeedbackSuccess = MutableLiveData(false)

    /**
     * 提交建议或反馈
     */
    fun submitFeedback(list: List<String?>? = null, content: String) {
        // Null or empty paths are skipped, and commas go only between kept paths, so ["a", "",
        // "b"] becomes "a,b" and a null list gives "".
        val images = StringBuilder()
        list?.forEach { path ->
            if (CommonUtils.isNotEmpty(path)) {
                if (images.isNotEmpty()) {
                    images.append(",")
                }
                images.append(path)
            }
        }
        launchRequest {
            ApiFactory.apiService.submitFeedback(SubmitFeedbackBody(content, images.toString(), 0)).response({
                //成功
                isFeedbackSuccess.value = true
                CommonUtils.showToast("提交成功")
            })
        }
    }

    /**
     * 上传图片并提交反馈
     */
    fun uploadImagesAndSubmit(paths: List<String>, content: String) {
        // With no images the upload and dialog are skipped, and the feedback is posted with an
        // empty image string.
        if (paths.isEmpty()) {
            submitFeedback(paths, content)
            return
        }
        dialogStateEvent().value = true
        ImageUploader.getInstance(App.getInstance()).upload(paths, 2, object : UploadCallback() {
            override fun onSuccess(uploadSuccess: MutableList<String>) {
                dialogStateEvent().value = false
                // A missing or empty first result counts as a failure, so onFailure(null) hides
                // the dialog and shows the error toast.
                if (uploadSuccess.firstOrNull().isNullOrEmpty()) {
                    onFailure(null)
                } else {
                    submitFeedback(uploadSuccess, content)
                }
            }

            override fun onFailure(uploadError: MutableList<String>?) {
                super.onFailure(uploadError)
                dialogStateEvent().value = false
                CommonUtils.showToast("图片上传失败")
            }

        })
    }
}
