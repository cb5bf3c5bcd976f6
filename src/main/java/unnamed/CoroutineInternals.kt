/** The kotlinx-coroutines and Room internals that the Kotlin files of this package call. */
@file:Suppress("UNUSED_PARAMETER")

package unnamed

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import sun.misc.Unsafe
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/** Thrown after a collect that should never have returned. */
class NothingValueException : RuntimeException("A flow collection that never ends has returned")

/** Marks a coroutine context as running inside a database transaction. */
class TransactionElement : AbstractCoroutineContextElement(Key) {
    /**
     * The companion serves as the context key, so looking up TransactionElement in a context finds
     * this element.
     */
    companion object Key : CoroutineContext.Key<TransactionElement>
}

/** The marker of a shared flow that has no value. */
@JvmField
val NO_VALUE = Any()

/** A flow that runs [flowCollect] (its own collect step) in a producer coroutine and hands the produced values to the downstream collector through a channel of capacity [capacity] in context [context]. */
abstract class ChannelFlowOperator(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) : Flow<Any?> {
    abstract suspend fun flowCollect(collector: FlowCollector<Any?>)

    // Each collect opens its own coroutineScope, so it returns only after every child launched
    // inside it has finished, and a failure in one child cancels the rest.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        coroutineScope { BackupRestoreContinuation(collector, this@ChannelFlowOperator, 1.toByte()).invoke(this) }
    }
}

/** Transform-latest. */
class ChannelFlowTransformLatest(
    @JvmField val flow: Flow<Any?>,
    @JvmField val transform: Transform,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlowOperator(context, capacity, onBufferOverflow) {
    fun interface Transform {
        suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?)
    }

    override suspend fun flowCollect(collector: FlowCollector<Any?>) {
        coroutineScope { BackupRestoreContinuation(this@ChannelFlowTransformLatest, collector, 3.toByte()).invoke(this) }
    }
}

/** The producer body of a channel flow. */
class CollectToFun(private val operator: ChannelFlowOperator, completion: Any?, kind: Byte) : suspend (ProducerScope<Any?>) -> kotlin.Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        collectTo(operator, scope)
    }
}

/** A collector that sends each value into a producer's channel. */
class SendingCollector(private val scope: ProducerScope<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // send suspends while the producer's channel is full, which holds back the upstream.
        scope.send(value)
    }
}

/** Two collectors in one class. */
class MergedCollector(
    private val ref: Ref.ObjectRef<Any?>,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The type of first picks the role: a scope means transform-latest; anything else means
        // mapping table versions to changed table names.
        if (first is CoroutineScope) {
            val flow = second as ChannelFlowTransformLatest
            val downstream = third as FlowCollector<Any?>
            (ref.element as Job?)?.let { previous ->
                previous.cancel(CancellationException("Child of the scoped flow was cancelled"))
                // Waiting for the cancelled previous transform to finish before launching the next
                // one keeps at most one transform running from this collector.
                previous.join()
            }
            // UNDISPATCHED starts the new transform on the current thread at once, up to its first
            // suspension.
            ref.element = first.launch(start = CoroutineStart.UNDISPATCHED) {
                BackupRestoreContinuation(flow, downstream, value, 2.toByte()).invoke(null)
            }
        } else {
            val downstream = first as FlowCollector<Any?>
            val names = second as Array<String>
            val ids = third as IntArray
            val versions = value as IntArray
            val last = ref.element as IntArray?
            val changed = LinkedHashSet<String>()
            // A table name is reported when its version moved since the last emission; on the
            // first emission every listed table is reported. For example, ids [0], last [3] and
            // versions [4] report the first name.
            for (k in ids.indices) {
                if (last == null || last[ids[k]] != versions[ids[k]]) changed.add(names[k])
            }
            ref.element = versions
            // Nothing is emitted when no watched table changed.
            if (changed.isNotEmpty()) emitValue(downstream, changed)
        }
    }
}

/** Tracks writes to the tables of database [database] (one table, id 0) for its observers. */
class InvalidationTracker(@JvmField val database: FavoriteDatabase) {
    /**
     * All fields are guarded by lock. syncTriggers turns needsSync and the observer counts into
     * synced, and refreshVersions reads synced.
     */
    class ObservedTables(tableCount: Int) {
        @JvmField
        val lock = ReentrantLock()

        @JvmField
        val observerCounts = LongArray(tableCount)

        @JvmField
        var needsSync = false

        @JvmField
        var refreshPending = false

        @JvmField
        val synced = BooleanArray(tableCount)
    }

    class Versions(tableCount: Int) {
        private val state = MutableStateFlow(IntArray(tableCount))

