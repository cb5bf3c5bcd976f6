/*
 * The states of the update download other than its progress (DownloadingProgress).
 */
package unnamed

import java.io.File

/** The download finished; [file] holds the downloaded package. */
data class DownloadFinished(@JvmField val file: File) : DownloadEvent()

/** The download failed. */
data object DownloadFailed : DownloadEvent()

/** No download is running: the state before one starts and after it is cleared or cancelled. */
data object DownloadIdle : DownloadEvent()
