/*
 * Reconciles one kind of timetable entity between the local database and a cloud endpoint. A
 * subclass supplies the service, the database manager, conversions in both directions and the
 * remote create and update calls. sync() loads all local entities and the remotely changed ones,
 * and EntitySyncHelper sorts them into buckets. The buckets are then processed in a fixed order:
 * local creates, local deletes, remote deletes, remote creates, then pairwise updates. The
 * remote-create and update steps report the modification times they write into the bucket, and the
 * newest becomes the stored last-sync marker after all steps finish.
 */
package com.fenreno.timetable.sync.entity

import com.fenreno.database.entity.TimeTableEntity
import com.fenreno.database.manager.DatabaseManager
import com.fenreno.timetable.sync.helper.EntitySyncHelper
import de.fenreno.cloudapi.dto.Dto
import de.fenreno.cloudapi.dto.DtoPost
import de.fenreno.cloudapi.helper.CloudEntityServiceHelper
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

abstract class BaseSyncer<LOCAL : TimeTableEntity, CLOUD : Dto, POST_DTO : DtoPost, SERVICE : Any> {

    abstract val service: CloudEntityServiceHelper<CLOUD, POST_DTO, SERVICE>
    abstract val databaseManager: DatabaseManager<LOCAL>

    /**
     * id is null for a brand-new row and the existing localId when replacing one, so
     * implementations must carry it over to keep the row identity.
     */
    internal abstract suspend fun CLOUD.toLocal(id: Long?): LOCAL
    internal abstract suspend fun LOCAL.toCloud(): POST_DTO

    internal abstract suspend fun createRemotely(localEntity: POST_DTO): CLOUD
    internal abstract suspend fun updateRemotely(uuid: UUID, entity: POST_DTO): Response<CLOUD>

    suspend fun sync(): Boolean {
        // Any exception thrown inside this block escapes sync(), so true is returned only when
        // every bucket step completed.
        withContext(Dispatchers.IO) {
            Timber
                .tag(service.endpointName)
                .d("sync()")

            val duration = service.getBackendMillisSinceLastSync()
            Timber.v("Last Backend sync was ${duration.toMinutes()} minutes ago)")

            val localEntities = databaseManager.fetchAll(true).first()
            val remoteEntities = service.getChangedEntities()
            Timber.tag(service.endpointName).d("Local entities: ${localEntities.size}")
            Timber.tag(service.endpointName).d("Remote entities: ${remoteEntities.size}")
            val bucket = EntitySyncHelper.bucketify(service.endpointName, localEntities, remoteEntities)
            Timber.tag(service.endpointName).i(bucket.status())

            // create locally
            for (dto in bucket.createLocally) {
                Timber.d("Creating locally: %s", dto.name)
                val newEntity = dto.toLocal(null)
                databaseManager.insert(newEntity, false)

            }

            // delete locally
            for (dto in bucket.deleteLocally) {
                Timber.d("Deleting locally: %s", dto.name)
                // The uuid is asserted non-null. A missing local row is only logged, so a deletion
                // that was already applied locally does not stop the sync.
                val entity = databaseManager.findByUuid(dto.uuid!!)
                if (entity != null) {
                    databaseManager.drop(entity)
                } else {
                    Timber.w("Requested to delete an entity which does not exist!")
                }
            }

            // delete remotely; a 404 from the backend means it is already gone there
            for (local in bucket.deleteRemotely) {
                Timber.d("Deleting remotely: %s", local.toString())
                try {
                    // This NullPointerException is a RuntimeException whose message lacks "404",
                    // so the catch below rethrows it and the sync aborts.
                    val localUuid = local.uuid ?: throw NullPointerException("Cannot delete entity without uuid")
                    service.delete(localUuid)
                    databaseManager.drop(local)
                } catch (e: RuntimeException) {
                    // Detection relies on the message text containing "404". Any other runtime
                    // failure propagates and skips the later buckets and the marker update.
                    if (e.message?.contains("404") == true) {
                        Timber.w(e.message)
                        databaseManager.drop(local)
                    } else {
                        throw e
                    }
                }
            }

            // create remotely
            for (localEntity in bucket.createRemotely) {
                Timber.d("Creating %s remotely", localEntity.toString())
                val newEntity = localEntity.toCloud()
                val newRemote = createRemotely(newEntity)
                // Converting the server response with the existing localId makes update()
                // overwrite the same row with the server's version.
                val updatedLocal = newRemote.toLocal(localEntity.localId!!)
                databaseManager.update(updatedLocal, false)
                bucket.updateLatestChange(updatedLocal.getModifiedDateTime()!!)
            }

            // update local and remote to match
            bucket.update.forEach { pair ->
                Timber.tag(service.endpointName)
                val localEntity = pair.first
                val backendEntity = pair.second
                // Only the local time is truncated to seconds before comparing. For example, local
                // 10:00:05.700 becomes 10:00:05, which equals a remote 10:00:05 instead of
                // counting as newer.
                val localModTruncated = localEntity.getModifiedDateTime()?.truncatedTo(ChronoUnit.SECONDS)
                val remoteModTruncated = backendEntity.lastModified!!
                val localId = localEntity.localId!!

                // A local entity without a modification time always takes the cloud version.
                if (localModTruncated == null || remoteModTruncated.isAfter(localModTruncated)) {// cloud change
                    Timber.d("Updatig locally: %s, %s", backendEntity.toString(), remoteModTruncated)
                    val localUpdateResult = backendEntity.toLocal(localId)
                    databaseManager.update(localUpdateResult, false)
                    bucket.updateLatestChange(remoteModTruncated)
                } else if (localModTruncated.isAfter(remoteModTruncated)) {
                    Timber.d("Updatig entity in cloud: %s", localEntity.toString())
                    val localUuid = localEntity.uuid!!
                    val cloudUpdate = localEntity.toCloud()
                    val remoteUpdateResult = updateRemotely(localUuid, cloudUpdate)
                    // A response without a body skips only this pair via return@forEach, so the
                    // local change stays unsent until a later run.
                    val cloudDto = remoteUpdateResult.body() ?: run {
                        Timber.w("Updating %s in cloud failed with status %d", localUuid, remoteUpdateResult.code())
                        return@forEach
                    }
                    val localUpdate = cloudDto.toLocal(localId)
                    databaseManager.update(localUpdate, false)
                    bucket.updateLatestChange(cloudDto.lastModified!!)
                } else {
                    // Equal timestamps reach this branch. The throw leaves the remaining pairs
                    // unprocessed and the last-sync marker unchanged.
                    throw IllegalStateException("Not updating with remote version as local version is already up-to-date")
                }
            }

            val latest = bucket.latestChange()
            if (latest != null) {
                Timber.d("Setting last sync to %s", latest)
                // The newest change, a local date-time, is converted to epoch millis using the
                // system zone. If no step recorded a change, the previous marker stays.
                service.lastSuccessfulSyncServer = latest.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            }
        }

        return true
    }
}
