/*
 * Connects lessons to the generic CloudEntityServiceHelper by forwarding create, list, update and
 * delete to LessonService, and refines what happens when creating a lesson runs into an existing
 * remote one. It accepts the remote lesson only when the key fields agree; otherwise it hands the
 * case back to the base class.
 */
package de.fenreno.cloudapi.helper

import android.content.Context
import de.fenreno.cloudapi.helper.account.BasicAuth

import de.fenreno.cloudapi.core.services.LessonService
import de.fenreno.cloudapi.dto.timetable.CloudLesson
import de.fenreno.cloudapi.dto.timetable.post.CloudLessonPost

import java.util.UUID

import retrofit2.Response

import timber.log.Timber

class LessonServiceHelper(override val context: Context, override val basicAuth: BasicAuth) :
    CloudEntityServiceHelper<CloudLesson, CloudLessonPost, LessonService>() {

    override val endpointName = "lessons"
    override val serviceClass = LessonService::class
    override val entityClass = CloudLesson::class

    override suspend fun getAll(service: LessonService): Response<List<CloudLesson>> {
        return service.getAll()
    }

    override suspend fun delete(service: LessonService, uuid: UUID): Response<Unit> {
        return service.delete(uuid)
    }

    override suspend fun update(
        service: LessonService,
        uuid: UUID,
        dto: CloudLessonPost
    ): Response<CloudLesson> {
        return service.update(uuid, dto)
    }

    override suspend fun create(service: LessonService, dto: CloudLessonPost): Response<CloudLesson> {
        return service.create(dto)
    }

    /**
     * Compares the name, start time, end time and validity range of the local post against the
     * remote lesson, and ignores all other fields. Only when all five are equal is the remote
     * lesson returned as it is. For example, the same name and times but a validTo one day later
     * count as no match.
     */
    override suspend fun resolveConflictOnCreation(localDto: CloudLessonPost, remoteDto: CloudLesson): CloudLesson {
        Timber.w("Resolve conflict for lesson ${localDto.name}")
        Timber.w(" = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =")
        Timber.w("Local: $localDto")
        Timber.w("Remote: $remoteDto")
        Timber.w(" = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =")

        val match = with(localDto) {
            name == remoteDto.name &&
            startTime == remoteDto.startTime &&
            endTime == remoteDto.endTime &&
            validFrom == remoteDto.validFrom &&
            validTo == remoteDto.validTo
        }

        if (match) {
            Timber.d("Lessons match")
            return remoteDto
        } else {
            Timber.e("No match")
        }


        // Reached only on a mismatch, so whatever the base class does for conflicts decides the
        // result here.
        return super.resolveConflictOnCreation(localDto, remoteDto)
    }
}
