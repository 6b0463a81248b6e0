/*
 * Builds one shared ApiService lazily on first use, through RetrofitClient, against
 * ApiConstants.BASE_URL.
 */
package com.mellador.tiptoe.api

import com.mellador.tiptoe.network.RetrofitClient

object ApiFactory {
    val apiService: ApiService by lazy {
        RetrofitClient.getInstance()
            .createService(ApiConstants.BASE_URL, ApiService::class.java)
    }
}
