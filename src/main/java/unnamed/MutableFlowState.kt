package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A simulated route's state as the route service publishes it. */
data class RouteState(
    val running: Boolean = false,
    val progress: Float = 0f,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val startLatitude: Double = 0.0,
    val startLongitude: Double = 0.0,
    val endLatitude: Double = 0.0,
    val endLongitude: Double = 0.0,
    val distanceKm: Double = 0.0,
    val speedKmh: Double = 0.0,
    val followRoads: Boolean = false,
    val mode: String = RouteMode.CAR.key
)

/** The route service's published state, which the map screen collects. */
class MutableFlowState(initial: RouteState) {
    private val state = MutableStateFlow(initial)
    val flow: StateFlow<RouteState> get() = state
    var value: RouteState
        get() = state.value
        set(value) { state.value = value }
}
