/*
 * Room access for stored AI messages: paged reads per scene and owner, replace-on-conflict
 * inserts, and deletion by scene or of every row.
 */
package com.mellador.tiptoe.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mellador.tiptoe.db.entity.AIMessage

@Dao
interface AIMessageDao {
    /**
     * Returns up to limit messages older than createTime, newest first, so passing a page's oldest
     * createTime fetches the next older page.
     */
    @Query("SELECT * FROM AIMessage WHERE sceneId=:sceneId AND ownerId=:ownerId AND createTime<:createTime Order by createTime desc limit :limit")
    fun queryMessages(sceneId: String,ownerId: String,limit: Int,createTime: Long): List<AIMessage>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bean: AIMessage)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(bean: List<AIMessage>)

    @Query("Delete from AIMessage")
    fun clear()
    @Query("Delete from AIMessage  WHERE sceneId=:sceneId ")
    fun deleteMessages(sceneId: String)
}
