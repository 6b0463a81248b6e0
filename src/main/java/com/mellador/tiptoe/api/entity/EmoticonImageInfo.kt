/*
 * One emoticon image's id and URL, parcelable so it can travel in Bundles.
 */
package com.mellador.tiptoe.api.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class EmoticonImageInfo(val expressionId: String? = null, val expressionImgUrl: String? = null) : Parcelable