        suspend fun collect(collector: FlowCollector<IntArray>) {
            state.collect(collector)
        }

        /**
         * Retries copy plus compareAndSet until the increments land without losing a concurrent
         * update; for example, tables [true] turn versions [4] into [5]. It returns at once when
         * no table is flagged.
         */
        fun bump(tables: BooleanArray) {
            while (true) {
                val current = state.value
                val next = current.copyOf()
                var moved = false
                for (id in tables.indices) {
                    if (tables[id]) {
                        next[id]++
                        moved = true
                    }
                }
                // A fresh array is stored on each bump: arrays compare by identity, so the state
                // flow treats it as a new value, and any concurrent replacement makes
                // compareAndSet fail and the loop retry.
                if (!moved || state.compareAndSet(current, next)) return
            }
        }
    }

    @JvmField
    val observedTables = ObservedTables(1)

    @JvmField
    val versions = Versions(1)

    /**
     * Returns false without work unless needsSync is set; otherwise it clears the flag, marks each
     * table that has at least one observer as synced and returns true.
     */
    fun syncTriggers(connection: SQLiteDatabase): Any? {
        val lock = observedTables.lock
        lock.lock()
        try {
            if (!observedTables.needsSync) return false
            observedTables.needsSync = false
            for (id in observedTables.observerCounts.indices) observedTables.synced[id] = observedTables.observerCounts[id] > 0
            return true
        } finally {
            lock.unlock()
        }
    }

    fun refreshVersions() {
        val lock = observedTables.lock
        lock.lock()
        // synced is copied under the lock, and versions are bumped only after the lock is
        // released.
        val tables = try {
            observedTables.synced.copyOf()
        } finally {
            lock.unlock()
        }
        versions.bump(tables)
    }
}

/** The tracker's sync step run on the database context. */
class SyncTablesStep(private val tracker: InvalidationTracker, completion: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Only kind 3 is accepted, and any other kind fails with IllegalArgumentException; the
        // step hands syncTables the tracker's writable database.
        require(kind.toInt() == 3) { "Unknown step kind $kind" }
        return invokeWith({ connection -> syncTables(tracker, connection) }, tracker.database.writableDatabase)
    }
}

/** Access to sun.misc.Unsafe. */
object UnsafeAccess {
    /**
     * Reads the single Unsafe instance from its private static field theUnsafe by reflection,
     * once, when the object is initialised.
     */
    @JvmField
    val unsafe: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as Unsafe
    }
}

/** A counter of free permits, [availablePermits]. */
open class SemaphoreAndMutexImpl(permits: Int) {
    @Volatile
    @JvmField
    var availablePermits: Int = permits

    companion object {
        /**
         * The updater and the raw offset both address availablePermits, so that field must stay a
         * volatile Int with that exact name.
         */
        @JvmField
        val availablePermitsUpdater: AtomicIntegerFieldUpdater<SemaphoreAndMutexImpl> =
            AtomicIntegerFieldUpdater.newUpdater(SemaphoreAndMutexImpl::class.java, "availablePermits")

        @JvmField
        val availablePermitsOffset: Long =
            UnsafeAccess.unsafe.objectFieldOffset(SemaphoreAndMutexImpl::class.java.getDeclaredField("availablePermits"))
    }
}

/** A mutex. */
class MutexImpl : SemaphoreAndMutexImpl(1) {
    /**
     * The permit count of a mutex; unlock treats any previous count at or above it as not locked.
     */
    @JvmField
    val permits: Byte = 1

    @Volatile
    @JvmField
    var owner: Any? = null

    /**
     * spare counts unlocks that found no queued waiter, so a later enqueue is granted at once
     * instead of queueing; both the queue and spare are guarded by the waiters monitor.
     */
    private val waiters = ArrayDeque<MutexWaiter>()
    private var spare = 0

    /**
     * Always returns true. A banked spare grants the waiter immediately, and grant runs outside
     * the monitor; otherwise the waiter joins the queue in FIFO order.
     */
    fun enqueue(waiter: MutexWaiter): Boolean {
        val resumeNow = synchronized(waiters) {
            if (spare > 0) {
                spare--
                true
            } else {
                waiters.addLast(waiter)
                false
            }
        }
        if (resumeNow) grant(waiter)
        return true
    }

