/*
 * Sends reports to the API in fire-and-forget coroutines launched on one shared main-thread scope.
 * Keyboard-status and tutorial-article reports go out only for a logged-in user, while generic
 * events are sent regardless of login.
 */
package com.mellador.tiptoe.common.manager

import com.mellador.tiptoe.App
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.ApiService
import com.mellador.tiptoe.api.request.EventReportBody
import com.mellador.tiptoe.api.request.ReportKeyBoardStatusBody
import com.mellador.tiptoe.api.request.TutorialArticleInfoReportBody
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object EventTracker {

    private val apiService: ApiService = ApiFactory.apiService

    /**
     * Created on first use and never cancelled, so reports do not follow any screen's lifecycle.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main)
    }

    @JvmStatic
    fun reportKeyBoardStatus() {
        if (User.get().isLogged()) {
            scope.launch {
                // Read inside the coroutine, so it reflects keyboard state when the coroutine
                // runs, as 1 for open and 0 for closed.
                val status = if (CommonUtils.isKeyboardOpen(App.getInstance())) 1 else 0
                val body = ReportKeyBoardStatusBody(status)
                // The response is not read.
                apiService.reportKeyBoardStatus(body)
            }
        }

    }

    @JvmStatic
    fun tutorialArticleInfoReport(articleId: String?) {
        if (User.get().isLogged()) {
            scope.launch {
                val body = TutorialArticleInfoReportBody(articleId)
                apiService.tutorialArticleInfoReport(body)
            }
        }

    }

    @JvmStatic
    fun onEvent(eventId: String?) {
        // Unlike the other two reports, this one has no login check.
        scope.launch {
            val body = EventReportBody(eventId)
            apiService.eventReport(body)
        }
    }

}
