package com.mellador.tiptoe.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import com.mellador.tiptoe.api.entity.TemplateQuestion
import androidx.room.PrimaryKey

/** The chat type and mode last used in one chat scene. */
@Entity
data class ChatScene(
    @PrimaryKey val sceneId: String,
    val chatType: Int = 0,
    val chatMode: Int? = null
) {
    /** Canned answers to known questions (not stored). */
    @Ignore
    var tipsMessages: List<TemplateQuestion?>? = null
}
