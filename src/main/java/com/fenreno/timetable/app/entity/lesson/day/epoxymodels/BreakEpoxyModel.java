/*
 * Renders a break between lessons as one text row whose wording and vertical padding grow with the
 * break's length in minutes. The constructor fixes the duration and Epoxy creates a holder that
 * binds the layout's view binding. bind then turns the duration into text and padding in one of
 * three bands: under an hour, exactly an hour, or longer.
 */
package com.fenreno.timetable.app.entity.lesson.day.epoxymodels;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.fenreno.ViewUtils;
import com.fenreno.timetable.R;
import com.fenreno.timetable.databinding.LessonDayBreakBinding;

import java.util.concurrent.TimeUnit;

public class BreakEpoxyModel extends EpoxyModelWithHolder<BreakEpoxyModel.BreakEpoxyHolder> {

    // padding in dp
    private static final int BREAK_PADDING_DP = 2;
    // everything bigger than this, needs a bigger padding
    private static final int BREAKLENTH_BIGGER = 5;


    /**
     * Break length in minutes. bind compares it with 60, which is one hour in minutes, and splits
     * it into hours and minutes.
     */
    private final int breakDuration;

    public BreakEpoxyModel(int breakDuration) {
        this.breakDuration = breakDuration;
    }

    @Override
    protected BreakEpoxyHolder createNewHolder(@NonNull ViewParent parent) {
        return new BreakEpoxyHolder();
    }

    @Override
    public void bind(@NonNull BreakEpoxyHolder holder) {
        super.bind(holder);
        final Context context = holder.binding.text.getContext();
        // The 2 dp unit is converted to pixels once. Every branch sets top and bottom padding as a
        // multiple of it, from 1x for the shortest breaks up to 4x for breaks over an hour.
        final int paddingDp = (int) ViewUtils.INSTANCE.dpToPx(BREAK_PADDING_DP, context);

        if (breakDuration < TimeUnit.HOURS.toMinutes(1)) {
            holder.binding.text.setText(breakDuration + " " + context.getString(R.string.minutes_break));
            // Breaks of 5 minutes or less keep the single unit, so a 5-minute break gets 1x and a
            // 6-minute break gets 2x.
            if (breakDuration <= BREAKLENTH_BIGGER) {
                holder.binding.text.setPadding(0, paddingDp, 0, paddingDp);
            } else {
                holder.binding.text.setPadding(0, paddingDp * 2, 0, paddingDp * 2);
            }
        } else if (breakDuration == 60) {
            holder.binding.text.setText(context.getString(R.string.one_hour_break));
            holder.binding.text.setPadding(0, paddingDp * 3, 0, paddingDp * 3);
        } else {
            // Integer division and remainder split the minutes, so 95 becomes 1 hour and 35
            // minutes. These are passed as the two format arguments of the string resource.
            final int hours = (int) (breakDuration / TimeUnit.HOURS.toMinutes(1));
            final int minutes = (int) (breakDuration % TimeUnit.HOURS.toMinutes(1));
            final String convertedTime = context.getString(R.string.h_m_break, hours, minutes);
            holder.binding.text.setText(convertedTime);
            holder.binding.text.setPadding(0, paddingDp * 4, 0, paddingDp * 4);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.lesson_day_break;
    }

    public static class BreakEpoxyHolder extends EpoxyHolder {


        private LessonDayBreakBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Epoxy calls this once the holder is attached to its inflated item view, and bind
            // relies on it having set the binding.
            binding = LessonDayBreakBinding.bind(itemView);
        }
    }
}
