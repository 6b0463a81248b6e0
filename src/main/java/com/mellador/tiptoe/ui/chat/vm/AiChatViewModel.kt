package com.mellador.tiptoe.ui.chat.vm

import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mellador.tiptoe.api.entity.TalkTheme
import com.mellador.tiptoe.api.response.AIMessageData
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
    /** The example prompts of the scene (its quick phrases). */
    private var examples: List<String> = emptyList()
    var relationship: String? = null
        private set
    var othersAttitude: String? = null
        private set
    var topicStyle: String? = null
        private set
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
            val data = runCatching { repository.getAIChatInfo(sceneId, chatMode()).data }.getOrNull()
                ?: return@launch
            examples = data.fastVerbalTrick.orEmpty()
            val chatScene = ChatScene(sceneId, data.chatType, chatMode())
            runCatching { repository.updateChatScene(chatScene) }
            scene.value = chatScene
        }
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

    fun createWelcomeMessage(): AIMessage =
        newMessage(AIMessage.DIRECTION_IN, AIMessage.TYPE_WELCOME, welcomeText()).apply {
            // Sorted before every stored message.
            createTime = 0
            hintMessages = examples.takeIf { it.isNotEmpty() }
        }

    private fun welcomeText() = when (sceneId) {
        "AIReply" -> "把对方发来的话告诉我，导师帮你回~"
        "AIEmotionAdvice" -> "你好，有什么情感问题都可以问我哦~"
        else -> "先选择你们的关系和话题，我来帮你想怎么说~"
    }

    /** The membership card row (direction 4), part of the welcome where replies need VIP. */
    private fun createMembershipCard() =
        newMessage(4, AIMessage.TYPE_WELCOME, null).apply { createTime = 1 }

    fun createLoadingMessage(): AIMessage =
        newMessage(AIMessage.DIRECTION_IN, AIMessage.TYPE_LOADING, "导师正在思考中")

    fun createToneMessage(toneMark: String?, toneEmoji: String?): AIMessage =
        newMessage(AIMessage.DIRECTION_IN, AIMessage.TYPE_TIP, "已切换为${toneEmoji.orEmpty()}${toneMark.orEmpty()}语气")

    /**
     * The tapped message's chip at index was asked, and the adapter has taken it off that message.
     * Where that message is the welcome, its example stays out of a rebuilt welcome too; the
     * input is left as the user had it.
     */
    fun selectExample(index: Int) {
        val example = examples.getOrNull(index) ?: return
        val welcome = messages.firstOrNull()?.takeIf { it.isWelcomeMessage } ?: return
        if (example !in welcome.hintMessages.orEmpty()) examples = examples - example
    }

    /** Stores the user's message, then hands it over. sent false marks a message to resend. */
    fun sendMessageCallback(content: String, sent: Boolean = true, callback: (AIMessage) -> Unit) {
        val message = newMessage(AIMessage.DIRECTION_OUT, AIMessage.TYPE_NORMAL, content).apply { isSendSuccess = sent }
        viewModelScope.launch {
            runCatching { repository.insertMessage(message) }
            callback(message)
        }
    }

    fun sendAiMessage(content: String, callback: (AIMessage?) -> Unit) {
        requestReply(content, callback) {
            if (isSkillScene()) {
                repository.getAIChatSkill(sceneId, relationship, othersAttitude, topicStyle, customTopic ?: content).data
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
                newMessage(AIMessage.DIRECTION_IN, AIMessage.TYPE_NORMAL, it).apply {
                    aiRequestMessage = question
                    hintMessages = data.hintMessages
                }
            }
            reply?.let { runCatching { repository.insertMessage(it) } }
            isMessageLoading = false
            callback(reply)
        }
    }

    /** One of the scene's example prompts. */
    fun isSpecialPrompt(question: String): Boolean = question in examples

    /** An example prompt is asked like any question, in the scene's own chat mode. */
    fun sendSpecial(question: String, callback: (AIMessage?) -> Unit) {
        sendAiMessage(question, callback)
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
                relationship = data.relationship
                othersAttitude = data.othersAttitude
                topicStyle = data.topicStyle
                updateRelationshipText()
                relationships.value = data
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
            val saved = runCatching {
                repository.saveRelationship(relationship, othersAttitude, style).isSuccess()
            }.getOrDefault(false)
            if (!saved) {
                CommonUtils.showToast("保存失败")
                return@launch
            }
            this@AiChatViewModel.relationship = relationship
            this@AiChatViewModel.othersAttitude = othersAttitude
            topicStyle = style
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
        relationshipText.value = listOfNotNull(relationship, othersAttitude, topicStyle, customTopic).filter { it.isNotBlank() }.joinToString(" · ")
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
