/*
 * Bottom dialog for reporting content: show() packs the scene and the two ids into arguments,
 * onViewClick handles the close and submit buttons, and TipOffViewModel does the submitting.
 */
package com.mellador.tiptoe.ui.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.mellador.tiptoe.R
import com.mellador.tiptoe.databinding.DialogTipOffBinding
import com.mellador.tiptoe.ui.common.viewmodel.TipOffViewModel
import com.mellador.tiptoe.widget.BaseBottomPushVMDialogFragment

/**
 * Reports content: the user picks one of the configured reasons and submits it.
 */
class TipOffDialogFragment : BaseBottomPushVMDialogFragment<DialogTipOffBinding, TipOffViewModel>() {

    /** Where the reported content was seen; code() is what the server stores. */
    enum class Scene(private val code: String) {
        AI_CHAT("1");

        fun code(): String = code
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        // The base handler runs first; after that only the two button ids are acted on, and clicks
        // on other views fall through.
        super.onViewClick(view, data)
        when (view.id) {
            R.id.btnClose -> dismissAllowingStateLoss()
            R.id.btnSubmit -> viewModel.submitTipOff()
        }
    }

    companion object {
        fun show(fm: FragmentManager, scene: Scene, otherUserToken: String?, tipOffItemId: String?) {
            TipOffDialogFragment().apply {
                arguments = Bundle().apply {
                    // The scene travels as its ordinal, not its code(): AI_CHAT is ordinal 0 while
                    // its code is "1".
                    putInt("scene", scene.ordinal)
                    putString("otherUserToken", otherUserToken)
                    putString("tipOffItemId", tipOffItemId)
                }
            }.show(fm)
        }
    }
}
