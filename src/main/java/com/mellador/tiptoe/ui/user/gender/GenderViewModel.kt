/*
 * Holds the gender choice for a profile screen and sends it to the server. The value starts from
 * the stored user's gender and changes through setGender, and the toolbar's back behaviour depends
 * on the "force" argument. commit sends only the gender, then clears cached tone, hot search and
 * input method data, saves the request body into the user and closes the screen.
 */
package com.mellador.tiptoe.ui.user.gender

import androidx.databinding.ObservableInt
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.request.CompleteUserDataInfoBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.saveUserData
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ime.IMEService
import com.mellador.tiptoe.ui.common.datasource.CacheRepository

class GenderViewModel : BaseRepositoryViewModel<BaseRepository>() {
    // When forced, the back icon is hidden and the back click does nothing
    val force by lazy {
        // This is read once, on first access. A missing "force" argument counts as false.
        arguments.getBoolean("force", false)
    }

    val mToolbarVM by lazy {
        ToolbarViewModel(
            leftIcon = if (force) null else CommonUtils.getDrawable(R.drawable.ic_back_white_bg),
            leftIconClick = {
                if (!force) {
                    navigateBack()
                }
            },
            backgroundColor = 0
        )
    }

    val gender by lazy {
        ObservableInt(User.get().gender)
    }

    fun setGender(gender: Int) {
        this.gender.set(gender)
    }

    fun commit() {
        launchRequest {
            // The first two fields are null, so only the gender is submitted.
            val body = CompleteUserDataInfoBody(null, null, gender.get())
            repository.apiService.completeUserDataInfo(body).response {
                CommonUtils.showToast("保存成功")
                // Inside the response block, local data is cleared before saveUserData stores the
                // body, and finish runs last.
                clearLocalData()
                User.get().apply {
                    saveUserData(body)
                }

                finish()
            }
        }
    }

    companion object {
        /**
         * This sits in the companion object so other screens can call it without a GenderViewModel
         * instance.
         */
        fun clearLocalData() {
            User.get().storeCurrentTone(null)
            CacheRepository.clearHotSearchCache()
            IMEService.clear()
        }
    }
}
