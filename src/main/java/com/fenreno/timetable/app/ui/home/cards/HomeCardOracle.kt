/*
 * Works out which step of the rating card flow to show on the home screen, using SharedPreferences
 * flags, the app start count from AppStartService and the number of stored lessons. The public
 * entry is getRatingStep, which first runs the shouldShowRatingCard gate and then chooses a step
 * from the stored rating and from which follow-up cards were already dismissed. The constructor
 * also loads three translation card flags from preferences through reload. Those flags are read
 * only once and do not follow later preference changes.
 */
package com.fenreno.timetable.app.ui.home.cards

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.timetable.app.ui.home.models.rating.RatingStep
import com.fenreno.timetable.user.AppStartService
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import timber.log.Timber

class HomeCardOracle @Inject constructor(
        private val appStartService: AppStartService,
        private val context: Context,
        private val lessonManager: RoomLessonManager,
        private val prefs: SharedPreferences
) {
    private var translationCardHideForever: Boolean = false
    private var translationCardNotShownWithinAWeek: Boolean = false
    private var translationCardNewVersion: Boolean = false

    init {
        reload()
    }

    private fun reload() {
        translationCardHideForever = prefs.getBoolean(PREFS_KEY_HIDE_FOREVER, false)
        val lastShownVersion = prefs.getLong(PREFS_KEY_CARD_LAST_VERSION, 0L)
        // Any stored version below the threshold counts as new, and so does the 0L default when
        // nothing was ever stored.
        translationCardNewVersion = lastShownVersion < 567

        val lastShownDate: Long = prefs.getLong(PREFS_KEY_CARD_LAST_DATE, 0L)
        // A date that was never stored defaults to 0, which is always more than seven days ago, so
        // the flag starts out true.
        translationCardNotShownWithinAWeek = lastShownDate < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7L)
    }

    private suspend fun shouldShowRatingCard(): Boolean {
        // The && chain short-circuits left to right, so the suspending database read in
        // lessonCount runs only after the preference and start count checks pass; every threshold
        // must be strictly exceeded, so 31 starts and 6 lessons are the minimum.
        return (!hideRatingCardForever()
                && appStartService.getAppStartCount() > RATING_CARD_MIN_APP_STARTS
                && !ratingCardShownWithinDays(RATING_CARD_COOLDOWN_DAYS)
                && lessonCount() > RATING_CARD_MIN_LESSONS)
    }

    /**
     * Hiding forever takes effect only when a rating has also been stored; the flag alone does
     * nothing.
     */
    private fun hideRatingCardForever(): Boolean {
        return (prefs.getBoolean(RATING_CARD_HIDE_FOREVER, false)
                && prefs.contains(RATING_CARD_RATING))
    }

    private fun ratingCardShownWithinDays(days: Int): Boolean {
        // Seeds the date with the install time, or the current time if the package lookup fails,
        // so the cooldown also covers a fresh install; apply() updates the in-memory value at
        // once, so the read below sees it.
        if (!prefs.contains(RATING_CARD_DISMISSED_DATE)) prefs.edit()
                .putLong(RATING_CARD_DISMISSED_DATE,
                        try {
                            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
                        } catch (e: PackageManager.NameNotFoundException) {
                            Timber.e(e)
                            Calendar.getInstance().timeInMillis
                        }).apply()

        val lastShownDate = prefs.getLong(RATING_CARD_DISMISSED_DATE, Calendar.getInstance().timeInMillis)
        // With days = 15, the cutoff is now minus 15 days, so a date from 10 days ago is later
        // than the cutoff and gives true.
        val cutoff = Calendar.getInstance().also {
            it.add(Calendar.DAY_OF_MONTH, -days)
        }
        val shownWithinDays = lastShownDate > cutoff.timeInMillis
        Timber.d("Rating card was shown within %d days? %s", RATING_CARD_COOLDOWN_DAYS, shownWithinDays)
        return shownWithinDays
    }


    private suspend fun lessonCount(): Int {
        // first() takes only the current snapshot of the flow and then stops collecting.
        val lessons = lessonManager.fetchAll().first()
        return lessons.size
    }

    internal suspend fun getRatingStep(): RatingStep {
        if (!shouldShowRatingCard()) return RatingStep.None
        val previousRating = getPreviousRating()

        // With 5.0 and no app store dismissal the result is AppStore; with 5.0 after that
        // dismissal, or with 4.0, it is Share unless share was dismissed; 2.0 always gives None.
        return when {
            previousRating == null -> RatingStep.Rating
            previousRating > 4.5 && appStoreRatingNotDismissed() -> RatingStep.AppStore
            previousRating > 2.9 && shareIsNotDismissedYet() -> RatingStep.Share
            else -> RatingStep.None
        }

    }

    private fun appStoreRatingNotDismissed(): Boolean {
        // Only the presence of the key matters here; the stored timestamp value is never compared.
        return !prefs.contains(RATE_APP_STORE_CARD_DISMISSED_TIMESTAMP)
    }

    private fun shareIsNotDismissedYet(): Boolean {
        return !prefs.contains(SHARE_CARD_DISMISSED_TIMESTAMP)
    }

    private fun getPreviousRating(): Float? {
        // TODO: use default value instead of null?
        return if (prefs.contains(RATING_CARD_RATING)) {
            // The fallback is never returned, because the key was checked just above.
            prefs.getFloat(RATING_CARD_RATING, Int.MIN_VALUE.toFloat())
        } else {
            null
        }
    }

    companion object {
        const val RATING_CARD_DISMISSED_DATE = "rating_card_dismissed_date" // will be set when install date when not available
        const val RATING_CARD_HIDE_FOREVER = "rating_card_hide_forever"
        const val RATING_CARD_RATING = "rating_card_rating"
        const val RATE_APP_STORE_CARD_DISMISSED_TIMESTAMP: String = "rate_app_store_dismissed_timestamp"
        const val SHARE_CARD_DISMISSED_TIMESTAMP = "share_card_dismissed_timestamp"
        private const val RATING_CARD_COOLDOWN_DAYS = 15
        private const val RATING_CARD_MIN_LESSONS = 5
        private const val RATING_CARD_MIN_APP_STARTS = 30
        const val PREFS_KEY_HIDE_FOREVER = "translation_card_hide_forever"
        const val PREFS_KEY_CARD_LAST_VERSION = "translation_card_last_shown_version"
        const val PREFS_KEY_CARD_LAST_DATE = "translation_card_last_shown_date"
    }
}
