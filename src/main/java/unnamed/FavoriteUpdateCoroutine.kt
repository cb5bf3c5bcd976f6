/*
 * Takes an id from a database block and inserts a new favorite with that id, name and coordinates.
 * It then posts the insert's result to _response on the main thread.
 */
package unnamed

import io.github.syedtahseen.geohook.ui.viewmodel.MainViewModel
import kotlinx.coroutines.CancellationException

internal suspend fun MainViewModel.insertFavorite(
    name: String,
    latitude: Double,
    longitude: Double
) {
    try {
        // Any result that is not a Number throws, which lands in the catch.
        val id = (runInDatabase(SuspendBlock(5), favoriteRepository.source.database, true, false) as Number).toLong()
        val source = favoriteRepository.source
        _response.setValueOnMainThread(
            runInDatabase(
                FavoriteInsertBlock(source, FavoriteLocation(id, name, latitude, longitude)),
                source.database,
                false,
                true
            )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LoggerHolder.logger.log()
        // -1 tells observers that saving failed
        _response.setValueOnMainThread(-1L)
    }
}
