/*
 * Screen for submitting a text complaint with up to four attached pictures. The view model's
 * picture adapter holds picture entries plus an add tile whose isImage is false. Tapping the add
 * tile asks for storage permission and then opens the picker with a cap of four minus the pictures
 * already chosen; results come back through onActivityResult into updatePictures. Submit collects
 * the paths of picture entries and hands them, with the text, to the view model. When
 * isFeedbackSuccess emits true, the text is cleared and the list is reset to the add tile.
 */
package com.mellador.tiptoe.ui.settings.feedback

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.PermissionCallback
import com.mellador.tiptoe.common.entity.PictureSelectionEntity
import com.mellador.tiptoe.common.utils.Permissions
import com.mellador.tiptoe.databinding.ActivityComplaintSuggestionBinding
import com.zhihu.matisse.Matisse

class ComplaintSuggestionActivity : BaseViewModelActivity<ActivityComplaintSuggestionBinding, ComplaintSuggestionViewModel>() {

    companion object Launcher {
        /**
         * Links the picker launch in pickImages to its result branch in onActivityResult.
         */
        private const val REQUEST_CODE_CHOOSE = 20
        fun start(activity: Activity) {
            val intent = Intent(activity, ComplaintSuggestionActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.tv_submit -> {
                val content = binding.etContent.text.toString()
                // Only the text is required; an empty picture list is still submitted.
                if (content.isEmpty()) {
                    CommonUtils.showToast("请输入投诉内容")
                    return
                }
                //选择的图片全部上传
                val imgUrls = arrayListOf<String>()
                // The add tile, items of other types and entries with a null path contribute
                // nothing.
                viewModel.pictureSelectionAdapter.data.forEach {
                    (it as? ItemPictureSelectionVM)?.data?.get()?.let { pictureEntity ->
                        if (pictureEntity.isImage) {
                            pictureEntity.path?.let { path -> imgUrls.add(path) }
                        }
                    }
                }
                viewModel.uploadImagesAndSubmit(imgUrls, content)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun pickImages() {
        //请求权限
        Permissions.forActivity(this)
            .requestWithExplanation(
                getString(R.string.sdcard_permission_description),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe(object : PermissionCallback<Boolean>() {
                override fun accept(granted: Boolean?) {
                    // A denied or null result leaves the screen unchanged.
                    if (granted == true) {
                        //已有图片数量
                        val size = viewModel.pictureSelectionAdapter.data.count {
                            (it as? ItemPictureSelectionVM)?.data?.get()?.isImage == true
                        }
                        // The count includes only real pictures, so with three chosen the picker
                        // allows one more.
                        CommonUtils.openImagePicker(this@ComplaintSuggestionActivity, requestCode = REQUEST_CODE_CHOOSE, maxCount = 4 - size)
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns here and the list is left as it was.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_CHOOSE -> {
                val imgs = Matisse.obtainPathResult(data)
                val list = arrayListOf<PictureSelectionEntity>()
                imgs.forEach {
                    list.add(PictureSelectionEntity(it, true))
                }
                // Only the newly picked pictures are passed; how they combine with earlier ones is
                // left to updatePictures.
                viewModel.pictureSelectionAdapter.updatePictures(list)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.pictureSelectionAdapter.onItemClickListener = { entity ->
            // Only the add tile picks pictures.
            if (!entity.isImage) {
            //已有图片数量
            val size = viewModel.pictureSelectionAdapter.data.count {
                (it as? ItemPictureSelectionVM)?.data?.get()?.isImage == true
            }
            // With four pictures already chosen, the permission request and picker are skipped.
            if (size < 4) {
                pickImages()
            }
            }
        }
        // The starting state is one add tile with a zero-of-four counter; the same list is
        // submitted again after a successful submit.
        val list = arrayListOf(PictureSelectionEntity(isImage = false, description = "(0/4)"))
        viewModel.pictureSelectionAdapter.submitList(list)
        viewModel.isFeedbackSuccess.observe(this) {
            if (it) {
                binding.etContent.setText(null)
                viewModel.pictureSelectionAdapter.submitList(list)
            }
        }
    }
}
