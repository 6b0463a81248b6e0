/*
 * A bottom dialog over an AiChatFragment that reads and writes that fragment's AiChatViewModel. On
 * first view it builds one radio button per server choice in three groups and checks the current
 * values. Confirm needs a relationship and an attitude, but the style may be left unchecked. The
 * custom-relation and topic buttons open other dialogs and close this one.
 */
package com.mellador.tiptoe.ui.chat.chatskill

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentManager
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.DialogRelationshipsBinding
import com.mellador.tiptoe.ui.chat.dialog.CustomRelationDialog
import com.mellador.tiptoe.ui.chat.vm.AiChatViewModel
import com.mellador.tiptoe.widget.BaseBottomPushDialogFragment

/**
 * Relationship chooser of a skill scene, shown by AiChatFragment: relationship, the other side's
 * attitude and the chat style, plus a custom relationship and a custom topic.
 */
class RelationshipsDialogFragment : BaseBottomPushDialogFragment<DialogRelationshipsBinding>() {

    /**
     * This is a getter, so each use looks the view model up again from the parent fragment instead
     * of holding a reference.
     */
    private val chatViewModel: AiChatViewModel
        get() = getViewModelOfParentFragment()

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        val viewModel = chatViewModel
        val data = viewModel.relationships.value
        fillChoices(binding.rgRelationship, data?.relationshipList, viewModel.relationship)
        fillChoices(binding.rgAttitude, data?.othersAttitudeList, viewModel.othersAttitude)
        fillChoices(binding.rgTopicStyle, data?.topicStyleList, viewModel.topicStyle)
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnCustomRelation.setOnClickListener {
            CustomRelationDialog.show(childFragmentManager).onSuccess = { _, _ ->
                // The reloaded choices reopen this chooser with the new relationship.
                chatViewModel.onCustomRelationSaved()
                dismissAllowingStateLoss()
            }
        }
        binding.btnSetTopic.setOnClickListener {
            // Shown from the chat fragment, whose view model takes the topic.
            SetTopicTypeDialogFragment.show(requireParentFragment().childFragmentManager)
            dismissAllowingStateLoss()
        }
        binding.btnConfirm.setOnClickListener {
            val relationship = checkedText(binding.rgRelationship)
            val attitude = checkedText(binding.rgAttitude)
            if (relationship == null || attitude == null) {
                CommonUtils.showToast("请选择关系和态度")
                return@setOnClickListener
            }
            // The topic style is null when none is checked; if the save fails, the view model
            // keeps its old values.
            chatViewModel.saveRelationship(relationship, attitude, checkedText(binding.rgTopicStyle))
            dismissAllowingStateLoss()
        }
    }

    private fun fillChoices(group: RadioGroup, choices: List<String>?, current: String?) {
        choices?.forEach { choice ->
            val button = RadioButton(group.context).apply {
                // A generated id lets RadioGroup.check select the button and lets checkedText find
                // it again.
                id = View.generateViewId()
                text = choice
            }
            group.addView(button)
            // Only an exact text match is checked; a current value missing from the list leaves
            // the group unchecked, and for relationship or attitude that blocks confirm until the
            // user picks one.
            if (choice == current) group.check(button.id)
        }
    }

    /**
     * checkedRadioButtonId is -1 when nothing is checked, and findViewById then returns null.
     */
    private fun checkedText(group: RadioGroup): String? =
        group.findViewById<RadioButton>(group.checkedRadioButtonId)?.text?.toString()

    companion object {
        fun show(manager: FragmentManager) {
            RelationshipsDialogFragment().show(manager)
        }
    }
}
