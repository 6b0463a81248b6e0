/*
 * The chosen relationship, other's attitude and topic style to send, each nullable.
 */
package com.mellador.tiptoe.api.request

class RelationshipBody(
    val relationship: String?,
    val othersAttitude: String?,
    val topicStyle: String?
) : UserTokenBody()
