/** The states of the update download other than its progress (DownloadingProgress). */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext

/** The download finished. */
data class DownloadFinished(@JvmField val file: File) : DownloadEvent()

/** The download failed. */
data object DownloadFailed : DownloadEvent()

/** No download is running. */
data object DownloadIdle : DownloadEvent()

/**
 * Shares [upstream] in [scope] as a state that starts at DownloadIdle, follows [upstream] while the
 * screen collects it and for 5 s after it stops, and then goes back to DownloadIdle.
 */
fun shareDownloadState(upstream: Flow<DownloadEvent>, scope: CoroutineScope): StateFlow<DownloadEvent> {
    val shared = MutableStateFlow<Any?>(DownloadIdle)
    val counts = ChannelFlowTransformLatest(shared.subscriptionCount, { collector, count ->
        if (count as Int > 0) {
            emitValue(collector, SharingCommand.START)
        } else {
            delay(5000)
            emitValue(collector, SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
    // No command counts before the first start; the holder keeps the drop-while flag of one collection.
    val commands = flow<Any?> {
        counts.collect(DownloadProgressCollector(BackupRestoreContinuation(null, null, 0), this, ValuePredicate { it != SharingCommand.START }, 1))
    }.distinctUntilChanged()
    // Each command cancels the work of the one before it.
    val action = ValueMapper { BackupRestoreContinuation(null, upstream, shared, 4).invoke(it) }
    scope.launch { ChannelFlowTransformLatest(commands, { collector, command -> collector.collectFrom(action, command) }, EmptyCoroutineContext, 0, BufferOverflow.SUSPEND).collect {} }
    @Suppress("UNCHECKED_CAST")
    return shared as StateFlow<DownloadEvent>
}
