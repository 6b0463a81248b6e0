/*
 * Shows an emoticon detail screen as a grid and lets VIP users download its emoticons to shared
 * storage. A save tap branches on VIP status: non-VIP users get a toast and the VIP purchase
 * screen with two tracking event names, while VIP users go through a storage-permission request
 * that ends in viewModel.downloadEmoticons. The view model reports completion through the
 * downloadCompleted LiveData, which this activity resets and answers with a media scan and a
 * toast. onRequestPermissionsResult is a second route into the same download for request code 1.
 */
package com.mellador.tiptoe.ui.emoticon.detail

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.loadState.LoadStateAdapter
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.requestPermissionsWithTip
import com.mellador.tiptoe.common.utils.clickWithTrigger
import com.mellador.tiptoe.databinding.ActivityEmoticonDetailBinding
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity

class EmoticonDetailActivity :
    BaseViewModelActivity<ActivityEmoticonDetailBinding, EmoticonDetailViewModel>() {

    companion object {
        /**
         * onRequestPermissionsResult acts only on results carrying this code and ignores all
         * others.
         */
        const val REQUEST_WRITE_PERMISSION = 1

        /**
         * Launches from whatever activity ActivityUtils reports as top; id goes under the extra
         * "data" and title under "title", and either may be null.
         */
        fun start(id: String?, title: String?) {
            val activity = ActivityUtils.getTopActivity()
            val intent = Intent(activity, EmoticonDetailActivity::class.java).apply {
                putExtra("data", id)
                putExtra("title", title)
            }
            ActivityUtils.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding.recyclerView.layoutManager as? GridLayoutManager)
            ?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Positions that CommonUtils.wrappedAdapterAt maps to a LoadStateAdapter get span size
            // 3 and all others get 1; if the adapter is not a ConcatAdapter, concat is null, the
            // is-check fails and every position gets 1.
            override fun getSpanSize(position: Int): Int {
                val concat = binding.recyclerView.adapter as? ConcatAdapter
                val isLoadStateItem = concat?.let { CommonUtils.wrappedAdapterAt(it, position) } is LoadStateAdapter<*>
                return if (isLoadStateItem) 3 else 1
            }
        }
        binding.ivSave.clickWithTrigger {
            onSaveClick(it)
        }
        // The observer is bound to this activity's lifecycle, so it only receives values while the
        // activity is active.
        viewModel.downloadCompleted.observe(this) { isDownloaded ->
            onDownloadStateChanged(isDownloaded)
        }
    }

    private fun onSaveClick(view: View) {
        if (!User.get().isVip) {
            CommonUtils.showToast("开通会员即可下载")
            OpenVipActivity.startWithEvents(
                showEvent = "Emoticon_click_member",
                payEvent = "Expression_package_membership_activation"
            )
        } else {
            requestStoragePermission()
        }
    }

    private fun onDownloadStateChanged(downloaded: Boolean) {
        if (!downloaded) return
        // Resetting to false re-triggers the observer, which then returns at the guard above, so
        // each completion is handled once.
        viewModel.downloadCompleted.value = false
        // Scans the Downloads/Images path with a JPEG MIME type so the saved files become visible
        // to media apps; the scan result is passed on to onScanCompleted.
        MediaScannerConnection.scanFile(
            this, arrayOf(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .path + "/Images"
            ),
            arrayOf("image/jpeg")
        ) { path, uri -> onScanCompleted(path, uri) }
        CommonUtils.showToast("下载完成")
    }

    // Nothing to do once the media scan has finished.
    private fun onScanCompleted(path: String?, uri: Uri?) {
    }

    private fun requestStoragePermission() {
        requestPermissionsWithTip(
            this,
            "保存表情包需要获取文件存储权限",
            arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        ) {
            // Runs only when requestPermissionsWithTip invokes this callback.
            viewModel.downloadEmoticons()
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_WRITE_PERMISSION) return
        // all returns true on an empty array, so an empty grantResults counts as granted and
        // starts the download.
        val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (allGranted) {
            viewModel.downloadEmoticons()
        } else {
            CommonUtils.showToast("您拒绝的当前权限，无法使用")
        }

    }
}
