package com.mellador.tiptoe.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.mellador.tiptoe.App
import com.mellador.tiptoe.db.dao.AIMessageDao
import com.mellador.tiptoe.db.dao.ChatSceneDao
import com.mellador.tiptoe.db.dao.SearchHistoryDao
import com.mellador.tiptoe.db.dao.ToneDao
import com.mellador.tiptoe.db.entity.AIMessage
import com.mellador.tiptoe.db.entity.ChatScene
import com.mellador.tiptoe.db.entity.SearchHistory
import com.mellador.tiptoe.db.entity.Tone

/**
 * The app's local database. Its implementation (AppDatabase_Impl and the DAO _Impl classes) is
 * written by hand in Room's generated form, as the build runs no annotation processor.
 */
@Database(entities = [Tone::class, AIMessage::class, ChatScene::class, SearchHistory::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract val aiMessageDao: AIMessageDao
    abstract val chatSceneDao: ChatSceneDao

    abstract fun toneDao(): ToneDao
    abstract fun getSearchHistoryDao(): SearchHistoryDao

    companion object {
        private const val NAME = "tiptoe.db"

        @Volatile
        private var instance: AppDatabase? = null

        /** Opens the database for this process (at app start). */
        @JvmStatic
        fun open(context: Context) {
            instance = Room.databaseBuilder(context, AppDatabase::class.java, NAME).build()
        }

        @JvmStatic
        fun getInstance(): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(App.getInstance(), AppDatabase::class.java, NAME).build()
                .also { instance = it }
        }
    }
}
