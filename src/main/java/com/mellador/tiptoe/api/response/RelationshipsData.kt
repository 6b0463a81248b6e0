package com.mellador.tiptoe.api.response

/** The relationship, the other's attitude and the topic style the user chose, with the choices. */
class RelationshipsData(
    val relationship: String? = null,
    val othersAttitude: String? = null,
    val topicStyle: String? = null,
    val relationshipList: List<String>? = null,
    val othersAttitudeList: List<String>? = null,
    val topicStyleList: List<String>? = null
)
