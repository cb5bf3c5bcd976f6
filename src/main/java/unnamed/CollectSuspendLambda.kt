/*
 * Maps each value with the mapper and emits the mapped result.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.collectFrom(mapper: ValueMapper, value: Any?) {
    emit(mapper.map(value))
}
