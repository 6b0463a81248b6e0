/*
 * A response callback that stores the string items of a list response in the home view model's
 * tags field.
 */
package com.mellador.tiptoe.ui.home.vm

import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.ListData

class TagListUpdater(private val model: HomeViewModel) :
    (ApiResponse<ListData<String>>) -> Unit {
    override fun invoke(response: ApiResponse<ListData<String>>) {
        updateTags(response)
    }

    fun updateTags(response: ApiResponse<ListData<String>>) {
        // A missing body or item list stores null.
        model.tags.value = response.data?.items
    }
}
