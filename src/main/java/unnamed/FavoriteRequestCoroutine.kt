/*
 * Renames a favorite and writes it through the repository's database source. A second helper
 * passes the body and params straight to the API service.
 */
package unnamed

import io.github.syedtahseen.geohook.ui.viewmodel.MainViewModel

internal suspend fun MainViewModel.updateFavoriteName(entry: FavoriteLocation, name: String) {
    // Only the name changes, and the id and coordinates are kept.
    val updated = entry.copy(name = name)
    val source = favoriteRepository.source
    runInDatabase(FavoriteWriteBlock(source, updated, 0), source.database, false, true)
}

internal suspend fun ApiService.requestFavorite(
    body: RequestBody,
    params: RequestParams
): Any? {
    return execute(body, params)
}
