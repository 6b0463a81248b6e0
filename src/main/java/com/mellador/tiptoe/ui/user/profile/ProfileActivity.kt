/*
 * Profile screen that sends taps on the avatar, nickname, gender and ID rows to their actions.
 * Changing the avatar takes two steps. First, pickAvatar asks for storage permission and opens a
 * single-select image picker tagged with REQUEST_CODE_CHOOSE. Then onActivityResult picks up that
 * result and passes the first selected path to viewModel.updateAvatar.
 */
package com.mellador.tiptoe.ui.user.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.PermissionCallback
import com.mellador.tiptoe.common.launchActivity
import com.mellador.tiptoe.common.utils.Permissions
import com.mellador.tiptoe.databinding.ActivityProfileBinding
import com.mellador.tiptoe.ui.user.gender.GenderActivity
import com.zhihu.matisse.Matisse

class ProfileActivity :
    BaseViewModelActivity<ActivityProfileBinding, ProfileViewModel>() {

    private fun pickAvatar() {
        Permissions.forActivity(this)
            .requestWithExplanation(
                getString(R.string.sdcard_permission_description),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe(object : PermissionCallback<Boolean>() {
                // granted is nullable, and only an explicit true opens the picker; false or null
                // does nothing.
                override fun accept(granted: Boolean?) {
                    if (granted == true)
                        CommonUtils.openImagePicker(
                            this@ProfileActivity,
                            fragment = null,
                            requestCode = REQUEST_CODE_CHOOSE,
                            singleSelect = true
                        )
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when {
            // Both checks are needed so results from other requests are ignored. A cancelled pick,
            // a null intent or an empty path list leaves the avatar unchanged.
            resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE ->
                Matisse.obtainPathResult(intent)?.firstOrNull()?.let { viewModel.updateAvatar(it) }
        }
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.btnAvatar -> pickAvatar()
            R.id.btnNickname -> EditNicknameDialogFragment().show(supportFragmentManager)
            R.id.btnGender -> launchActivity(GenderActivity::class.java)
            R.id.btnId -> {
                // When the view model returns a null ID, nothing is copied and no toast appears.
                viewModel.getUserId()?.let {
                    ClipboardUtils.copyText(it)
                    CommonUtils.showToast("ID号已复制")
                }
            }
        }
    }

    companion object {
        /**
         * onActivityResult matches results against this value, so it must stay the same as the
         * request code passed in pickAvatar.
         */
        private const val REQUEST_CODE_CHOOSE = 20
    }
}
