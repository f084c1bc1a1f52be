/*
 * Renders one timetable lesson as a colored card. The background comes from the subject's color,
 * and all text and icons use one black-or-white contrast color. The card shows the time range, an
 * optional type tag, an optional A/B week label, the subject, location and teacher, and a note
 * that can be expanded. Each optional part is switched between VISIBLE and GONE on every bind, so
 * a reused view shows nothing left over from an earlier lesson. Two listener factories swap each
 * other on the expand button to toggle the note, unbind hides that button, and taps and long taps
 * go to the listener with the lesson and view.
 */
package com.fenreno.timetable.app.entity.lesson.day.epoxymodels;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.fenreno.color.material.MaterialColor;
import com.fenreno.color.models.ColorModelExtKt;
import com.fenreno.database.entity.Lesson;
import com.fenreno.database.room.RoomLessonType;
import com.fenreno.database.room.RoomLocation;
import com.fenreno.database.room.RoomTeacher;
import com.fenreno.timetable.R;
import com.fenreno.timetable.app.entity.lesson.day.listener.LessonClickListener;
import com.fenreno.timetable.databinding.LessonDayItemBinding;
import com.fenreno.utilities.dateandtime.WeekConfig;

public class LessonEpoxyModel extends EpoxyModelWithHolder<LessonEpoxyModel.LessonEpoxyHolder> {

    /**
     * When false, the A/B week label stays hidden whatever weekConfig holds.
     */
    private final boolean isAbWeekEnabled;
    private final WeekConfig weekConfig;
    private final Lesson lesson;
    private final LessonClickListener listener;

    public LessonEpoxyModel(Lesson lesson, WeekConfig weekConfig, LessonClickListener listener, boolean isAbWeekEnabled) {
        // The lesson id keys this row in Epoxy's diffing.
        id(lesson.getId());
        this.lesson = lesson;
        this.weekConfig = weekConfig;
        this.listener = listener;
        this.isAbWeekEnabled = isAbWeekEnabled;
    }

    @Override
    protected LessonEpoxyHolder createNewHolder(@NonNull ViewParent parent) {
        return new LessonEpoxyHolder();
    }

