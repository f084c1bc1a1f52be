/*
 * Converts the single navigation argument, a holiday id, between a typed value and either a Bundle
 * or a SavedStateHandle. Both forms use the key holidayId, so each to method round-trips through
 * its matching from method.
 */
package com.fenreno.timetable.app.entity.holiday.edit

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HolidayEditFragmentArgs(
    val holidayId: Long = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("holidayId", this.holidayId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["holidayId"] = this.holidayId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HolidayEditFragmentArgs {
            bundle.setClassLoader(HolidayEditFragmentArgs::class.java.classLoader)
            val __holidayId : Long
            if (bundle.containsKey("holidayId")) {
                __holidayId = bundle.getLong("holidayId")
            } else {
                // A missing key falls back to 0 instead of failing.
                __holidayId = 0
            }
            return HolidayEditFragmentArgs(__holidayId)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HolidayEditFragmentArgs {
            val __holidayId : Long?
            if (savedStateHandle.contains("holidayId")) {
                __holidayId = savedStateHandle["holidayId"]
                // A key that is present but holds null is rejected, unlike a missing key, because
                // the Long field can't hold null.
                if (__holidayId == null) {
                    throw IllegalArgumentException("Argument \"holidayId\" of type long does not support null values")
                }
            } else {
                __holidayId = 0
            }
            return HolidayEditFragmentArgs(__holidayId)
        }
    }
}
