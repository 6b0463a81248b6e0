/*
 * Wires the key-order screen to its view model. The draggable adapter gets drag handling on the
 * top list, and the save image calls save, which sends the adapter's current order.
 */
package com.mellador.tiptoe.ui.keyboard.sort

import android.os.Bundle
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.databinding.ActivityKeyboardSortBinding

/**
 * The key-order screen: drag the keys into the order wanted, then save.
 */
class KeyboardSortActivity : BaseViewModelActivity<ActivityKeyboardSortBinding, KeyboardSortViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same adapter is both the list that drags act on and the data callback that applies
        // each move to its items.
        ToneDrag(viewModel.draggableAdapter)
            .setDataCallback(viewModel.draggableAdapter)
            .attachToRecyclerView(binding.topRecycler)
        binding.saveImage.setOnClickListener { viewModel.save() }
    }
}
