package com.mellador.tiptoe.ui.talkskill.adapter

import com.mellador.tiptoe.api.response.SurgeryInfo

/**
 * The lines of one locked category card, shown as talk rows (copy stays VIP-only).
 */
class TalkSkillLockSkillAdapter(info: SurgeryInfo) : TalkSkillAdapter() {
    init {
        submitList(info.positionList.orEmpty())
    }
}
