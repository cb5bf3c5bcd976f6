/** The minified kotlinx-coroutines and Room internals that the Kotlin files of this package call, under the short names those files use. */
@file:Suppress("ClassName", "FunctionName", "UNUSED_PARAMETER")

package unnamed

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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

/** A coroutine scope. */
typealias zh = CoroutineScope

/** A flow collector of any values. */
typealias tq = FlowCollector<Any?>

/** An upstream flow of any values. */
typealias sq = Flow<Any?>

/** How a coroutine starts. */
typealias ci = CoroutineStart

/** A mutable holder of one reference (the previous job of transform-latest, the last versions seen). */
typealias vi0 = kotlin.jvm.internal.Ref.ObjectRef<Any?>

/** A command to a sharing coroutine. */
typealias ro0 = SharingCommand

/** The state flow a sharing coroutine fills. */
typealias qq0 = MutableStateFlow<Any?>

/** The scope of a producer coroutine, whose channel the collected values go to. */
typealias gg0 = ProducerScope<Any?>

/** A database connection. */
typealias ne0 = SQLiteDatabase

/** The connection a database block runs on. */
typealias re0 = SQLiteDatabase

/** The receiver of the tracker's refresh step. */
typealias h2 = Any

/** Collects this flow into [collector]. */
suspend fun <T> Flow<T>.c(collector: FlowCollector<T>) = collect(collector)

/** Emits [value]. */
suspend fun tq.j(value: Any?) = emit(value)

/** Sets the state to [update] if it is [expect]. */
fun qq0.k(expect: Any?, update: Any?): Boolean {
    if (expect == null) {
        value = update
        return true
    }
    return compareAndSet(expect, update)
}

/** The scope's coroutine context. */
fun zh.f(): CoroutineContext = coroutineContext

/** The element of this context with [key], or null. */
fun <E : CoroutineContext.Element> CoroutineContext.q(key: CoroutineContext.Key<E>): E? = get(key)

/** Thrown after a collect that should never have returned. */
class mc(kind: Int) : RuntimeException("A flow collection that never ends has returned")

/** Marks a coroutine context as running inside a database transaction. */
class au0 : AbstractCoroutineContextElement(c) {
    companion object c : CoroutineContext.Key<au0>
}

/** The flows' internal markers. */
object wz {
    @JvmField
    val l = Any()
}

/** Coroutine builders. */
object ti {
    suspend fun <T> H(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}

/** The dispatchers. */
object hj {
    val d: CoroutineDispatcher get() = Dispatchers.IO
}

/** A flow that runs [d] (its own collect step) in a producer coroutine and hands the produced values to the downstream collector through a channel of capacity [c] in context [b]. */
abstract class pd(
    @JvmField val b: CoroutineContext,
    @JvmField val c: Int,
    @JvmField val d: BufferOverflow
) : Flow<Any?> {
    abstract suspend fun d(collector: tq)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        coroutineScope { BackupRestoreContinuation(collector, this@pd, 1.toByte()).invoke(this) }
    }
}

/** Transform-latest. */
class td(
    @JvmField val e: Flow<Any?>,
    @JvmField val f: F,
    b: CoroutineContext,
    c: Int,
    d: BufferOverflow
) : pd(b, c, d) {
    fun interface F {
        suspend fun c(collector: tq, value: Any?)
    }

    override suspend fun d(collector: tq) {
        coroutineScope { BackupRestoreContinuation(this@td, collector, 3.toByte()).invoke(this) }
    }
}

/** The producer body of a channel flow. */
class od(private val operator: pd, completion: Any?, kind: Byte) : suspend (gg0) -> kotlin.Unit {
    override suspend fun invoke(scope: gg0) {
        collectTo(operator, scope)
    }
}

/** A collector that sends each value into a producer's channel. */
class on0(private val scope: gg0) : tq {
    override suspend fun emit(value: Any?) {
        scope.send(value)
    }
}

/** Producer coroutines. */
object zb {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun t(
        scope: zh,
        context: CoroutineContext,
        capacity: Int,
        overflow: BufferOverflow,
        start: ci,
        block: suspend (gg0) -> kotlin.Unit
    ): ReceiveChannel<Any?> = scope.produce(context, capacity) { block(this) }
}

/** Emitting from channels. */
object pd0 {
    suspend fun n(collector: tq, channel: ReceiveChannel<Any?>, consume: Boolean) {
        if (consume) {
            collector.emitAll(channel)
        } else {
            for (value in channel) collector.emit(value)
        }
    }
}

/** Two collectors in one class. */
class sd(
    private val ref: vi0,
    private val b: Any,
    private val c: Any,
    private val d: Any
) : tq {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (b is CoroutineScope) {
            val flow = c as td
            val downstream = d as tq
            (ref.element as Job?)?.let { previous ->
                previous.cancel(CancellationException("Child of the scoped flow was cancelled"))
                previous.join()
            }
            ref.element = b.launch(start = CoroutineStart.UNDISPATCHED) {
                BackupRestoreContinuation(flow, downstream, value, 2.toByte()).invoke(null)
            }
        } else {
            val downstream = b as tq
            val names = c as Array<String>
            val ids = d as IntArray
            val versions = value as IntArray
            val last = ref.element as IntArray?
            val changed = LinkedHashSet<String>()
            for (k in ids.indices) {
                if (last == null || last[ids[k]] != versions[ids[k]]) changed.add(names[k])
            }
            ref.element = versions
            if (changed.isNotEmpty()) emitValue(downstream, changed)
        }
    }
}

