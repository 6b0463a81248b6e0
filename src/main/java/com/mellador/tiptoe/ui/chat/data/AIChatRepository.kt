/*
 * Fetches and stores data for the AI chat screens. Each public method is a suspend function that
 * switches to Dispatchers.IO. It then either sends a request body through the inherited apiService
 * or reads and writes the inherited local database. Scene id strings are turned into integer
 * chat-type codes before they are sent to the server. Local message history is paged by the
 * creation time of an anchor message.
 */
package com.mellador.tiptoe.ui.chat.data

import com.flqy.baselibrary.utils.LogUtils
import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.ListData
import com.mellador.tiptoe.api.entity.TalkTheme
import com.mellador.tiptoe.api.request.AIChatMessageBody
import com.mellador.tiptoe.api.request.AISkillMessageBody
import com.mellador.tiptoe.api.request.ChatTypeBody
import com.mellador.tiptoe.api.request.RelationshipBody
import com.mellador.tiptoe.api.request.TalkThemeBody
import com.mellador.tiptoe.api.request.UserDefinedRelationshipBody
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.api.response.AIMessageData
import com.mellador.tiptoe.api.response.ChatTypeData
import com.mellador.tiptoe.api.response.RelationshipsData
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.db.entity.AIMessage
import com.mellador.tiptoe.db.entity.ChatScene
import com.mellador.tiptoe.ui.chat.vm.AiChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 聊天逻辑抽象（聊天记录存储）
 */
class AIChatRepository : ToneRepository() {

    /** 根据主题获取聊天类型 */
    private fun toChatType(source: String?): Int {
        // Maps a scene id to the server's chat-type code. "AIReply" and "AIEmotionAdvice" both
        // give 3. A null or unlisted id gives 7, so for example "AILoveSkill" gives 5 and "Other"
        // gives 7.
        return when (source) {
            "AIPrologue" -> 1
            "AIInvitationSkill" -> 2
            "AIReply","AIEmotionAdvice" -> 3
            "AIHopeSkill" -> 4
            "AILoveSkill" -> 5
            "AIPriseSkill" -> 6
            else -> 7
        }
    }

    /**
     * chatMode defaults to 1, but a caller may pass null explicitly, and the null is forwarded
     * into the request body unchanged.
     */
    suspend fun getAIChatInfo(
        sceneId: String?,
        chatMode: Int? = 1,
    ): ApiResponse<ChatTypeData> = withContext(Dispatchers.IO) {
        // For example, sceneId "AIReply" yields chatType 3 here.
        val chatType =toChatType(sceneId)
        LogUtils.log(AiChatViewModel.TAG, "sceneId=$sceneId.chatType=$chatType chatMode=$chatMode")
        val chatTypeBody = ChatTypeBody(chatType, chatMode)
        return@withContext apiService.getAIChatInfo(chatTypeBody)
    }

    /**
     * 获取聊天技能及提示语
     * @param sceneId 主题
     * @param relationship 关系
     * @param othersAttitude 他人态度
     * @param topicStyle 主题风格
     * @param topicTheme 自定义主题
     */
    suspend fun getAIChatSkill(
        sceneId: String,
        relationship: String?,
        othersAttitude: String?,
        topicStyle: String?,
        topicTheme: String?
    ): ApiResponse<AIMessageData> = withContext(Dispatchers.IO) {
        // This table is separate from toChatType. It has no entry for "AIReply" or
        // "AIEmotionAdvice", and any unlisted id, including those two, becomes 0 rather than 7.
        val chatType = when (sceneId) {
            "AIInvitationSkill" -> 2
            "AIHopeSkill" -> 4
            "AIPriseSkill" -> 6
            "AILoveSkill" -> 5
            "AIPrologue" -> 1
            else -> 0
        }
        // The chat type is sent as a string. The last argument is "0" when the "is_bean_package"
        // preference is true or has never been set (its default is true), and "1" otherwise.
        val chatSkillBody = AISkillMessageBody(
            othersAttitude, relationship, topicStyle, topicTheme,
            chatType.toString(),if (AppPrefs.getInstance().getBoolean("is_bean_package", true)) "0" else "1"
        )
        return@withContext apiService.getAIChatSkill(chatSkillBody)
    }

