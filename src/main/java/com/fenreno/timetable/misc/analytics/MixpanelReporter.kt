/*
 * Sends app analytics to Mixpanel by implementing Reporter over one MixpanelAPI instance created
 * in the constructor. A report call tracks a named event, registers super properties that Mixpanel
 * attaches to every later event, or does both. Counts and user traits such as name, age group,
 * status and rating take the super property route. One-off details such as the patch version or an
 * error code travel only with their own event. Where a method both registers and tracks,
 * registering comes first so the triggering event already carries the new value, and JSONObject
 * failures are caught and logged.
 */
package com.fenreno.timetable.misc.analytics

import android.content.Context
import android.util.Log
import com.google.android.gms.location.places.Place
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.util.MPLog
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
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Built by dependency injection from a Context, which is used only to obtain the Mixpanel
 * instance.
 */
class MixpanelReporter @Inject constructor(context: Context) : Reporter {

    companion object {
        /**
         * Project token handed to MixpanelAPI.getInstance to pick the Mixpanel project that
         * receives the events.
         */
        private const val projectToken = "YOUR_MIXPANEL_PROJECT_TOKEN"
    }

    /**
     * Shared by every method and assigned once in init, so it is set before any report call can
     * run.
     */
    private val mixpanel: MixpanelAPI

    init {
        // Lowers the SDK's log output to errors before the instance is created, so its setup
        // logging is filtered too.
        MPLog.setLevel(MPLog.ERROR)
        mixpanel = MixpanelAPI.getInstance(context, projectToken, true)
    }

    /**
     * Count updates only register super properties and track no event; the value rides along with
     * whatever is tracked next.
     */
    override fun updateTimetableCount(count: Long) {
        superProperty("timetable_count", count)
    }

    override fun updateSubjectCount(count: Long) {
        superProperty("subject_count", count)
    }

    override fun updateLessonCount(count: Long) {
        superProperty("lesson_count", count)
    }

    override fun updateTaskCount(count: Long) {
        superProperty("task_count", count)
    }

    /**
     * Widens the Int to Long so the holiday count reuses the same helper as the other counts.
     */
    override fun updateHolidayCount(count: Int) {
        superProperty("holiday_count", count.toLong())
    }

    /**
     * Only the event name is sent; the Bundle from the event's getProperties is not read here, so
     * trackPurchase arrives as a bare plus_purchase_started event.
     */
    override fun report(event: AnalyticsEvent) {
        mixpanel.track(event.name)
    }

    override fun reportAppStart(appStartCount: Long) {
        try {
            val properties = JSONObject()
            properties.put("app_start_count", appStartCount)
            // Registered before tracking so app_start itself, and every later event, carries the
            // start count; the next call overwrites it.
            mixpanel.registerSuperProperties(properties)
            mixpanel.track("app_start")
        } catch (e: JSONException) {
            Timber.e(e, "reportAppStart")
        }
    }

    override fun reportFirstAppStart() {
        mixpanel.track("first_app_start")
    }

    override fun reportHeartClicked() {
        mixpanel.track("heart_clicked")
    }

    override fun reportWidgetAdded(providerName: String) {
        mixpanel.track("widget_added")
    }

    override fun reportPatchApplied(version: Int) {
        // Built outside the try so the event is still tracked if adding the version fails, just
        // without the patch property.
        val props = JSONObject()
        try {
            props.put("patch", version)
        } catch (e: JSONException) {
            Timber.e(e, "reportPatchApplied")
        }
        mixpanel.track("patch_applied", props)
    }

    override fun reportSignIn(status: Reporter.ApiCallStatus, code: Int) {
    }

    override fun reportSignUpSuccess() {
        mixpanel.track("sign_up_success")
    }

    override fun reportNameSet(name: String) {
        val props = JSONObject()
        try {
            props.put("user_name", name)
        } catch (e: JSONException) {
            Timber.e(e, "reportNameSet")
        }
        // user_name becomes a super property, so the name is attached to all events tracked
        // afterwards, including name_changed.
        mixpanel.registerSuperProperties(props)
        mixpanel.track("name_changed")
    }

    override fun reportAgeGroupSet(ageGroup: Int) {
        // Unlike reportNameSet, register and track share the try, so a failed put skips both the
        // property and the age_group_changed event.
        try {
            val properties = JSONObject()
            properties.put("user_age_group", ageGroup)
            mixpanel.registerSuperProperties(properties)
            mixpanel.track("age_group_changed")
        } catch (e: JSONException) {
            Timber.e(e, "Unable to add properties to JSONObject")
        }
    }

    override fun reportStatusSet(status: StatusEnum) {
        try {
            val properties = JSONObject()
            // The enum goes in as an object, and JSONObject serializes it by its string form.
            properties.put("user_status", status)
            mixpanel.registerSuperProperties(properties)
            mixpanel.track("status_changed")
        } catch (e: JSONException) {
            Timber.e(e, "Unable to add properties to JSONObject")
        }
    }

    /**
     * Helper for the count updates: registers one key as a super property, replacing any earlier
     * value under the same name; on failure only a log line is written.
     */
    private fun superProperty(name: String, value: Long) {
        try {
            val properties = JSONObject()
            properties.put(name, value)
            mixpanel.registerSuperProperties(properties)
        } catch (e: JSONException) {
            Log.e("Mixpanel", "Unable to add property $name to JSONObject", e)
        }
    }

    override fun reportTimetableActiveChanged(timetable: RoomTimetable) {
        try {
            val properties = JSONObject()
            // Id and name go only into this event's properties, not into super properties, so
            // later events do not carry them.
            properties.put("timetable_id", timetable.localId)
            properties.put("timetable_name", timetable.name)
            mixpanel.track("timetabe_active_changed", properties)
        } catch (e: JSONException) {
            Log.e("Mixpanel", "Unable to add properties to JSONObject", e)
        }

    }

