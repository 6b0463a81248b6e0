/*
 * Turns viewModel.reload into a function value that takes no arguments.
 */
package com.mellador.tiptoe.ui.talkskill.detail

/** 重新加载 */
internal class ReloadAction(
    private val viewModel: TalkSkillDetailViewModel,
) : () -> Unit {

    override fun invoke() = viewModel.reload()
}
