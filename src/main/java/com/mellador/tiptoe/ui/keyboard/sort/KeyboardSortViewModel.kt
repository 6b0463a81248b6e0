/*
 * Loads the user's keys into a draggable list, and the base tones not yet on the keyboard into a
 * bottom list, both in one request. Tapping a bottom tone moves it to the end of the draggable
 * list. Save posts the draggable list's current order and, once the server accepts it, reloads
 * both lists from the server.
 */
package com.mellador.tiptoe.ui.keyboard.sort

import androidx.databinding.ObservableField
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response

/**
 * Key order: the user's keys from the server in their saved order (top, draggable), and the base
 * tones not on the keyboard yet (bottom; a tap adds one). Save sends the order and shows it again.
 */
class KeyboardSortViewModel : BaseRepositoryViewModel<KeyboardSortRepository>() {

    val toolbarViewModel by lazy {
        ToolbarViewModel(title = CommonUtils.getString(R.string.keyboard_sort_title), leftIconClick = { finish() })
    }

    val draggableAdapter by lazy { DraggableToneAdapter() }

    val toneAdapter by lazy { QuickAdapter<ItemToneVM>(R.layout.item_keyboard_tone, ArrayList()) }

    val hasBottomData: ObservableField<Boolean> by lazy { ObservableField(false) }

    override fun onCreate() {
        super.onCreate()
        load()
    }

    fun load() {
        launchRequest {
            val keys = repository.getUserKeyBoard().data?.items.orEmpty()
            draggableAdapter.submitList(keys.map { ItemToneVM(it) })
            val all = repository.getAllBaseTone().data?.items.orEmpty()
            // Tones are matched by toneId. For example, keys with ids 1 and 4 checked against base
            // tones 1 to 5 leave 2, 3 and 5 in the bottom list.
            val onKeyboard = keys.map { it.toneId }.toSet()
            toneAdapter.setItems(all.filter { it.toneId !in onKeyboard }.map { tone ->
                ItemToneVM(tone).apply { clickListener.value = { addToKeyboard(this) } }
            })
            toneAdapter.refresh()
            // Drives whether the bottom section shows. It is false when every base tone is already
            // a key, or when none came back.
            hasBottomData.set(toneAdapter.data.isNotEmpty())
        }
    }

    private fun addToKeyboard(vm: ItemToneVM) {
        toneAdapter.data.remove(vm)
        toneAdapter.refresh()
        hasBottomData.set(toneAdapter.data.isNotEmpty())
        // Once the tone is on the keyboard, tapping it no longer calls addToKeyboard.
        vm.clickListener.value = null
        draggableAdapter.add(vm)
    }

    fun save() {
        launchRequest {
            // Items whose tone is null are dropped. The order sent is the adapter's order after
            // any drags and adds.
            repository.saveToneKeyBoard(draggableAdapter.items.mapNotNull { it.item.get() }).response {
                CommonUtils.showToast(CommonUtils.getString(R.string.keyboard_sort_saved))
                // Reloading replaces both local lists with what the server now holds.
                load()
            }
        }
    }
}
