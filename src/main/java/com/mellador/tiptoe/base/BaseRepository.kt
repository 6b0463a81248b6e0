package com.mellador.tiptoe.base

import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.ApiService
import com.mellador.tiptoe.db.AppDatabase

/**
 * Base of the data sources: the one way to the backend and to the local database.
 */
open class BaseRepository {
    val apiService: ApiService
        get() = ApiFactory.apiService

    val database: AppDatabase
        get() = AppDatabase.getInstance()
}
