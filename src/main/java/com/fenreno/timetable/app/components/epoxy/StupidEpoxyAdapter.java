package com.fenreno.timetable.app.components.epoxy;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

/**
 * Adapter whose models are replaced as a whole on every update. This is not typesafe.
 */
public class StupidEpoxyAdapter extends EpoxyAdapter {

    /**
     * Replaces all current models with the given model.
     */
    public void update(EpoxyModel<?> model) {
        models.clear();
        models.add(model);
        // A full refresh is used because the whole list is swapped and no diff is computed.
        notifyDataSetChanged();
    }

    /**
     * Replaces all current models with the given list.
     */
    public void update(List<EpoxyModel<?>> newData) {
        models.clear();
        models.addAll(newData);
        notifyDataSetChanged();
    }
}
