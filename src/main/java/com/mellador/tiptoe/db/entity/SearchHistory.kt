package com.mellador.tiptoe.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One search text; searching it again only moves it to the front (newer createTime). */
@Entity
data class SearchHistory(
    @PrimaryKey val content: String,
    val createTime: Long = System.currentTimeMillis()
)
