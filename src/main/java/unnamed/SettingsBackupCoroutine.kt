/*
 * Provides three suspend routines: a lock helper, the settings backup flow and a table observer.
 * runLocked takes a permit from a MutexImpl by compare-and-swap on its permit counter, or suspends
 * through a MutexWaiter when none is left, then runs the block in a child scope and always
 * unlocks. backupSettings builds the export text, writes it on the IO dispatcher and reports the
 * outcome with a toast. observeTables raises per-table observer counts under the tracker's lock,
 * syncs triggers when they changed, then collects version changes until cancelled and lowers the
 * counts on exit.
 */
package unnamed

import android.content.Context
import android.net.Uri
import io.github.syedtahseen.geohook.R
import io.github.syedtahseen.geohook.ui.SettingsFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * Takes one permit from mutex, runs block, and releases through mutex.unlock(null) even when block
 * throws.
 */
internal suspend fun runLocked(mutex: MutexImpl, block: suspend CoroutineScope.() -> Unit) {
    // The permit limit is read once here and bounds the counter checks on the paths below that use
    // this local.
    val permits = mutex.permits
    // Acquire a permit, suspending while none is available
    while (true) {
        val unsafe = UnsafeAccess.unsafe
        val offset = SemaphoreAndMutexImpl.availablePermitsOffset
        val available = unsafe.getIntVolatile(mutex, offset)
        // A counter above the limit is forced back to it before retrying; for example, with
        // permits 1 and a counter of 2, the CAS sets 1 and the next pass takes the fast path.
        if (available > permits) {
            // Clamp the counter back down to the permit limit
            var current: Int
            var limit: Byte
            do {
                current = unsafe.getIntVolatile(mutex, offset)
                limit = mutex.permits
            } while (current > limit && !unsafe.compareAndSwapInt(mutex, offset, current, limit.toInt()))
            continue
        }
        if (available <= 0) {
            // Slow path: the caller suspends until a permit is handed over or the waiter is
            // queued.
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                val cancellable = CancellableContinuationImpl.create(continuation.intercepted())
                try {
                    val waiter = MutexWaiter(mutex, cancellable)
                    while (true) {
                        // A previous value above zero means a permit was taken at once; zero or
                        // less means the waiter must queue, and a failed enqueue repeats the
                        // decrement.
                        val previous = SemaphoreAndMutexImpl.availablePermitsUpdater.getAndDecrement(mutex)
                        if (previous <= permits) {
                            if (previous > 0) {
                                MutexImpl.ownerUpdater.set(waiter.mutex, null)
                                val target = waiter.continuation
                                // The resume carries a handler that unlocks the mutex if the
                                // coroutine is cancelled after being resumed.
                                target.resumeImpl(Unit, target.resumeMode, CancellationHandler(UnlockOnCancellation(waiter.mutex, waiter), 0.toByte()))
                                break
                            }
                            if (mutex.enqueue(waiter)) {
                                break
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // On any failure the continuation is abandoned and the error is rethrown to
                    // the caller.
                    cancellable.giveUp()
                    throw e
                }
                if (cancellable.getResult() === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
        } else {
            // Fast path: a failed CAS means another coroutine changed the counter, so the loop
            // reads it again.
            if (!unsafe.compareAndSwapInt(mutex, offset, available, available - 1)) {
                continue
            }
            unsafe.putObjectVolatile(mutex, MutexImpl.ownerOffset, null)
        }
        break
    }
    try {
        coroutineScope { runBlock(block) }
    } finally {
        mutex.unlock(null)
    }
}

internal suspend fun backupSettings(fragment: SettingsFragment, uri: Uri) {
    // A failure in either the export or the write shows the failure toast instead of propagating;
    // a cancellation propagates.
    val result = runCatching {
        val data = exportSettings(fragment.viewModelLazy.value)
        withContext(Dispatchers.IO, BackupWriter(fragment, uri, data, null))
    }
    (result.exceptionOrNull() as? CancellationException)?.let { throw it }

    // The context is taken after the write; requireContext throws if the fragment is no longer
    // attached.
    val context: Context = fragment.requireContext()
    AppUtils.showToast(
        context,
        fragment.requireContext().resources.getString(
            if (result.isSuccess) R.string.settings_backup_done else R.string.settings_backup_restore_fail
        )
    )
}

/**
 * Declared as Nothing because it only ends by throwing, normally through cancellation of the
 * collection.
 */
internal suspend fun observeTables(tracker: InvalidationTracker, tableIds: IntArray, tableNames: Array<String>, collector: FlowCollector<Any?>): Nothing {
    val states = tracker.observedTables
    val lock = states.lock
    lock.lock()
    val shouldSync = try {
        var added = false
        for (id in tableIds) {
            // The first observer of a table requires a trigger sync
            if (states.observerCounts[id]++ == 0L) {
                states.needsSync = true
                added = true
            }
        }
        // A sync also runs when one was already needed or a refresh is pending, even if no table
        // was new.
        added || states.needsSync || states.refreshPending
    } finally {
        lock.unlock()
    }
    if (shouldSync) {
        val context = AppUtils.databaseContext(tracker.database, false)
        withContext(context, SyncTablesStep(tracker, null, 3.toByte()))
    }
    // Collecting never completes normally; observer counts are released on exit
    try {
        // If collection ever returns, an exception is thrown, so the function never completes
        // normally.
        tracker.versions.collect(MergedCollector(Ref.ObjectRef<Any?>(), collector, tableNames, tableIds))
        throw NothingValueException()
    } finally {
        val removedStates = tracker.observedTables
        val removedLock = removedStates.lock
        removedLock.lock()
        try {
            for (id in tableIds) {
                // Only the last observer leaving a table flags a sync, and none is run here.
                if (removedStates.observerCounts[id]-- == 1L) {
                    removedStates.needsSync = true
                }
            }
        } finally {
            removedLock.unlock()
        }
    }
}
