package com.mellador.tiptoe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

/**
 * Switches the area under an input between nothing (panel 0), the soft keyboard (panel 1) and
 * the panels the listener supplies for other ids.
 */
class XPanelContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The open panel: 0 none, 1 the soft keyboard, others a listener panel. */
    var currentPanel: Int = PANEL_NONE
        private set

    private var editText: EditText? = null
    private var listener: PanelChangeListener? = null

    /** Taps and focus on the input open the soft keyboard panel. */
    fun bindEditText(editText: EditText) {
        this.editText = editText
        editText.setOnClickListener { showPanel(PANEL_KEYBOARD) }
        editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showPanel(PANEL_KEYBOARD) }
    }

    fun setOnPanelChangeListener(listener: PanelChangeListener?) {
        this.listener = listener
    }

    fun showPanel(panel: Int) {
        if (panel == currentPanel) return
        val old = currentPanel
        currentPanel = panel
        removeAllViews()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (panel == PANEL_KEYBOARD) {
            editText?.let { imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) }
        } else {
            editText?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
            listener?.getPanelView(panel)?.let { addView(it) }
        }
        visibility = if (childCount > 0) View.VISIBLE else View.GONE
        listener?.onPanelChanged(old, panel)
        post { listener?.onPanelStateChanged(old, panel) }
    }

    fun hidePanel() {
        showPanel(PANEL_NONE)
    }

    interface PanelChangeListener {
        fun getPanelView(panelId: Int): View?

        fun onPanelChanged(oldPanel: Int, newPanel: Int)

        fun onPanelStateChanged(oldPanel: Int, newPanel: Int)
    }

    companion object {
        const val PANEL_NONE = 0
        const val PANEL_KEYBOARD = 1
    }
}