    /**
     * 获取实时回复
     * @param chatMode 模式
     * @param message 用户消息
     * @param toneId 语气Id
     */
    suspend fun getAIReply(
        chatMode: Int?,
        message: String?,
        toneId: String?
    ): ApiResponse<AIMessageData> = withContext(Dispatchers.IO){
        // The same "is_bean_package" flag is encoded here as "0" or "1", matching getAIChatSkill.
        val chatMsgBody = AIChatMessageBody(chatMode, message, toneId,if (AppPrefs.getInstance().getBoolean("is_bean_package", true)) "0" else "1")
        return@withContext apiService.getAIReply(chatMsgBody)
    }

    /**
     * 获取自己的关系
     */
    suspend fun getRelationShips(): ApiResponse<RelationshipsData> = withContext(Dispatchers.IO){
        // The body is built with no arguments, so nothing from the caller affects which
        // relationships are returned.
        val userTokenBody = UserTokenBody()
        return@withContext apiService.getRelationShips(userTokenBody)
    }

    /**
     * 保存聊天记录
     * @param message [AIMessage]
     */
    suspend fun insertMessage(message: AIMessage): Unit = withContext(Dispatchers.IO) {
        // Runs the DAO insert on the IO dispatcher so the database write does not block the
        // caller's thread.
        database.aiMessageDao.insert(message)
    }

    /**
     * 分页查询聊天记录
     * @param sceneId 场景
     * @param anchor 锚点记录
     * @param pageSize 分页
     */
    suspend fun queryAIMessages(
        sceneId: String,
        anchor: AIMessage?,
        pageSize: Int,
    ): List<AIMessage>? = withContext(Dispatchers.IO) {
        // Results are limited to the current user's id. When anchor is null, Long.MAX_VALUE is
        // passed as the time bound for the first page. For later pages, pass a previously loaded
        // message as anchor so its createTime becomes the bound.
        database.aiMessageDao.queryMessages(
            sceneId, User.get().id, pageSize, anchor?.createTime ?: Long.MAX_VALUE
        )
    }

    /**
     * 根据KEY查询聊天类型
     * @param sceneId 场景
     */
    suspend fun queryChatScene(sceneId: String): ChatScene? {
        return withContext(Dispatchers.IO) {
            // Returns null when the DAO finds no scene for this key.
            return@withContext database.chatSceneDao.queryScene(sceneId)
        }
    }

    /**
     * 保存聊天类型
     * @param chatScene [ChatScene]
     */
    suspend fun updateChatScene(chatScene: ChatScene) {
        withContext(Dispatchers.IO) {
            // Saving goes through the DAO insert method, so what happens to an existing scene with
            // the same key depends on that DAO.
            database.chatSceneDao.insert(chatScene)
        }
    }

    /**
     * 保存用户的聊天类型及聊天技能
     * @param relationship 关系
     * @param othersAttitude 他人态度
     * @param topicStyle 主题风格
     */
    suspend fun saveRelationship(
        relationship: String?,
        othersAttitude: String?,
        topicStyle: String?
    ): ApiResponse<Any> = withContext(Dispatchers.IO) {
        // Any of the three values may be null, and each is passed into the request body as it
        // stands.
        return@withContext apiService.saveRelationShip(
            RelationshipBody(relationship, othersAttitude, topicStyle)
        )
    }

    /**
     * 保存自定义关系主题
     * @param relationship 关系
     * @param othersAttitude 他人态度
     */
    suspend fun saveUserDefinedRelationship(
        relationship: String?,
        othersAttitude: String?,
    ): ApiResponse<Any> = withContext(Dispatchers.IO) {
        // Differs from saveRelationship in sending only relationship and othersAttitude, with no
        // topic style.
        return@withContext apiService.saveUserDefinedRelationship(
            UserDefinedRelationshipBody(relationship, othersAttitude)
        )
    }

    /**
     * 根据主题获取其下有多少热点主题可选择
     * @param sceneId 主题
     */
    suspend fun getTalkTheme(sceneId: String): ApiResponse<ListData<TalkTheme>> =
        withContext(Dispatchers.IO) {

            // Uses toChatType, so an unlisted sceneId requests themes for type 7.
            val talkThemeBody = TalkThemeBody(toChatType(sceneId))
            return@withContext apiService.getTalkThemes(talkThemeBody)
        }
}
