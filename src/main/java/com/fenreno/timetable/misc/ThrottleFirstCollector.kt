/*
 * Forwards a value downstream only when at least windowDuration milliseconds have passed since the
 * last forwarded one, then records that time in the shared lastEmit; other values are logged and
 * dropped.
 */
package com.fenreno.timetable.misc

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import kotlin.jvm.internal.Ref

internal class ThrottleFirstCollector<T>(
    private val lastEmit: Ref.LongRef,
    private val windowDuration: Long,
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val now = System.currentTimeMillis()
        if (now - lastEmit.element < windowDuration) {
            AppLogger.log("Skipped emission of $value")
        } else {
            downstream.emit(value)
            lastEmit.element = now
        }
    }
}
