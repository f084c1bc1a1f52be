/*
 * Shows one exam as a clickable row whose title is the optional exam type name followed by the
 * exam name, colored by the subject's material color. The model id comes from the exam's local id,
 * so Epoxy can match the row across list rebuilds. bind fills the view binding set up by the
 * holder and forwards row clicks to the listener.
 */
package com.fenreno.timetable.app.entity.lesson.day.epoxymodels;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.fenreno.database.entity.Exam;
import com.fenreno.timetable.R;
import com.fenreno.timetable.app.entity.lesson.day.listener.ExamClickListener;
import com.fenreno.timetable.databinding.LessonDayExamBinding;

public class ExamEpoxyModel extends EpoxyModelWithHolder<ExamEpoxyModel.LessonEpoxyHolder> {


    private final Exam exam;
    private final ExamClickListener listener;

    public ExamEpoxyModel(Exam exam, ExamClickListener listener) {
        this.exam = exam;
        this.listener = listener;
        // The local id keys this row in Epoxy's diffing, letting an unchanged exam keep its view
        // between rebuilds.
        id(exam.getLocalId());
    }

    @Override
    protected LessonEpoxyHolder createNewHolder(@NonNull ViewParent parent) {
        return new LessonEpoxyHolder();
    }

    @Override
    public void bind(@NonNull LessonEpoxyHolder holder) {
        super.bind(holder);

        // text
        StringBuilder title = new StringBuilder();
        // Without a type the title is just the name with a trailing space, e.g. "Math ". With a
        // type it reads "Type: Math ".
        if (exam.getExamType() != null) {
            title.append(exam.getExamType().getName()).append(": ");
        }
        title.append(exam.getName()).append(" ");
        holder.binding.examName.setText(title.toString());

        // color
        holder.binding.examName.setTextColor(exam.getSubject().getMaterialColor().toColor());

        // The click carries no exam data; the listener learns only that an exam row was tapped.
        holder.binding.layout.setOnClickListener(view -> listener.onExamClicked());

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.lesson_day_exam;
    }

    public static class LessonEpoxyHolder extends EpoxyHolder {


        private LessonDayExamBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = LessonDayExamBinding.bind(itemView);
        }
    }
}
