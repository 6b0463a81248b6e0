/*
 * Shows a bottom-pushed dialog that lists keyboard tones, marks the current one and reports when a
 * different tone is picked. Launcher.show puts the tone list and the current position into the
 * fragment arguments, keeps the callback on the instance and shows the dialog. The lazy properties
 * read those arguments on first access, which happens when onFirstViewCreated attaches the
 * adapter. Picking a tone other than the current one passes its index and tone to the callback and
 * closes the dialog.
 */
package com.mellador.tiptoe.ui.chat.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.utils.clickWithTrigger
import com.mellador.tiptoe.databinding.DialogArtificialSelectionBinding
import com.mellador.tiptoe.widget.BaseBottomPushDialogFragment

class ArtificialSelectionDialog: BaseBottomPushDialogFragment<DialogArtificialSelectionBinding>()  {


    private var onChange: ((Int, KeyboardTone) -> Unit)? = null

    /**
     * Null when there are no arguments or the stored value is not an ArrayList, which leaves the
     * list empty.
     */
    private val tones: ArrayList<KeyboardTone>? by lazy {
        arguments?.getSerializable("data") as? ArrayList<KeyboardTone>
    }

    /**
     * Position defaults to 0; an out-of-range position gives null, so no row is marked selected
     * and a click on any row fires the callback.
     */
    private val currentId: String? by lazy {
        val pos = arguments?.getInt("position")?:0
        tones?.getOrNull(pos)?.toneId
    }

    /**
     * Each row's view model is flagged selected when its toneId equals currentId; clicking that
     * row does nothing, while any other row reports its list index. Stays null when tones is null.
     */
    private val adapter: QuickAdapter<ItemKeyboardToneVM>? by lazy {
        tones?.mapIndexed { index,tone->
            val vm = ItemKeyboardToneVM(tone,tone.toneId==currentId)
            vm.onClick.value  = {
                vm.keyboardTone.get()?.let {
                    if(it.toneId!=currentId){
                        onChange?.invoke(index,it)
                        dismissAllowingStateLoss()
                    }
                }
            }
            vm
        }?.let { QuickAdapter(R.layout.item_artificial_selection, it.toMutableList()) }
    }

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        binding.rvList.adapter = adapter
        binding.tvTitle.typeface = Typeface.DEFAULT_BOLD
        binding.ivClose.clickWithTrigger {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                val attributes: WindowManager.LayoutParams? = window.attributes
                if (attributes != null) {
                    // Height is capped at 75% of the screen or 500dp, whichever is smaller
                    val maxHeight = (ScreenUtils.getScreenHeight() * 0.75f).toInt()
                    attributes.height = minOf(maxHeight, CommonUtils.dpToPx(500))
                    window.attributes = attributes
                }
            }
        }
    }

    companion object Launcher {
        fun show(
            manager: FragmentManager,
            tones: List<KeyboardTone>?,
            position: Int,
            onChange: (Int, KeyboardTone) -> Unit
        ): ArtificialSelectionDialog {
            val dialog = ArtificialSelectionDialog()
            dialog.arguments = Bundle().apply {
                putSerializable("data",
                    tones?.let { CommonUtils.toArrayList(it) })
                putInt("position", position)
            }
            dialog.onChange = onChange
            dialog.show(manager)
            return dialog
        }
    }



}
