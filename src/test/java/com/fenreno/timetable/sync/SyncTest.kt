/*
 * Runs profile and entity sync against a local CloudServer for an account that is registered,
 * verified and stored before each test. Services are built through their generated factories, with
 * lambdas standing in for injected providers. The helpers built from the same basic auth act as a
 * second device that changes the server directly. Each test changes one side or both, calls sync,
 * and then reads the other side back. The default time zone is forced to UTC for each test and
 * restored afterwards, together with the base URL property.
 */
package com.fenreno.timetable.sync

import cloudserver.CloudServer
import com.fenreno.color.models.HEXColor
import com.fenreno.database.DatabaseTestBase
import com.fenreno.timetable.user.AppStartServiceImpl_Factory
import com.fenreno.timetable.user.UserProfileServiceImpl_Factory
import com.fenreno.utilities.dateandtime.WeekDay
import com.google.gson.Gson
import de.fenreno.cloudapi.core.SpringBackendServiceGenerator
import de.fenreno.cloudapi.core.backend.BackendService
import de.fenreno.cloudapi.core.backend.BackendServiceImpl_Factory
import de.fenreno.cloudapi.core.services.user.WrappedUserApi
import de.fenreno.cloudapi.dto.GeoLocation
import de.fenreno.cloudapi.dto.timetable.post.CloudLessonPost
import de.fenreno.cloudapi.dto.timetable.post.CloudSchedulePost
import de.fenreno.cloudapi.dto.timetable.post.CloudSubjectPost
import de.fenreno.cloudapi.dto.user.RegistrationDto
import de.fenreno.cloudapi.helper.LessonServiceHelper
import de.fenreno.cloudapi.helper.ScheduleServiceHelper
import de.fenreno.cloudapi.helper.SubjectServiceHelper
import de.fenreno.cloudapi.helper.account.AccountService
import de.fenreno.cloudapi.helper.account.AccountServiceImpl_Factory
import de.fenreno.cloudapi.helper.institution.InstitutionBackend_Factory
import de.fenreno.cloudapi.services.InstitutionServiceImpl_Factory
import java.net.URL
import java.time.DayOfWeek
import java.time.LocalTime
import java.util.TimeZone
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.fenreno.timetable.AppRunner
import com.fenreno.timetable.user.SyncResult as ProfileSyncResult

/** Profile and entity sync of a signed-in account against the server replacement, wired as the app component does it. */
@RunWith(AppRunner::class)
class SyncTest : DatabaseTestBase() {
    /**
     * Started when the test instance is built; JUnit builds one instance per test, so each test
     * gets its own server, which stopServer stops.
     */
    private val server = CloudServer(0).start()
    /**
     * Every get() builds a fresh BackendServiceImpl instead of sharing one.
     */
    private val backendService = Provider<BackendService> { BackendServiceImpl_Factory.create().get() }
    /**
     * The lambdas read app and prefs from the database base class only when the service asks for
     * them.
     */
    private val accountService: AccountService = AccountServiceImpl_Factory.create({ app }, { prefs }, backendService).get()
    private val syncService = SyncServiceImpl_Factory.newInstance(
        accountService, app, subjects, timetables, locations, lessonTypes, examTypes, exams, examGroups, tasks, teachers, lessons, prefs,
    )

    // the same account on another device, through the server's API
    private val auth by lazy { accountService.requireBasicAuth() }
    private val otherSchedules by lazy { ScheduleServiceHelper(app, auth) }
    private val otherSubjects by lazy { SubjectServiceHelper(app, auth) }
    private val otherLessons by lazy { LessonServiceHelper(app, auth) }

    /**
     * Captured at construction, before signUp replaces it, so stopServer can restore the original
     * zone.
     */
    private val zone = TimeZone.getDefault()

    /**
     * Registers and verifies the account, then stores its credentials, in the same order as the
     * holidays tests' signUp.
     */
    @Before
    fun signUp() {
        // the server's times are stored read as UTC (toUtcMillis) and read back in the device's zone: equal only in UTC
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Set before the first request below, so the backend generator addresses this test's
        // server.
        System.setProperty(SpringBackendServiceGenerator.BASE_URL_PROPERTY, server.baseUrl)
        runBlocking { backendService.get().userBackendUnauthenticated(null) { register(RegistrationDto(EMAIL, PASSWORD, "Anna")) } }
        URL(server.baseUrl + "verify?token=" + server.verificationToken(EMAIL)).readText()
        accountService.setCredentialsToPrefs(EMAIL, PASSWORD)
    }

