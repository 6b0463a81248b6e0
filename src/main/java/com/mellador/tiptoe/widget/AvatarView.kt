package com.mellador.tiptoe.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** A round user avatar; the placeholder shows while loading and when there is no picture. */
class AvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun loadAvatar(@DrawableRes placeholder: Int, url: String?) {
        Glide.with(this).load(url)
            .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
            .into(this)
    }
}
