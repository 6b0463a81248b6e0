/*
 * Runs one AI chat scene: it shows the scene's messages, sends typed questions, example taps and
 * topic replies, and shows each AI answer when it arrives. For each AI request, a loading
 * placeholder is added to the list, and addAiMessage later replaces it with the answer or removes
 * it on failure. Scrolling runs in delayed coroutines on lifecycleScope that call scrollToPosition
 * and then scrollToBottom. Three flags connect the steps: isQuerying guards the first load,
 * needsRefresh is set by the user-change event and used in onResume, and softInputLayoutListener
 * lets onDestroyView remove only the keyboard listener this view added. When viewModel.isAiReply
 * is false, the user's message is stored and shown, and the VIP page opens one second later.
 */
package com.mellador.tiptoe.ui.chat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseVMRepositoryFragment
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Events
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.databinding.FragmentAiChatBinding
import com.mellador.tiptoe.db.entity.AIMessage
import com.mellador.tiptoe.ui.chat.adapter.AIMessagesAdapter
import com.mellador.tiptoe.ui.chat.chatskill.RelationshipsDialogFragment
import com.mellador.tiptoe.ui.chat.dialog.ArtificialSelectionDialog
import com.mellador.tiptoe.ui.chat.vm.AiChatViewModel
import com.mellador.tiptoe.ui.chat.vm.ChatSkillsViewModel
import com.mellador.tiptoe.ui.common.ChatHost
import com.mellador.tiptoe.ui.main.MainViewModel
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import com.mellador.tiptoe.widget.NoAlphaItemAnimator
import com.mellador.tiptoe.widget.WrapContentLinearLayoutManager
import com.mellador.tiptoe.widget.decoration.BottomSpaceDecoration
import com.mellador.tiptoe.widget.decoration.SpaceDecoration
import com.mellador.tiptoe.widget.decoration.TopSpaceDecoration
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import recycler.KRecyclerHelper

/**
 * Used as one tab of a screen that can hold several chats. Create it through newInstance so the
 * scene id is in its arguments.
 */
