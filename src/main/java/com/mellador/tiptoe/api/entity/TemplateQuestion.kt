/*
 * Parcelable record of one question and its answer text; equals and hashCode use only the two
 * strings, so copies that differ just in the answer list compare and hash alike.
 */
package com.mellador.tiptoe.api.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 评估内探查问题和答案数据结构
 */
@Parcelize
data class TemplateQuestion(
    val talkAnswer: String?,
    val talkQuestion: String?,
    val talkAnswerArray: List<String>?
): Parcelable {
    // talkAnswerArray is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TemplateQuestion

        if (talkAnswer != other.talkAnswer) return false
        if (talkQuestion != other.talkQuestion) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so two nulls give 31*0+0 = 0.
        var result = talkAnswer?.hashCode() ?: 0
        result = 31 * result + (talkQuestion?.hashCode() ?: 0)
        return result
    }
}
