package com.mellador.tiptoe.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The chat type and mode last used in one chat scene. */
@Entity
data class ChatScene(
    @PrimaryKey val sceneId: String,
    val chatType: Int = 0,
    val chatMode: Int? = null
)
