/*
 * Displays one Region as a clickable row in an Epoxy list: the constructor sets the model id from
 * the region code, Epoxy creates a RegionHolder that binds the region_model layout, and bind shows
 * the region name and forwards row clicks to the RegionSelectedListener.
 */
package com.fenreno.timetable.app.entity.cloud.region;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.fenreno.timetable.R;
import com.fenreno.timetable.databinding.RegionModelBinding;

import de.fenreno.cloudapi.data.Region;

class RegionEpoxyModel extends EpoxyModelWithHolder<RegionEpoxyModel.RegionHolder> {
    private final Region region;
    private final RegionSelectedListener listener;

    public RegionEpoxyModel(Region region, RegionSelectedListener listener) {
        // The region code is unwrapped with getValue for the id, and Epoxy matches models across
        // list updates by this id.
        id(region.getRegionCode().getValue());
        this.region = region;
        this.listener = listener;
    }

    @Override
    protected RegionHolder createNewHolder(ViewParent parent) {
        return new RegionHolder();
    }

    @Override
    public void bind(RegionHolder holder) {
        super.bind(holder);
        holder.binding.text.setText(region.getName());
        holder.binding.getRoot().setOnClickListener(view -> listener.onRegionClicked(region));
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.region_model;
    }

    public static class RegionHolder extends EpoxyHolder {
        RegionModelBinding binding;

        @Override
        protected void bindView(View itemView) {
            binding = RegionModelBinding.bind(itemView);
        }
    }
}
