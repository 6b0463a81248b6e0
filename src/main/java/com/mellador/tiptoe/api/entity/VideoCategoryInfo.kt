/*
 * A video category's id and name, parcelable for passing in Bundles.
 */
package com.mellador.tiptoe.api.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class VideoCategoryInfo(val categoryId: String? = null, val categoryName: String? = null) : Parcelable
