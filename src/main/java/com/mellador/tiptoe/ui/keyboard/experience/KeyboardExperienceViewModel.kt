package com.mellador.tiptoe.ui.keyboard.experience

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.db.entity.AIMessage
import com.mellador.tiptoe.db.entity.ChatScene
import com.mellador.tiptoe.ui.chat.data.AIChatRepository
import kotlinx.coroutines.launch

/**
 * The keyboard try-out chat: the user's messages (typed with the app's keyboard) and the rows
 * that answer them, for members (use it in WeChat) or not (become a member).
 */
class KeyboardExperienceViewModel : BaseLayoutViewModel() {

    /** The try-out's chat scene with its tip answers, when one is known. */
    var chatScene: ChatScene? = null

    val inputText: MutableLiveData<String> by lazy { MutableLiveData("") }

    /** Messages that arrive by themselves (the welcome). */
    val receivedMessage: MutableLiveData<AIMessage?> by lazy { MutableLiveData<AIMessage?>() }

    /** The soft keyboard's height in pixels, 0 while it is hidden. */
    var softInputHeight = 0
        private set

    override fun onCreate() {
        super.onCreate()
        receivedMessage.value = createMessage(CommonUtils.getString(R.string.keyboard_experience_welcome), AIMessage.DIRECTION_IN)
        // The scene's tip answers come with the server's chat info.
        viewModelScope.launch {
            val data = runCatching { AIChatRepository().getAIChatInfo(SCENE_ID) }.getOrNull()?.data ?: return@launch
            chatScene = ChatScene(SCENE_ID, data.chatType).apply { tipsMessages = data.tipsMessages }
        }
    }

    fun createMessage(content: String, direction: Int): AIMessage =
        AIMessage(SCENE_ID, User.get().id, content, AIMessage.TYPE_NORMAL, direction)

    /** The answer row: the member row for a member, the become-a-member row otherwise. */
    fun createReplyMessage(): AIMessage =
        createMessage("", if (User.get().isVip()) DIRECTION_VIP_AUTO else DIRECTION_NOT_VIP_AUTO)

    fun onSoftInputChanged(height: Int) {
        softInputHeight = height
    }

    companion object {
        const val SCENE_ID = "KeyboardExperience"
        const val DIRECTION_VIP_AUTO = 2
        const val DIRECTION_NOT_VIP_AUTO = 3
    }
}
