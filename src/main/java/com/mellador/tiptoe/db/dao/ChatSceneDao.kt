/*
 * Room access for ChatScene rows keyed by sceneId: a lookup that yields null when no row matches,
 * a replace-on-conflict insert, and deletion of one scene or all of them.
 */
package com.mellador.tiptoe.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mellador.tiptoe.db.entity.ChatScene

@Dao
interface ChatSceneDao {
    @Query("SELECT * FROM ChatScene WHERE sceneId=:sceneId   ")
    fun queryScene(sceneId: String): ChatScene?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bean: ChatScene)

    @Query("Delete from ChatScene")
    fun clear()
    @Query("Delete from ChatScene  WHERE sceneId=:sceneId ")
    fun deleteScene(sceneId: String)
}
