/*
 * Forwards app actions to Firebase Analytics through one FirebaseAnalytics handle, which it
 * obtains from the injected Context at construction. Each Reporter override either logs an event
 * or sets a user property. An event is named by an Events constant or by a literal such as
 * "exam_created" or "login", optionally with a Bundle of parameters. A user property sticks to the
 * user and tags events logged after it. The class keeps no state besides the fb handle, so its
 * methods can be called in any order.
 */
package com.fenreno.timetable.misc.analytics

import android.content.Context
import android.os.Bundle

import com.google.android.gms.location.places.Place
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenreno.database.entity.Exam
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomTimetable
import com.fenreno.datetime.toUtcMillis
import com.fenreno.timetable.misc.analytics.events.AnalyticsEvent
import com.fenreno.timetable.misc.googleapi.places.GoogleGeoPlace
import com.fenreno.timetable.user.StatusEnum

import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Country
import de.fenreno.cloudapi.data.Email
import de.fenreno.cloudapi.data.Holiday
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.data.Region

import javax.inject.Inject

/**
 * Implementation of [Reporter] using Firebase Analytics.
 */
class FirebaseReporter @Inject constructor(context: Context) : Reporter {


    /**
     * getInstance returns the process-wide FirebaseAnalytics object, so every instance of this
     * class logs into the same analytics stream.
     */
    private val fb: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun report(event: AnalyticsEvent) {
        // A generic AnalyticsEvent is passed through as it stands: its name becomes the event name
        // and its properties become the parameter bundle.
        fb.logEvent(event.name, event.properties)
    }

    override fun reportExamCreated(exam: Exam, isSentToCalendar: Boolean) {
        val bundle = Bundle()
        bundle.putString("exam_name", exam.name)
        // The date is sent as the Long produced by toUtcMillis, because Bundle parameters must be
        // primitives or strings rather than date objects.
        bundle.putLong("exam_date", exam.date.toUtcMillis())
        bundle.putBoolean("exam_is_sent_to_calendar", isSentToCalendar)
        fb.logEvent("exam_created", bundle)
    }

    override fun reportTimetableActiveChanged(timetable: RoomTimetable) {
        // Only the event name is sent; the timetable argument adds no parameters.
        fb.logEvent(Events.TIMETABLE_ACTIVE_CHANGED, null)
    }

    override fun reportSubjectCreated(subject: RoomSubject) {
        fb.logEvent(Events.SUBJECT_CREATED, null)
    }

    override fun reportSubjectChanged(subject: RoomSubject) {

    }

    override fun reportLessonCreated(lesson: Lesson) {
        fb.logEvent(Events.LESSON_CREATED, null)
    }

    override fun reportLessonChanged(lesson: Lesson) {

    }

    override fun reportTaskCreated() {
        fb.logEvent(Events.TASK_CREATD, null)
    }

    override fun reportTaskDeleted() {

    }

    override fun reportNameSet(name: String) {
        val extras = Bundle()
        extras.putString("name", name)
        fb.logEvent(Events.NAME_CHANGED, null)
    }

    override fun reportAgeGroupSet(ageGroup: Int) {
        val bundle = Bundle()
        bundle.putInt("age_group", ageGroup)
        fb.logEvent(Events.AGE_GROUP_CHANGED, bundle)
    }

    override fun reportStatusSet(status: StatusEnum) {
        // The user_status property is set before the event is logged, so status_changed and every
        // later event already carry the new status. The value is the enum constant's name text.
        fb.setUserProperty("user_status", status.name)
        fb.logEvent(Events.STATUS_CHANGED, null)
    }

    override fun updateSubjectCount(count: Long) {
        // Firebase user property values are strings, so counts go through toString; for example, a
        // count of 12 is stored as "12". Each call overwrites the previous value.
        fb.setUserProperty("subject_count", count.toString())
    }

    override fun updateLessonCount(count: Long) {
        fb.setUserProperty("lesson_count", count.toString())
    }

    override fun updateTaskCount(count: Long) {
        fb.setUserProperty("task_count", count.toString())
    }

    override fun updateHolidayCount(count: Int) {
        fb.setUserProperty("holiday_count", count.toString())
    }

    override fun updateTimetableCount(count: Long) {
    }

    override fun reportSignIn(status: Reporter.ApiCallStatus, code: Int) {
        val params = Bundle()
        // The status is sent as its enum constant name, and the numeric code goes alongside it
        // under "status_code".
        params.putString("status", status.name)
        params.putInt("status_code", code)
        fb.logEvent("login", params)
    }

    override fun reportPasswordReset(status: Reporter.ApiCallStatus, email: Email) {
        val params = Bundle()
        params.putString("status", status.name)
        // Only the status is attached to this event; the email argument is not put into the
        // bundle.
        fb.logEvent(Events.PW_RESET, params)
    }

    override fun reportAppStart(appStartCount: Long) {
        // app_start_count is updated before app_start is logged, so the start event is tagged with
        // the new count.
        fb.setUserProperty("app_start_count", appStartCount.toString())
        fb.logEvent(Events.APP_START, null)
    }

    override fun reportFirstAppStart() {
        fb.logEvent(Events.FIRST_APP_START, null)
    }

    override fun reportHeartClicked() {
        fb.logEvent(Events.HEART_CLICKED, null)
    }

    override fun reportWidgetAdded(providerName: String) {
        val params = Bundle()
        params.putString("widget_type", providerName)
        // The caller's provider name is recorded as "widget_type", which lets starts be split by
        // widget kind.
        fb.logEvent(Events.WIDGET_ADDED, params)

    }

    override fun reportPatchApplied(version: Int) {
        val params = Bundle()
        // The patch version is sent as an int parameter named "patch".
        params.putInt("patch", version)
        fb.logEvent(Events.PATCH_APPLIED, params)
    }

