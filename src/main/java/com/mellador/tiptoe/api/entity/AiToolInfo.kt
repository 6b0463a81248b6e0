/*
 * One AI tool's id, name, image URL and jump URI, each nullable.
 */
package com.mellador.tiptoe.api.entity

class AiToolInfo(
    val aiToolId: String? = null,
    val aiToolName: String? = null,
    val aiToolImgUrl: String? = null,
    val aiToolJumpUri: String? = null
)
