package com.mellador.tiptoe.ui.chat.vm

import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mellador.tiptoe.api.entity.TalkTheme
import com.mellador.tiptoe.api.response.AIMessageData
import com.mellador.tiptoe.api.response.ChatTypeData
import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.api.response.RelationshipsData
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.db.entity.AIMessage
import com.mellador.tiptoe.db.entity.ChatScene
import com.mellador.tiptoe.ui.chat.data.AIChatRepository
import kotlinx.coroutines.launch

/**
 * One chat scene: its welcome and example prompts (ChatScene), the stored history, AI replies,
 * the reply tone, and for the skill scenes the relationship and topic choice.
 */
class AiChatViewModel : BaseRepositoryViewModel<AIChatRepository>() {

    companion object {
        const val TAG = "AiChatViewModel"
        private const val PAGE_SIZE = 20

        /** Scenes that answer every user; the skill scenes answer VIP users only. */
        private val FREE_REPLY_SCENES = setOf("AIReply", "AIEmotionAdvice")

        // messageType values: 0 normal (typed out), 1 special (bold first line), 2 a row that is
        // neither typed out nor given actions (welcome, loading, card), 3 tip.
        private const val TYPE_NORMAL = 0
        private const val TYPE_SPECIAL = 1
        private const val TYPE_PLAIN = 2
        private const val TYPE_TIP = 3
    }

    /** The adapter's list: AiChatFragment hands it to AIMessagesAdapter. */
    val messages = ArrayList<AIMessage>()
    var sceneId: String = ""
        private set
    val scene = MutableLiveData<ChatScene?>()
    var isMessageLoading = false
        private set
    var isRelationshipsLoading = false
        private set
    val relationships = MutableLiveData<RelationshipsData?>()
    val topics = MutableLiveData<List<TalkTheme>?>()
    val keyboardTones = MutableLiveData<List<KeyboardTone>?>()
    val selectedTone = ObservableField<KeyboardTone>()
    val inputText = MutableLiveData("")
    /** Summary of the chosen relationship, attitude and topic; empty until one is chosen. */
    val relationshipText = MutableLiveData("")
    val inputHeight = ObservableInt()
    private var topicStyle: String? = null
    private var customTopic: String? = null

    val isAiReply: Boolean
        get() = sceneId in FREE_REPLY_SCENES || User.get().isVip()

    fun isSkillScene(): Boolean = sceneId.isNotEmpty() && sceneId !in FREE_REPLY_SCENES

    override fun initArguments(arguments: Bundle) {
        super.initArguments(arguments)
        sceneId = arguments.getString("sceneId").orEmpty()
    }

    // Called by BaseViewModelFragment once the arguments are in.
    override fun onCreate() {
        super.onCreate()
        loadScene()
        if (isSkillScene()) {
            loadRelationships()
            loadTopics()
        }
    }

    /** Cached scene first (it starts the history load), then the server's. */
    private fun loadScene() {
        viewModelScope.launch {
            scene.value = runCatching { repository.queryChatScene(sceneId) }.getOrNull()
            val data = runCatching {
                repository.getAIChatInfo(sceneId, if (sceneId == "AIEmotionAdvice") 2 else 1).data
            }.getOrNull() ?: return@launch
            val chatScene = toChatScene(data)
            runCatching { repository.updateChatScene(chatScene) }
            scene.value = chatScene
        }
    }

    private fun toChatScene(data: ChatTypeData) = ChatScene().apply {
        sceneId = this@AiChatViewModel.sceneId
        welcomeMessage = data.welcomeMessage
        tipsMessages = data.tipsMessages
    }

    fun requestAiReply() {
        loadScene()
    }

    private fun newMessage(direction: Int, type: Int, content: String?) = AIMessage().apply {
        sceneId = this@AiChatViewModel.sceneId
        ownerId = User.get().id
        createTime = System.currentTimeMillis()
        this.direction = direction
        messageType = type
        this.content = content
        isSendSuccess = true
    }

    fun createWelcomeMessage(): AIMessage {
        val current = scene.value
        return newMessage(1, TYPE_PLAIN, current?.welcomeMessage ?: "你好，有什么情感问题都可以问我哦~").apply {
            // Sorted before every stored message.
            createTime = 0
            isWelcomeMessage = true
            hintMessages = current?.tipsMessages?.mapNotNull { it?.talkQuestion }
        }
    }

    /** The membership card row (direction 4), shown after the welcome where replies need VIP. */
    private fun createMembershipCard() = newMessage(4, TYPE_PLAIN, null).apply { createTime = 1 }

    fun createLoadingMessage(): AIMessage = newMessage(1, TYPE_PLAIN, "导师正在思考中").apply {
        isLoadingMessage = true
    }

    fun createToneMessage(toneMark: String?, toneEmoji: String?): AIMessage =
        newMessage(1, TYPE_TIP, "已切换为${toneEmoji.orEmpty()}${toneMark.orEmpty()}语气")

    /** Fills the input with the example prompt at index. */
    fun selectExample(index: Int) {
        scene.value?.tipsMessages?.getOrNull(index)?.talkQuestion?.let { inputText.value = it }
    }

    /** Stores the user's message, then hands it over. sent false marks a message to resend. */
    fun sendMessageCallback(content: String, sent: Boolean = true, callback: (AIMessage) -> Unit) {
        val message = newMessage(0, TYPE_NORMAL, content).apply { isSendSuccess = sent }
        viewModelScope.launch {
            runCatching { repository.insertMessage(message) }
            callback(message)
        }
    }

