/*
 * Map screen that keeps a MapLibre map, a marker at the activity's latitude and longitude, and an
 * optional two-point route line in step. The onMapReady that takes a map stores it, moves the
 * camera and applies the map type. The no-argument onMapReady redraws the marker and line from
 * latitude, longitude and routePoints, and goTo sets those values, moves the camera and then
 * redraws. A tapped search suggestion ends in goTo. The init block wires the backup export and
 * restore launchers, and startUpdate shows a download dialog while the view model fetches an
 * update file.
 */
package io.github.syedtahseen.geohook.ui

import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import com.google.android.material.progressindicator.LinearProgressIndicator
import io.github.syedtahseen.geohook.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.maplibre.android.annotations.Marker
import org.maplibre.android.annotations.Polyline
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.OnMapReadyCallback
import org.maplibre.android.maps.MapLibreMap
import unnamed.AppUtils
import unnamed.BackupRestoreContinuation
import unnamed.DownloadDialog
import unnamed.GeocodingResult
import unnamed.MainActivityBase
import unnamed.Prefs
import unnamed.ResultLauncher
import unnamed.backupSettings
import java.io.File

/** The map screen. */
class MapActivity : MainActivityBase(), OnMapReadyCallback {
    @JvmField
    var map: MapLibreMap? = null

    @JvmField
    var currentMarker: Marker? = null

    @JvmField
    var routePoints: List<LatLng>? = null
    private var routeLine: Polyline? = null

    val suggestions: ListPopupWindow by lazy { ListPopupWindow(this) }

    init {
        // The exporter finds the settings fragment by its container id and writes the backup to
        // the chosen URI on the lifecycle scope.
        exportLauncher = ResultLauncher(this, 1) { uri ->
            val settings = fragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment
            lifecycleScope.launch { backupSettings(settings, uri) }
        }
        importLauncher = ResultLauncher(this, 2) { uri ->
            lifecycleScope.launch {
                // count is null for any failure, whether a read error, a null stream or a null
                // from restoreBackup, so one toast covers them all. Cancellation is rethrown so
                // leaving the screen stops the coroutine instead of showing the failure toast.
                val count = try {
                    // The read runs on the IO dispatcher, and the whole file is decoded as UTF-8
                    // in memory.
                    val text = withContext(Dispatchers.IO) { contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() } }
                    mainViewModel.restoreBackup(text)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                if (count == null) {
                    AppUtils.showToast(this@MapActivity, getString(R.string.settings_backup_restore_fail))
                } else {
                    updateMapType()
                    // count both picks the plural form and fills in its number.
                    AppUtils.showToast(this@MapActivity, resources.getQuantityString(R.plurals.settings_restored, count, count))
                }
            }
        }
    }

    override fun onMapReady(map: MapLibreMap) {
        this.map = map
        map.addOnMapClickListener(mapLoader)
        map.moveCamera(LatLng(latitude, longitude), ZOOM)
        currentMapType = -1
        updateMapType()
    }

    /**
     * Removing the old marker and line first means repeated calls leave one marker and at most one
     * line. Before the map arrives this does nothing.
     */
    override fun onMapReady() {
        val map = map ?: return
        currentMarker?.let { map.removeMarker(it) }
        currentMarker = map.addMarker(LatLng(latitude, longitude))
        routeLine?.let { map.removePolyline(it) }
        // routeLine becomes null when routePoints is null, so clearing the points and calling this
        // removes the line.
        routeLine = routePoints?.let { map.addPolyline(it) }
    }

    override fun showLocation(latitude: Double, longitude: Double) {
        map?.moveCamera(LatLng(latitude, longitude), ZOOM)
    }

    /**
     * routePoints is cleared too, because a later onMapReady would otherwise draw the line again.
     */
    fun clearRouteLine() {
        routePoints = null
        routeLine?.let { map?.removePolyline(it) }
        routeLine = null
    }

    /**
     * An empty list hides the popup instead of showing it empty. Each row shows the name and
     * address on two lines.
     */
    fun showSuggestions(results: List<GeocodingResult>) {
        if (results.isEmpty()) {
            suggestions.dismiss()
            return
        }
        suggestions.anchorView = binding.searchBar.input as android.view.View
        suggestions.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, results.map { "${it.name}\n${it.address}" }))
        // The listener captures this call's results, so position indexes the same list the adapter
        // was built from.
        suggestions.setOnItemClickListener { _, _, position, _ ->
            val place = results[position]
            suggestions.dismiss()
            goTo(place.latitude, place.longitude)
        }
        suggestions.show()
    }

    /**
     * The position is stored before the redraw because onMapReady reads latitude and longitude to
     * place the marker.
     */
    fun goTo(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
        showLocation(latitude, longitude)
        onMapReady()
    }

    fun startUpdate() {
        // pendingUpdate is cleared first so ActivityRunnable won't start the update again. With no
        // stored update_url, nothing else happens.
        pendingUpdate = false
        val url = Prefs.preferences().getString("update_url", null) ?: return
        val bar = LinearProgressIndicator(this).apply { isIndeterminate = true }
        val dialog = DownloadDialog(this)
        dialog.setTitle(R.string.update_downloading)
        dialog.setView(bar)
        // Back presses and outside taps don't close the dialog, so the Cancel button is the way
        // out.
        dialog.setCancelable(false)
        dialog.setButton(android.content.DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel)) { _, _ ->
            mainViewModel.cancelDownload()
        }
        dialog.show()
        // The file always goes to update.apk in the cache directory, overwriting any earlier
        // download there.
        mainViewModel.downloadUpdate(url, File(cacheDir, "update.apk"))
        // Progress is collected on the lifecycle scope. Dismissing the dialog cancels only this
        // collection job. The download job itself is stopped by the Cancel button through
        // cancelDownload.
        val collecting = lifecycleScope.launch { BackupRestoreContinuation(this@MapActivity, bar, dialog, 0.toByte()).invoke(null) }
        dialog.setOnDismissListener { collecting.cancel() }
    }

    private companion object {
        /**
         * Both camera moves on this screen use this zoom.
         */
        const val ZOOM = 15.0
    }
}
