/*
 * Binds the lesson_day_item layout, a CardView root with eleven required children: seven
 * TextViews, three ImageViews and a LinearLayoutCompat. inflate builds the tree and bind resolves
 * every child in one fixed sequence. The holder is returned only when all eleven are present. The
 * fields are final and set once in the private constructor, so a holder always refers to the views
 * of the single tree it was bound to.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenreno.timetable.R;

public final class LessonDayItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found under R.id.layout like the containers in the exam and task bindings, but here it must be
   * a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final TextView lessonAb;

  @NonNull
  public final TextView lessonLocation;

  @NonNull
  public final ImageView lessonLocationIcon;

  @NonNull
  public final ImageView lessonMore;

  @NonNull
  public final TextView lessonNote;

  @NonNull
  public final TextView lessonSubjectName;

  @NonNull
  public final TextView lessonTeacher;

  @NonNull
  public final ImageView lessonTeacherIcon;

  @NonNull
  public final TextView lessonTime;

  @NonNull
  public final TextView lessonType;

  /**
   * Must stay in step with the single call in bind. Several parameters share the TextView or
   * ImageView type, so swapped arguments would still compile and silently bind the wrong views.
   */
  private LessonDayItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat layout, @NonNull TextView lessonAb,
      @NonNull TextView lessonLocation, @NonNull ImageView lessonLocationIcon,
      @NonNull ImageView lessonMore, @NonNull TextView lessonNote,
      @NonNull TextView lessonSubjectName, @NonNull TextView lessonTeacher,
      @NonNull ImageView lessonTeacherIcon, @NonNull TextView lessonTime,
      @NonNull TextView lessonType) {
    this.rootView = rootView;
    this.layout = layout;
    this.lessonAb = lessonAb;
    this.lessonLocation = lessonLocation;
    this.lessonLocationIcon = lessonLocationIcon;
    this.lessonMore = lessonMore;
    this.lessonNote = lessonNote;
    this.lessonSubjectName = lessonSubjectName;
    this.lessonTeacher = lessonTeacher;
    this.lessonTeacherIcon = lessonTeacherIcon;
    this.lessonTime = lessonTime;
    this.lessonType = lessonType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the root that depend on a container are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lesson_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonDayItemBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups, each ending the block early on null. For example, if lesson_note is absent,
    // id is left at R.id.lesson_note, and lesson_subject_name and the IDs after it are never
    // searched.
    missingId: {
      id = R.id.layout;
      LinearLayoutCompat layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.lesson_ab;
      TextView lessonAb = ViewBindings.findChildViewById(rootView, id);
      if (lessonAb == null) {
        break missingId;
      }

      id = R.id.lesson_location;
      TextView lessonLocation = ViewBindings.findChildViewById(rootView, id);
      if (lessonLocation == null) {
        break missingId;
      }

      id = R.id.lesson_location_icon;
      ImageView lessonLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (lessonLocationIcon == null) {
        break missingId;
      }

      id = R.id.lesson_more;
      ImageView lessonMore = ViewBindings.findChildViewById(rootView, id);
      if (lessonMore == null) {
        break missingId;
      }

      id = R.id.lesson_note;
      TextView lessonNote = ViewBindings.findChildViewById(rootView, id);
      if (lessonNote == null) {
        break missingId;
      }

      id = R.id.lesson_subject_name;
      TextView lessonSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (lessonSubjectName == null) {
        break missingId;
      }

      id = R.id.lesson_teacher;
      TextView lessonTeacher = ViewBindings.findChildViewById(rootView, id);
      if (lessonTeacher == null) {
        break missingId;
      }

      id = R.id.lesson_teacher_icon;
      ImageView lessonTeacherIcon = ViewBindings.findChildViewById(rootView, id);
      if (lessonTeacherIcon == null) {
        break missingId;
      }

      id = R.id.lesson_time;
      TextView lessonTime = ViewBindings.findChildViewById(rootView, id);
      if (lessonTime == null) {
        break missingId;
      }

      id = R.id.lesson_type;
      TextView lessonType = ViewBindings.findChildViewById(rootView, id);
      if (lessonType == null) {
        break missingId;
      }

      // The CardView cast runs only after every child is found, so a missing child is reported
      // before a wrong root type.
      return new LessonDayItemBinding((CardView) rootView, layout, lessonAb, lessonLocation,
          lessonLocationIcon, lessonMore, lessonNote, lessonSubjectName, lessonTeacher,
          lessonTeacherIcon, lessonTime, lessonType);
    }
    // The message is the fixed prefix followed by the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