    /**
     * Undoes in reverse what signUp changed: the server, the URL property and the zone.
     */
    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(SpringBackendServiceGenerator.BASE_URL_PROPERTY)
        TimeZone.setDefault(zone)
    }

    /**
     * Local profile changes are uploaded, and when nothing changed locally the server's profile
     * replaces the local one.
     */
    @Test
    fun profileChangesGoUpElseTheServersComeDown() = runBlocking {
        // The services are wired in dependency order: profiles needs accounts, app starts,
        // institutions and prefs.
        val appStarts = AppStartServiceImpl_Factory.create { prefs }.get()
        val institutionBackend = InstitutionBackend_Factory.create(backendService) { accountService }.get()
        val institutions = InstitutionServiceImpl_Factory.create({ prefs }, { institutionBackend }, { Gson() }).get()
        val profiles = UserProfileServiceImpl_Factory.create({ accountService }, { appStarts }, { institutions }, { prefs }).get()
        val otherDevice = WrappedUserApi(auth)
        // One local start is tracked, so the count is 1 before the first sync.
        appStarts.trackAppStart()
        // Looks up the region exactly as bavaria() does in the holidays tests; `first` throws if
        // it is missing.
        val bavaria = institutionBackend.fetchRegions(institutionBackend.fetchCountries(0).first { it.countryCode.value == "DE" })
            .first { it.regionCode.value == "DE-BY" }
        val school = institutions.createInstitution("Gymnasium Nord", institutionBackend.createCity(bavaria, "place-munich", "München"),
            null, emptySet(), "place-school", GeoLocation(48.1, 11.5), null, null)

        // changed here: sent with PUT me
        profiles.setFirstName("Anne", true)
        // Each setter gets true as its second argument before syncProfile sends the profile.
        profiles.setInstitution(school, true)
        // The value 2031 comes back from the server as classYear.
        profiles.setAgeGroup(2031, true)
        assertEquals(ProfileSyncResult.Success, profiles.syncProfile())
        assertEquals(listOf("Anne", 2031, school.id), otherDevice.getProfile().let { listOf(it.firstName, it.classYear, it.institutionId) })

        // changed on the other device, nothing here: GET me is taken over, its app starts added once
        otherDevice.putProfile(otherDevice.getProfile().copy(firstName = "Annika", appStartCount = 5))
        // Nothing was changed locally since the last sync, so this sync takes over the profile the
        // other device wrote.
        assertEquals(ProfileSyncResult.Success, profiles.syncProfile())
        assertEquals("Annika", profiles.getProfileFeed(false).first().firstName)
        // 6 is the server's 5 plus the one start tracked locally at the start of the test, added
        // once.
        assertEquals(6L, appStarts.getAppStartCount())
    }

    /**
     * A subject and lesson created locally are uploaded, and the server's uuids are written back
     * to the local rows.
     */
    @Test
    fun aLocalSubjectAndLessonReachTheServer() = runBlocking {
        // "#FF0000" reaches the server as 0xFFFF0000, the same red with full alpha, which is
        // -65536 as an Int.
        val math = subjects.create("Mathe", "Ma", HEXColor("#FF0000"))
        // A Monday lesson from 08:00 to 08:45 in the active timetable, with every optional field
        // null.
        lessons.create(timetables.getActiveTimeTable(), math, null, null, null, WeekDay.toWeekDay(DayOfWeek.MONDAY), null,
            LocalTime.of(8, 0), LocalTime.of(8, 45), null, null)
        assertEquals(SyncResult.Success, syncService.sync())

        // single() also asserts that this sync changed exactly one subject on the server.
        val subject = otherSubjects.getChangedEntities().single()
        assertEquals(listOf("Mathe", "Ma", 0xFFFF0000.toInt()), listOf(subject.name, subject.shortName, subject.color))
        val lesson = otherLessons.getChangedEntities().single()
        assertEquals(subject.uuid, lesson.subject.uuid)
        assertEquals(DayOfWeek.MONDAY to LocalTime.of(8, 0), lesson.day to lesson.startTime)
        // the local rows now carry the server's uuids
        assertEquals(subject.uuid, subjects.get(math.id).uuid)
        // The first value the flow emits is the current table, which must hold exactly one lesson.
        assertEquals(lesson.uuid, lessons.fetchAll().first().single().uuid)
    }

    /**
     * A schedule, subject and lesson created through the API are downloaded and linked by local
     * ids.
     */
    @Test
    fun aSubjectAndLessonMadeOnAnotherDeviceArrive() = runBlocking {
        // The lesson below refers to this schedule and to the subject by their server uuids.
        val schedule = otherSchedules.create(CloudSchedulePost("Oberstufe"))
        val physics = otherSubjects.create(CloudSubjectPost("Physik", "Ph", 0xFF00FF00.toInt()))
        otherLessons.create(CloudLessonPost("Physik", DayOfWeek.TUESDAY, LocalTime.of(10, 0), LocalTime.of(10, 45),
            null, null, null, null, physics.uuid, schedule.uuid, null, null, null))
        assertEquals(SyncResult.Success, syncService.sync())

        val subject = subjects.findByUuid(physics.uuid)!!
        assertEquals("Physik" to "Ph", subject.name to subject.shortName)
        val lesson = lessons.fetchAll().first().single()
        // The downloaded lesson points at the local ids that were resolved from those uuids.
        assertEquals(subject.id to timetables.findByUuid(schedule.uuid)!!.id, lesson.subjectId to lesson.timetableId)
        // This matches the server's 10:00 only because signUp set the default zone to UTC.
        assertEquals(LocalTime.of(10, 0), lesson.getLocalTimeStart())
    }

    /**
     * Deletions travel both ways: a local delete is uploaded and a remote delete is applied
     * locally.
     */
    @Test
    fun deletesPropagateBothWays() = runBlocking {
        // Both subjects are created and synced first, so each has a server uuid; the `!!` on art's
        // uuid depends on this.
        val math = subjects.create("Mathe", "Ma", HEXColor("#FF0000"))
        val art = subjects.create("Kunst", "Ku", HEXColor("#00FF00"))
        syncService.sync()

        // math is deleted locally while the other device deletes art on the server, so the next
        // sync carries one deletion each way.
        subjects.delete(subjects.get(math.id))
        otherSubjects.delete(subjects.get(art.id).uuid!!)
        assertEquals(SyncResult.Success, syncService.sync())
        // The server reports both subjects as deleted: math through the upload and art through the
        // other device.
        assertEquals(listOf(true, true), otherSubjects.getChangedEntities().map { it.isDeleted })
        // No subject is left in the local list after the remote deletion is applied.
        assertTrue(subjects.fetchAll(true).first().isEmpty())
    }

    /**
     * Conflicts are resolved by the later change, and a local timetable whose name collides with
     * one on the server is renamed.
     */
    @Test
    fun theLaterChangeWinsAndATimetableNamedAlikeIsRenamed() = runBlocking {
        // another device already uploaded a timetable named like the local default one: the local one gets " (2)"
        val timetable = timetables.getActiveTimeTable()
        // The other device uploads a schedule with exactly the local active timetable's name,
        // which must be non-null.
        otherSchedules.create(CloudSchedulePost(timetable.name!!))
        val math = subjects.create("Mathe", "Ma", HEXColor("#FF0000"))
        assertEquals(SyncResult.Success, syncService.sync())
        assertEquals("${timetable.name} (2)", timetables.get(timetable.id).name)
        // The server now holds both the other device's schedule and the renamed local one.
        assertEquals(setOf(timetable.name, "${timetable.name} (2)"), otherSchedules.getChangedEntities().map { it.name }.toSet())

        // changed on both sides: the side changed in the later second wins
        val uuid = subjects.get(math.id).uuid!!
        otherSubjects.updateSubject(uuid, CloudSubjectPost("Mathematik", "M", 0))
        // The sleep lasts more than a full second, so the local edit falls in a later second than
        // the remote one. For example, remote at t and local at t+1.1 s: the local "Mathe LK"
        // wins.
        Thread.sleep(1100)
        subjects.update(math.id, "Mathe LK", "ML", HEXColor("#FF0000"))
        syncService.sync()
        assertEquals("Mathe LK", otherSubjects.getChangedEntities().single().name)

        subjects.update(math.id, "Mathe GK", "MG", HEXColor("#FF0000"))
        // The order is reversed: the local edit comes first and the remote edit falls in the later
        // second, so "Mathematik" comes down.
        Thread.sleep(1100)
        otherSubjects.updateSubject(uuid, CloudSubjectPost("Mathematik", "M", 0))
        syncService.sync()
        assertEquals("Mathematik", subjects.get(math.id).name)

        // a local change stamped within the same second as the server's is not sent
        subjects.update(subjects.get(math.id).copy(name = "Mathe"), false)
        // The server still has "Mathematik", so the local rename was not uploaded.
        syncService.sync()
        assertEquals("Mathematik", otherSubjects.getChangedEntities().single().name)
    }

    /**
     * The same credentials as the holidays tests' constants, private to this class.
     */
    private companion object {
        const val EMAIL = "anna@example.org"
        const val PASSWORD = "secret-1"
    }
}
