/** Small app-wide pieces the Kotlin files call. */
package unnamed

import android.util.Log
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** Writes debug messages to the Android log. */
object Logger {
    private const val TAG = "unnamed"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun log() {
        Log.d(TAG, "Saving the favorite failed")
    }
}

/** Holds the app's logger. */
object LoggerHolder {
    @JvmField
    val logger = Logger
}

/** App-wide runtime state. */
object AppSettings {
    @JvmField
    @Volatile
    var xposedModule: Any? = null

    fun contextElementsOf(ctx: CoroutineContext): Any =
        ctx.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }
}

/** A predicate on flow values (the test of a drop-while step). */
fun interface ValuePredicate {
    suspend fun test(value: Any?): Boolean
}

/** A transform of flow values (the step of a map). */
fun interface ValueMapper {
    suspend fun map(value: Any?): Any?
}

/** Runs [block] with [value] in this context, keeping the caller's job. */
@Suppress("UNUSED_PARAMETER")
suspend fun CoroutineContext.runUndispatched(value: Any?, countOrElement: Any?, block: EmitStep): Any? =
    withContext(this.minusKey(Job)) { block.invoke(value) }

/** The emit step handed to another context. */
class EmitStep(
    private val delegate: FlowCollector<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte
) {
    suspend fun invoke(value: Any?): Any? {
        delegate.emit(value)
        return kotlin.Unit
    }
}

/** An outside HTTP service. */
interface ApiService {
    suspend fun execute(body: RequestBody, params: RequestParams): Any?
}

/** The body of a request to [ApiService]. */
class RequestBody

/** The parameters of a request to [ApiService]. */
class RequestParams
