/*
 * Turns the bundled QR drawable into a bitmap, saves it as PNG to the album, and reports the
 * outcome in a toast.
 */
package com.mellador.tiptoe.ui.user.dialog

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.mellador.tiptoe.App
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.common.CommonUtils

/**
 * The customer-service dialog: its QR code can be saved to the gallery.
 */
class CustomerServiceViewModel : BaseLayoutViewModel() {

    fun saveQrCode() {
        val bitmap = ContextCompat.getDrawable(App.getInstance(), R.drawable.img_customer_service_qr)
            ?.let { ImageUtils.drawable2Bitmap(it) }
        // A missing drawable and a null result from save2Album both count as failure, so the
        // failure toast covers either.
        val saved = bitmap != null && ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null
        CommonUtils.showToast(if (saved) "已保存到相册" else "保存失败")
    }
}
