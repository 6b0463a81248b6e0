/*
 * Acts as a pass-through screen: on creation it hands the current top activity, if a
 * FragmentActivity, to IMEService.bringToForeground, then finishes at once.
 */
package com.mellador.tiptoe.ime

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.mellador.tiptoe.base.BaseActivity

class BringForegroundActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.getTopActivity()?.let {
            if (it is FragmentActivity) {
                IMEService.bringToForeground(it)
            }
        }
        super.onCreate(savedInstanceState)
        finish()
    }
}
