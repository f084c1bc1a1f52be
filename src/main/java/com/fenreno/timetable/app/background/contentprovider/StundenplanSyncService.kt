package com.fenreno.timetable.app.background.contentprovider

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Bound service that hands the [StundenplanSyncAdapter] to the system's sync manager. One adapter
 * serves all binds.
 */
class StundenplanSyncService : Service() {

    override fun onCreate() {
        super.onCreate()
        synchronized(lock) {
            if (syncAdapter == null) {
                syncAdapter = StundenplanSyncAdapter(applicationContext, true)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder = syncAdapter!!.syncAdapterBinder

    companion object {
        private val lock = Any()
        private var syncAdapter: StundenplanSyncAdapter? = null
    }
}
