package com.mellador.tiptoe.common.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.common.CommonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs a request in the view model's scope; a thrown error (no connection, bad data) is shown. */
fun ViewModel.launchRequest(block: suspend CoroutineScope.() -> Unit): Job =
    launchRequest(block) { CommonUtils.showToast(it.message) }

/** Runs a request in the view model's scope; a thrown error goes to [error]. */
fun ViewModel.launchRequest(block: suspend CoroutineScope.() -> Unit, error: (Throwable) -> Unit): Job =
    viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error(e)
        }
    }

/** Runs a plain task (timers, delays) in the view model's scope. */
fun ViewModel.launchTask(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

/** Hands a successful response to [success]; a failed one has its message shown. */
inline fun <T> ApiResponse<T>.response(success: ApiResponse<T>.() -> Unit) =
    response(success) { CommonUtils.showToast(msg) }

/** Hands a successful response to [success] and a failed one to [failure]. */
inline fun <T> ApiResponse<T>.response(success: ApiResponse<T>.() -> Unit, failure: ApiResponse<T>.() -> Unit) {
    if (isSuccess()) success() else failure()
}