    override fun reportSignUpSuccess() {
        fb.logEvent(Events.SIGN_UP_SUCCESS, null)
    }

    override fun reportCountrySelected(country: Country) {
        val params = Bundle()
        params.putString("country", country.name)
        // The event name is read from the mutable Events.SELECTED_COUNTRY var at call time.
        fb.logEvent(Events.SELECTED_COUNTRY, params)
    }

    override fun reportRegionSelected(region: Region) {
        val params = Bundle()
        params.putString("region", region.name)
        fb.logEvent(Events.SELECTED_REGION, params)
    }

    override fun reportCitySelected(city: City) {
        val params = Bundle()
        params.putString("city", city.name)
        fb.logEvent(Events.SELECTED_CITY, params)
    }

    override fun reportCityCreationStarted(filterSeq: String) {
        val params = Bundle()
        // The filter sequence string is logged as it stands under "filter_sequence".
        params.putString("filter_sequence", filterSeq)
        fb.logEvent(Events.CITY_CREATION_STARTED, params)
    }

    override fun reportCityReceived(place: Place) {
        val params = Bundle()
        // Place.name is a CharSequence, so toString turns it into the String that putString needs.
        params.putString("place", place.name.toString())
        fb.logEvent(Events.CITY_CREATION_RECEIVED, params)
    }

    override fun reportCityCreationFailed() {
        fb.logEvent(Events.CITY_CREATION_FAILED, null)
    }

    override fun reportCityCreationSuccess(city: City) {
        val params = Bundle()
        // Success is recorded under the same "place" key that reportCityReceived uses, with the
        // created city's name as the value.
        params.putString("place", city.name)
        fb.logEvent(Events.CITY_CREATION_SUCCESS, params)
    }

    override fun reportInstitutionCreationPlaceFound(place: Place) {

    }

    override fun reportNoPlaceFound(institution: Institution) {

    }

    override fun reportPlacesFound(institution: Institution, results: List<GoogleGeoPlace>) {

    }

    override fun reportInstitutionCreationError() {

    }

    override fun reportInstitutionCreationSuccess(institution: Institution) {

    }

    override fun reportInstitutionCreationStarted() {

    }

    override fun reportInstitutionSelected(institution: Institution) {
        val params = Bundle()
        params.putString("institution", institution.name)
        // The institution id is stored as a string user property, so it tags all later events. The
        // institution name goes only into this event's parameters.
        fb.setUserProperty("user_institution", institution.id.toString())
        fb.logEvent(Events.SELECTED_INSTITUTION, params)
    }

    override fun reportInstitutionUpdateFailed(t: Throwable) {

    }

    override fun reportInstitutionUpdateError(code: Int) {

    }

    override fun reportInstitutionUpdateSuccess() {

    }

    override fun reportHolidayCreated() {
        fb.logEvent(Events.HOLIDAY_CREATED, null)
    }

    override fun reportHolidayModified() {
        fb.logEvent(Events.HOLIDAY_MODIFIED, null)
    }

    override fun reportHolidayDeleted() {
        fb.logEvent(Events.HOLIDAY_DELETED, null)
    }

    override fun reportHolidayPublishSuccess(holidays: List<Holiday>) {
        val params = Bundle()
        // Only the number of published holidays is sent, not their content; for example, a list of
        // 5 gives holiday_count = 5, and an empty list logs 0.
        params.putInt("holiday_count", holidays.size)
        fb.logEvent(Events.HOLIDAY_PUBLISH_SUCCESS, params)
    }

    override fun reportHolidaysDownloaded(selectedSet: Set<Holiday>) {

    }

    override fun reportHolidayPublishFailed() {
        fb.logEvent(Events.HOLIDAY_PUBLISH_FAILED, null)
    }

    override fun reportRatingCardShown() {
        fb.logEvent(Events.Rating_CARD_SHOWN, null)
    }

    override fun reportRatingCardRatingGiven(rating: Float) {
        val params = Bundle()
        // The rating is sent as the float it arrives as, with no rounding or range check here.
        params.putFloat("rating", rating)
        fb.logEvent(Events.Rating_CARD_RATING_GIVEN, params)
    }

    override fun reportRatingCardRatingDismissed() {
        fb.logEvent(Events.Rating_CARD_DISMISSED, null)
    }

    override fun reportRatingCardRateInAppStore(success: Boolean) {
        val params = Bundle()
        // The boolean comes from the caller and records whether opening the store succeeded.
        params.putBoolean("app_store_opened", success)
        fb.logEvent(Events.Rating_CARD_GOTO_APP_STORE, params)
    }

    override fun reportRatingCardShareApp(success: Boolean) {
        val params = Bundle()
        params.putBoolean("app_store_opened", success)
        fb.logEvent(Events.Rating_CARD_SHARE_APP, params)
    }

    override fun reportInterstitialShown(activityName: String) {
        // activityName is not attached, so the event carries no parameters and shows cannot be
        // told apart by screen.
        fb.logEvent(Events.INTERSTITIAL_SHOWN, null)
    }

    override fun reportInterstitialRequested(activityName: String) {
        fb.logEvent(Events.INTERSTITIAL_REQUESTED, null)
    }

    override fun reportScreenshotRequested() {
        fb.logEvent(Events.SCREENSHOT_REQUESTED, null)
    }

    override fun reportMutingChanged(checked: Boolean) {
        val params = Bundle()
        // The checked switch state is logged under "settings_muting_enabled", so true means auto
        // muting was just turned on.
        params.putBoolean("settings_muting_enabled", checked)
        fb.logEvent(Events.SETTING_AUTO_MUTING_CHANGED, params)
    }

    override fun reportHolidayPublishInitialized() {

    }
}
