/*
 * Displays one Country as a clickable row in an Epoxy list: the constructor sets the model id from
 * the country code, Epoxy creates a CountryHolder that binds the country_model layout, and bind
 * writes the country name into it and routes row clicks to the CountrySelectedListener.
 */
package com.fenreno.timetable.app.entity.cloud.country;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.fenreno.timetable.R;
import com.fenreno.timetable.databinding.CountryModelBinding;

import de.fenreno.cloudapi.data.Country;

class CountryEpoxyModel extends EpoxyModelWithHolder<CountryEpoxyModel.CountryHolder> {
    private final Country country;
    private final CountrySelectedListener listener;

    public CountryEpoxyModel(Country country, CountrySelectedListener listener) {
        // The country code becomes the Epoxy model id, which Epoxy uses to match models across
        // list updates, so the codes in one list should differ.
        id(country.getCountryCode());
        this.country = country;
        this.listener = listener;
    }

    @Override
    protected CountryHolder createNewHolder(ViewParent parent) {
        return new CountryHolder();
    }

    @Override
    public void bind(CountryHolder holder) {
        super.bind(holder);
        holder.binding.text.setText(country.getName());
        holder.binding.getRoot().setOnClickListener(view -> listener.onCountryClicked(country));
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.country_model;
    }

    public static class CountryHolder extends EpoxyHolder {
        CountryModelBinding binding;

        @Override
        protected void bindView(View itemView) {
            binding = CountryModelBinding.bind(itemView);
        }
    }
}
