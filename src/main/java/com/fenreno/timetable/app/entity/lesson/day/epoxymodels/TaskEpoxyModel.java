/*
 * Collapses a list of tasks into one clickable row. Each task name becomes a line colored by its
 * priority's color resource, and the lines are joined into one spannable text. The model always
 * uses id 1, so Epoxy sees it as the same row whatever tasks it holds. A click on the row reports
 * only that tasks were tapped.
 */
package com.fenreno.timetable.app.entity.lesson.day.epoxymodels;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.fenreno.database.room.RoomTask;
import com.fenreno.timetable.R;
import com.fenreno.timetable.app.entity.lesson.day.listener.TaskClickListener;
import com.fenreno.timetable.databinding.LessonDayTaskBinding;

import java.util.List;

public class TaskEpoxyModel extends EpoxyModelWithHolder<TaskEpoxyModel.TaskEpoxyHolder> {


    private final List<RoomTask> tasks;
    private final TaskClickListener taskClickListener;

    public TaskEpoxyModel(List<RoomTask> tasks, TaskClickListener taskClickListener) {
        this.tasks = tasks;
        this.taskClickListener = taskClickListener;
        // The constant id keeps this row's identity in Epoxy diffing even when the task list
        // changes.
        id(1L);
    }

    @Override
    protected TaskEpoxyHolder createNewHolder(@NonNull ViewParent parent) {
        return new TaskEpoxyHolder();
    }

    @Override
    public void bind(@NonNull TaskEpoxyHolder holder) {
        super.bind(holder);
        Context context = holder.binding.examName.getContext();
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (RoomTask task : this.tasks) {
            // The priority enum supplies a color resource id, which is resolved here against the
            // view's context.
            @ColorInt final int color = ContextCompat.getColor(context, task.getPriorityEnum().getColor());

            final SpannableString str = new SpannableString(task.getName() + "\n");
            // EXCLUSIVE_EXCLUSIVE confines the color to this task's characters, so text appended
            // later does not pick it up.
            str.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(str);
        }
        // remove last linebreak
        if (ssb.length() > 0) {
            // Every task adds a trailing newline, so the last character is dropped: "A\nB\n"
            // becomes "A\nB". An empty list skips this step and shows empty text.
            ssb.delete(ssb.length() - 1, ssb.length());
        }

        // The SPANNABLE buffer type keeps the color spans on the text view.
        holder.binding.examName.setText(ssb, TextView.BufferType.SPANNABLE);

        // callback
        holder.binding.layout.setOnClickListener(view -> taskClickListener.onTasksClicked());
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.lesson_day_task;
    }

    public static class TaskEpoxyHolder extends EpoxyHolder {


        LessonDayTaskBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = LessonDayTaskBinding.bind(itemView);
        }
    }
}
