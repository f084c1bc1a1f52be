/*
 * Shows the empty-day placeholder, a fixed remote picture loaded into the layout's image view with
 * center-crop. The model carries no data and sets no id or click handling. bind only starts the
 * image load on the view binding prepared by the holder.
 */
package com.fenreno.timetable.app.entity.lesson.day.epoxymodels;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenreno.timetable.R;
import com.fenreno.timetable.databinding.LessonDayEmptyBinding;

public class NoLessonEpoxyModel extends EpoxyModelWithHolder<NoLessonEpoxyModel.NoLessonEpoxyHolder> {

    /**
     * The one fixed picture loaded on every bind.
     */
    private static final String noLessonTodayImage = "https://static.pexels.com/photos/92870/pexels-photo-92870.jpeg";

    @Override
    protected NoLessonEpoxyHolder createNewHolder(@NonNull ViewParent parent) {
        return new NoLessonEpoxyHolder();
    }

    @Override
    public void bind(@NonNull NoLessonEpoxyHolder holder) {
        super.bind(holder);
        // Glide loads asynchronously, so bind returns before the picture shows.
        Glide.with(holder.binding.image.getContext())
                .load(noLessonTodayImage)
                .apply(RequestOptions.centerCropTransform())
                .into(holder.binding.image);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.lesson_day_empty;
    }

    public static class NoLessonEpoxyHolder extends EpoxyHolder {


        LessonDayEmptyBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = LessonDayEmptyBinding.bind(itemView);
        }
    }
}
