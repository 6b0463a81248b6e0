package com.mellador.tiptoe.ui.settings.feedback

import androidx.databinding.ObservableField
import com.mellador.tiptoe.common.entity.PictureSelectionEntity

/** One slot of the feedback picture grid (item_picture_selection). */
class ItemPictureSelectionVM(picture: PictureSelectionEntity) {
    val data = ObservableField(picture)
}
