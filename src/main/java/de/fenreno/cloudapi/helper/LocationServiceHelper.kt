/*
 * Binds the generic CloudEntityServiceHelper to locations and forwards create, list, update and
 * delete to LocationService. Its post type is CloudLessonLocationPost, while the entity is
 * CloudLocation. On a creation conflict it keeps the server's location instead of deferring to the
 * base class.
 */
package de.fenreno.cloudapi.helper

import android.content.Context
import de.fenreno.cloudapi.helper.account.BasicAuth

import de.fenreno.cloudapi.core.services.LocationService
import de.fenreno.cloudapi.dto.timetable.CloudLocation
import de.fenreno.cloudapi.dto.timetable.post.CloudLessonLocationPost

import java.io.IOException
import java.util.UUID

import retrofit2.Response

import timber.log.Timber

class LocationServiceHelper(override val context: Context, override val basicAuth: BasicAuth) :
    CloudEntityServiceHelper<CloudLocation, CloudLessonLocationPost, LocationService>() {

    override val endpointName = "location"
    override val entityClass = CloudLocation::class
    override val serviceClass = LocationService::class

    override suspend fun create(
        service: LocationService,
        dto: CloudLessonLocationPost
    ): Response<CloudLocation> {
        return service.create(dto)
    }

    override suspend fun getAll(service: LocationService): Response<List<CloudLocation>> {
        return service.getAll()
    }

    override suspend fun delete(service: LocationService, uuid: UUID): Response<Unit> {
        return service.delete(uuid)
    }

    override suspend fun update(
        service: LocationService,
        uuid: UUID,
        dto: CloudLessonLocationPost
    ): Response<CloudLocation> {
        return service.update(uuid, dto)
    }

    /**
     * The IOException is only built to carry a message and stack trace into the error log, and it
     * is never thrown. The remote entity is returned unchanged, with no new request and no call to
     * super, so the local post's differing fields are dropped.
     */
    override suspend fun resolveConflictOnCreation(
        localDto: CloudLessonLocationPost,
        entity: CloudLocation
    ): CloudLocation {
        // log the conflict and keep the remote entity
        Timber.e(IOException("Conflict on creation: $localDto vs $entity"))
        return entity
    }

}
