package com.mellador.tiptoe.common.entity

/**
 * One slot of the feedback picture grid: a picked picture (path) or the add tile with its count
 * label, e.g. "(1/4)".
 */
data class PictureSelectionEntity(
    val path: String? = null,
    val isImage: Boolean = false,
    val description: String? = null
)
