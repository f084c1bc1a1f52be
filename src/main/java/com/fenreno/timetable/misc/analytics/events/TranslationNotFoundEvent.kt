/*
 * Reports a translation_not_found analytics event with the given country and a locale string,
 * taking the device's default locale unless one is passed.
 */
package com.fenreno.timetable.misc.analytics.events

import android.os.Bundle
import java.util.Locale

class TranslationNotFoundEvent(val country: String, val locale: Locale = Locale.getDefault()) : AnalyticsEvent(KEY) {

    companion object {
        private const val KEY: String = "translation_not_found"
    }

    override fun getProperties(): Bundle {
        return Bundle().apply {
            putString("country", country)
            putString("locale", locale.toString())
        }
    }

}