/** Tracks writes to the tables of database [a] (one table, id 0) for its observers. */
class bv0(@JvmField val a: FavoriteDatabase) {
    class States(tableCount: Int) {
        @JvmField
        val a = ReentrantLock()

        @JvmField
        val b = LongArray(tableCount)

        @JvmField
        var d = false

        @JvmField
        var f = false

        @JvmField
        val synced = BooleanArray(tableCount)
    }

    class Versions(tableCount: Int) {
        private val state = MutableStateFlow(IntArray(tableCount))

        suspend fun i(collector: FlowCollector<IntArray>) {
            state.collect(collector)
        }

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
                if (!moved || state.compareAndSet(current, next)) return
            }
        }
    }

    @JvmField
    val h = States(1)

    @JvmField
    val i = Versions(1)

    fun a(connection: ne0): Any? {
        val lock = h.a
        lock.lock()
        try {
            if (!h.d) return false
            h.d = false
            for (id in h.b.indices) h.synced[id] = h.b[id] > 0
            return true
        } finally {
            lock.unlock()
        }
    }

    fun b() {
        val lock = h.a
        lock.lock()
        val tables = try {
            h.synced.copyOf()
        } finally {
            lock.unlock()
        }
        i.bump(tables)
    }
}

/** The tracker's sync step run on the database context. */
class mp(private val tracker: bv0, completion: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        require(kind.toInt() == 3) { "Unknown step kind $kind" }
        return invokeWith({ connection -> syncTables(tracker, connection) }, tracker.a.writableDatabase)
    }
}

/** Access to sun.misc.Unsafe. */
object x7 {
    @JvmField
    val a: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as Unsafe
    }
}

/** A counter of free permits, [g]. */
open class kn0(permits: Int) {
    @Volatile
    @JvmField
    var g: Int = permits

    companion object {
        @JvmField
        val e: AtomicIntegerFieldUpdater<kn0> = AtomicIntegerFieldUpdater.newUpdater(kn0::class.java, "g")

        @JvmField
        val f: Long = x7.a.objectFieldOffset(kn0::class.java.getDeclaredField("g"))
    }
}

/** A mutex. */
class ma0 : kn0(1) {
    @JvmField
    val a: Byte = 1

    @Volatile
    @JvmField
    var o: Any? = null

    private val waiters = ArrayDeque<la0>()
    private var spare = 0

    fun a(waiter: la0): Boolean {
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

    fun c(owner: Any?) {
        val current = o
        check(owner == null || current === owner) { "This mutex is locked by $current, but $owner is expected" }
        i.compareAndSet(this, current, null)
        val previous = kn0.e.getAndIncrement(this)
        if (previous >= a) {
            kn0.e.getAndDecrement(this)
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

    private fun grant(waiter: la0) {
        i.set(this, null)
        val target = waiter.b
        target.B(kotlin.Unit, target.d, vc(unnamed.i(this, waiter), 0.toByte()))
    }

    companion object {
        @JvmField
        val i: AtomicReferenceFieldUpdater<ma0, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(ma0::class.java, Any::class.java, "o")

        @JvmField
        val j: Long = x7.a.objectFieldOffset(ma0::class.java.getDeclaredField("o"))
    }
}

/** A waiter of mutex [c], resumed through [b]. */
class la0(@JvmField val c: ma0, @JvmField val b: t11)

/** Unlocks [mutex] again, for a waiter that got the lock but can no longer use it. */
class i(private val mutex: ma0, private val waiter: la0) : (Throwable) -> kotlin.Unit {
    override fun invoke(cause: Throwable) {
        mutex.c(null)
    }
}

/** Hands a cancellation cause to [handler]. */
class vc(private val handler: (Throwable) -> kotlin.Unit, private val kind: Byte) : (Throwable) -> kotlin.Unit {
    override fun invoke(cause: Throwable) {
        handler(cause)
    }
}

/** A one-shot resume of a suspended waiter. */
class t11 private constructor(private val delegate: Continuation<kotlin.Unit>) {
    @JvmField
    val d: Int = 1

    private val state = AtomicInteger(UNDECIDED)

    @Volatile
    private var onCancellation: ((Throwable) -> kotlin.Unit)? = null

    fun t(): Any? {
        if (state.compareAndSet(UNDECIDED, SUSPENDED)) return COROUTINE_SUSPENDED
        state.compareAndSet(RESUMED_EARLY, DONE)
        return kotlin.Unit
    }

    fun B(value: kotlin.Unit, mode: Int, onCancellation: ((Throwable) -> kotlin.Unit)?) {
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
                GIVEN_UP -> {
                    onCancellation?.invoke(CancellationException("The waiter was given up"))
                    return
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    fun A() {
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

        fun y(delegate: Continuation<kotlin.Unit>): t11 = t11(delegate)

        suspend fun <R> j(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)
    }
}
