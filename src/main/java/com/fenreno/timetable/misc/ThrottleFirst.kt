package com.fenreno.timetable.misc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

/**
 * Collects the first element immediately and prevents further elements from being emitted for a specified duration.
 *
 * ```
 * suspend fun main() {
 *     val inputFlow = flowOf(1, 2, 3, 4, 5)
 *     val throttledFlow = inputFlow.throttleFirst(1000)
 *
 *     throttledFlow.collect { value ->
 *         println("Emitted: $value")
 *     }
 * }
 * ```
 *
 * This example uses a flow that emits values 1 to 5. The throttleFirst function is applied with a duration
 * of 1000 milliseconds, which means only the first element (1) will be emitted, and subsequent elements
 * will be dropped for the next 1000 milliseconds. After that period, the next element that arrives
 * will be emitted, and so on.
 *
 * @param T the type of the input flow
 * @param windowDuration the duration in milliseconds during which only the first element will be emitted
 */
internal fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> = flow {
    // A new counter for each collection, so every collector of the returned flow gets its own
    // window. The counter starts at zero, so the first element is always emitted.
    val lastEmit = Ref.LongRef()
    // Passing this flow builder's collector as downstream keeps the upstream emissions in the
    // collecting coroutine.
    this@throttleFirst.collect(ThrottleFirstCollector(lastEmit, windowDuration, this))
}
