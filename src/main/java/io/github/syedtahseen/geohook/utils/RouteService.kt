/*
 * onStartCommand reads the endpoints, speed, mode and loop flag from the intent, posts a
 * low-importance notification and launches travel on a main-thread coroutine. Any route already
 * running is replaced. travel advances speedKmh/3600 km per tick and turns the share of the
 * great-circle distance covered into a fraction. publish writes that point to shared preferences,
 * to the shared routeState and to the notification. With loop set, the route runs back and forth
 * until stopped; otherwise the service stops itself at the end. Watchers follow the route through
 * the companion's routeState and running flag.
 */
package io.github.syedtahseen.geohook.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CoordinateFormat
import unnamed.MutableFlowState
import unnamed.Prefs
import unnamed.RouteState
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Foreground service that moves the spoofed position from a start to an end point at a set speed, along the straight line between them, one step a second. */
class RouteService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var job: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        getSystemService(NotificationManager::class.java)!!
            .createNotificationChannel(NotificationChannel(CHANNEL, "Route", NotificationManager.IMPORTANCE_LOW))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or the stop action ends the route and the service. START_NOT_STICKY keeps
        // the system from restarting it after it is killed.
        if (intent == null || intent.action == ACTION_STOP) {
            stopRoute()
            return START_NOT_STICKY
        }
        // Missing extras default to 0.0. A route without coordinates runs from 0,0 to 0,0 and
        // finishes at once, and a zero speed over a nonzero distance republishes the start every
        // second.
        val route = RouteState(
            running = true,
            startLatitude = intent.getDoubleExtra("start_lat", 0.0),
            startLongitude = intent.getDoubleExtra("start_lon", 0.0),
            endLatitude = intent.getDoubleExtra("end_lat", 0.0),
            endLongitude = intent.getDoubleExtra("end_lon", 0.0),
            speedKmh = intent.getDoubleExtra("speed_kmh", 0.0),
            followRoads = intent.getBooleanExtra("follow_roads", false),
            mode = intent.getStringExtra("mode") ?: "car"
        )
        val loop = intent.getBooleanExtra("loop", false)
        // The location foreground type is passed from API 29 on, where the three-argument
        // startForeground exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification(route), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(NOTIFICATION_ID, notification(route))
        }
        // The old job is cancelled first, so a second start replaces the route instead of running
        // two.
        job?.cancel()
        running = true
        // distanceKm is computed once here so that travel and the activity's panel read the same
        // value.
        job = scope.launch { travel(route.copy(distanceKm = distanceKm(route)), loop) }
        return START_NOT_STICKY
    }

    private suspend fun travel(route: RouteState, loop: Boolean) {
        // Dividing km/h by 3600 gives km per one-second tick. For example, 36 km/h moves 0.01 km
        // per tick.
        val stepKm = route.speedKmh / 3600.0
        var forward = true
        do {
            var travelled = 0.0
            while (true) {
                // done is capped at 1 so the last tick lands exactly on the end point. A zero
                // distance counts as finished at once. For example, 1 km at 0.3 km per tick
                // publishes 0, 0.3, 0.6, 0.9 and then 1.0.
                val done = if (route.distanceKm > 0) (travelled / route.distanceKm).coerceAtMost(1.0) else 1.0
                // On the way back the fraction is reversed, so that leg runs from the end to the
                // start along the same line.
                publish(route, if (forward) done else 1 - done)
                if (done >= 1.0) break
                delay(STEP_MS)
                travelled += stepKm
            }
            // forward flips after each leg; without loop, the do-while runs once.
            forward = !forward
        } while (loop)
        stopRoute()
    }

    private fun publish(route: RouteState, fraction: Double) {
        // Interpolation is linear in degrees, so fraction 0.5 gives the midpoint of both
        // coordinates.
        val lat = route.startLatitude + (route.endLatitude - route.startLatitude) * fraction
        val lon = route.startLongitude + (route.endLongitude - route.startLongitude) * fraction
        Prefs.preferences().edit()
            .putBoolean("started", true)
            .putFloat("latitude", lat.toFloat())
            .putFloat("longitude", lon.toFloat())
            .apply()
        val state = route.copy(progress = fraction.toFloat(), latitude = lat, longitude = lon)
        routeState.value = state
        getSystemService(NotificationManager::class.java)!!.notify(NOTIFICATION_ID, notification(state))
    }

    private fun notification(state: RouteState): Notification {
        return Notification.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setContentTitle("Route ${(state.progress * 100).toInt()}%")
            .setContentText(CoordinateFormat.formatCoordinates(state.latitude, state.longitude))
            .setOngoing(true)
            .build()
    }

    /**
     * Serves both a stop request and a finished route. It keeps routeState's last progress and
     * position and only clears running, which is the signal ActivityCoroutine uses to show the
     * route as finished.
     */
    private fun stopRoute() {
        job?.cancel()
        job = null
        running = false
        routeState.value = routeState.value.copy(running = false)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * If the service is destroyed without stopRoute, this still publishes running = false so
     * watchers don't keep showing a running route.
     */
    override fun onDestroy() {
        scope.cancel()
        if (running) {
            running = false
            routeState.value = routeState.value.copy(running = false)
        }
        super.onDestroy()
    }

    companion object {
        const val ACTION_STOP = "io.github.example.geohook.ROUTE_STOP"
        private const val CHANNEL = "route"
        private const val NOTIFICATION_ID = 2
        private const val STEP_MS = 1000L

        /**
         * ActivityCoroutine collects this flow to fill the route panel and draw the line.
         */
        @JvmField
        val routeState = MutableFlowState(RouteState())

        @JvmField
        @Volatile
        var running = false

        /**
         * Haversine distance on a sphere of radius 6371 km. For example, one degree of latitude
         * gives about 111.2 km.
         */
        fun distanceKm(r: RouteState): Double {
            val dLat = Math.toRadians(r.endLatitude - r.startLatitude)
            val dLon = Math.toRadians(r.endLongitude - r.startLongitude)
            val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(r.startLatitude)) * cos(Math.toRadians(r.endLatitude)) * sin(dLon / 2) * sin(dLon / 2)
            return 2 * 6371.0 * asin(sqrt(a))
        }
    }
}
