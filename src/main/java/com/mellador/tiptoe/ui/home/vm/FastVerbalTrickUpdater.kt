/*
 * A response callback that copies the fast verbal trick from chat type data into the home view
 * model.
 */
package com.mellador.tiptoe.ui.home.vm

import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.response.ChatTypeData

class FastVerbalTrickUpdater(private val model: HomeViewModel) : (ApiResponse<ChatTypeData>) -> Unit {
    override fun invoke(response: ApiResponse<ChatTypeData>) {
        updateFastVerbalTrick(response)
    }

    fun updateFastVerbalTrick(response: ApiResponse<ChatTypeData>) {
        // A missing body writes null and clears any earlier value.
        model.fastVerbalTrick.value = response.data?.fastVerbalTrick
    }
}
