/*
 * Room access for the Tone table: read every row, save a list with replace-on-conflict, or delete
 * them all.
 */
package com.mellador.tiptoe.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mellador.tiptoe.db.entity.Tone

@Dao
interface ToneDao {
    @Query("SELECT * FROM Tone ")
    fun queryAll(): List<Tone>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(bean:List<Tone>)

    @Query("Delete from Tone")
    fun clear()
}
