package com.fenreno.timetable.user

/**
 * Result of a sync operation.
 */
enum class SyncResult {
    /** Operation completed successfully */
    Success,
    /** Operation should be retried later */
    Retry,
    /** Operation failed */
    Failed
}
