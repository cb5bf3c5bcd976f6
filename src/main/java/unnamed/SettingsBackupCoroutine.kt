package unnamed

import android.content.Context
import android.net.Uri
import io.github.syedtahseen.geohook.R
import io.github.syedtahseen.geohook.ui.SettingsFragment
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Takes one permit from mutex, runs block, and releases through mutex.c(null) even when block
 * throws.
 */
internal suspend fun runLocked(mutex: ma0, block: suspend zh.() -> Unit) {
    val permits = mutex.a
    // Acquire a permit, suspending while none is available
    while (true) {
        val unsafe = x7.a
        val offset = kn0.f
        val available = unsafe.getIntVolatile(mutex, offset)
        // A counter above the permit limit is lowered to the limit with a compare-and-swap loop,
        // then acquisition starts over.
        if (available > permits) {
            // Clamp the counter back down to the permit limit
            var current: Int
            var limit: Byte
            do {
                current = unsafe.getIntVolatile(mutex, offset)
                limit = mutex.a
            } while (current > limit && !unsafe.compareAndSwapInt(mutex, offset, current, limit.toInt()))
            continue
        }
        // With no permit free, the coroutine suspends and registers a waiter.
        if (available <= 0) {
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                val cancellable = t11.y(continuation.intercepted())
                try {
                    val waiter = la0(mutex, cancellable)
                    while (true) {
                        val previous = kn0.e.getAndDecrement(mutex)
                        // A positive previous value means a permit was taken here, so the waiter
                        // resumes at once. Otherwise it is queued, and the loop repeats if queuing
                        // fails.
                        if (previous <= permits) {
                            if (previous > 0) {
                                ma0.i.set(waiter.c, null)
                                val target = waiter.b
                                target.B(Unit, target.d, vc(i(waiter.c, waiter), 0.toByte()))
                                break
                            }
                            if (mutex.a(waiter)) {
                                break
                            }
                        }
                    }
                } catch (e: Throwable) {
                    cancellable.A()
                    throw e
                }
                if (cancellable.t() === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
        } else {
            // A failed swap means another caller changed the counter, so the loop rereads it.
            if (!unsafe.compareAndSwapInt(mutex, offset, available, available - 1)) {
                continue
            }
            unsafe.putObjectVolatile(mutex, ma0.j, null)
        }
        break
    }
    try {
        t11.j { runBlock(block) }
    } finally {
        mutex.c(null)
    }
}

internal suspend fun backupSettings(fragment: SettingsFragment, uri: Uri) {
    // A failure in either the export or the write shows the failure toast instead of propagating;
    // a cancellation propagates.
    val result = runCatching {
        val data = exportSettings(fragment.viewModelLazy.value)
        ti.H(hj.d, BackupWriter(fragment, uri, data, null))
    }
    (result.exceptionOrNull() as? CancellationException)?.let { throw it }

    val context: Context = fragment.L()
    AppUtils.showToast(
        context,
        fragment.L().resources.getString(
            if (result.isSuccess) R.string.settings_backup_done else R.string.settings_backup_restore_fail
        )
    )
}

internal suspend fun observeTables(tracker: bv0, tableIds: IntArray, tableNames: Array<String>, collector: tq): Nothing {
    val states = tracker.h
    val lock = states.a
    lock.lock()
    val shouldSync = try {
        var added = false
        for (id in tableIds) {
            // The first observer of a table requires a trigger sync
            if (states.b[id]++ == 0L) {
                states.d = true
                added = true
            }
        }
        // A sync also runs when flags are already set from earlier changes, even if no table was
        // new here.
        added || states.d || states.f
    } finally {
        lock.unlock()
    }
    if (shouldSync) {
        val context = AppUtils.databaseContext(tracker.a, false)
        ti.H(context, mp(tracker, null, 3.toByte()))
    }
    // Collecting never completes normally; observer counts are released on exit
    try {
        tracker.i.i(sd(vi0(), collector, tableNames, tableIds))
        throw mc(0)
    } finally {
        val removedStates = tracker.h
        val removedLock = removedStates.a
        removedLock.lock()
        try {
            for (id in tableIds) {
                // An old count of 1 means the last observer left, so the table is flagged for
                // another trigger sync.
                if (removedStates.b[id]-- == 1L) {
                    removedStates.d = true
                }
            }
        } finally {
            removedLock.unlock()
        }
    }
}