    override fun reportSubjectCreated(subject: RoomSubject) {
        mixpanel.track("subject_created")
    }

    override fun reportSubjectChanged(subject: RoomSubject) {
    }

    override fun reportLessonCreated(lesson: Lesson) {
        mixpanel.track("lesson_created")
    }

    override fun reportLessonChanged(lesson: Lesson) {
    }

    override fun reportTaskCreated() {
        mixpanel.track("task_created")
    }

    override fun reportTaskDeleted() {
    }

    override fun reportHolidayCreated() {
        // A null properties argument tracks the event with no event-specific properties;
        // registered super properties are still added.
        mixpanel.track("holiday_created", null)
    }

    override fun reportHolidayModified() {
        mixpanel.track("holiday_modified", null)
    }

    override fun reportHolidayDeleted() {
        mixpanel.track("holiday_deleted", null)
    }

    override fun reportHolidayPublishInitialized() {
        mixpanel.track("holiday_publish_started", null)
    }

    override fun reportHolidayPublishSuccess(holidays: List<Holiday>) {
        mixpanel.track("holiday_publish_success", null)
    }

    override fun reportHolidayPublishFailed() {
        mixpanel.track("holiday_publish_failed", null)
    }

    override fun reportPasswordReset(status: Reporter.ApiCallStatus, email: Email) {
    }

    override fun reportHolidaysDownloaded(selectedSet: Set<Holiday>) {
        mixpanel.track("holidays_downloaded", null)
    }

    override fun reportInstitutionSelected(institution: Institution) {
    }

    override fun reportCountrySelected(country: Country) {
    }

    override fun reportRegionSelected(region: Region) {
    }

    override fun reportCitySelected(city: City) {
    }

    override fun reportInstitutionCreationStarted() {
    }

    override fun reportInstitutionCreationError() {
    }

    override fun reportInstitutionCreationPlaceFound(place: Place) {
    }

    override fun reportPlacesFound(institution: Institution, results: List<GoogleGeoPlace>) {
    }

    override fun reportNoPlaceFound(institution: Institution) {
    }

    override fun reportCityReceived(place: Place) {
    }

    override fun reportCityCreationStarted(filterSeq: String) {
    }

    override fun reportCityCreationSuccess(city: City) {
    }

    override fun reportCityCreationFailed() {
    }

    override fun reportInstitutionCreationSuccess(institution: Institution) {
    }

    override fun reportInstitutionUpdateError(code: Int) {
        try {
            val properties = JSONObject()
            // The code is sent as a per-event property, unlike the rating or muting values, which
            // persist as super properties.
            properties.put("error_code", code)
            mixpanel.track("institution_update_error", properties)
        } catch (e: JSONException) {
            Log.e("Mixpanel", "Unable to add properties to JSONObject", e)
        }

    }

    override fun reportInstitutionUpdateFailed(t: Throwable) {
        mixpanel.track("institution_update_failed")
    }

    override fun reportInstitutionUpdateSuccess() {
        mixpanel.track("institution_update_success")
    }

    override fun reportRatingCardShown() {
        mixpanel.track("rating_card_shown")
    }

    /**
     * A value JSONObject rejects, such as a NaN rating, is logged, and rating_card_rating_given is
     * still tracked, carrying the previous rating super property if one exists.
     */
    override fun reportRatingCardRatingGiven(rating: Float) {
        try {
            val properties = JSONObject()
            properties.put("rating", rating)
            mixpanel.registerSuperProperties(properties)
        } catch (e: JSONException) {
            Log.e("Mixpanel", "Unable to add properties to JSONObject", e)
        }

        mixpanel.track("rating_card_rating_given")
    }

    override fun reportRatingCardRatingDismissed() {
        mixpanel.track("rating_card_dismissed")
    }

    override fun reportRatingCardRateInAppStore(success: Boolean) {
        // Declared nullable and outside the try, but the object is assigned before put runs, so
        // the event is sent with it even when put fails.
        var properties: JSONObject? = null
        try {
            properties = JSONObject()
            properties.put("app_store_opened", success)
        } catch (e: JSONException) {
            Log.e("Mixpanel", "Unable to add properties to JSONObject", e)
        }

        mixpanel.track("rating_card_goto_app_store", properties)
    }

    override fun reportRatingCardShareApp(success: Boolean) {
        var properties: JSONObject? = null
        try {
            properties = JSONObject()
            properties.put("app_store_opened", success)
        } catch (e: JSONException) {
            Log.e("Mixpanel", "Unable to add properties to JSONObject", e)
        }

        mixpanel.track("rating_card_share_app", properties)
    }

    override fun reportExamCreated(exam: Exam, isSentToCalendar: Boolean) {
    }

    override fun reportInterstitialRequested(activityName: String) {
    }

    override fun reportInterstitialShown(activityName: String) {
    }

    override fun reportScreenshotRequested() {
        mixpanel.track("screenshot_requested")
    }

    override fun reportMutingChanged(checked: Boolean) {
        try {
            val properties = JSONObject()
            // The same object is both registered and passed to track, so settings_muting_enabled
            // sits on this event and on every later one.
            properties.put("settings_muting_enabled", checked)
            mixpanel.registerSuperProperties(properties)
            mixpanel.track("settings_auto_muting_changed", properties)
        } catch (e: JSONException) {
            Log.e("Mixpanel", "Unable to add properties to JSONObject", e)
        }

    }
}
