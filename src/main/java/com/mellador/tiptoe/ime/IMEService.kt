package com.mellador.tiptoe.ime

import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.request.AIChatMessageBody
import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.ui.keyboard.experience.AiWarningDialog
import com.mellador.tiptoe.widget.TonePanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The app's input method. Its view is the tone keyboard: a tone key asks the keyboard chat for a
 * reply, in that tone, to the text in the field, and puts the reply in place of that text.
 */
class IMEService : InputMethodService(), TonePanel.ToneClickListener {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var tonePanel: TonePanel? = null
    private var tipView: TextView? = null
    private var request: Job? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        instance = null
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreateInputView(): View {
        val view = layoutInflater.inflate(R.layout.layout_input_view, null)
        tipView = view.findViewById(R.id.tvKeyboardTip)
        tonePanel = view.findViewById(R.id.tonePanel)
        tonePanel?.setOnToneClickListener(this)
        return view
    }

    override fun onToneChanged(tone: KeyboardTone?) {
        tone ?: return
        User.get().storeCurrentTone(tone)
        val before = currentInputConnection?.getTextBeforeCursor(MAX_QUESTION, 0)?.toString().orEmpty()
        val question = before.trim()
        if (question.isEmpty()) {
            tipView?.setText(R.string.ime_tip)
            return
        }
        // The first AI reply brings the app forward once to show the AI-content warning.
        if (AppPrefs.getInstance().getBoolean(AI_WARNING_KEY, true)) {
            startActivity(Intent(this, BringForegroundActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        tipView?.setText(R.string.ime_replying)
        request?.cancel()
        request = scope.launch {
            val reply = runCatching {
                val modelFlag = if (AppPrefs.getInstance().getBoolean("is_bean_package", true)) "0" else "1"
                ApiFactory.apiService.getKeyBoardChat(AIChatMessageBody(null, question, tone.toneId, modelFlag))
            }.getOrNull()
            val content = reply?.data?.content
            if (reply?.isSuccess() != true || content.isNullOrEmpty()) {
                tipView?.text = reply?.msg ?: getString(R.string.ime_reply_failed)
                return@launch
            }
            currentInputConnection?.apply {
                beginBatchEdit()
                deleteSurroundingText(before.length, 0)
                commitText(content, 1)
                endBatchEdit()
            }
            tipView?.setText(R.string.ime_tip)
        }
    }

    companion object {
        private const val MAX_QUESTION = 200
        private const val AI_WARNING_KEY = "AiWarningDialog.autoShow"

        private var instance: IMEService? = null

        /** Called from the app once it is in front: shows the one-time AI-content warning there. */
        fun bringToForeground(activity: FragmentActivity) {
            if (!activity.isFinishing) AiWarningDialog.showOnce()
        }

        /** Forgets the signed-out user's keys: the running keyboard loads them again. */
        fun clear() {
            instance?.request?.cancel()
            instance?.tonePanel?.reloadTone()
        }
    }
}