    @Override
    public void bind(@NonNull LessonEpoxyHolder holder) {
        super.bind(holder);

        // background color
        final MaterialColor baseSubjectColor = lesson.getSubject().getMaterialColor();
        holder.binding.layout.setBackgroundColor(baseSubjectColor.get500().toColor());

        // text is either black or white
        final int textBlackWhite = ColorModelExtKt.getTextBlackWhite(baseSubjectColor, Color.WHITE);
        holder.binding.lessonTime.setTextColor(textBlackWhite);

        // begin / end time
        final String timeStr = String.format("%s\n%s", lesson.getStartTimeString(holder.binding.lessonTime.getContext()), lesson.getEndTimeString(holder.binding.lessonTime.getContext()));
        holder.binding.lessonTime.setText(timeStr);

        final RoomLessonType type = lesson.getLessonType();
        if (type != null) {
            // Type [example: LAB]
            holder.binding.lessonType.setText("[" + type.getName() + "]");
            // An alpha of 200 out of 255 makes the type tag about 78% opaque, slightly muted
            // against the other text.
            final int lessonTypeColor = ColorUtils.setAlphaComponent(textBlackWhite, 200);
            holder.binding.lessonType.setTextColor(lessonTypeColor);
            holder.binding.lessonType.setVisibility(View.VISIBLE);
        } else {
            // hide type view
            holder.binding.lessonType.setVisibility(View.GONE);
        }

        // AB WEEK
        if (isAbWeekEnabled && weekConfig.intValue() != null) {
            // The label appears only when A/B weeks are enabled and the week config has a numeric
            // value. Otherwise it is hidden, so a reused view drops the previous lesson's label.
            holder.binding.lessonAb.setText(weekConfig.toString());
            holder.binding.lessonAb.setTextColor(textBlackWhite);
            holder.binding.lessonAb.setVisibility(View.VISIBLE);
        } else {
            holder.binding.lessonAb.setVisibility(View.GONE);
        }

        // Subject name
        holder.binding.lessonSubjectName.setText(lesson.getSubject().getName());
        holder.binding.lessonSubjectName.setTextColor(textBlackWhite);

        // Location & Teacher
        final RoomLocation location = lesson.getLocation();
        final TextView location1 = holder.binding.lessonLocation;
        // A location with an empty name is treated like a missing one, and its text and icon are
        // shown or hidden together. The teacher block below follows the same rule.
        if (location != null && location.getName().length() > 0) {
            location1.setText(location.getName());
            holder.binding.lessonLocation.setTextColor(textBlackWhite);
            holder.binding.lessonLocationIcon.setVisibility(View.VISIBLE);
            holder.binding.lessonLocationIcon.setColorFilter(textBlackWhite);
            location1.setVisibility(View.VISIBLE);
        } else {
            holder.binding.lessonLocationIcon.setVisibility(View.GONE);
            location1.setVisibility(View.GONE);
        }


        final RoomTeacher teacher = lesson.getTeacher();
        final TextView teacher1 = holder.binding.lessonTeacher;
        if (teacher != null && teacher.getName().length() > 0) {
            teacher1.setText(teacher.getName());
            teacher1.setTextColor(textBlackWhite);
            holder.binding.lessonTeacherIcon.setVisibility(View.VISIBLE);
            holder.binding.lessonTeacherIcon.setColorFilter(textBlackWhite);
            teacher1.setVisibility(View.VISIBLE);
        } else {
            teacher1.setVisibility(View.GONE);
            holder.binding.lessonTeacherIcon.setVisibility(View.GONE);
        }


        holder.binding.layout.setOnClickListener(view -> listener.onLessonClicked(lesson, view));
        // The long click returns the listener's result, which tells Android whether the long press
        // was consumed.
        holder.binding.layout.setOnLongClickListener(view -> listener.onLessonLongClicked(lesson, view));

        // The note starts collapsed on every bind, so a reused view never opens with an earlier
        // lesson's note showing.
        holder.binding.lessonNote.setVisibility(View.GONE);

        // A null or empty note hides the expand button. Otherwise the button is reset to the
        // expand-more icon and wired to open the note.
        if (TextUtils.isEmpty(lesson.getNote())) {
            holder.binding.lessonMore.setVisibility(View.GONE);
        } else {
            holder.binding.lessonMore.setVisibility(View.VISIBLE);
            holder.binding.lessonNote.setText(lesson.getNote());
            holder.binding.lessonNote.setTextColor(textBlackWhite);

            holder.binding.lessonMore.setImageResource(R.drawable.ic_expand_more_black_24dp);
            holder.binding.lessonMore.setColorFilter(textBlackWhite);

            // expand note on click
            holder.binding.lessonMore.setOnClickListener(expandListener(holder));
        }
    }

    /**
     * Each click replaces the button's listener with the opposite one, so the button alternates
     * between opening and closing the note. The captured holder makes the listener act on the
     * views it was created for.
     */
    private View.OnClickListener expandListener(LessonEpoxyHolder holder) {
        return view -> {
            holder.binding.lessonMore.setImageResource(R.drawable.ic_expand_less_black_24dp);
            holder.binding.lessonMore.setOnClickListener(collapseListener(holder));
            holder.binding.lessonNote.setVisibility(View.VISIBLE);
        };
    }

    /**
     * Mirrors expandListener: it puts the expand listener back first, then restores the
     * expand-more icon and hides the note.
     */
    private View.OnClickListener collapseListener(LessonEpoxyHolder holder) {
        return view -> {
            holder.binding.lessonMore.setOnClickListener(expandListener(holder));
            holder.binding.lessonMore.setImageResource(R.drawable.ic_expand_more_black_24dp);
            holder.binding.lessonNote.setVisibility(View.GONE);
        };
    }

    @Override
    public void unbind(@NonNull LessonEpoxyHolder holder) {
        // A recycled view has no visible toggle until the next bind decides again from the new
        // lesson's note.
        holder.binding.lessonMore.setVisibility(View.GONE);
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.lesson_day_item;
    }

    public static class LessonEpoxyHolder extends EpoxyHolder {


        private LessonDayItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = LessonDayItemBinding.bind(itemView);
        }
    }

}
