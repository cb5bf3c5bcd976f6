/*
 * Suspend function object whose kind picks the map screen's background work. Kind 1 sets
 * pendingUpdate from the stored update settings, and kind 3 collects routeState into the route
 * panel and line. Any other kind collects favorites into routeStart and refreshes the route list.
 * For route states, the first running state installs the two-point line plus a job that waits
 * until cancelled and then clears it. The first non-running state after that resets the status and
 * button.
 */
package unnamed

import android.view.View
import io.github.syedtahseen.geohook.R
import io.github.syedtahseen.geohook.ui.MapActivity
import io.github.syedtahseen.geohook.utils.RouteService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.maplibre.android.geometry.LatLng
import kotlin.coroutines.Continuation

/** The map screen's long-running work, picked by [kind]. */
class ActivityCoroutine(
    private val activity: MainActivityBase,
    private val continuation: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> {
                val prefs = Prefs.preferences()
                // An update is pending only if a non-empty URL is stored and updates aren't
                // disabled.
                activity.pendingUpdate = !prefs.getString("update_url", null).isNullOrEmpty() &&
                    !prefs.getBoolean("update_disabled", false)
            }
            3 -> RouteService.routeState.flow.collect { state -> showRoute(scope, state) }
            else -> activity.mainViewModel.favorites.collect {
                activity.routeStart = it
                activity.updateRouteList()
            }
        }
    }

    private fun showRoute(scope: CoroutineScope, state: RouteState) {
        val map = activity as MapActivity
        val binding = activity.binding
        if (state.running) {
            activity.routeActive = true
            // routeJob keeps later progress updates from adding the line and its cleanup job
            // again.
            if (activity.routeJob == null) {
                map.routePoints = listOf(LatLng(state.startLatitude, state.startLongitude), LatLng(state.endLatitude, state.endLongitude))
                activity.routeJob = CancellableJob(scope.launch {
                    try {
                        // The line is cleared in finally, so cancelling this job or its whole
                        // scope removes it either way.
                        awaitCancellation()
                    } finally {
                        map.clearRouteLine()
                    }
                })
            }
            binding.routeInfoPanel.visibility = View.VISIBLE
            binding.runRouteButton.setText(R.string.route_stop)
            binding.routeStatus.text = activity.getString(R.string.route_running, state.mode, if (state.followRoads) activity.getString(R.string.route_follow_roads) else "")
            binding.routePercent.text = "${(state.progress * 100).toInt()}%"
            binding.routeProgress.isIndeterminate = false
            binding.routeProgress.progress = (state.progress * 100).toInt()
            binding.routePosition.text = CoordinateFormat.formatCoordinates(state.latitude, state.longitude)
            binding.routeDistance.text = activity.getString(R.string.route_distance, state.distanceKm)
            val left = state.distanceKm * (1 - state.progress)
            binding.routeRemaining.text = activity.getString(R.string.route_remaining, left)
            // ETA in minutes is the remaining km divided by speed, times 60. For example, 3 km at
            // 36 km/h gives 5. A zero speed gives infinity, which toInt turns into Int.MAX_VALUE.
            binding.routeEta.text = activity.getString(R.string.route_eta, (left / state.speedKmh * 60).toInt())
            map.goTo(state.latitude, state.longitude)
        } else if (activity.routeActive) {
            activity.routeActive = false
            activity.clearMapRoute()
            activity.routeJob = null
            binding.routeStatus.setText(R.string.route_finished)
            binding.runRouteButton.setText(R.string.route_run)
        }
    }
}
