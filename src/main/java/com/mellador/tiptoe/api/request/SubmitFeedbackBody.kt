package com.mellador.tiptoe.api.request

/** images is the uploaded image URLs joined by commas. */
class SubmitFeedbackBody(val content: String?, val images: String?, val feedbackType: Int) : UserTokenBody()
