/*
 * Sorts remote DTOs and local entities into the five action sets of a SyncBucket by matching them
 * on UUID. Remote entities are walked first. Each local entity that matched one is recorded, so
 * the second pass only sees local entities that were not paired with any remote entity. Log lines
 * carry the given type name.
 */
package com.fenreno.timetable.sync.helper

import com.fenreno.database.entity.TimeTableEntity

import de.fenreno.cloudapi.dto.Dto

import java.time.temporal.ChronoUnit

import timber.log.Timber

object EntitySyncHelper {

    /**
     * Prepare the results from remote and local entities for synchronization.
     */
    fun <BDTO : Dto, LENTITY : TimeTableEntity> bucketify(
        type: String,
        localEntitiies: List<LENTITY>,
        remoteEntities: List<BDTO>,
    ): SyncBucket<BDTO, LENTITY> {
        val toSync = SyncBucket<BDTO, LENTITY>()
        val localProcessed = mutableListOf<LENTITY>()

        Timber.tag(type).v("process all remote entities")
        for (remoteEntity in remoteEntities) {
            // A remote deletion only matters if the entity exists locally. Otherwise it is skipped
            // and nothing is recorded.
            if (remoteEntity.isDeleted) {
                // checking if the entity is locally present
                val localEntity = localEntitiies.find { it.uuid == remoteEntity.uuid }
                if (localEntity != null) {
                    toSync.addDeleteLocally(remoteEntity)
                    localProcessed.add(localEntity)
                }
                continue
            }

            // remote is not deleted
            val localEntity = localEntitiies.find { it.uuid == remoteEntity.uuid }
            if (localEntity == null) {
                // new entity in cloud
                toSync.addCreateLocally(remoteEntity)
            } else {
                // entity exists locally and remotely (not deleted)
                if (localEntity.deleted == true) {
                    // The local deletion wins over the live remote copy, so the deletion is pushed
                    // to the cloud.
                    toSync.addDeleteRemotely(localEntity)
                } else {
                    // remote and local are not deleted
                    if (localEntity.getModifiedDateTime()?.truncatedTo(ChronoUnit.SECONDS) !=
                        remoteEntity.lastModified!!.truncatedTo(ChronoUnit.SECONDS)
                    ) {
                        // Times are compared at whole seconds, so 10:00:00.400 and 10:00:00.900
                        // count as equal. A null local time always differs, and a null remote time
                        // throws.
                        toSync.addUpdate(Pair(localEntity, remoteEntity))
                    }
                }
                localProcessed.add(localEntity)
            }
        }

        // minus drops every local entity equal to a processed one. What is left was not matched to
        // any remote entity.
        val remainingLocal = localEntitiies.minus(localProcessed)
        Timber.d("Remaining local entities: ${remainingLocal.size}")

        // Deleted leftovers are only logged and never queued.
        remainingLocal.forEach { localEntity ->
            if (true == localEntity.deleted) {
                Timber.w("Found deleted entity with no counterpart. Does not make sense, could have been deleted directly.")
            } else {
                // An entity without a UUID was never uploaded and is created remotely. One with a
                // UUID is logged as an error but is also queued for remote creation.
                if (localEntity.uuid == null) {
                    toSync.addCreateRemotely(localEntity)
                } else {
                    Timber.e(IllegalStateException("Found a synced entity of type $type which does not exist on backend. WTF?"))
                    Timber.d(localEntity.toString())
                    toSync.addCreateRemotely(localEntity)
                }
            }
        }

        Timber.i("Determined ${toSync.size} $type to process.")
        return toSync
    }
}
