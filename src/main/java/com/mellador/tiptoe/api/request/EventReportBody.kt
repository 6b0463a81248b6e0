/*
 * Request body reporting one event by its id, which may be null.
 */
package com.mellador.tiptoe.api.request

class EventReportBody(val eventId: String?) : UserTokenBody()
