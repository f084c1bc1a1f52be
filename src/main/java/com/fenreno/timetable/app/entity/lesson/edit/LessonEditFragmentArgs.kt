/*
 * Holds the lesson edit screen's two navigation arguments, lessonId and copy, and converts them to
 * and from a Bundle or a SavedStateHandle using the same keys. A missing key falls back to the
 * constructor default, 0L or false. For example, fromBundle(Bundle()) yields lessonId 0 and copy
 * false.
 */
package com.fenreno.timetable.app.entity.lesson.edit

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LessonEditFragmentArgs(
  val lessonId: Long = 0L,
  val copy: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("lessonId", this.lessonId)
    result.putBoolean("copy", this.copy)
    return result
  }

  /**
   * Writes the same keys as toBundle, so values round-trip through fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("lessonId", this.lessonId)
    result.set("copy", this.copy)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LessonEditFragmentArgs {
      // The class loader is set before any read so that the bundle's contents can be loaded with
      // this app's classes.
      bundle.classLoader = LessonEditFragmentArgs::class.java.classLoader
      val __lessonId : Long
      if (bundle.containsKey("lessonId")) {
        __lessonId = bundle.getLong("lessonId")
      } else {
        __lessonId = 0L
      }
      val __copy : Boolean
      if (bundle.containsKey("copy")) {
        __copy = bundle.getBoolean("copy")
      } else {
        __copy = false
      }
      return LessonEditFragmentArgs(__lessonId, __copy)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LessonEditFragmentArgs {
      // Unlike the Bundle path, a key can be present here with a null value; that case throws
      // instead of falling back to the default, while an absent key still gets 0L.
      val __lessonId : Long?
      if (savedStateHandle.contains("lessonId")) {
        __lessonId = savedStateHandle["lessonId"]
        if (__lessonId == null) {
          throw IllegalArgumentException("Argument \"lessonId\" of type long does not support null values")
        }
      } else {
        __lessonId = 0L
      }
      val __copy : Boolean?
      if (savedStateHandle.contains("copy")) {
        // A present but null copy value throws, just as lessonId does; only a missing key gives
        // false.
        __copy = savedStateHandle["copy"]
        if (__copy == null) {
          throw IllegalArgumentException("Argument \"copy\" of type boolean does not support null values")
        }
      } else {
        __copy = false
      }
      return LessonEditFragmentArgs(__lessonId, __copy)
    }
  }
}
