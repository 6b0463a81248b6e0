package com.mellador.tiptoe.ui.chat.vm

import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel

/** View model of VerbalChatActivity: the skill scenes and the one on screen. */
class ChatSkillsViewModel : BaseLayoutViewModel() {

    val scenes = listOf(
        "AIPrologue" to "开场白",
        "AIInvitationSkill" to "邀约话术",
        "AIHopeSkill" to "如何表白",
        "AILoveSkill" to "恋爱秘籍",
        "AIPriseSkill" to "夸夸助手",
    )

    var currentSceneId: String? = scenes.first().first
}
