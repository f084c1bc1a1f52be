/*
 * Holds the event name strings that FirebaseReporter passes as the first argument of
 * FirebaseAnalytics.logEvent, so each reported action is logged under a fixed name. The Kotlin
 * constant name and its string value do not always match word for word; for example,
 * CITY_CREATION_RECEIVED maps to "city_place_received". Only the string value reaches the
 * analytics backend, so renaming a constant is harmless, but editing a value starts a new event
 * series.
 */
package com.fenreno.timetable.misc.analytics

object Events {


    const val INSTITUTION_UPDATE_SUCCESS = "institution_update_success"
    const val INSTITUTION_UPDATE_FAILED = "institution_update_failed"
    const val INSTITUTION_UPDATE_ERROR = "institution_update_error"
    const val TRANSLATION_CARD_ = "translation_card_"
    const val SETTING_AUTO_MUTING_CHANGED = "settings_auto_muting_changed"
    const val SCREENSHOT_REQUESTED = "screenshot_requested"
    const val INTERSTITIAL_REQUESTED = "interstitial_requested"
    const val INTERSTITIAL_SHOWN = "interstitial_shown"
    /**
     * The Rating_ names back the rating card callbacks in FirebaseReporter. Only the rating-given
     * event carries a float "rating" parameter.
     */
    const val Rating_CARD_SHARE_APP = "rating_card_share_app"
    const val Rating_CARD_GOTO_APP_STORE = "rating_card_goto_app_store"
    const val Rating_CARD_DISMISSED = "rating_card_dismissed"
    const val Rating_CARD_RATING_GIVEN = "rating_card_rating_given"
    const val Rating_CARD_SHOWN = "rating_card_shown"
    const val HOLIDAY_PUBLISH_SUCCESS = "holiday_publish_success"
    const val HOLIDAY_PUBLISH_FAILED = "holiday_publish_failed"
    const val HOLIDAY_PUBLISH_STARTED = "holiday_publish_started"
    const val HOLIDAYS_DOWNLOADED = "holidays_downloaded"
    const val CITY_CREATION_SUCCESS = "city_creation_succeeded"
    const val CITY_CREATION_FAILED = "city_creation_failed"
    const val CITY_CREATION_RECEIVED = "city_place_received"
    const val CITY_CREATION_STARTED = "city_creation_started"
    const val AGE_GROUP_CHANGED = "age_group_changed"
    const val STATUS_CHANGED = "status_changed"
    const val NAME_CHANGED = "name_changed"
    const val TASK_CREATD = "task_created"
    const val LESSON_CREATED = "lesson_created"
    const val SUBJECT_CREATED = "subject_created"
    const val TIMETABLE_ACTIVE_CHANGED = "timetabe_active_changed"
    const val SIGN_UP_SUCCESS = "sign_up_success"
    const val PATCH_APPLIED = "patch_applied"
    const val PW_RESET = "password_reset"
    const val HEART_CLICKED = "heart_clicked"
    const val APP_START = "app_start"
    const val FIRST_APP_START = "first_app_start"
    const val WIDGET_ADDED = "widget_added"
    const val SELECTED_INSTITUTION = "institution_selected"
    const val SELECTED_CITY = "selected_city"
    /**
     * Unlike the other entries, these two are mutable vars rather than const, so they are read at
     * run time instead of being inlined at compile time. Reassigning one changes the event name
     * used by every later reportCountrySelected or reportRegionSelected call.
     */
    var SELECTED_COUNTRY = "selected_country"
    var SELECTED_REGION = "selected_region"


    /**
     * The matching reportHoliday methods log these three holiday events without any parameters.
     */
    const val HOLIDAY_CREATED = "holiday_created"
    const val HOLIDAY_MODIFIED = "holiday_modified"
    const val HOLIDAY_DELETED = "holiday_deleted"
}
