/** The saved places. */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/** One saved place, a row of the favorites table. */
data class FavoriteLocation(
    @JvmField val id: Long?,
    @JvmField val name: String?,
    @JvmField val latitude: Double?,
    @JvmField val longitude: Double?
)

/** The database file holding the favorites table. */
class FavoriteDatabase(context: Context) : SQLiteOpenHelper(context, "favorites.db", null, 1) {
    /**
     * Built on this helper; runInDatabase refreshes it after writes and observeFavorites listens
     * to it.
     */
    @JvmField
    val tracker = InvalidationTracker(this)

    override fun onCreate(db: SQLiteDatabase) {
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so a row inserted without an id
        // gets the next free one.
        db.execSQL("CREATE TABLE favorites (id INTEGER PRIMARY KEY, name TEXT, latitude REAL, longitude REAL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Every saved place is dropped and the empty table recreated when the version number
        // rises.
        db.execSQL("DROP TABLE IF EXISTS favorites")
        onCreate(db)
    }
}

/** Access to the favorites table. */
class FavoriteDataSource(@JvmField val database: FavoriteDatabase)

/** Runs [block] on the IO dispatcher against the database, inside a transaction when [inTransaction] is set. */
suspend fun runInDatabase(
    block: (SQLiteDatabase) -> Any?,
    database: FavoriteDatabase,
    readOnly: Boolean,
    inTransaction: Boolean
): Any? {
    /**
     * The coroutine context comes from AppUtils.databaseContext for this database and the
     * transaction flag.
     */
    return withContext(AppUtils.databaseContext(database, inTransaction)) {
        // Reads also open the writable database.
        val db = database.writableDatabase
        try {
            if (inTransaction) {
                db.beginTransaction()
                try {
                    val result = runInTransaction { block(db) }
                    // Reached only when the block returns normally; if it throws, endTransaction
                    // rolls the work back.
                    db.setTransactionSuccessful()
                    result
                } finally {
                    db.endTransaction()
                }
            } else {
                block(db)
            }
        } finally {
            // In finally, so observers are told even after a failed write; read-only calls skip
            // the refresh.
            if (!readOnly) {
                refreshTables(database.tracker, database)
            }
        }
    }
}

/** A block on the whole table. */
class SuspendBlock(private val kind: Byte) : (SQLiteDatabase) -> Any? {
    /**
     * Kind 3 deletes every row and returns the count, 4 returns all rows ordered by id, and 5
     * returns the next free id.
     */
    override fun invoke(db: SQLiteDatabase): Any? = when (kind.toInt()) {
        3 -> db.delete("favorites", null, null)
        4 -> db.rawQuery("SELECT id, name, latitude, longitude FROM favorites ORDER BY id", null).use { cursor ->
            val rows = ArrayList<FavoriteLocation>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(
                    FavoriteLocation(
                        if (cursor.isNull(0)) null else cursor.getLong(0),
                        if (cursor.isNull(1)) null else cursor.getString(1),
                        if (cursor.isNull(2)) null else cursor.getDouble(2),
                        if (cursor.isNull(3)) null else cursor.getDouble(3)
                    )
                )
            }
            rows
        }
        // MAX of an empty table is NULL, so COALESCE yields 0; with ids 1 and 4 the result is 5.
        5 -> db.rawQuery("SELECT COALESCE(MAX(id) + 1, 0) FROM favorites", null).use { cursor ->
            cursor.moveToFirst()
            cursor.getLong(0)
        }
        else -> throw IllegalArgumentException("Unknown block kind $kind")
    }
}

/** Inserts [entry], replacing any row with its id, and returns the new row id. */
class FavoriteInsertBlock(
    @JvmField val source: FavoriteDataSource,
    @JvmField val entry: FavoriteLocation
) : (SQLiteDatabase) -> Any? {
    /**
     * A row with the same id is replaced; the call returns the new row id, or -1 on error.
     */
    override fun invoke(db: SQLiteDatabase): Any? =
        db.insertWithOnConflict("favorites", null, valuesOf(entry), SQLiteDatabase.CONFLICT_REPLACE)
}

/** Changes the row of [entry]. */
class FavoriteWriteBlock(
    @JvmField val source: FavoriteDataSource,
    @JvmField val entry: FavoriteLocation,
    private val kind: Byte
) : (SQLiteDatabase) -> Any? {
    override fun invoke(db: SQLiteDatabase): Any? {
        // An entry without an id fails here with IllegalArgumentException before anything is
        // written.
        val id = requireNotNull(entry.id) { "A stored favorite has an id" }.toString()
        return when (kind.toInt()) {
            // Kind 0 changes only the name and kind 1 deletes the row; both return the number of
            // rows affected.
            0 -> db.update("favorites", ContentValues().apply { put("name", entry.name) }, "id = ?", arrayOf(id))
            1 -> db.delete("favorites", "id = ?", arrayOf(id))
            else -> throw IllegalArgumentException("Unknown block kind $kind")
        }
    }
}

/**
 * The id is left out when null so SQLite assigns one; the other null fields are stored as NULL.
 */
private fun valuesOf(entry: FavoriteLocation) = ContentValues().apply {
    if (entry.id != null) put("id", entry.id)
    put("name", entry.name)
    put("latitude", entry.latitude)
    put("longitude", entry.longitude)
}

/** All rows of the favorites table, ordered by id. */
fun observeFavorites(database: FavoriteDatabase): Flow<List<FavoriteLocation>> {
    val invalidations: Flow<Any?> = flow {
        // Registers this flow's collector with the tracker for the favorites table.
        observeTables(database.tracker, intArrayOf(0), arrayOf("favorites"), this)
    }
    val rows: Flow<Any?> = flow {
        // Each invalidation is collected with a collector given this flow, the database and the
        // read-all block SuspendBlock(4).
        invalidations.collect(DownloadProgressCollector(this, database, SuspendBlock(4), 2))
    }
    // Unchecked cast: the rows flow is built as Flow<Any?>.
    @Suppress("UNCHECKED_CAST")
    return rows as Flow<List<FavoriteLocation>>
}
