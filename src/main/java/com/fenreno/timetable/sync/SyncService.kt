package com.fenreno.timetable.sync

import java.time.LocalDateTime
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs a sync and exposes the last successful sync time as a nullable StateFlow.
 */
interface SyncService {
    suspend fun getLastSuccessfulSync(): StateFlow<LocalDateTime?>
    suspend fun sync(): SyncResult
}
