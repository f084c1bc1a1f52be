/*
 * Holds the required subject_id navigation argument for the subject detail screen and converts it
 * to and from a Bundle or a SavedStateHandle, always under the key "subject_id". The two factory
 * methods in the companion read that key back and throw IllegalArgumentException when it is
 * absent, because the argument has no default. The to-methods build a new container on each call,
 * so changing the result does not affect this instance.
 */
package com.fenreno.timetable.app.entity.subject.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SubjectDetailFragmentArgs(
    val subjectId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("subject_id", this.subjectId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("subject_id", this.subjectId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubjectDetailFragmentArgs {
            bundle.setClassLoader(SubjectDetailFragmentArgs::class.java.getClassLoader())
            val __subjectId : Long
            // Presence is checked first because Bundle.getLong returns 0 for an absent key, which
            // would silently produce a subject id of 0 instead of failing.
            if (bundle.containsKey("subject_id")) {
                __subjectId = bundle.getLong("subject_id")
            } else {
                throw IllegalArgumentException("Required argument \"subject_id\" is missing and does not have an android:defaultValue")
            }
            return SubjectDetailFragmentArgs(__subjectId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubjectDetailFragmentArgs {
            val __subjectId : Long?
            if (savedStateHandle.contains("subject_id")) {
                // A key that is present but maps to null is rejected separately, since a Long
                // argument cannot be null; after this check the smart cast lets the non-null value
                // reach the constructor.
                __subjectId = savedStateHandle["subject_id"]
                if (__subjectId == null) {
                    throw IllegalArgumentException("Argument \"subject_id\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subject_id\" is missing and does not have an android:defaultValue")
            }
            return SubjectDetailFragmentArgs(__subjectId)
        }
    }
}
