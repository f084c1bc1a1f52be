/*
 * Carries the single subject id argument for the subject edit screen and moves it in and out of a
 * Bundle or a SavedStateHandle under the key "subject_id". A missing key yields 0, which the view
 * model treats as creating a new subject instead of editing one.
 */
package com.fenreno.timetable.app.entity.subject.edit

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SubjectEditFragmentArgs(
    val subjectId: Long = 0L
) : NavArgs {

    fun toBundle() = Bundle().apply { putLong("subject_id", subjectId) }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("subject_id", subjectId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubjectEditFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = SubjectEditFragmentArgs::class.java.classLoader
            val __subjectId: Long = if (bundle.containsKey("subject_id")) bundle.getLong("subject_id") else 0L
            return SubjectEditFragmentArgs(__subjectId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubjectEditFragmentArgs {
            val __subjectId: Long
            if (savedStateHandle.contains("subject_id")) {
                // A key that is present but holds null is rejected with IllegalArgumentException,
                // whereas an absent key falls back to 0.
                __subjectId = savedStateHandle.get<Long>("subject_id")
                    ?: throw IllegalArgumentException("Argument \"subject_id\" of type long does not support null values")
            } else {
                __subjectId = 0L
            }
            return SubjectEditFragmentArgs(__subjectId)
        }
    }
}
