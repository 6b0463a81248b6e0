package com.mellador.tiptoe.ui.keyboard.setup

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.flqy.baselibrary.AppInfo
import com.gyf.immersionbar.ImmersionBar
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.ActivityKeyboardGuideBinding
import com.mellador.tiptoe.ui.keyboard.experience.KeyboardExperienceActivity
import com.mellador.tiptoe.ui.keyboard.experience.SetKeyboardActivity
import com.mellador.tiptoe.ui.login.phone.PhoneLoginDialogActivity
import com.mellador.tiptoe.ui.main.MainActivity

class KeyboardActivity : BaseViewModelActivity<ActivityKeyboardGuideBinding, KeyboardViewModel>() {

    private var receiver: InputMethodChangedReceiver? = null
    private val jumpType: Int by lazy { intent.getIntExtra(EXTRA_JUMP_TYPE, 0) }
    private var mediaPlayer: MediaPlayer? = null

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentNavigationBar()
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun <Data> onViewClick(v: View?, data: Data?) {
        super.onViewClick(v, data)
        when (v?.id) {
            R.id.siv_back -> onBackPressed()
            R.id.siv_open_keyboard -> {
                if (AppInfo.getInstance().getChannelCode() == "huawei") {
                    // On the huawei channel a non-empty phone number is needed first. Without one
                    // the login dialog opens, and the return skips the tracking event.
                    if (User.get().phoneNumber?.isEmpty()?.not() == true) {
                        CommonUtils.openKeyboardSettings(this)
                    } else {
                        PhoneLoginDialogActivity.start(this, User.get().isVisitor().not())
                        return
                    }
                } else {
                    CommonUtils.openKeyboardSettings(this)
                }
                EventTracker.onEvent("Keyboard_tutorial_open_button")
            }
        }
    }

    override fun onBackPressed() {
        // With jumpType 1 and no MainActivity in the stack, back opens MainActivity instead of
        // leaving the app.
        if (jumpType == 1) {
            if (ActivityUtils.getActivityList().any { it is MainActivity }.not()) {
                MainActivity.start(this, false)
                finish()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiver = registerInputMethodReceiver()
        // The looping guide audio plays only when jumpType is not 1; onDestroy stops and releases
        // it.
        if (jumpType != 1) {
            mediaPlayer = MediaPlayer.create(this, R.raw.audio_keyboard_step1)
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()
        }
    }

    override fun onDestroy() {
        unregisterInputMethodReceiver()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        handleInputMethodChange()
    }

    private fun registerInputMethodReceiver(): InputMethodChangedReceiver {
        val receiver = InputMethodChangedReceiver()
        //注册广播接收器，接收InputMethodManager发送的广播
        val filter = IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED)
        // Drops any earlier registration first, so calling this twice never leaves two receivers
        // delivering the same change.
        this.receiver?.let {
            unregisterReceiver(it)
        }
        registerReceiver(receiver, filter)
        return receiver
    }

    private fun unregisterInputMethodReceiver() {
        this.receiver?.let {
            unregisterReceiver(it)
        }
        this.receiver = null
    }

    /**
     * Runs on every resume and on each input method broadcast, so coming back from system settings
     * moves on by itself. Nothing happens until the keyboard is enabled; then the next screen
     * depends on whether it is also the default.
     */
    private fun handleInputMethodChange() {
        EventTracker.reportKeyBoardStatus()
        if (CommonUtils.isKeyboardEnabled(this).not()) {
            return
        }
        if (CommonUtils.isKeyboardSelected(this)) {
            KeyboardExperienceActivity.LAUNCHER.start(this, jumpType)
        } else {
            SetKeyboardActivity.start(this, jumpType)
        }
        // Finished so that back from the next screen does not return to this guide.
        finish()
    }

    inner class InputMethodChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            handleInputMethodChange()
        }
    }

    companion object {
        const val EXTRA_JUMP_TYPE = "jumpType"
        fun start(context: Activity, jumpType: Int = 0) {
            context.startActivity(Intent(context, KeyboardActivity::class.java).apply {
                putExtra(EXTRA_JUMP_TYPE, jumpType)
            })
        }
    }
}
