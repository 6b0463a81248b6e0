/*
 * Holds the type and content of a custom topic; the getters return the mutable LiveData objects
 * themselves, so callers can both read and write them.
 */
package com.mellador.tiptoe.ui.chat.vm

import androidx.lifecycle.MutableLiveData
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel

/** The custom topic typed in SetTopicTypeDialogFragment. */
class SetTopicViewModel : BaseLayoutViewModel() {

    private val topicType = MutableLiveData<String?>()
    private val topicContent = MutableLiveData<String?>()

    fun getTopicType(): MutableLiveData<String?> = topicType

    fun getTopicContent(): MutableLiveData<String?> = topicContent
}
