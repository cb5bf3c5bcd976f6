/*
 * Holds small suspend forwarders for flows, database calls and transactions, plus the builder of
 * the settings backup text. exportSettings reads the favorites through runInDatabase, copies a
 * fixed set of preference keys with their defaults, and wraps both in a versioned JSON object.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import io.github.syedtahseen.geohook.ui.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Sends every collected value into the producer scope's channel
internal suspend fun collectTo(operator: ChannelFlowOperator, scope: ProducerScope<Any?>) {
    operator.flowCollect(SendingCollector(scope))
}

internal suspend fun collectFlow(operator: ChannelFlowOperator, collector: FlowCollector<Any?>) {
    operator.flowCollect(collector)
}

/**
 * The query result is cast to List<FavoriteLocation> without checking its element type.
 */
internal suspend fun exportSettings(viewModel: MainViewModel): String {
    // Read-only query outside of a transaction
    val favorites = runInDatabase(
        SuspendBlock(4.toByte()),
        viewModel.favoriteRepository.source.database,
        true,
        false
    ) as List<FavoriteLocation>
    val settings = JSONObject()

    // A missing key yields its default, and null strings are replaced, so every listed key is
    // written.
    Prefs.preferences().let { sp ->
        mapOf(
            "dark_theme" to sp.getInt("dark_theme", -1),
            "map_type" to sp.getInt("map_type", 1),
            "accuracy_level" to sp.getString("accuracy_level", "10"),
            "system_hooked" to sp.getBoolean("system_hooked", false),
            "random_position" to sp.getBoolean("random_position", false),
            "update_disabled" to sp.getBoolean("update_disabled", false),
            "route_start" to (sp.getString("route_start", "") ?: ""),
            "route_end" to (sp.getString("route_end", "") ?: ""),
            "route_speed" to (sp.getString("route_speed", "100") ?: "100"),
            "route_mode" to RouteMode.fromKey(sp.getString("route_mode", null)).key,
            "route_roads" to sp.getBoolean("route_roads", true),
            "route_loop" to sp.getBoolean("route_loop", false)
        ).forEach { (k, v) -> settings.put(k, v) }
    }

    val locations = JSONArray()
    // Favorites keep their query order, and a null name is written as an empty string.
    favorites.forEach { favorite ->
        locations.put(
            JSONObject().put("name", favorite.name ?: "")
                .put("lat", favorite.latitude)
                .put("lng", favorite.longitude)
        )
    }

    // The Z pattern writes a numeric zone offset such as +0530, and the result is indented by two
    // spaces.
    return JSONObject()
        .put("app", "geohook")
        .put("version", 1)
        .put("exported_at", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date()))
        .put("settings", settings)
        .put("locations", locations)
        .toString(2)
}

internal suspend fun invokeWith(block: suspend (SQLiteDatabase) -> Any?, argument: SQLiteDatabase): Any? = block(argument)

internal suspend fun CoroutineScope.runBlock(block: suspend CoroutineScope.() -> Unit) {
    block()
}

internal suspend fun <R> CoroutineScope.runInTransaction(block: suspend () -> R): R {
    // Throws IllegalStateException when the coroutine context has no TransactionElement.
    checkNotNull(coroutineContext[TransactionElement]) { "Expected a TransactionElement in the CoroutineContext but none was found." }
    return block()
}

internal suspend fun syncTables(tracker: InvalidationTracker, connection: SQLiteDatabase): Any? = tracker.syncTriggers(connection)

/**
 * The owner argument is not used.
 */
internal suspend fun refreshTables(tracker: InvalidationTracker, owner: Any) {
    tracker.refreshVersions()
}

internal suspend fun emitValue(collector: FlowCollector<Any?>, value: Any?) {
    collector.emit(value)
}
