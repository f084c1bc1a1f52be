package com.fenreno.timetable.background

import android.accounts.Account
import android.app.NotificationManager
import android.app.Service
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.Intent
import android.content.SyncResult
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.os.Process
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import com.fenreno.color.models.HEXColor
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.jobs.AppStartWorker
import com.fenreno.timetable.app.background.jobs.MutingJob
import com.fenreno.timetable.app.background.jobs.NotificationJob
import com.fenreno.timetable.app.background.jobs.SyncEntityWorker
import com.fenreno.timetable.app.background.jobs.SyncProfileWorker
import com.fenreno.timetable.user.UserProfileService
import de.fenreno.cloudapi.core.backend.BackendServiceImpl_Factory
import de.fenreno.cloudapi.dto.user.RegistrationDto
import de.fenreno.cloudapi.helper.SubjectServiceHelper
import de.fenreno.cloudapi.helper.account.AccountService
import java.net.URL
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import org.xmlpull.v1.XmlPullParser

/** Jobs of the free version started at the start (muting, notifications: their "not Plus" branch) and the account sync. */
class BackgroundJobsTest : BackgroundTestBase() {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val accounts: AccountService get() = provided("accountServiceImplProvider")

    /** Jobs 48 and 50-52 without Plus: muting and notifications are on, yet the jobs leave the ringer and show nothing. */
    @Test
    fun withoutPlusMutingAndNotificationsStayOff() {
        val notifications = app.getSystemService(NotificationManager::class.java)
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        prefs.edit().apply {
            listOf(R.string.preferences_key_muting_enabled, R.string.preferences_key_notifications_lesson_ends).forEach { putBoolean(app.getString(it), true) }
        }.commit()
        lesson("Mathe", -10, 2)
        startApp()
        idleUntil(message = "the muting and notification jobs") {
            listOf(MutingJob::class.java, NotificationJob::class.java).all { job -> workOf(job).let { it.isNotEmpty() && it.all { w -> w.state.isFinished } } }
        }
        assertEquals(AudioManager.RINGER_MODE_NORMAL, app.getSystemService(AudioManager::class.java).ringerMode)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertEquals(listOf(WorkInfo.State.CANCELLED), uniqueWork("work.notifications").map { it.state })
    }

    /** Job 60: with credentials stored, the start worker syncs: the profile first, then the entities. */
    @Test
    fun theStartSyncsProfileThenEntities() {
        signUp()
        io { provided<RoomSubjectManager>("roomSubjectManagerProvider").create("Mathe", "Ma", HEXColor("#FF0000")) }
        startApp()
        idleUntil(message = "the sync chain") { workOf(SyncEntityWorker::class.java).any { it.state.isFinished } }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), listOf(SyncProfileWorker::class.java, SyncEntityWorker::class.java).map { workOf(it).single().state })
        assertEquals("Anna", io { provided<UserProfileService>("userProfileServiceImplProvider").getProfileFeed().first().firstName })
        assertEquals(listOf("Mathe"), io { SubjectServiceHelper(app, accounts.requireBasicAuth()).getChangedEntities() }.map { it.name })
    }

    /** Job 60 without credentials: the start worker syncs nothing. */
    @Test
    fun withoutCredentialsTheStartSyncsNothing() {
        startApp()
        idleUntil(message = "the start worker") { workOf(AppStartWorker::class.java).any { it.state == WorkInfo.State.SUCCEEDED } }
        assertTrue(workOf(SyncProfileWorker::class.java).isEmpty())
    }

    /**
     * Jobs 40 and 41: the system's sync call, as the sync manager makes it from the manifest's sync adapter (its XML names
     * the authority and account type): bind the service, start a sync; the adapter syncs the account with the server.
     */
    @Test
    fun theSystemsSyncCallSyncsTheAccount() {
        signUp()
        io { provided<RoomSubjectManager>("roomSubjectManagerProvider").create("Mathe", "Ma", HEXColor("#FF0000")) }
        val intent = Intent("android.content.SyncAdapter").setPackage(app.packageName)
        val info = app.packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA).single().serviceInfo
        val xml = app.resources.getXml(info.metaData.getInt("android.content.SyncAdapter"))
        while (xml.next() != XmlPullParser.START_TAG) continue
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.setupService(Class.forName(info.name) as Class<Service>)
        val adapter = ISyncAdapter.Stub.asInterface(service.onBind(intent))
        val finished = AtomicReference<SyncResult>()
        ShadowBinder.setCallingUid(Process.SYSTEM_UID) // the sync manager calls as the system; the adapter ignores other callers
        adapter.startSync(object : ISyncContext.Stub() {
            override fun sendHeartbeat() {}
            override fun onFinished(result: SyncResult) = finished.set(result)
        }, xml.getAttributeValue(ANDROID, "contentAuthority"), Account(EMAIL, xml.getAttributeValue(ANDROID, "accountType")), Bundle())

        idleUntil(message = "the sync call") { finished.get() != null }
        assertTrue(finished.get().toString(), !finished.get().hasError())
        idleUntil(message = "the subject on the server") { io { SubjectServiceHelper(app, accounts.requireBasicAuth()).getChangedEntities() }.any { it.name == "Mathe" } }
    }

    /** An account on the server replacement, verified, its credentials stored in the app. */
    private fun signUp() {
        io { BackendServiceImpl_Factory.create().get().userBackendUnauthenticated(null) { register(RegistrationDto(EMAIL, PASSWORD, "Anna")) } }
        URL(server.baseUrl + "verify?token=" + server.verificationToken(EMAIL)).readText()
        accounts.setCredentialsToPrefs(EMAIL, PASSWORD)
    }

    private companion object {
        const val EMAIL = "anna@example.org"
        const val PASSWORD = "secret-1"
    }
}
