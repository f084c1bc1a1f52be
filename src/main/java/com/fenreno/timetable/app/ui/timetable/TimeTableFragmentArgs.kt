/*
 * Carries a timetable id and an epoch day between screens, turning them into and back from a
 * Bundle or a SavedStateHandle under the keys "timetable_id" and "epoch_day". The writing methods
 * always store both values. The reading methods fall back to 0 for an absent key, so a key spelled
 * differently on either side silently becomes 0 rather than failing.
 */
package com.fenreno.timetable.app.ui.timetable

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TimeTableFragmentArgs(
    val timetableId: Long = 0,
    val epochDay: Long = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("timetable_id", this.timetableId)
        result.putLong("epoch_day", this.epochDay)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("timetable_id", this.timetableId)
        result.set("epoch_day", this.epochDay)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimeTableFragmentArgs {
            bundle.classLoader = TimeTableFragmentArgs::class.java.classLoader
            val __timetableId : Long
            // An absent key gives 0, the same as the constructor default, so an empty Bundle
            // yields TimeTableFragmentArgs(0, 0).
            if (bundle.containsKey("timetable_id")) {
                __timetableId = bundle.getLong("timetable_id")
            } else {
                __timetableId = 0
            }
            val __epochDay : Long
            if (bundle.containsKey("epoch_day")) {
                __epochDay = bundle.getLong("epoch_day")
            } else {
                __epochDay = 0
            }
            return TimeTableFragmentArgs(__timetableId, __epochDay)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimeTableFragmentArgs {
            val __timetableId : Long?
            if (savedStateHandle.contains("timetable_id")) {
                __timetableId = savedStateHandle["timetable_id"]
                // A key that is present but holds null throws here instead of falling back to 0.
                // Only a truly absent key takes the default.
                if (__timetableId == null) {
                    throw IllegalArgumentException("Argument \"timetable_id\" of type long does not support null values")
                }
            } else {
                __timetableId = 0
            }
            val __epochDay : Long?
            if (savedStateHandle.contains("epoch_day")) {
                __epochDay = savedStateHandle["epoch_day"]
                if (__epochDay == null) {
                    throw IllegalArgumentException("Argument \"epoch_day\" of type long does not support null values")
                }
            } else {
                __epochDay = 0
            }
            return TimeTableFragmentArgs(__timetableId, __epochDay)
        }
    }
}
