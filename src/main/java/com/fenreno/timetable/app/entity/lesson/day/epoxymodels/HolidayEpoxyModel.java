/*
 * Builds a holiday banner with a remote picture loaded through Glide, the holiday name, a
 * localized from-until line and a close button. bind picks the picture from a fixed list using the
 * current wall-clock second, so the picture can change each time the row is bound again. Tapping
 * close calls the hide listener, and this model does not remove itself from the list.
 */
package com.fenreno.timetable.app.entity.lesson.day.epoxymodels;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenreno.database.room.RoomHoliday;
import com.fenreno.timetable.R;
import com.fenreno.timetable.app.entity.lesson.day.listener.HideHolidayListener;
import com.fenreno.timetable.databinding.HolidayBinding;

import java.time.LocalTime;

public class HolidayEpoxyModel extends EpoxyModelWithHolder<HolidayEpoxyModel.HolidayEpoxyHolder> {

    private final RoomHoliday holiday;
    private final HideHolidayListener listener;

    public HolidayEpoxyModel(RoomHoliday holiday, HideHolidayListener listener) {
        this.holiday = holiday;
        this.listener = listener;
    }

    @Override
    protected HolidayEpoxyHolder createNewHolder(@NonNull ViewParent parent) {
        return new HolidayEpoxyHolder();
    }

    @Override
    public void bind(@NonNull HolidayEpoxyHolder holder) {
        super.bind(holder);
        final RequestManager requestManager = Glide.with(holder.binding.image.getContext());
        // The current second (0 to 59) modulo the list size picks an index. With 12 entries,
        // second 27 selects index 3, so the choice depends on when bind runs, not on the holiday.
        final String imageUrl = holidayImages[LocalTime.now().getSecond() % holidayImages.length];
        // Center-crop fills the image view and crops whatever overflows instead of letterboxing
        // the picture.
        final RequestOptions options = RequestOptions.centerCropTransform();
        // Glide loads asynchronously and writes into the view when done, so the texts below are
        // set before the picture appears.
        requestManager.load(imageUrl).apply(options).into(holder.binding.image);
        holder.binding.textPrimary.setText(holiday.getName());

        final Context context = holder.binding.textSecondary.getContext();
        // The resource string takes the holiday's localized start and end as its two arguments.
        final String subText = context.getString(R.string.holidays_from_until, holiday.getLocalizedFromString(), holiday.getLocalizedToString());
        holder.binding.textSecondary.setText(subText);

        holder.binding.close.setOnClickListener(view -> listener.hide());
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.holiday;
    }

    public static class HolidayEpoxyHolder extends EpoxyHolder {
        HolidayBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = HolidayBinding.bind(itemView);
        }
    }

    /**
     * Candidate pictures for the banner. The array length is the modulus used in bind, so adding
     * or removing entries changes which picture a given second maps to.
     */
    private final static String[] holidayImages = new String[]{
            "https://static.pexels.com/photos/5314/person-beach-holiday-vacation.jpg",
            "https://static.pexels.com/photos/6526/sea-beach-holiday-vacation.jpg",
            "https://static.pexels.com/photos/3847/jetty-landing-stage-sea-sky.jpeg",
            "https://static.pexels.com/photos/5360/sea-sunny-person-beach.jpg",
            "https://static.pexels.com/photos/9002/night.jpg",
            "https://static.pexels.com/photos/27765/pexels-photo-27765.jpg",
            "https://static.pexels.com/photos/111085/pexels-photo-111085.jpeg",
            "https://static.pexels.com/photos/46710/pexels-photo-46710.jpeg",
            "https://static.pexels.com/photos/131723/pexels-photo-131723.jpeg",
            "https://static.pexels.com/photos/51397/legs-window-car-dirt-road-51397.jpeg",
            "https://static.pexels.com/photos/33545/sunrise-phu-quoc-island-ocean.jpg",
            "https://static.pexels.com/photos/35107/pexels-photo.jpg"};

}
