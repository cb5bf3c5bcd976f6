/*
 * Tests the coroutine and database helpers used by the Kotlin code: a mutex-guarded block,
 * table-change observation and transactions on the favorites database, a transform-latest flow,
 * dropping and context-switching collectors, and a shared download state that resets after its
 * subscriber leaves. The last test drives Dispatchers.Main by advancing Robolectric's main looper.
 */
package unnamed

import android.os.Looper
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.EmptyCoroutineContext

/** The coroutine and database internals of the Kotlin files, part by part. */
@RunWith(RobolectricTestRunner::class)
class InternalsTest {
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Each value waits 10 ms before it is emitted, which gives a newer upstream value time to
     * cancel it.
     */
    private fun latest(source: List<Int>) = ChannelFlowTransformLatest(flowOf(*source.toTypedArray()), { collector, value ->
        delay(10)
        collector.emit(value)
    }, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)

    @Test
    fun runLockedLetsOneBlockInAtATimeAndReleasesOnAThrow() = runBlocking {
        val mutex = MutexImpl()
        var inside = 0
        var most = 0
        // Each of the three coroutines increments inside, yields to the others, then decrements.
        // The recorded maximum stays 1 only if the lock keeps the others out.
        List(3) { launch { runLocked(mutex) { most = maxOf(most, ++inside); yield(); inside-- } } }.joinAll()
        assertEquals(1, most)
        // A block that throws must still release the permit. Otherwise the next runLocked would
        // hang past the 1 s timeout.
        assertTrue(runCatching { runLocked(mutex) { error("boom") } }.isFailure)
        withTimeout(1000) { runLocked(mutex) {} }
        assertEquals(1, mutex.availablePermits)
    }

    @Test
    fun observedTablesEmitWhenTheyChangeAndAreReleased() = runBlocking {
        val database = FavoriteDatabase(RuntimeEnvironment.getApplication())
        val tracker = database.tracker
        val seen = ArrayList<Any?>()
        val observer = launch { flow<Any?> { observeTables(tracker, intArrayOf(0), arrayOf("favorites"), this) }.collect { seen.add(it) } }
        // Collection emits once before any write, so the test waits for that emission before
        // checking the observer count.
        withTimeout(2000) { while (seen.isEmpty()) delay(10) }
        assertEquals(1L, tracker.observedTables.observerCounts[0])
        // Inserting a favorite produces a second emission that carries the changed table names.
        runInDatabase(FavoriteInsertBlock(FavoriteDataSource(database), FavoriteLocation(null, "a", 1.0, 2.0)), database, false, true)
        withTimeout(2000) { while (seen.size < 2) delay(10) }
        assertEquals(setOf("favorites"), seen[1])
        runInDatabase(SuspendBlock(4), database, true, false)
        // Cancelling the collector unregisters it. Its count drops back to 0 and a table sync is
        // flagged as needed.
        observer.cancel()
        observer.join()
        assertEquals(2, seen.size)
        assertEquals(0L, tracker.observedTables.observerCounts[0])
        assertTrue(tracker.observedTables.needsSync)
        // The next sync clears the flag and the table's synced mark.
        assertEquals(true, invokeWith({ syncTables(tracker, it) }, database.writableDatabase))
        assertEquals(false, syncTables(tracker, database.writableDatabase))
        database.close()
    }

    @Test
    fun transactionsNeedTheirContext() = runBlocking {
        val database = FavoriteDatabase(RuntimeEnvironment.getApplication())
        assertEquals(0L, runInDatabase({ it.delete("favorites", null, null).toLong() }, database, false, true))
        // runInTransaction called from a coroutine that lacks the transaction's context fails with
        // IllegalStateException.
        val error = runCatching { coroutineScope { runInTransaction { 1 } } }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
        database.close()
    }

    @Test
    fun transformLatestKeepsOnlyTheNewestValue() = runBlocking {
        // Values 1 and 2 are each cancelled during their 10 ms delay by the next value, so only 3
        // comes out.
        assertEquals(listOf(3), latest(listOf(1, 2, 3)).toList())
        val direct = ArrayList<Any?>()
        collectFlow(ChannelFlowTransformLatest(flowOf(1, 2), { collector, value -> emitValue(collector, value) }, EmptyCoroutineContext, -3, BufferOverflow.SUSPEND)) { direct.add(it) }
        assertEquals(listOf(1, 2), direct)
        val mapped = ArrayList<Any?>()
        val collector = FlowCollector<Any?> { mapped.add(it) }
        // collectFrom maps before emitting: 21 * 2 = 42.
        collector.collectFrom({ (it as Int) * 2 }, 21)
        assertEquals(listOf(42), mapped)
    }

    @Test
    fun collectorsDropLeadingValuesAndEmitInTheirContext() = runBlocking {
        val passed = ArrayList<Any?>()
        // Values are dropped while the predicate holds, then everything passes. 1 and 2 are under
        // 3 and dropped, 5 ends the dropping, and the final 1 passes even though it is under 3.
        val dropping = DownloadProgressCollector(BackupRestoreContinuation(null, null, 0), FlowCollector<Any?> { passed.add(it) }, ValuePredicate { (it as Int) < 3 }, 1)
        listOf(1, 2, 5, 1).forEach { dropping.emit(it) }
        assertEquals(listOf(5, 1), passed)
        var name: String? = null
        // The collector emits inside the context it was built with, so downstream sees that
        // CoroutineName.
        DownloadProgressCollector(FlowCollector<Any?> { name = currentCoroutineContext()[CoroutineName]?.name }, CoroutineName("screen")).emit(1)
        assertEquals("screen", name)
    }

    @Test
    fun downloadStateFollowsItsSourceWhileCollectedThenResets() {
        val source = MutableStateFlow<DownloadEvent>(DownloadIdle)
        val scope = CoroutineScope(Dispatchers.Main)
        val state = shareDownloadState(source, scope)
        // With no collector, the shared state ignores source changes, even after 6 s.
        source.value = DownloadFailed
        idle(6)
        assertSame(DownloadIdle, state.value)
        val screen = scope.launch { state.collect {} }
        idle()
        // The first subscriber starts sharing, and the state takes the source's current value.
        assertSame(DownloadFailed, state.value)
        screen.cancel()
        // After the subscriber leaves, sharing continues for a while, so a change seen 4 s later
        // still lands.
        source.value = DownloadingProgress(5)
        idle(4)
        assertEquals(DownloadingProgress(5), state.value)
        // Running STOP keeps the value at first. It resets to DownloadIdle only after one more
        // second, about 5 s after the subscriber left.
        runBlocking { BackupRestoreContinuation(null, source, state, 4).invoke(SharingCommand.STOP) }
        assertEquals(DownloadingProgress(5), state.value)
        idle(1)
        assertSame(DownloadIdle, state.value)
        scope.cancel()
    }
}
