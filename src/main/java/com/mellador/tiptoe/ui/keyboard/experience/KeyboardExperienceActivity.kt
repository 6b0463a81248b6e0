/*
 * Runs a chat-style trial screen for the keyboard: text sent from etInput is added to the message
 * list, and after 300 ms a reply follows, either a random tip answer for a known question or the
 * view model's reply message. Lifecycle callbacks decide what opens first. On the first visit that
 * is the novice guide; after that it may be the mode-switching dialog, or else input focus and the
 * soft keyboard. Panel changes from panelContainer and drags on the list keep the conversation
 * scrolled to its end or close the panel. When launched with jump type 1, pressing back returns to
 * MainActivity instead of simply closing.
 */
package com.mellador.tiptoe.ui.keyboard.experience

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.databinding.ActivityKeyboardExperienceBinding
import com.mellador.tiptoe.db.entity.AIMessage
import com.mellador.tiptoe.ui.common.OpenFloatingBallDialog
import com.mellador.tiptoe.ui.home.dialog.ModeSwitchingDialog
import com.mellador.tiptoe.ui.keyboard.dialog.NoviceGuideDialog
import com.mellador.tiptoe.ui.main.MainActivity
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import com.mellador.tiptoe.widget.XPanelContainer
import com.mellador.tiptoe.widget.decoration.BottomSpaceDecoration
import com.mellador.tiptoe.widget.decoration.SpaceDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * Listens for the IME send action on the input and for panel switches, both of which feed into
 * sending and scrolling.
 */
