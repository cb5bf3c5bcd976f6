/*
 * Keeps the map screen's state and runs its work on a main-thread scope with a supervisor job, so
 * one failing child doesn't cancel its siblings. close cancels all of them. Position and the
 * started flag go straight to shared preferences, while favorite changes and the module check run
 * through helpers launched on that scope. An update download streams a URL to a file on the IO
 * dispatcher and reports idle, a progress percentage, finished or failed through a state flow that
 * downloadState shares. openPackageInstaller then copies the finished file into an installer
 * session.
 */
package io.github.syedtahseen.geohook.ui.viewmodel

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import io.github.syedtahseen.geohook.ui.MapActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BackupRestoreContinuation
import unnamed.DownloadEvent
import unnamed.DownloadFailed
import unnamed.DownloadFinished
import unnamed.DownloadIdle
import unnamed.DownloadingProgress
import unnamed.FavoriteListImporter
import unnamed.FavoriteLocation
import unnamed.FavoriteWriteBlock
import unnamed.MainThreadLiveData
import unnamed.ObservableData
import unnamed.Prefs
import unnamed.checkXposed
import unnamed.insertFavorite
import unnamed.observeFavorites
import unnamed.runInDatabase
import unnamed.shareDownloadState
import unnamed.updateFavoriteName
import java.io.File
import java.net.URL

/** The map screen's state. */
class MainViewModel(val favoriteRepository: FavoriteListImporter) : AutoCloseable {
    /**
     * Dispatchers.Main.immediate runs launched work at once when the caller is already on the main
     * thread. The download switches to IO explicitly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var download: Job? = null

    val _isXposed = ObservableData()
    val isXposed: ObservableData get() = _isXposed

    val _response = MainThreadLiveData()
    val response: ObservableData get() = _response

    private val _downloadState = MutableStateFlow<DownloadEvent>(DownloadIdle)
    val downloadState = shareDownloadState(_downloadState, scope)

    val favorites = observeFavorites(favoriteRepository.source.database)

    /** The activity has finished for good: its store is cleared, and this model's work stops. */
    override fun close() = scope.cancel()

    fun isStarted(): Boolean = Prefs.preferences().getBoolean("started", false)

    /**
     * Coordinates are narrowed to Float for storage. Near latitude 40, adjacent Float values are
     * about 0.0000038 degrees apart, so the read-back value can differ slightly.
     */
    fun update(started: Boolean, latitude: Double, longitude: Double) {
        Prefs.preferences().edit()
            .putBoolean("started", started)
            .putFloat("latitude", latitude.toFloat())
            .putFloat("longitude", longitude.toFloat())
            .apply()
    }

    fun updateXposedState() {
        scope.launch { checkXposed() }
    }

    /**
     * Each favorite call returns the launched Job, so a caller can wait for the write or cancel
     * it.
     */
    fun saveFavorite(name: String, latitude: Double, longitude: Double) = scope.launch { insertFavorite(name, latitude, longitude) }

    fun renameFavorite(entry: FavoriteLocation, name: String) = scope.launch { updateFavoriteName(entry, name) }

    fun deleteFavorite(entry: FavoriteLocation) = scope.launch {
        val source = favoriteRepository.source
        runInDatabase(FavoriteWriteBlock(source, entry, 1), source.database, false, true)
    }

    suspend fun restoreBackup(text: String): Int? = BackupRestoreContinuation(text, this, 5).invoke(null) as Int?

    fun downloadUpdate(url: String, file: File) {
        // Any earlier download job is cancelled before the new one is launched, and the old job
        // stops at its next ensureActive check.
        download?.cancel()
        download = scope.launch(Dispatchers.IO) {
            _downloadState.value = try {
                val connection = URL(url).openConnection()
                // contentLengthLong is -1 when the server sends no length. In that case no
                // progress events are sent, and the state stays unchanged until the copy ends.
                val length = connection.contentLengthLong
                connection.getInputStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        while (true) {
                            // Checking before each read lets cancelDownload stop the copy between
                            // chunks, though a read that is already blocked still waits for data.
                            ensureActive()
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            // Multiplying by 100 before dividing, in Long arithmetic, keeps small
                            // fractions from rounding to zero. For example, 4096 of 8192 bytes
                            // gives 50.
                            if (length > 0) _downloadState.value = DownloadingProgress((done * 100 / length).toInt())
                        }
                    }
                }
                DownloadFinished(file)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                DownloadFailed
            }
        }
    }

    /**
     * Unlike clearUpdate, this also cancels the running job before setting the state to idle.
     */
    fun cancelDownload() {
        download?.cancel()
        download = null
        _downloadState.value = DownloadIdle
    }

    /**
     * This resets the state and drops the job reference without cancelling, so an unfinished job
     * can still set the state afterwards.
     */
    fun clearUpdate() {
        download = null
        _downloadState.value = DownloadIdle
    }

    /**
     * The copy runs on the calling thread. commit reports the install status through the
     * PendingIntent, which opens MapActivity, and file.length() tells the session how many bytes
     * to expect.
     */
    fun openPackageInstaller(context: Context, file: File) {
        val installer = context.packageManager.packageInstaller
        val id = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
        installer.openSession(id).use { session ->
            session.openWrite("update.apk", 0, file.length()).use { out -> file.inputStream().use { it.copyTo(out) } }
            val done = PendingIntent.getActivity(context, 0, Intent(context, MapActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
            session.commit(done.intentSender)
        }
    }
}
