package com.mellador.tiptoe.ui.home.vm

import androidx.databinding.ObservableField
import com.mellador.tiptoe.api.entity.TemplateQuestion

/**
 * A romance question (item of item_romance); a tap hands it to the home view model, which opens
 * the mentor tab with it.
 */
class ItemRomanceVM(private val model: HomeViewModel, data: TemplateQuestion?) {
    val question = ObservableField<TemplateQuestion>(data)

    fun onClick() {
        model.romanceItem.value = this
    }
}
