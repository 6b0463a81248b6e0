/*
 * Each call switches to Dispatchers.IO before using apiService, so coroutines on the main
 * dispatcher can call these directly; the two reads each send a fresh UserTokenBody.
 */
package com.mellador.tiptoe.ui.keyboard.sort

import com.mellador.tiptoe.api.request.CustomKeyboardBody
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeyboardSortRepository : BaseRepository() {

    suspend fun getAllBaseTone() = withContext(Dispatchers.IO) { apiService.getAllBaseTone(UserTokenBody()) }

    suspend fun getUserKeyBoard() = withContext(Dispatchers.IO) { apiService.getUserKeyBoard(UserTokenBody()) }

    /**
     * Whatever list is passed goes out as a single CustomKeyboardBody.
     */
    suspend fun saveToneKeyBoard(toneList: List<KeyboardTone>) =
        withContext(Dispatchers.IO) { apiService.saveToneKeyBoard(CustomKeyboardBody(toneList)) }
}
