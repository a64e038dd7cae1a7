/*
 * Keeps report bodies that failed to post in Room. FBEvent is a row, FBEventDao inserts, lists and
 * deletes rows, and AppDataBase exposes the DAO from the one instance the application holds.
 */
package com.dortavik.toerax.speedcleaner.room

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication

/** A report body whose post failed, kept to be sent again. */
@Entity
data class FBEvent(val json: String, @PrimaryKey(autoGenerate = true) val id: Long = 0)

@Dao
interface FBEventDao {
    @Insert
    suspend fun insertFBEvent(event: FBEvent)

    @Query("SELECT * FROM FBEvent")
    suspend fun getAll(): List<FBEvent>

    /**
     * Room deletes by primary key, so the row read by getAll, with its generated id, is the one
     * removed.
     */
    @Delete
    suspend fun delete(event: FBEvent)
}

@Database(entities = [FBEvent::class], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {
    abstract fun fbEventDao(): FBEventDao

    companion object {
        /** The application's database. */
        fun getInstance(): AppDataBase = SpeedCleanerApplication.getInstance().dataBase
    }
}
