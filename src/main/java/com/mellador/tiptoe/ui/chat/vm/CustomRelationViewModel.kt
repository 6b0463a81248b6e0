/*
 * Checks the two typed answers and sends them to the repository; the screen watches submitSuccess
 * to learn the save went through, while a failure only shows a toast.
 */
package com.mellador.tiptoe.ui.chat.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.ui.chat.data.AIChatRepository
import kotlinx.coroutines.launch

/** Saves a user-defined relationship and the other side's attitude. */
class CustomRelationViewModel : BaseRepositoryViewModel<AIChatRepository>() {

    val relationshipInput = MutableLiveData<String?>()
    val attitudeInput = MutableLiveData<String?>()
    val submitSuccess = MutableLiveData(false)

    fun submit() {
        // Trimmed, so input of only spaces counts as empty and is refused below.
        val relationship = relationshipInput.value?.trim()
        val attitude = attitudeInput.value?.trim()
        if (relationship.isNullOrEmpty() || attitude.isNullOrEmpty()) {
            CommonUtils.showToast("请填写关系和态度")
            return
        }
        viewModelScope.launch {
            // runCatching turns a thrown error into false, so a network failure reaches the same
            // toast as a rejected save.
            if (runCatching { repository.saveUserDefinedRelationship(relationship, attitude).isSuccess() }.getOrDefault(false)) {
                submitSuccess.value = true
            } else {
                CommonUtils.showToast("保存失败")
            }
        }
    }
}
