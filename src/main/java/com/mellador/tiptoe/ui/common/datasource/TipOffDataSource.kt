/*
 * Forwards a tip-off body to the API on the IO dispatcher and returns the service's result
 * unchanged.
 */
package com.mellador.tiptoe.ui.common.datasource

import com.mellador.tiptoe.api.request.TipOffBody
import com.mellador.tiptoe.base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TipOffDataSource : BaseRepository() {
    suspend fun tipOff(body: TipOffBody) =
        withContext(Dispatchers.IO) {
            apiService.tipOff(body)
        }
}
