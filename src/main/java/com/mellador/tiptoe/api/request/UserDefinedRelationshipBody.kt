/*
 * A user-defined relationship and the other's attitude to send, both nullable.
 */
package com.mellador.tiptoe.api.request

class UserDefinedRelationshipBody(val relationship: String?, val othersAttitude: String?) : UserTokenBody()
