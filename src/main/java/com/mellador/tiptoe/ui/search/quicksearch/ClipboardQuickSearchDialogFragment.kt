/*
 * Puts two arguments, the text and whether it came from the clipboard, in the bundle in show and
 * reads them back once the view first exists. The flag only picks the title; missing arguments
 * give an empty text and the clipboard title. Both buttons dismiss with state loss allowed, so a
 * tap after state is saved still closes the dialog; search then hands the text to
 * SearchActivity.startSearch.
 */
package com.mellador.tiptoe.ui.search.quicksearch

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.mellador.tiptoe.R
import com.mellador.tiptoe.databinding.DialogClipboardQuickSearchBinding
import com.mellador.tiptoe.ui.search.SearchActivity
import com.mellador.tiptoe.widget.BaseDialogFragment

/**
 * Offers to search a piece of text (the copied text, or a suggestion when fromClipboard is
 * false); searching goes through SearchActivity's launcher and its VIP gate.
 */
class ClipboardQuickSearchDialogFragment : BaseDialogFragment<DialogClipboardQuickSearchBinding>() {

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        val text = arguments?.getString("text").orEmpty()
        val fromClipboard = arguments?.getBoolean("fromClipboard", true) ?: true
        binding.tvTitle.setText(if (fromClipboard) R.string.search_quick_title else R.string.search_quick_try)
        binding.tvContent.text = text
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnSearch.setOnClickListener {
            dismissAllowingStateLoss()
            SearchActivity.startSearch(text)
        }
    }

    companion object {
        fun show(manager: FragmentManager, text: String, fromClipboard: Boolean) {
            ClipboardQuickSearchDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("text", text)
                    putBoolean("fromClipboard", fromClipboard)
                }
            }.show(manager)
        }
    }
}
