/*
 * Declares the analytics contract the app calls for user actions, data counts, holiday publishing,
 * institution and city setup, rating card steps and interstitials. Callers depend on this
 * interface rather than on a concrete tracker, so MixpanelReporter, or any other implementation,
 * decides what each call sends. The only method with a body, trackPurchase, funnels through
 * report, so it works wherever report is implemented. Two nested enums describe API call outcomes
 * and card interaction stages.
 */
package com.fenreno.timetable.misc.analytics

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

/**
 * Interface for reporting analytics events.
 */
interface Reporter {

    /**
     * Generic entry point for event objects; an implementation chooses which parts of the event,
     * such as its name or properties, it forwards.
     */
    fun report(event: AnalyticsEvent)

    /** Counts a started Plus purchase. */
    fun trackPurchase() = report(object : AnalyticsEvent("plus_purchase_started") {
        // Anonymous AnalyticsEvent with an empty Bundle; MixpanelReporter tracks only its name.
        override fun getProperties() = android.os.Bundle()
    })

    /**
     * MixpanelReporter stores each count as a super property that replaces the previous value, so
     * callers pass the current total rather than an increment.
     */
    fun updateTimetableCount(count: Long)
    fun updateSubjectCount(count: Long)
    fun updateLessonCount(count: Long)
    fun updateTaskCount(count: Long)
    fun updateHolidayCount(count: Int)

    fun reportAppStart(appStartCount: Long)
    fun reportFirstAppStart()
    fun reportHeartClicked()

    fun reportWidgetAdded(providerName: String)

    fun reportPatchApplied(version: Int)

    fun reportSignIn(status: ApiCallStatus, code: Int)
    fun reportSignUpSuccess()
    fun reportNameSet(name: String)
    fun reportAgeGroupSet(ageGroup: Int)
    fun reportStatusSet(status: StatusEnum)

    fun reportTimetableActiveChanged(timetable: RoomTimetable)

    fun reportSubjectCreated(subject: RoomSubject)
    fun reportSubjectChanged(subject: RoomSubject)

    fun reportLessonCreated(lesson: Lesson)
    fun reportLessonChanged(lesson: Lesson)

    fun reportTaskCreated()
    fun reportTaskDeleted()

    fun reportHolidayCreated()
    fun reportHolidayModified()
    fun reportHolidayDeleted()

    fun reportHolidayPublishInitialized()
    fun reportHolidayPublishSuccess(holidays: List<Holiday>)
    fun reportHolidayPublishFailed()

    fun reportPasswordReset(status: ApiCallStatus, email: Email)

    fun reportHolidaysDownloaded(selectedSet: Set<Holiday>)

    fun reportInstitutionSelected(institution: Institution)

    fun reportCountrySelected(country: Country)
    fun reportRegionSelected(region: Region)
    fun reportCitySelected(city: City)

    fun reportInstitutionCreationStarted()

    fun reportInstitutionCreationError()

    fun reportInstitutionCreationPlaceFound(place: Place)

    fun reportPlacesFound(institution: Institution, results: List<GoogleGeoPlace>)

    fun reportNoPlaceFound(institution: Institution)

    fun reportCityReceived(place: Place)

    fun reportCityCreationStarted(filterSeq: String)

    fun reportCityCreationSuccess(city: City)
    fun reportCityCreationFailed()

    fun reportInstitutionCreationSuccess(institution: Institution)

    fun reportInstitutionUpdateError(code: Int)
    fun reportInstitutionUpdateFailed(t: Throwable)
    fun reportInstitutionUpdateSuccess()

    fun reportRatingCardShown()
    /**
     * MixpanelReporter keeps the rating as a super property, so it stays on events tracked later.
     */
    fun reportRatingCardRatingGiven(rating: Float)
    fun reportRatingCardRatingDismissed()
    fun reportRatingCardRateInAppStore(success: Boolean)
    fun reportRatingCardShareApp(success: Boolean)

    fun reportExamCreated(exam: Exam, isSentToCalendar: Boolean)

    fun reportInterstitialRequested(activityName: String)
    fun reportInterstitialShown(activityName: String)

    fun reportScreenshotRequested()

    fun reportMutingChanged(checked: Boolean)

    /**
     * Outcome passed with sign-in and password reset reports; Fail and Error are kept as separate
     * cases.
     */
    enum class ApiCallStatus {
        Success, Fail, Error
    }

    /**
     * Stages of a card interaction: shown, two later steps, and positive, neutral or negative
     * clicks.
     */
    enum class CardEvent {
        SHOWN,
        FIRST_STEP_SHOWN,
        SECOND_STEP_SHOWN,
        CLICK_POSITIVE,
        CLICK_NEUTRAL,
        CLICK_NEGATIVE
    }
}
