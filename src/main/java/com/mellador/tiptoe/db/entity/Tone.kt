package com.mellador.tiptoe.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A keyboard tone kept for offline use (see KeyboardTone). */
@Entity
data class Tone(
    @PrimaryKey val toneId: String,
    val toneMark: String?,
    val toneEmoji: String?,
    val toneSort: Int?,
    val editStatus: Int?
)
