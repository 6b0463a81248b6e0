/*
 * Room access for search history, where insert replaces a conflicting row and clear empties the
 * table.
 */
package com.mellador.tiptoe.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mellador.tiptoe.db.entity.SearchHistory

@Dao
interface SearchHistoryDao {
    /**
     * Only the 20 newest entries by createTime are read; older rows stay in the table.
     */
    @Query("SELECT * FROM SearchHistory order by createTime desc limit 20")
    fun queryAll(): List<SearchHistory>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: SearchHistory)

    @Query("Delete from SearchHistory")
    fun clear()
}