class AiChatFragment(
) : BaseVMRepositoryFragment<FragmentAiChatBinding, AiChatViewModel>(), TextView.OnEditorActionListener,
    ChatHost {
    /**
     * Set by userChange for users who are not visitors. onResume reads it, runs one refresh load
     * and clears it.
     */
    private var needsRefresh = false
    private val mainViewModel: MainViewModel by lazy { getViewModelOfActivity<MainViewModel>() }
    /**
     * Read from User when the fragment is constructed.
     */
    override var gender: Int = User.get().gender

    /**
     * True from the start of loadMessages until its callback runs. The scene observer starts a
     * refresh load only when this is false, so a second scene emission during the first load does
     * not start another one.
     */
    private var isQuerying = false
    /**
     * Assigned in onViewInitialized before the first registration. onViewRestored registers it
     * again, so it must already be set by then.
     */
    private lateinit var softInputListener: KeyboardUtils.OnSoftInputChangedListener
    private var softInputLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Built on viewModel.messages. Its click callbacks send through sendMessage and sendQuestion,
     * so those guards also apply to taps on messages.
     */
    val adapter: AIMessagesAdapter by lazy {
        AIMessagesAdapter(lifecycleScope, list = viewModel.messages).apply {
            // A message whose send failed is sent again with its own content. A delivered reply is
            // asked for again with the aiRequestMessage that produced it. anew is passed as
            // sendMessage's silently flag, so true adds only a new placeholder and a new AI
            // request, without another user message.
            onReplyAgainClick = setOnReplyAgainClick@{ item, anew ->
                if (CommonUtils.isFastClick(true)) {
                    return@setOnReplyAgainClick
                }
                val msg = if (!item.isSendSuccess) {
                    item.content ?: ""
                } else {
                    item.aiRequestMessage ?: ""
                }
                sendMessage(msg, anew)
            }
            // Returns true only when sendQuestion reports a send. A fast click, a busy chat, an
            // empty example or a scene where isAiReply is false all give false, and then the
            // example is not marked as selected.
            onTipsMessageClick = { index, message ->
                if (CommonUtils.isFastClick(true)) {
                    false
                } else {
                    when (viewModel.sceneId) {
                        "AIReply" -> {
                            EventTracker.onEvent("Mentor_reply_example_button")
                        }

                        "AIEmotionAdvice" -> {
                            EventTracker.onEvent("Love_assistant_example_button")

                        }
                    }

                    // MODE_RETRY lets sendQuestion send a special prompt through
                    // viewModel.sendSpecial.
                    if (sendQuestion(MODE_RETRY, message)) {
                        viewModel.selectExample(index)
                        true
                    } else {
                        false
                    }
                }
            }

            onJumpMemberShipCardClick = {
                openVipPage()
            }
        }
    }

    private fun openVipPage() {
        // The keyboard is hidden first, so it does not stay open over the VIP screen.
        KeyboardUtils.hideSoftInput(requireActivity())
        OpenVipActivity.startByChatScene(viewModel.sceneId)
    }

    /**
     * Part of ChatHost. It only asks the view model for a reply, and this fragment adds no message
     * itself.
     */
    override fun getAiReply() {
        viewModel.requestAiReply()
    }

    /**
     * Replaces the placeholder where it still sits in the list. If the placeholder is gone, for
     * instance because a refresh cleared the list, the answer is appended at the end instead. A
     * null answer gives a toast and removes the placeholder, so no spinner stays behind.
     */
    private fun addAiMessage(
        msg: AIMessage?, loadingMessage: AIMessage
    ) {

        if (msg != null) {
            val index = adapter.list.indexOf(loadingMessage)
            if (index != -1) {
                adapter.replaceMessage(viewModel.sceneId, index, msg)
            } else {
                adapter.addMessage(viewModel.sceneId, msg)
            }

            // After 500 ms the list scrolls to the end. It scrolls again every 500 ms while any
            // typewriter message is still typing, so the view follows text that keeps growing. The
            // loop stops after the first pass in which none is typing.
            lifecycleScope.launch {
                delay(500)
                do {
                    binding.messageList.recyclerView.scrollToPosition(adapter.itemCount - 1)
                    scrollToBottom()

                    if (adapter.hasTypewriterMessages()) {
                        delay(500)
                    } else {
                        break
                    }
                } while (true)
            }
        } else {
            CommonUtils.showToast("回复失败")
            adapter.removeMessage(loadingMessage)
        }
    }

    private fun scrollToBottom() {
        // Acts only when there is content below the view. range minus offset is at least the
        // distance left, because the range includes the visible height, and 100 more is added. For
        // example, range 3000 and offset 1200 give scrollBy(0, 1900). The layout manager stops at
        // the last item, so scrolling past it only reaches the bottom.
        if (binding.messageList.recyclerView.canScrollVertically(1)) {
            val range = binding.messageList.recyclerView.computeVerticalScrollRange()
            val offset = binding.messageList.recyclerView.computeVerticalScrollOffset()
            val scrollDistance = range - offset
            binding.messageList.recyclerView.scrollBy(0, scrollDistance + 100)
        }
    }

    private fun observeViewModel() {
        // Observed once per view, so a pending question is sent only once.
        if (viewModel.sceneId == "AIReply") {
            // Only the AIReply scene takes text that is pushed into the activity-wide
            // MainViewModel. Null or empty values are ignored, and the rest is sent as MODE_NORMAL
            // after 200 ms.
            mainViewModel.aiReply.observe(this) {
                if (it.isNullOrEmpty()) {
                    return@observe
                }
                lifecycleScope.launch {
                    delay(200)
                    sendQuestion(MODE_NORMAL, it)
                }
            }
        }
        // While relationships are not loading, the dialog opens only if this fragment's scene is
        // the current tab in the activity's ChatSkillsViewModel. Other chat tabs that share the
        // same data then stay quiet.
        viewModel.relationships.observe(this) { data ->
            if (!viewModel.isRelationshipsLoading) {
                val isCurrentTab =
                    getViewModelOfActivity<ChatSkillsViewModel>().currentSceneId == viewModel.sceneId
                if (isCurrentTab) {
                    RelationshipsDialogFragment.show(childFragmentManager)
                }
            }
        }

        // Null topic lists are skipped, and the current radio buttons are left as they are.
        viewModel.topics.observe(this) {
            it?.let { topics ->
                CommonUtils.bindTopics(binding.topicsChooser, topics)
            }
        }

        // On the first scene emission with an empty list and no load running, a refresh load
        // starts. Later emissions rebuild a welcome message at index 0, so its text follows the
        // new scene data. Any other first message is left alone.
        viewModel.scene.observe(this) {
            if (adapter.list.isEmpty() && !isQuerying) {
                loadMessages(isRefresh = true)
            } else {
                val message = adapter.list.getOrNull(0)
                if (message?.isWelcomeMessage == true) {
                    adapter.replaceMessage(
                        viewModel.sceneId, 0, viewModel.createWelcomeMessage()
                    )
                }
            }
        }
    }

    /**
     * There are three paths. With silently true (the default), only a placeholder and an AI
     * request are added, and no user message is stored. With silently false, the user message is
     * stored with flag true, the input is cleared, and the message is added before the placeholder
     * and the request. In a scene where isAiReply is false, the message is stored with flag false
     * and shown, and the VIP page opens.
     */
    private fun sendMessage(content: String, silently: Boolean = true) {
        if (viewModel.isAiReply) {
            if (silently) {
                val aiMessage = viewModel.createLoadingMessage()
                adapter.addMessage(viewModel.sceneId, aiMessage)
                scrollWithRetry(0)
                viewModel.sendAiMessage(content) {
                    addAiMessage(it, aiMessage)
                }
            } else {
                // The placeholder and the AI request come only after the user message has been
                // stored, so they always appear below it.
                viewModel.sendMessageCallback(content, true) {
                    viewModel.inputText.value = ""
                    adapter.addMessage(viewModel.sceneId, it)
                    scrollWithRetry(0)
                    val aiMessage = viewModel.createLoadingMessage()
                    adapter.addMessage(viewModel.sceneId, aiMessage)
                    scrollWithRetry(0)
                    viewModel.sendAiMessage(content) {
                        addAiMessage(it, aiMessage)
                    }
                }
            }
        } else {
            viewModel.sendMessageCallback(content, false) { userMsg ->
                viewModel.inputText.value = ""
                adapter.addMessage(viewModel.sceneId, userMsg)
                scrollWithRetry(0)
                // The one-second delay lets the user see the message before the VIP page covers
                // the chat.
                lifecycleScope.launch {
                    delay(1000)
                    openVipPage()
                }
            }
        }
    }

    /**
     * Returns true only on the AI path. In other scenes it passes the untrimmed content to
     * sendMessage and returns false, so callers neither clear the input nor mark an example. Any
     * input refused for busy state or blank text shows a toast and returns false.
     */
    private fun sendQuestion(
        mode: Int = MODE_NORMAL,
        content: String,
        suggestion: String? = null
    ): Boolean {
        // Refuses while a load is running or any reply is still typing, so a new question never
        // lands between a reply and its placeholder.
        if (viewModel.isMessageLoading || adapter.hasTypewriterMessages()) {
            CommonUtils.showToast("导师还在回复中哦~")
            return false
        }
        val question = content.trim()
        if (question.isEmpty()) {
            CommonUtils.showToast("请输入内容")
            return false
        }
        // Only MODE_DIRECT records the send-button event, so example taps and pushed text are not
        // counted as button sends.
        if (mode == MODE_DIRECT) {
            when (viewModel.sceneId) {
                "AIReply" -> {
                    EventTracker.onEvent("Mentor_reply_sending_button")
                }

                "AIEmotionAdvice" -> {
                    EventTracker.onEvent("Love_assistant_sending_button")

                }
            }
        }
        if (viewModel.isAiReply) {
            // The placeholder is made now but added only in the store callback, right after the
            // user message. The AI request starts at once without waiting for that callback. If
            // the answer comes first, addAiMessage does not find the placeholder and appends the
            // answer.
            val aiMessage = viewModel.createLoadingMessage()

            viewModel.sendMessageCallback(question) {
                adapter.addMessage(viewModel.sceneId, it)
                adapter.addMessage(viewModel.sceneId, aiMessage)
                scrollWithRetry(0) // 滚动到最底部
            }

            when {
                suggestion != null -> viewModel.sendWithSuggestion(question, suggestion) {
                    addAiMessage(it, aiMessage)
                }

                mode == MODE_RETRY && viewModel.isSpecialPrompt(question) -> viewModel.sendSpecial(
                    question
                ) {
                    addAiMessage(it, aiMessage)
                }

                else -> viewModel.sendAiMessage(question) {
                    addAiMessage(it, aiMessage)
                }
            }

            return true
        }
        sendMessage(content)
        return false
    }

    private fun setupViews() {
        binding.inputEdit.setOnEditorActionListener(this)
        // RadioGroup reports -1 when no topic is checked. The reply button is enabled only while a
        // topic is checked.
        binding.topicsChooser.setOnCheckedChangeListener { group, checkedId: Int ->
            binding.replyButton.isEnabled = checkedId != -1
        }
        binding.messageList.itemAnimator = NoAlphaItemAnimator()
        binding.messageList.addItemDecoration(
            SpaceDecoration(
                CommonUtils.dpToPx(20), SpaceDecoration.Mode.MIDDLE
            )
        )
        binding.messageList.addItemDecoration(TopSpaceDecoration(CommonUtils.dpToPx(10)))
        binding.messageList.addItemDecoration(BottomSpaceDecoration(CommonUtils.dpToPx(14)))
        // Load-more passes the first message in the list as the anchor, and loadMessages puts the
        // older page in front of it.
        KRecyclerHelper().setAdapter(adapter, WrapContentLinearLayoutManager(context))
            .setOnLoadMore { loadMessages(adapter.list.getOrNull(0)) }.attach(binding.messageList, context)
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) > 200) {
                    CommonUtils.showToast("最多输入200字")
                    // Text past 200 characters is cut to its first 200 at once, so a long paste
                    // gives one toast; setText runs this watcher again, which then does nothing.
                    binding.inputEdit.setText(s?.subSequence(0, 200))
                    // Puts the cursor at the end of the shortened text.
                    binding.inputEdit.setSelection(binding.inputEdit.text?.length ?: 0)
                    KeyboardUtils.hideSoftInput(requireActivity())
                }
            }
        })
    }

    /**
     * A null result leaves the list unchanged, but isQuerying is still reset and the load-more
     * indicator is still stopped. A refresh clears the list first.
     */
    private fun loadMessages(moreFrom: AIMessage? = null, isRefresh: Boolean = false) {
        isQuerying = true
        viewModel.loadChatMessages(isRefresh, moreFrom) {
            it?.let {
                if (isRefresh) {
                    // 刷新时，先清空旧数据
                    adapter.list.clear()
                }
                // 处理时间排序：每次新数据加载时，先按时间排序
                Collections.sort(it) { a, b ->
                    return@sort a.createTime.compareTo(b.createTime)
                }
                // Messages sorted by createTime, oldest first, go in at index 0 ahead of any
                // messages already shown. For example, times 300, 100 and 200 are inserted as 100,
                // 200, 300.
                adapter.addMessages(0, it)
                if (isRefresh) {
                    // A refresh tries to reach the bottom four times at 100 ms intervals, while
                    // the list is still laying out.
                    scrollWithRetry(100, 3)
                } else {
                    lifecycleScope.launch {
                        delay(200)
                        // After a page of older messages, the list moves up by 50 dp, which shows
                        // that new content arrived above.
                        binding.messageList.recyclerView.smoothScrollBy(0, -ScreenUtils.dp2px(50f))
                    }
                }
            }
            isQuerying = false
            binding.messageList.stopLoadMore()
        }

    }


    /**
     * The body runs retryCount + 1 times, because the post-decrement checks 3, 2, 1 and then 0.
     * scrollWithRetry(100, 3) therefore scrolls four times, each after 100 ms, and
     * scrollWithRetry(0) scrolls once.
     */
    private fun scrollWithRetry(delayTime: Long, retryCount: Int = 0) {
        var count = retryCount
        lifecycleScope.launch {
            do {
                delay(delayTime)
                binding.messageList.recyclerView.scrollToPosition(adapter.itemCount - 1)
                scrollToBottom()
            } while (count-- > 0)
        }
    }

    override fun onViewInitialized() {
        super.onViewInitialized()
        setupViews()
        observeViewModel()
        // Starts at -100 so the first reported height, such as 0, is always handled. Later repeats
        // of the same height are skipped.
        var lastKeyboardHeight = -100
        softInputListener = KeyboardUtils.OnSoftInputChangedListener { height ->
            if (height == lastKeyboardHeight) {
                return@OnSoftInputChangedListener
            }
            lastKeyboardHeight = height

            // The input height is the keyboard height minus 54 dp and 8 dp. For example, a 900 px
            // keyboard at density 3 gives 900 - 162 - 24 = 714.
            viewModel.updateInputHeight(lastKeyboardHeight - CommonUtils.dpToPx(54) - CommonUtils.dpToPx(8))
            scrollWithRetry(100, 3)
        }
        registerSoftInputListener()
    }

    /**
     * The listener lives on the activity's window, so it is added while this view is shown and
     * removed with it. KeyboardUtils keeps only a window's last listener (its tag -8) to remove,
     * and each chat of a screen adds its own, so each keeps the one it added.
     */
    private fun registerSoftInputListener() {
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), softInputListener)
        softInputLayoutListener = requireActivity().findViewById<View>(android.R.id.content)
            ?.getTag(-8) as? ViewTreeObserver.OnGlobalLayoutListener
    }

    /**
     * Registers the same listener again. Its remembered last height comes from the closure made in
     * onViewInitialized, so a repeated height is still skipped.
     */
    override fun onViewRestored() {
        super.onViewRestored()
        registerSoftInputListener()
    }

    override fun onDestroyView() {
        // Removes only the layout listener this fragment registered, before the base class tears
        // down the view.
        softInputLayoutListener?.let {
            requireActivity().findViewById<View>(android.R.id.content)?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        softInputLayoutListener = null
        super.onDestroyView()
    }

    override fun <Data> onViewClick(v: View, data: Data?) {
        super.onViewClick(v, data)
        when (v.id) {
            R.id.send_btn -> {
                if (CommonUtils.isFastClick(true)) {
                    return
                }
                // The input is cleared here only when sendQuestion returns true. In scenes where
                // isAiReply is false, sendMessage's callback clears it instead.
                if (sendQuestion(MODE_DIRECT, viewModel.inputText.value ?: "")) {
                    viewModel.inputText.value = ""
                }
            }

            R.id.relationshipLayout -> {
                // A null value means no relationships are loaded, so a hint is shown in place of
                // an empty dialog.
                if (viewModel.relationships.value == null) {
                    viewModel.showRelationshipsHint()
                } else {
                    RelationshipsDialogFragment.show(childFragmentManager)
                }
            }

            R.id.aiReply -> {
                if (CommonUtils.isFastClick(true)) {
                    return
                }
                // The same busy check as in sendQuestion, because this path goes straight to
                // sendMessage.
                if (viewModel.isMessageLoading || adapter.hasTypewriterMessages()) {
                    CommonUtils.showToast("导师还在回复中哦~")
                    return
                }
                val text = binding.relationshipText.text
                // With no relationship chosen yet, the user is sent to choose one first and
                // nothing is sent.
                if (text.isNullOrEmpty()) {
                    if (viewModel.relationships.value == null) {
                        viewModel.showRelationshipsHint()
                    } else {
                        RelationshipsDialogFragment.show(childFragmentManager)
                    }
                    return
                }
                when (viewModel.sceneId) {
                    "AILoveSkill" -> {
                        EventTracker.onEvent("Love_secrets_reply_button")
                    }

                    "AIPriseSkill" -> {
                        EventTracker.onEvent("Praising_assistant_reply_button")
                    }

                    "AIHopeSkill" -> {
                        EventTracker.onEvent("How_to_confess_reply_button")
                    }

                    "AIInvitationSkill" -> {
                        EventTracker.onEvent("Invitation_script_reply_button")
                    }

                    "AIPrologue" -> {
                        EventTracker.onEvent("Opening_ice_breaker_reply_button")
                    }
                }
                // Sends the checked topic text through sendMessage with its default silently flag.
                // Only a placeholder and an AI request are added, with no user bubble.
                sendMessage(binding.topicsChooser.checkedRadioButton?.text.toString())
            }

            R.id.sll_artificial_mood -> {
                // When no tones are loaded, this tap only starts loading them, and the dialog
                // opens on a later tap.
                viewModel.keyboardTones.value.let { tones ->
                    if (!tones.isNullOrEmpty()) {
                        ArtificialSelectionDialog.show(
                            childFragmentManager, tones, 0
                        ) { index, keyboardTone ->
                            if (viewModel.isMessageLoading || adapter.hasTypewriterMessages()) {
                                return@show
                            }
                            if (viewModel.selectedTone.get() == keyboardTone) {
                                return@show
                            }
                            // The tone message is added before selectTone runs, so it appears in
                            // the list where the change took effect.
                            adapter.addMessage(
                                viewModel.sceneId,
                                viewModel.createToneMessage(
                                    keyboardTone.toneMark, keyboardTone.toneEmoji
                                )
                            )
                            viewModel.selectTone(keyboardTone)
                            scrollWithRetry(0)
                        }
                    } else {
                        viewModel.loadKeyboardTones()
                    }
                }
            }

            R.id.sll_relationship_helper -> {
                (parentFragment as? MentorFragment)?.selectTab(1)
            }

            R.id.sll_teacher_helps_back -> {
                (parentFragment as? MentorFragment)?.selectTab(0)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs every time the fragment resumes, before the refresh flag is checked.
        updateUserInfo()
        if (needsRefresh) {
            loadMessages(isRefresh = true)
            needsRefresh = false
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userChange(event: Events.UserChangedEvent) {
        // Visitors never set the refresh flag, so their messages are not reloaded when they
        // return.
        if (User.get().isVisitor) {
            return
        }
        needsRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userInfoChange(event: Events.UserDataEvent) {
        // Only updates that include gender refresh the user info.
        if (event.contain("gender")) {
            updateUserInfo()
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // The keyboard's send key uses the same path as the send button, including its
            // fast-click guard. Returning true tells the editor the action was handled.
            onViewClick(binding.sendBtn, null)
            return true
        }
        return false
    }

    /**
     * Null or empty text is ignored. Other text is sent as MODE_DIRECT, so it records the
     * send-button event, and the input field is not changed.
     */
    fun sendText(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
        sendQuestion(MODE_DIRECT, text)
    }

    companion object {
        /**
         * The modes only affect sendQuestion. MODE_DIRECT records button events, and MODE_RETRY
         * allows special prompts. MODE_NORMAL does neither.
         */
        const val MODE_NORMAL = 0
        const val MODE_DIRECT = 1
        const val MODE_RETRY = 2

        fun newInstance(scene: String): AiChatFragment {
            return AiChatFragment().apply {
                arguments = Bundle().apply {
                    // Stored under the key "sceneId" in the fragment arguments, so it survives
                    // when the fragment is re-created.
                    putString("sceneId", scene)
                }
            }
        }
    }
}

/** The checked topic button, or null when none is checked. */
private val RadioGroup.checkedRadioButton: RadioButton?
    get() = findViewById(checkedRadioButtonId)