class KeyboardExperienceActivity : BaseViewModelActivity<ActivityKeyboardExperienceBinding, KeyboardExperienceViewModel>(),
    TextView.OnEditorActionListener, XPanelContainer.PanelChangeListener {
    val adapter: ExperienceMessagesAdapter by lazy {
        ExperienceMessagesAdapter()
    }
    private var noviceGuideDialog: NoviceGuideDialog? = null
    private var modeSwitchingDialog: ModeSwitchingDialog? = null
    /**
     * Read once from the launch intent and 0 when absent; only the value 1 changes back-press and
     * mode-switch behaviour.
     */
    private val jumpType: Int by lazy {
        intent.getIntExtra(EXTRA_JUMP_TYPE, 0)
    }
    /**
     * Backed by a preference that stays true until the guide has been shown once.
     */
    private var isShowGuide: Boolean
        get() = AppPrefs.getInstance().getBoolean("KeyboardBeginnerGuide", true)
        set(value) {
            AppPrefs.getInstance().putBoolean("KeyboardBeginnerGuide", value)
        }
    companion object {
        const val EXTRA_JUMP_TYPE = "jumpType"

        fun start(activity: Activity, jumpType: Int = 0) {
            val intent = Intent(activity, KeyboardExperienceActivity::class.java)
            intent.putExtra(EXTRA_JUMP_TYPE, jumpType)
            activity.startActivity(intent)
        }
    }

    /**
     * Captured when the activity is built, so onRestart can tell that the user became VIP while
     * away.
     */
    private val isOpenVip = AtomicBoolean(User.get().isVip())

    /**
     * Set only when the mode-switching dialog is created and never cleared here; onBackPressed
     * reads it.
     */
    private val switchingMode: AtomicBoolean = AtomicBoolean(false)

    /**
     * Requests the whole range minus the current offset, which exceeds the distance left by one
     * viewport, so the list is pushed to its last item. For example, a range of 2000 with an
     * offset of 1200 requests 800.
     */
    private fun scrollByRemainingRange() {
        if (!binding.rvMessages.canScrollVertically(1)) return
        binding.rvMessages.scrollBy(
            0,
            binding.rvMessages.computeVerticalScrollRange() - binding.rvMessages.computeVerticalScrollOffset()
        )
    }

    /**
     * Waits delayTime, then scrolls once plus retryCount more times with delayTime between tries.
     * A retryCount of 2 gives three attempts; the default of 0 gives one.
     */
    private fun scrollToBottom(delayTime: Long, retryCount: Int = 0) {
        lifecycleScope.launch {
            delay(delayTime)
            var remaining = retryCount
            do {
                binding.rvMessages.scrollToPosition(adapter.itemCount - 1)
                scrollByRemainingRange()
                // The post-decrement compares before decrementing, so exactly retryCount extra
                // passes run.
                if (remaining-- > 0) delay(delayTime) else break
            } while (true)
        }
    }

    /**
     * Returns null for empty text, when autoRecoverStatus is 0, or when there is no chat scene or
     * exact question match. Otherwise it returns one answer picked at random from the matching
     * tip.
     */
    fun findTipsAnswer(text: String?): String? {
        if (text.isNullOrEmpty()) {
            return null
        }
        if (Config.get().appConfig?.autoRecoverStatus == 0) return null
        val scene = viewModel.chatScene ?: return null
        val match = scene.tipsMessages?.find { tipsMessage ->
            tipsMessage?.talkQuestion == text
        }
        return match?.talkAnswerArray?.random()
    }

    private fun sendMessage() {
        // Captured before the field is cleared, so the reply below still sees the question.
        val question = viewModel.inputText.value
        if (!question.isNullOrEmpty()) {
            adapter.addMessage(viewModel.createMessage(question.toString(), 0))
            viewModel.inputText.value = ""
            lifecycleScope.launch {
                // Holds the reply back briefly so it appears after the user's own message.
                delay(300L)
                // A known question gets one of its tip answers; any other gets the member rows.
                val tip = findTipsAnswer(question.toString())
                adapter.addMessage(tip?.let { viewModel.createMessage(it, AIMessage.DIRECTION_IN) } ?: viewModel.createReplyMessage())
                scrollToBottom(0)
            }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the send action is consumed; every other action returns false so the default
        // handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage()
            EventTracker.onEvent("Experience_keyboard_sending_button")
            return true
        }
        return false
    }

    override fun onRestart() {
        super.onRestart()
        // Fires once, on the first restart after the user turns VIP, because the flag is then set
        // to true.
        if (!isOpenVip.get() && User.get().isVip()) {
            isOpenVip.set(true)
            OpenFloatingBallDialog.show(this, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 进入体验界面
        EventTracker.onEvent("Home_experience_keyboard_number_of_impressions")
        binding.rvMessages.addItemDecoration(
            SpaceDecoration(
                CommonUtils.dpToPx(20), SpaceDecoration.Mode.MIDDLE
            )
        )
        binding.rvMessages.addItemDecoration(
            BottomSpaceDecoration(
                CommonUtils.dpToPx(10)
            )
        )
        binding.rvMessages.layoutManager = LinearLayoutManager(this)
        binding.rvMessages.adapter = adapter
        // Null emissions are ignored; every other message is added to the list.
        viewModel.receivedMessage.observe(this) { message ->
            message?.apply {
                adapter.addMessage(this)
            }
        }
        binding.panelContainer.bindEditText(binding.etInput)
        binding.panelContainer.setOnPanelChangeListener(this)
        binding.etInput.setOnEditorActionListener(this)
        binding.rvMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only a user drag of more than 1 px closes the open panel, so programmatic
                // scrolls leave it alone.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (abs(dy) > 1) {
                        binding.panelContainer.hidePanel()
                    }
                }
            }
        })
        // An optional search text is sent as if typed, 200 ms after creation.
        val searchText = intent.getStringExtra("searchText")
        if (searchText != null) {
            lifecycleScope.launch {
                delay(200)
                viewModel.inputText.value = searchText
                sendMessage()
            }
        }
        KeyboardUtils.registerSoftInputChangedListener(this) {
            viewModel.onSoftInputChanged(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // noviceGuideDialog is never reset to null, so once the guide has been created here, later
        // resumes skip this block; the guide's dismiss handler takes care of focus instead.
        if (noviceGuideDialog != null) {
            return
        }
        if (maybeShowModeSwitching()) {
            return
        }
        // After 150 ms the soft keyboard opens, and the list scrolls 300 ms later.
        ThreadUtils.runOnUiThreadDelayed({
            KeyboardUtils.showSoftInput(
                binding.etInput
            )
            scrollToBottom(300)
        }, 150)
    }

    override fun onStart() {
        super.onStart()
        if (!isShowGuide) {
            // When the guide is skipped, the mode-switching dialog is offered only if
            // newUsersGuidanceStatus is 0.
            if (Config.get().appConfig?.newUsersGuidanceStatus == 0) {
                if (maybeShowModeSwitching()) {
                    return
                }
            }
            binding.etInput.requestFocus()
        } else {
            // 如果是第一次进入，弹出新手引导对话框
            isShowGuide = false
            noviceGuideDialog =
                NoviceGuideDialog.newInstance(supportFragmentManager).apply {
                    onDismiss = onDismiss@{
                        if (maybeShowModeSwitching()) {
                            return@onDismiss
                        }
                        binding.etInput.also { et ->
                            et.post {
                                et.requestFocus()
                            }
                        }
                    }
                }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        KeyboardUtils.hideSoftInput(this)
        // A non-zero currentPanel means a panel is open; the first back press only closes it.
        if (binding.panelContainer.currentPanel != 0) {
            binding.panelContainer.hidePanel()
        } else {
            if (jumpType == 1) {
                var hasMainActivity = false
                ActivityUtils.getActivityList().forEach {
                    if (it is MainActivity) hasMainActivity = true
                }
                // Once mode switching has been offered, back always finishes this screen, starting
                // MainActivity first if none exists.
                if (switchingMode.get()) {
                    // 如果已经弹出过模型切换
                    if (!hasMainActivity) {
                        MainActivity.start(this@KeyboardExperienceActivity, false)
                    }
                    finish()
                    return
                }
                // Starts MainActivity without finishing, so this screen stays in the back stack.
                if (!hasMainActivity) {
                    MainActivity.start(this@KeyboardExperienceActivity, false)
                    return
                }
            }
            super.onBackPressed()
        }
    }

    /**
     * No custom panel views are supplied.
     */
    override fun getPanelView(panelId: Int): View? {
        return null
    }

    override fun onPanelChanged(oldPanel: Int, newPanel: Int) {
        // Scrolls to the end when leaving panel 0 or 1 or entering panel 1.
        if (oldPanel == 0 || oldPanel == 1 || newPanel == 1) {
            scrollToBottom(0)
        }
    }

    override fun onPanelStateChanged(oldPanel: Int, newPanel: Int) {
        if (oldPanel == 0 || oldPanel == 1 || newPanel == 1) {
            scrollByRemainingRange()
        }
    }

    /**
     * Returns false when a model has already been chosen, and true when the dialog is already open
     * or has just been created, so callers skip focusing. Saving records the choice and sends
     * non-VIP users who came with jump type 1 to OpenVipActivity.
     */
    private fun maybeShowModeSwitching(): Boolean {
        val modelChosen = AppPrefs.getInstance().getBoolean("is_change_model", false)
        if (modelChosen) return false
        // onStart and onResume both check, so a dialog still open counts as shown and no second
        // one is stacked on it.
        if (modeSwitchingDialog != null) return true
        switchingMode.set(true)
        modeSwitchingDialog = ModeSwitchingDialog.create(
            supportFragmentManager
        ).apply { setOnDismissListener { modeSwitchingDialog = null } }
        modeSwitchingDialog?.onSaveClickListener = { _, _ ->
            AppPrefs.getInstance().putBoolean("is_change_model", true)
            if (jumpType == 1 && !User.get().isVip()) {
                OpenVipActivity.startWithJumpType(this@KeyboardExperienceActivity, 2)
            }
        }
        return true
    }
}
