/*
 * Passes every analytics callback on to two reporters, Firebase and then Mixpanel, and logs many
 * of the calls through Timber along the way. Nearly every override does the same thing: it logs if
 * it needs to, then calls the same Reporter method with the same arguments on each entry of the
 * list. Only two methods add their own logic. reportAppStart also sends the first-start event when
 * the count is one, and reportRatingCardShown uses SharedPreferences to pass its event on at most
 * once per calendar day. Only reportNameSet catches exceptions, so in the other methods an
 * exception from the Firebase reporter stops the Mixpanel reporter from getting the event.
 */
package com.fenreno.timetable.misc.analytics

import android.content.SharedPreferences

import com.google.android.gms.location.places.Place
import com.fenreno.database.entity.Exam
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomTimetable
import com.fenreno.timetable.misc.analytics.events.AnalyticsEvent
import com.fenreno.timetable.misc.googleapi.places.GoogleGeoPlace
import com.fenreno.timetable.user.StatusEnum

import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Country
import de.fenreno.cloudapi.data.Email
import de.fenreno.cloudapi.data.Holiday
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.data.Region

import java.time.LocalDate

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Forwards all events to multiple other reporters.
 *
 */
@Singleton
class UniversalReporter @Inject constructor(
        firebaseReporter: FirebaseReporter,
        mixpanelReporter: MixpanelReporter,
        private val prefs: SharedPreferences
) : Reporter {

    /**
     * The list is built once when the object is constructed, and its order sets the call order:
     * Firebase receives each event before Mixpanel.
     */
    private val reporters: List<Reporter> = listOf(firebaseReporter, mixpanelReporter)
    /**
     * This generic path takes an already-built event object; the typed methods below take domain
     * values and leave it to each reporter to map them.
     */
    override fun report(event: AnalyticsEvent) = reporters.forEach { it.report(event) }

    /**
     * The exam is logged through its own toString before it is forwarded. The calendar flag is
     * forwarded but not logged.
     */
    override fun reportExamCreated(exam: Exam, isSentToCalendar: Boolean) {
        Timber.i("Exam created: %s", exam)
        reporters.forEach { it.reportExamCreated(exam, isSentToCalendar) }
    }

    override fun reportTimetableActiveChanged(timetable: RoomTimetable) {
        reporters.forEach { it.reportTimetableActiveChanged(timetable) }
    }

    override fun reportSubjectCreated(subject: RoomSubject) {
        // localId is written into the log as the row number.
        Timber.i("Subject %s saved in row %d", subject.name, subject.localId)
        reporters.forEach { it.reportSubjectCreated(subject) }
    }

    override fun reportSubjectChanged(subject: RoomSubject) {
        Timber.i("Subject %s updated. Row is %d", subject.name, subject.localId)
        reporters.forEach { it.reportSubjectChanged(subject) }
    }

    override fun reportLessonCreated(lesson: Lesson) {
        Timber.i("Lesson %s saved in row %d", lesson.name, lesson.id)
        reporters.forEach { it.reportLessonCreated(lesson) }
    }

    override fun reportLessonChanged(lesson: Lesson) {
        Timber.i("Lesson %s updated. Row is %d", lesson.name, lesson.id)
        reporters.forEach { it.reportLessonChanged(lesson) }
    }

    override fun reportTaskCreated() {
        Timber.i("Task created")
        reporters.forEach { it.reportTaskCreated() }
    }

    override fun reportTaskDeleted() {
        Timber.i("Task deleted")
        reporters.forEach { it.reportTaskDeleted() }
    }

    override fun reportNameSet(name: String) {
        Timber.d("Name set: $name")
        // The try block wraps the whole loop. If the first reporter throws, the second one is
        // skipped for this call, but the exception is logged and does not reach the caller.
        try {
            reporters.forEach { it.reportNameSet(name) }
        } catch (e: Exception) {
            Timber.e(e, "report name")
        }
    }

    /**
     * This is an expression body over forEach, so it returns Unit just like the block-bodied
     * overrides.
     */
    override fun reportAgeGroupSet(ageGroup: Int) = reporters.forEach { it.reportAgeGroupSet(ageGroup) }

    override fun reportStatusSet(status: StatusEnum) = reporters.forEach { it.reportStatusSet(status) }

    override fun updateTimetableCount(count: Long) = reporters.forEach { it.updateTimetableCount(count) }

    override fun updateSubjectCount(count: Long) = reporters.forEach { it.updateSubjectCount(count) }

    override fun updateLessonCount(count: Long) = reporters.forEach { it.updateLessonCount(count) }

    override fun updateTaskCount(count: Long) = reporters.forEach { it.updateTaskCount(count) }

    /**
     * The holiday count is an Int, while the other count updates take a Long. It is passed through
     * unchanged.
     */
    override fun updateHolidayCount(count: Int) = reporters.forEach { it.updateHolidayCount(count) }

    override fun reportSignUpSuccess() = reporters.forEach { it.reportSignUpSuccess() }

    /**
     * Only the status is logged. The numeric code goes to the reporters without being logged.
     */
    override fun reportSignIn(status: Reporter.ApiCallStatus, code: Int) {
        Timber.i("Logged in: %s", status)
        reporters.forEach { it.reportSignIn(status, code) }
    }

    override fun reportPasswordReset(status: Reporter.ApiCallStatus, email: Email) {
        Timber.i("Password reset: %s", email)
        reporters.forEach { it.reportPasswordReset(status, email) }
    }

    override fun reportAppStart(appStartCount: Long) {
        // Example: with a count of 1, each reporter gets reportFirstAppStart and then
        // reportAppStart(1). With a count of 2, or 0, only reportAppStart is sent.
        if (appStartCount == 1L) reportFirstAppStart()
        reporters.forEach { it.reportAppStart(appStartCount) }
    }

    /**
     * This can also be called directly, and then no reportAppStart follows.
     */
    override fun reportFirstAppStart() = reporters.forEach { it.reportFirstAppStart() }

    override fun reportHeartClicked() {
        Timber.d("Heart clicked")
        reporters.forEach { it.reportHeartClicked() }
    }

    override fun reportWidgetAdded(providerName: String) = reporters.forEach { it.reportWidgetAdded(providerName) }

    override fun reportPatchApplied(version: Int) {
        // The Int version fills the %s placeholder through its string form.
        Timber.d("Patch %s applied", version)
        reporters.forEach { it.reportPatchApplied(version) }
    }

    override fun reportCountrySelected(country: Country) {
        Timber.d("Country selected: $country")
        reporters.forEach { it.reportCountrySelected(country) }
    }

    override fun reportRegionSelected(region: Region) {
        Timber.i("Region selected: %s", region)
        reporters.forEach { it.reportRegionSelected(region) }
    }

    override fun reportCitySelected(city: City) {
        Timber.i("City selected: %s", city)
        reporters.forEach { it.reportCitySelected(city) }
    }

    override fun reportCityCreationStarted(filterSeq: String) {
        Timber.i("City creation started: %s", filterSeq)
        reporters.forEach { it.reportCityCreationStarted(filterSeq) }
    }

    override fun reportCityReceived(place: Place) {
        Timber.i("City received: %s", place)
        reporters.forEach { it.reportCityReceived(place) }
    }

    override fun reportCityCreationFailed() {
        Timber.i("City creation failed")
        reporters.forEach { it.reportCityCreationFailed() }
    }

    override fun reportCityCreationSuccess(city: City) {
        Timber.i("City created: %s", city)
        reporters.forEach { it.reportCityCreationSuccess(city) }
    }

    override fun reportInstitutionSelected(institution: Institution) {
        Timber.i("Institution selected: %s", institution)
        reporters.forEach { it.reportInstitutionSelected(institution) }
    }

    override fun reportHolidayCreated() {
        Timber.i("Holiday created")
        reporters.forEach { it.reportHolidayCreated() }
    }

    override fun reportHolidayModified() {
        Timber.i("Holiday modified")
        reporters.forEach { it.reportHolidayModified() }
    }

    override fun reportHolidayDeleted() {
        Timber.i("Holiday deleted")
        reporters.forEach { it.reportHolidayDeleted() }
    }

    override fun reportHolidayPublishInitialized() {
        Timber.i("Holiday publishing initialized")
        reporters.forEach { it.reportHolidayPublishInitialized() }
    }

    /**
     * Only a fixed message is logged here; the list of holidays goes to the reporters without
     * being logged.
     */
    override fun reportHolidayPublishSuccess(holidays: List<Holiday>) {
        Timber.i("Holidays publishing success")
        reporters.forEach { it.reportHolidayPublishSuccess(holidays) }
    }

    override fun reportHolidayPublishFailed() {
        Timber.w("Holidays publishing failed")
        reporters.forEach { it.reportHolidayPublishFailed() }
    }

    override fun reportHolidaysDownloaded(selectedSet: Set<Holiday>) {
        // The whole selected set is logged through its string form before it is forwarded.
        Timber.i("Holidays downloaded: %s", selectedSet)
        reporters.forEach { it.reportHolidaysDownloaded(selectedSet) }
    }

    /**
     * This method and the place-lookup methods below it log nothing. They only forward.
     */
    override fun reportInstitutionCreationStarted() {
        reporters.forEach { it.reportInstitutionCreationStarted() }
    }

    override fun reportInstitutionCreationSuccess(institution: Institution) {
        reporters.forEach { it.reportInstitutionCreationSuccess(institution) }
    }

    override fun reportInstitutionCreationError() {
        reporters.forEach { it.reportInstitutionCreationError() }
    }

    override fun reportNoPlaceFound(institution: Institution) {
        reporters.forEach { it.reportNoPlaceFound(institution) }
    }

    override fun reportPlacesFound(institution: Institution, results: List<GoogleGeoPlace>) {
        reporters.forEach { it.reportPlacesFound(institution, results) }
    }

    override fun reportInstitutionCreationPlaceFound(place: Place) {
        reporters.forEach { it.reportInstitutionCreationPlaceFound(place) }
    }

    override fun reportInstitutionUpdateError(code: Int) {
        // The error code is interpolated straight into the message string.
        Timber.w("Institution update: error code $code")
        reporters.forEach { it.reportInstitutionUpdateError(code) }
    }

    override fun reportInstitutionUpdateFailed(t: Throwable) {
        // The stack trace is printed to standard error. The Timber call that follows gets no
        // throwable, so the trace only shows up through printStackTrace.
        t.printStackTrace()
        Timber.e("Institution update: failed")
        reporters.forEach { it.reportInstitutionUpdateFailed(t) }
    }

    override fun reportInstitutionUpdateSuccess() {
        Timber.d("Institution update: success")
        reporters.forEach { it.reportInstitutionUpdateSuccess() }
    }

    override fun reportRatingCardShown() {
        // show it only once a day!
        val today = LocalDate.now().toEpochDay()
        // The value is stored as an epoch-day number. A default of 0 means the card has not been
        // recorded as shown yet.
        val lastDay = prefs.getLong("rating_card_shown", 0)
        // Example: the stored value is 99 and today is 100, so the event is forwarded and 100 is
        // stored. A second call on day 100 then does nothing. The check uses != and not <, so any
        // change of day, even one caused by moving the clock back, reports again.
        if (lastDay != today) {
            Timber.d("Reporting reportRatingCardShown()")
            reporters.forEach { it.reportRatingCardShown() }
            // The day is written only after forwarding finishes, so if a reporter throws, the day
            // is not recorded and the next call tries again. apply writes to disk asynchronously,
            // but the in-memory value updates at once.
            prefs.edit().putLong("rating_card_shown", today).apply()
        }
    }

    /**
     * The rating is forwarded unchanged. No range check is done here.
     */
    override fun reportRatingCardRatingGiven(rating: Float) {
        Timber.d("Reporting reportRatingCardRatingGiven()")
        reporters.forEach { it.reportRatingCardRatingGiven(rating) }
    }

    override fun reportRatingCardRatingDismissed() {
        Timber.d("Reporting reportRatingCardRatingDismissed()")
        reporters.forEach { it.reportRatingCardRatingDismissed() }
    }

    /**
     * The success flag reaches the reporters but is not logged.
     */
    override fun reportRatingCardRateInAppStore(success: Boolean) {
        Timber.d("Reporting reportRatingCardRateInAppStore()")
        reporters.forEach { it.reportRatingCardRateInAppStore(success) }
    }

    override fun reportRatingCardShareApp(success: Boolean) {
        Timber.d("Reporting reportRatingCardShareApp()")
        reporters.forEach { it.reportRatingCardShareApp(success) }
    }

    /**
     * Unlike reportInterstitialRequested below, this one logs nothing.
     */
    override fun reportInterstitialShown(activityName: String) = reporters.forEach { it.reportInterstitialShown(activityName) }

    override fun reportInterstitialRequested(activityName: String) {
        // The activity name is forwarded but left out of the log message.
        Timber.d("Interstitial requested")
        reporters.forEach { it.reportInterstitialRequested(activityName) }
    }

    override fun reportScreenshotRequested() {
        Timber.d("Screenshot requested")
        reporters.forEach { it.reportScreenshotRequested() }
    }

    override fun reportMutingChanged(checked: Boolean) {
        // The Boolean is joined onto the message with string concatenation instead of a
        // placeholder.
        Timber.d("Muting enabled: " + checked)
        reporters.forEach { it.reportMutingChanged(checked) }
    }
}
