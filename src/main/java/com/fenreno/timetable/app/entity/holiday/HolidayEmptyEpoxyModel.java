/*
 * Builds a list item that shows a title and a message in the holiday_list_empty layout. The
 * constructor derives the Epoxy id from both strings. createNewHolder makes an EmptyEpoxyHolder,
 * whose text views are filled by its view binding. bind copies the two strings into those views.
 */
package com.fenreno.timetable.app.entity.holiday;

import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.fenreno.stundenplan.R;
import com.fenreno.timetable.app.components.epoxy.ComponentEpoxyHolder;

public class HolidayEmptyEpoxyModel extends EpoxyModelWithHolder<HolidayEmptyEpoxyModel.EmptyEpoxyHolder> {

    private final String title;
    private final String message;

    public HolidayEmptyEpoxyModel(String title, String message) {
        // The id is the two texts joined, so "No holidays" and "Add one" give "No holidaysAdd
        // one", and models with equal texts share an id.
        id(title+message);
        this.title = title;
        this.message = message;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.holiday_list_empty;
    }


    @Override
    protected EmptyEpoxyHolder createNewHolder(ViewParent parent) {
        // Sets the layout to the default before making the holder.
        layout(getDefaultLayout());
        return new EmptyEpoxyHolder();
    }

    @Override
    public void bind(EmptyEpoxyHolder holder) {
        // Runs the parent binding before the text views are written.
        super.bind(holder);
        holder.message.setText(message);
        holder.title.setText(title);
    }


    class EmptyEpoxyHolder extends ComponentEpoxyHolder {
        @BindView(R.id.no_holidays_title)
        TextView title;
        @BindView(R.id.no_holidays_message)
        TextView message;


    }
}
