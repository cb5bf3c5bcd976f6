/*
 * Runs one of several coroutine bodies chosen by kind. Kind 0 feeds download progress into a
 * progress bar and dialog, kind 1 emits a produced channel into a collector, kind 2 forwards to a
 * latest-value transform, kind 3 collects a flow through MergedCollector, kind 4 applies sharing
 * commands to a state flow, and any other kind restores a JSON backup. Callers go through invoke,
 * which uses create to build a fresh instance whose state depends on kind and then runs
 * invokeSuspend on it. The restore path checks the header, filters locations, writes each present
 * setting to preferences and then imports the locations.
 */
package unnamed

import com.google.android.material.progressindicator.LinearProgressIndicator
import io.github.syedtahseen.geohook.ui.viewmodel.MainViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.emitAll
import org.json.JSONArray
import org.json.JSONObject

/**
 * Several suspend lambdas sharing one class; [kind] selects the body that runs.
 * [state] holds the lambda's captured receiver or its invocation argument,
 * [first] and [second] hold the captured values.
 */
class BackupRestoreContinuation(
    private val state: Any?,
    private val first: Any?,
    private val second: Any?,
    private val kind: Byte
) {
    /**
     * Leaves state null; create falls back to it for every kind outside 0 to 4, such as the
     * restore body, which reads only first and second.
     */
    constructor(first: Any?, second: Any?, kind: Byte) : this(null, first, second, kind)

    // Set once a dropWhile predicate has failed, so later values pass untested
    var finished = false

    /**
     * Runs on a fresh copy from create, so the invocation argument reaches invokeSuspend through
     * the copy's state rather than through this instance.
     */
    suspend fun invoke(arg: Any?): Any? = create(arg).invokeSuspend()

    /**
     * Kinds 0 and 2 keep the captured state, kinds 1, 3 and 4 store arg as the new state, and any
     * other kind drops both state and arg.
     */
    fun create(arg: Any?): BackupRestoreContinuation = when (kind.toInt()) {
        0, 2 -> BackupRestoreContinuation(state, first, second, kind)
        1, 3, 4 -> BackupRestoreContinuation(arg, first, second, kind)
        else -> BackupRestoreContinuation(first, second, kind)
    }

    suspend fun invokeSuspend(): Any? {
        when (kind.toInt()) {
            0 -> {
                val host = state as MainActivityBase
                host.mainViewModel.downloadState.collect(
                    DownloadProgressCollector(
                        first as LinearProgressIndicator,
                        host,
                        second as DownloadDialog,
                        0.toByte()
                    )
                )
            }
            1 -> {
                val scope = state as CoroutineScope
                val collector = first as FlowCollector<Any?>
                val flow = second as ChannelFlowOperator
                // Only -3 is rewritten, to -2; every other capacity is passed to produce
                // unchanged.
                val capacity = if (flow.capacity == -3) -2 else flow.capacity
                val channel = scope.produce(flow.context, capacity, CollectToFun(flow, null, 0.toByte()))
                // emitAll forwards each element the producer sends until the channel closes.
                collector.emitAll(channel)
            }
            2 -> {
                (state as ChannelFlowTransformLatest).transform(first as FlowCollector<Any?>, second)
            }
            3 -> {
                val scope = state as CoroutineScope
                // Starts empty and is shared with MergedCollector for the whole collection.
                val previous = Ref.ObjectRef<Any?>()
                val flow = first as ChannelFlowTransformLatest
                flow.flow.collect(MergedCollector(previous, scope, flow, second as FlowCollector<Any?>))
            }
            4 -> {
                val shared = second as MutableStateFlow<Any?>
                // 0: start collecting upstream, 1: stop, 2: stop and reset to the initial value
                when ((state as SharingCommand).ordinal) {
                    // A MutableStateFlow is itself a FlowCollector, so each upstream value becomes
                    // its current value.
                    0 -> (first as Flow<Any?>).collect(shared)
                    1 -> {}
                    2 -> {
                        val initial = DownloadIdle
                        if ((initial as Any) === NO_VALUE) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        shared.value = initial
                    }
                }
            }
            else -> {
                val input = first as String
                val viewModel = second as MainViewModel
                // Only the parse is guarded: a malformed string logs and yields null, while
                // conversion errors in the later get calls are not caught here.
                val root = try { JSONObject(input) } catch (e: Exception) { Logger.d("Not a valid backup file"); return null }

                // Both app tags are accepted; a backup with no app key is rejected as well.
                if (root.optString("app") != "geohook" && root.optString("app") != "gps_setter") {
                    Logger.d("Not a GeoHook backup")
                    return null
                }
                // Only version 1 passes: a missing version defaults to 0 and, like 2 or higher,
                // returns null.
                if (root.optInt("version", 0).let { it < 1 || it >= 2 }) {
                    Logger.d("Unsupported backup version")
                    return null
                }

                // A missing locations array imports nothing but still lets the settings be
                // applied.
                val locArray = root.optJSONArray("locations") ?: JSONArray()
                val locations = ArrayList<FavoriteLocation>()
                for (i in 0 until locArray.length()) {
                    val obj = locArray.optJSONObject(i) ?: continue
                    val lat = obj.optDouble("lat", Double.NaN)
                    val lng = obj.optDouble("lng", Double.NaN)
                    // Entries lacking either coordinate read as NaN and are dropped, as are
                    // out-of-range ones such as lat 91.0 or lng -180.5; the bounds are inclusive,
                    // so lat 90.0 is kept.
                    if (lat.isNaN() || lng.isNaN() || lat !in -90.0..90.0 || lng !in -180.0..180.0) continue
                    locations.add(FavoriteLocation(null, obj.optString("name"), lat, lng))
                }

                // A missing settings object leaves every preference untouched.
                val settings = root.optJSONObject("settings") ?: JSONObject()
                val backup = BackupData(settings, locations)

                // Each key is written only when present, in its own edit; a value that can't be
                // converted makes the get call throw after earlier keys were already saved and
                // before any location is imported.
                if (settings.has("dark_theme")) Prefs.preferences().edit().putInt("dark_theme", settings.getInt("dark_theme")).apply()
                if (settings.has("map_type")) Prefs.preferences().edit().putInt("map_type", settings.getInt("map_type")).apply()
                if (settings.has("accuracy_level")) Prefs.preferences().edit().putString("accuracy_level", settings.getString("accuracy_level")).apply()
                if (settings.has("system_hooked")) Prefs.preferences().edit().putBoolean("system_hooked", settings.getBoolean("system_hooked")).apply()
                if (settings.has("random_position")) Prefs.preferences().edit().putBoolean("random_position", settings.getBoolean("random_position")).apply()
                if (settings.has("update_disabled")) Prefs.preferences().edit().putBoolean("update_disabled", settings.getBoolean("update_disabled")).apply()
                if (settings.has("route_start")) {
                    Prefs.preferences().edit().putString("route_start", settings.getString("route_start")).apply()
                }
                if (settings.has("route_end")) {
                    Prefs.preferences().edit().putString("route_end", settings.getString("route_end")).apply()
                }
                if (settings.has("route_speed")) {
                    Prefs.preferences().edit().putString("route_speed", settings.getString("route_speed")).apply()
                }
                if (settings.has("route_mode")) {
                    // Stores the key of the RouteMode that fromKey returns, not the raw string
                    // from the backup.
                    Prefs.preferences().edit().putString("route_mode", RouteMode.fromKey(settings.getString("route_mode")).key).apply()
                }
                if (settings.has("route_roads")) {
                    Prefs.preferences().edit().putBoolean("route_roads", settings.getBoolean("route_roads")).apply()
                }
                if (settings.has("route_loop")) {
                    Prefs.preferences().edit().putBoolean("route_loop", settings.getBoolean("route_loop")).apply()
                }

                // Runs only after every present setting has been written.
                viewModel.favoriteRepository.importAll(locations)
                // Returns the count of locations that survived filtering, the same list handed to
                // importAll.
                return backup.locations.size
            }
        }
        // Kinds 0 to 4 finish with Unit; only the restore kind returns a count or null.
        return Unit
    }
}
