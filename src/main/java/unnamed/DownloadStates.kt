/** The states of the update download other than its progress (DownloadingProgress). */
package unnamed

import java.io.File

/** The download finished. */
data class DownloadFinished(@JvmField val file: File) : DownloadEvent()

/** The download failed. */
data object DownloadFailed : DownloadEvent()

/** No download is running. */
data object DownloadIdle : DownloadEvent()
