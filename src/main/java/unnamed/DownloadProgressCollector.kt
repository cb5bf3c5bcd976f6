/*
 * One FlowCollector whose byte kind picks one of four behaviours: updating a download dialog from
 * download states, dropping leading values while a predicate holds, emitting a database block's
 * result for each value, or handing values to a lifecycle scope. The three Any fields are cast
 * differently for each kind. Callers must pass matching objects, or emit throws a cast error.
 */
package unnamed

import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class DownloadProgressCollector(
    val outer: Any,
    val inner: Any,
    val extra: Any,
    val kind: Byte
) : FlowCollector<Any?> {

    /**
     * Builds kind 3: outer is the scope, inner is its context elements, and extra is a new
     * coroutine wrapping the delegate.
     */
    constructor(
        delegate: FlowCollector<Any?>,
        context: CoroutineContext
    ) : this(context, AppSettings.contextElementsOf(context), EmitStep(delegate, null, 8), 3)

    // The meaning of outer, inner and extra depends on kind
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val dialog = extra as DownloadDialog
                val indicator = outer as LinearProgressIndicator
                val activity = inner as MainActivityBase
                val state = value as DownloadEvent
                when (state) {
                    is DownloadingProgress -> {
                        val progress = state.progress
                        // A progress of zero or less leaves the bar indeterminate. A progress of
                        // 40 switches it to determinate and shows 40.
                        if (progress > 0) {
                            indicator.isIndeterminate = false
                            indicator.progress = progress
                        }
                    }

                    is DownloadFinished -> {
                        // The installer opens before the update is cleared, and the dialog closes
                        // last.
                        activity.mainViewModel.openPackageInstaller(activity, state.file)
                        activity.mainViewModel.clearUpdate()
                        dialog.dismiss()
                    }

                    is DownloadFailed -> {
                        val message = activity.getString(2131820603)
                        AppUtils.showToast(activity, message)
                        activity.mainViewModel.cancelDownload()
                        dialog.dismiss()
                    }

                    DownloadIdle -> {}
                }
            }

            1 -> {
                val d = (outer as BackupRestoreContinuation)
                val downstream = inner as FlowCollector<Any?>
                // finished is kept on the continuation, so after the first value that fails the
                // test, later values skip the test. With the test x<3, the values 1, 2, 5, 1 emit
                // only 5 and 1.
                if (d.finished) {
                    downstream.emit(value)
                } else {
                    val p = (extra as ValuePredicate)
                    // Values are dropped while the predicate holds
                    if (!p.test(value)) {
                        d.finished = true
                        downstream.emit(value)
                    }
                }
            }

            // The incoming value is ignored, and each emission runs the block on the dispatcher.
            2 -> {
                (outer as FlowCollector<Any?>).emit(
                    runInDatabase(
                        extra as SuspendBlock,
                        inner as FavoriteDatabase,
                        true,
                        false
                    )
                )
            }

            else -> {
                // Every other kind passes the value to the scope along with inner and extra.
                val d = (outer as CoroutineContext)
                d.runUndispatched(value, inner, extra as EmitStep)
            }
        }
    }
}
