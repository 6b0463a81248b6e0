/*
 * A report made of a scene code, the reported item's id and a reason, each nullable.
 */
package com.mellador.tiptoe.api.request

class TipOffBody(val sceneCode: String?, val tipOffItemId: String?, val reason: String?) : UserTokenBody()
