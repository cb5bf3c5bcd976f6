/** The pieces of a settings backup. */
package unnamed

import android.net.Uri
import io.github.syedtahseen.geohook.ui.SettingsFragment
import kotlinx.coroutines.CoroutineScope

/** A parsed backup. */
class BackupData(
    @JvmField val settings: org.json.JSONObject,
    @JvmField val locations: List<FavoriteLocation>
)

/** Writes [data] as UTF-8 to [uri] through the fragment's content resolver. */
class BackupWriter(
    private val fragment: SettingsFragment,
    private val uri: Uri,
    private val data: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stream = fragment.requireContext().contentResolver.openOutputStream(uri)
            ?: throw java.io.FileNotFoundException("Cannot open $uri for writing")
        stream.use { it.write(data.toByteArray(Charsets.UTF_8)) }
    }
}
