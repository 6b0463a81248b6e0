/*
 * Serves tones from the API and mirrors them in the local database. getAllBaseTone fetches from
 * apiService, saveTones stores KeyboardTone items as Tone entities, and getCachedTones maps stored
 * rows back to KeyboardTone. All three calls run their work on Dispatchers.IO.
 */
package com.mellador.tiptoe.ui.chat.data

import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.db.entity.Tone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ToneRepository : BaseRepository() {
    suspend fun getAllBaseTone() = withContext(Dispatchers.IO) {
        apiService.getAllBaseTone(UserTokenBody())
    }

    suspend fun getCachedTones(): List<KeyboardTone>? =
        withContext(Dispatchers.IO) {
            // If queryAll returns null, the result is null. An empty table gives an empty list.
            database.toneDao().queryAll()?.map {
                KeyboardTone(
                    toneMark = it.toneMark,
                    toneId = it.toneId,
                    toneEmoji = it.toneEmoji,
                    toneSort = it.toneSort,
                    editStatus = it.editStatus
                )
            }
        }

    suspend fun saveTones(tones: List<KeyboardTone>) {
        withContext(Dispatchers.IO) {
            database.toneDao().save(
                tones.map {
                    Tone(
                        toneId = it.toneId!!,
                        toneMark = it.toneMark,
                        toneEmoji = it.toneEmoji,
                        toneSort = it.toneSort,
                        editStatus = it.editStatus
                    )
                }
            )
        }
    }
}
