/*
 * Connects the Android sync framework to background work. Each sync request logs any extras,
 * starts WorkerHelper.syncEverything and blocks the sync thread until the work's result future
 * completes, so the framework treats the sync as running until the work has finished.
 */
package com.fenreno.timetable.app.background.contentprovider

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import com.fenreno.timetable.app.background.jobs.WorkerHelper
import com.fenreno.utils.dumpBundle
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class StundenplanSyncAdapter @JvmOverloads constructor(
    context: Context,
    autoInitialize: Boolean, allowParallelSyncs: Boolean = false
) : AbstractThreadedSyncAdapter(context, autoInitialize, allowParallelSyncs) {

    override fun onPerformSync(
        account: Account, extras: Bundle?, authority: String,
        contentProviderClient: ContentProviderClient, syncResult: SyncResult
    ) {
        Timber.tag(TAG).d("Starting sync")
        extras?.let { dumpBundle(it, { Timber.tag(TAG).d("Bundle dump: $it") }) }

        // onPerformSync is not a suspend function, so runBlocking holds the sync thread while
        // await suspends on the future returned by result.
        runBlocking {
            WorkerHelper.syncEverything(context).result.await()
        }

        Timber.tag(TAG).d("SyncAdapter done")

    }

    companion object {
        private const val TAG = "StundenplanSyncAdapter"
    }
}
