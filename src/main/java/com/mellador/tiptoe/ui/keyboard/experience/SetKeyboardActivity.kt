package com.mellador.tiptoe.ui.keyboard.experience

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseActivity
import com.mellador.tiptoe.common.CommonUtils

/**
 * Setup step 2: the keyboard is enabled, now it must become the current one. Opens the system
 * input method picker and goes on to the try-out once the app's keyboard is selected.
 */
class SetKeyboardActivity : BaseActivity() {

    private val jumpType: Int by lazy { intent.getIntExtra(EXTRA_JUMP_TYPE, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_keyboard)
        findViewById<android.view.View>(R.id.ivBack)?.setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.btnSelectKeyboard)?.setOnClickListener { showPicker() }
    }

    private fun showPicker() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The picker takes the focus while it is open; back here, the choice is checked.
        if (hasFocus) checkSelected()
    }

    override fun onResume() {
        super.onResume()
        checkSelected()
    }

    private fun checkSelected() {
        if (isFinishing || !CommonUtils.isKeyboardSelected(this)) return
        KeyboardExperienceActivity.start(this, jumpType)
        finish()
    }

    companion object {
        const val EXTRA_JUMP_TYPE = "jumpType"

        fun start(activity: Activity, jumpType: Int = 0) {
            activity.startActivity(Intent(activity, SetKeyboardActivity::class.java).putExtra(EXTRA_JUMP_TYPE, jumpType))
        }
    }
}
