/*
 * Runs app start-up work in a WorkManager coroutine worker on the IO dispatcher. It first applies
 * database migrations, then triggers a full sync only when the account service reports stored
 * credentials, and returns success once the body finishes without throwing.
 */
package com.fenreno.timetable.app.background.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.maintenance.patcher.DatabaseMigrator
import com.fenreno.timetable.misc.logging.CrashReportingTree
import de.fenreno.cloudapi.helper.account.AccountService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Run necessary tasks at app start.
 */
class AppStartWorker(
        private val context: Context,
        workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    @Inject
    lateinit var accountService: AccountService

    init {
        // Injection happens in init because doWork reads accountService; without it the lateinit
        // access would throw.
        StundenplanApplication.component.inject(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO + CrashReportingTree.timberExceptionHandler) {
        Timber.i("starting app start work")

        // Migration finishes before the credential check, so any sync starts only after the
        // database updates.
        DatabaseMigrator()
                .execute()

        Timber.i("database updates done")

        // If available, sync the database
        if (accountService.hasCredentials()) {
            Timber.i("User has credentials. trigger fully sync ...")
            WorkerHelper.syncEverything(context)
        } else {
            Timber.d("User has no credentials. Skipping sync.")
        }

        Result.success()
    }
}