    fun unlock(owner: Any?) {
        val current = this.owner
        // A null owner skips the ownership check.
        check(owner == null || current === owner) { "This mutex is locked by $current, but $owner is expected" }
        ownerUpdater.compareAndSet(this, current, null)
        // The old permit value decides the outcome. At 1 or more the mutex was not locked, so the
        // increment is undone before throwing. At 0 nothing more happens. Below 0 the lock passes
        // to the first queued waiter, or a spare is banked if none has queued yet; for example, -1
        // becomes 0 and the head waiter is resumed.
        val previous = availablePermitsUpdater.getAndIncrement(this)
        if (previous >= permits) {
            availablePermitsUpdater.getAndDecrement(this)
            throw IllegalStateException("This mutex is not locked")
        }
        if (previous >= 0) return
        val next = synchronized(waiters) {
            waiters.pollFirst() ?: run {
                spare++
                null
            }
        }
        if (next != null) grant(next)
    }

    private fun grant(waiter: MutexWaiter) {
        // The owner is cleared before resuming; if the waiter was given up, the handler passed
        // here unlocks the mutex again.
        ownerUpdater.set(this, null)
        val target = waiter.continuation
        target.resumeImpl(kotlin.Unit, target.resumeMode, CancellationHandler(UnlockOnCancellation(this, waiter), 0.toByte()))
    }

    companion object {
        @JvmField
        val ownerUpdater: AtomicReferenceFieldUpdater<MutexImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(MutexImpl::class.java, Any::class.java, "owner")

        @JvmField
        val ownerOffset: Long = UnsafeAccess.unsafe.objectFieldOffset(MutexImpl::class.java.getDeclaredField("owner"))
    }
}

/** A waiter of mutex [mutex], resumed through [continuation]. */
class MutexWaiter(@JvmField val mutex: MutexImpl, @JvmField val continuation: CancellableContinuationImpl)

/** Unlocks [mutex] again, for a waiter that got the lock but can no longer use it. */
class UnlockOnCancellation(private val mutex: MutexImpl, private val waiter: MutexWaiter) : (Throwable) -> kotlin.Unit {
    /**
     * The cause is not used; unlocking with a null owner skips the ownership check.
     */
    override fun invoke(cause: Throwable) {
        mutex.unlock(null)
    }
}

/** Hands a cancellation cause to [handler]. */
class CancellationHandler(private val handler: (Throwable) -> kotlin.Unit, private val kind: Byte) : (Throwable) -> kotlin.Unit {
    override fun invoke(cause: Throwable) {
        handler(cause)
    }
}

/** A one-shot resume of a suspended waiter. */
class CancellableContinuationImpl private constructor(private val delegate: Continuation<kotlin.Unit>) {
    @JvmField
    val resumeMode: Int = 1

    /**
     * UNDECIDED moves to SUSPENDED when getResult comes first, or to RESUMED_EARLY when resumeImpl
     * comes first, in which case getResult returns Unit without suspending. A resume after
     * suspension goes to DONE and resumes the delegate. giveUp moves it to GIVEN_UP.
     */
    private val state = AtomicInteger(UNDECIDED)

    @Volatile
    private var onCancellation: ((Throwable) -> kotlin.Unit)? = null

    fun getResult(): Any? {
        if (state.compareAndSet(UNDECIDED, SUSPENDED)) return COROUTINE_SUSPENDED
        state.compareAndSet(RESUMED_EARLY, DONE)
        return kotlin.Unit
    }

    fun resumeImpl(value: kotlin.Unit, resumeMode: Int, onCancellation: ((Throwable) -> kotlin.Unit)?) {
        while (true) {
            when (state.get()) {
                UNDECIDED -> {
                    this.onCancellation = onCancellation
                    if (state.compareAndSet(UNDECIDED, RESUMED_EARLY)) return
                }
                SUSPENDED -> if (state.compareAndSet(SUSPENDED, DONE)) {
                    delegate.resume(value)
                    return
                }
                // A given-up waiter still takes the resume, so the handler passed in runs and
                // gives back what the resume handed over.
                GIVEN_UP -> {
                    onCancellation?.invoke(CancellationException("The waiter was given up"))
                    return
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    /**
     * From UNDECIDED it only marks the waiter. From RESUMED_EARLY the resume has already happened,
     * so the stored handler runs to give back what it handed over. In SUSPENDED or DONE nothing
     * happens.
     */
    fun giveUp() {
        if (state.compareAndSet(UNDECIDED, GIVEN_UP)) return
        if (state.compareAndSet(RESUMED_EARLY, GIVEN_UP)) {
            onCancellation?.invoke(CancellationException("The waiter was given up"))
        }
    }

    companion object {
        private const val UNDECIDED = 0
        private const val SUSPENDED = 1
        private const val RESUMED_EARLY = 2
        private const val DONE = 3
        private const val GIVEN_UP = 4

        fun create(delegate: Continuation<kotlin.Unit>): CancellableContinuationImpl = CancellableContinuationImpl(delegate)
    }
}
