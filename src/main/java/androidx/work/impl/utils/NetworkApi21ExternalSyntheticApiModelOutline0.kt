/*
 * Forwards single calls to Android framework members through stateless static helpers. Callers use
 * them to get the Application or application Context of two job services, to report that a job has
 * finished, and to write colour-space and config fields on BitmapFactory.Options.
 */
package androidx.work.impl.utils

import android.app.Application
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import androidx.work.impl.background.systemjob.SystemJobService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

object NetworkApi21ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun applicationOf(systemJobService: SystemJobService): Application {
        return systemJobService.getApplication()
    }

    @JvmStatic
    fun applicationContextOf(systemJobService: SystemJobService): Context {
        return systemJobService.getApplicationContext()
    }

    @JvmStatic
    fun applicationContextOf(jobInfoSchedulerService: JobInfoSchedulerService): Context {
        return jobInfoSchedulerService.getApplicationContext()
    }

    @JvmStatic
    fun setInPreferredColorSpace(options: BitmapFactory.Options, colorSpace: ColorSpace?) {
        // Null clears any colour-space preference and leaves the choice to the decoder.
        options.inPreferredColorSpace = colorSpace
    }

    @JvmStatic
    fun setOutColorSpace(options: BitmapFactory.Options, colorSpace: ColorSpace?) {
        // The decoder normally fills in outColorSpace as a result, so writing it here replaces the
        // reported value.
        options.outColorSpace = colorSpace
    }

    @JvmStatic
    fun finishJob(systemJobService: SystemJobService, jobParameters: JobParameters, needsReschedule: Boolean) {
        // Passing true asks JobScheduler to run the job again under its back-off policy, and false
        // ends it.
        systemJobService.jobFinished(jobParameters, needsReschedule)
    }

    @JvmStatic
    fun finishJob(jobInfoSchedulerService: JobInfoSchedulerService, jobParameters: JobParameters, needsReschedule: Boolean) {
        jobInfoSchedulerService.jobFinished(jobParameters, needsReschedule)
    }

    @JvmStatic
    fun setOutConfig(options: BitmapFactory.Options, config: Bitmap.Config?) {
        // outConfig is also reported by the decoder, so this write replaces that result.
        options.outConfig = config
    }
}
