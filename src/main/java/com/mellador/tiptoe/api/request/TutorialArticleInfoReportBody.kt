/*
 * Request body reporting one tutorial article by its id, which may be null.
 */
package com.mellador.tiptoe.api.request

class TutorialArticleInfoReportBody(val articleId: String?) : UserTokenBody()
