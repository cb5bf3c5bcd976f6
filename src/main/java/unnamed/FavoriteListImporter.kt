/*
 * Runs one database block, then inserts the list's entries one at a time, each awaited before the
 * next.
 */
package unnamed

import java.util.ArrayList

class FavoriteListImporter(val source: FavoriteDataSource) {

    suspend fun importAll(entries: ArrayList<FavoriteLocation>) {
        runInDatabase(SuspendBlock(3), source.database, false, true)

        // Entries are stored again with their position as id
        entries.forEachIndexed { i, e ->
            val updated = e.copy(id = i.toLong())
            runInDatabase(FavoriteInsertBlock(source, updated), source.database, false, true)
        }
    }
}
