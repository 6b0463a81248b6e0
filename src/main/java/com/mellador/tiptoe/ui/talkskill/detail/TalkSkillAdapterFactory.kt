/*
 * Builds a new TalkSkillAdapter on each call, so no two callers share one instance.
 */
package com.mellador.tiptoe.ui.talkskill.detail

import com.mellador.tiptoe.ui.talkskill.adapter.TalkSkillAdapter

/** TalkSkillAdapter 的初始值供给 */
internal object TalkSkillAdapterFactory : () -> TalkSkillAdapter {

    override fun invoke(): TalkSkillAdapter = TalkSkillAdapter()
}
