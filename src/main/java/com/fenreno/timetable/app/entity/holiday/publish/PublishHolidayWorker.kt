/*
 * Sends a locally stored holiday to the institution backend from a WorkManager coroutine worker,
 * turning the outcome into success, failure or retry. The injected fields are filled from the
 * application component in init, so they are set before doWork reads them. doWork looks up the
 * user's institution, loads the holiday named by the input data, creates it on the backend and
 * reports the result to the reporter. Non-critical IOExceptions return retry so WorkManager runs
 * the worker again later, while critical ones and a missing institution end the work for good.
 */
package com.fenreno.timetable.app.entity.holiday.publish

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.misc.analytics.Reporter

import de.fenreno.cloudapi.error.isCritical
import de.fenreno.cloudapi.helper.institution.InstitutionBackend
import de.fenreno.cloudapi.services.InstitutionService

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

/**
 * Publishes a [com.fenreno.database.room.RoomHoliday]
 * to the backend in a Worker to assure its delivery
 * when it was not possible instantly.
 */
class PublishHolidayWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    companion object {
        /**
         * Use this key to let the Worker know, which holiday should be published.
         */
        const val KEY_HOLIDAY_ID = "holiday.id"
        const val TAG = "PublishHolidayWorker"
    }

    @Inject
    internal lateinit var institutionBackend: InstitutionBackend

    @Inject
    internal lateinit var institutionService: InstitutionService

    @Inject
    internal lateinit var holidayManager: RoomHolidayManager

    @Inject
    internal lateinit var reporter: Reporter

    init {
        // Must run before doWork, since every injected field is lateinit and reading one before
        // injection throws.
        StundenplanApplication.component.inject(this)
    }

    override suspend fun doWork(): Result {
        val institution = institutionService.institution
        Timber.d("PublishHolidayWorker: users institution: $institution")
        if (institution != null) {
            // Falls back to -1 when the enqueuing code did not put KEY_HOLIDAY_ID into the input
            // data.
            val holidayId = inputData.getLong(KEY_HOLIDAY_ID, -1L)
            val holiday = holidayManager.get(holidayId)
            try {
                Timber.d("PublishHolidayWorker: publishing holiday: $holiday")
                // The id returned by the backend is passed on to the reporter only on success.
                val id = institutionBackend.createHoliday(
                        name = holiday.name!!,
                        start = holiday.startDate,
                        end = holiday.endDate,
                        institution = institution
                )
                reporter.reportHolidayPublishSuccess(id)
                return Result.success()
            } catch (e: IOException) {
                // isCritical decides whether another attempt could help: critical errors end the
                // work, others are retried.
                if (e.isCritical) {
                    Timber.e(e, "publishing holiday failed")
                    reporter.reportHolidayPublishFailed()
                    return Result.failure()
                } else {
                    Timber.w("Publishing holiday failed: $e")
                    return Result.retry()
                }
            }
        } else {
            // Without an institution there is no target to publish to, so the work fails instead
            // of retrying.
            reporter.reportHolidayPublishFailed()
            return Result.failure()
        }
    }
}
