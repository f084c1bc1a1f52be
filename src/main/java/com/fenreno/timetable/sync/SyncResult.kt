package com.fenreno.timetable.sync

/**
 * Outcome of one run as returned by SyncService.sync.
 */
enum class SyncResult {
    Success,
    Failed,
    Error
}