    fun sendAiMessage(content: String, callback: (AIMessage?) -> Unit) {
        requestReply(content, callback) {
            if (isSkillScene()) {
                val data = relationships.value
                repository.getAIChatSkill(
                    sceneId, data?.relationship, data?.othersAttitude, topicStyle ?: data?.topicStyle,
                    customTopic ?: content
                ).data
            } else {
                repository.getAIReply(chatMode(), content, selectedTone.get()?.toneId).data
            }
        }
    }

    fun sendWithSuggestion(content: String, suggestion: String, callback: (AIMessage?) -> Unit) {
        requestReply(content, callback) {
            repository.getAIReply(chatMode(), "$content\n$suggestion", selectedTone.get()?.toneId).data
        }
    }

    private fun chatMode() = if (sceneId == "AIEmotionAdvice") 2 else 1

    private fun requestReply(
        question: String, callback: (AIMessage?) -> Unit, request: suspend () -> AIMessageData?
    ) {
        isMessageLoading = true
        viewModelScope.launch {
            val data = runCatching { request() }.getOrNull()
            val reply = data?.content?.takeIf { it.isNotEmpty() }?.let {
                newMessage(1, TYPE_NORMAL, it).apply {
                    aiRequestMessage = question
                    hintMessages = data.hintMessages
                }
            }
            reply?.let { runCatching { repository.insertMessage(it) } }
            isMessageLoading = false
            callback(reply)
        }
    }

    private fun findTipAnswer(question: String) =
        scene.value?.tipsMessages?.firstOrNull { it?.talkQuestion == question && !it.talkAnswer.isNullOrEmpty() }

    /** An example prompt whose answer came with the scene. */
    fun isSpecialPrompt(question: String): Boolean = findTipAnswer(question) != null

    fun sendSpecial(question: String, callback: (AIMessage?) -> Unit) {
        val tip = findTipAnswer(question)
        val reply = tip?.let {
            newMessage(1, TYPE_SPECIAL, it.talkAnswerArray?.joinToString("\n") ?: it.talkAnswer).apply {
                aiRequestMessage = question
            }
        }
        viewModelScope.launch {
            reply?.let { runCatching { repository.insertMessage(it) } }
            callback(reply)
        }
    }

    /**
     * Pages the stored history back from moreFrom (newest first). The page that reaches the start
     * gets the welcome message, and the membership card where replies need VIP.
     */
    fun loadChatMessages(isRefresh: Boolean, moreFrom: AIMessage?, callback: (MutableList<AIMessage>?) -> Unit) {
        viewModelScope.launch {
            if (!isRefresh && moreFrom?.isWelcomeMessage == true) {
                callback(null)
                return@launch
            }
            val anchor = if (isRefresh) null else moreFrom
            val page = runCatching { repository.queryAIMessages(sceneId, anchor, PAGE_SIZE) }.getOrNull()
                .orEmpty().toMutableList()
            if (page.size < PAGE_SIZE) {
                page.add(createWelcomeMessage())
                if (!isAiReply) page.add(createMembershipCard())
            }
            callback(page)
        }
    }

    fun updateInputHeight(height: Int) {
        inputHeight.set(height)
    }

    fun showRelationshipsHint() {
        CommonUtils.showToast("关系加载中，请稍后")
        loadRelationships()
    }

    private fun loadRelationships() {
        if (isRelationshipsLoading) return
        isRelationshipsLoading = true
        viewModelScope.launch {
            val data = runCatching { repository.getRelationShips().data }.getOrNull()
            isRelationshipsLoading = false
            if (data != null) {
                relationships.value = data
                updateRelationshipText()
            }
        }
    }

    private fun loadTopics() {
        viewModelScope.launch {
            topics.value = runCatching { repository.getTalkTheme(sceneId).data?.items }.getOrNull()
        }
    }

    /** Saves the chosen relationship, attitude and style, then shows them. */
    fun saveRelationship(relationship: String?, othersAttitude: String?, style: String?) {
        viewModelScope.launch {
            val saved = runCatching { repository.saveRelationship(relationship, othersAttitude, style) }.isSuccess
            if (!saved) {
                CommonUtils.showToast("保存失败")
                return@launch
            }
            topicStyle = style
            relationships.value?.let {
                it.relationship = relationship
                it.othersAttitude = othersAttitude
                it.topicStyle = style
            }
            updateRelationshipText()
        }
    }

    /** A custom relationship was saved on the server: reload the choices. */
    fun onCustomRelationSaved() {
        loadRelationships()
    }

    /** The custom topic from SetTopicTypeDialogFragment: its type is the style, its content the topic. */
    fun updateTopic(type: String?, content: String?) {
        if (!type.isNullOrBlank()) topicStyle = type
        customTopic = content?.takeIf { it.isNotBlank() }
        updateRelationshipText()
    }

    private fun updateRelationshipText() {
        val data = relationships.value
        relationshipText.value = listOfNotNull(
            data?.relationship, data?.othersAttitude, topicStyle ?: data?.topicStyle, customTopic
        ).filter { it.isNotBlank() }.joinToString(" · ")
    }

    fun selectTone(tone: KeyboardTone) {
        selectedTone.set(tone)
    }

    /** Cached tones first, else the server's (then cached). */
    fun loadKeyboardTones() {
        viewModelScope.launch {
            val cached = runCatching { repository.getCachedTones() }.getOrNull()
            if (!cached.isNullOrEmpty()) {
                keyboardTones.value = cached
                return@launch
            }
            val tones = runCatching { repository.getAllBaseTone().data?.items }.getOrNull()
            if (!tones.isNullOrEmpty()) {
                runCatching { repository.saveTones(tones) }
                keyboardTones.value = tones
            }
        }
    }
}
