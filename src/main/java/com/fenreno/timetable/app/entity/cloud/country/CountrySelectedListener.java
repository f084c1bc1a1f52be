/*
 * Receives clicks from the country list: one chosen Country, or showing all.
 */
package com.fenreno.timetable.app.entity.cloud.country;

import de.fenreno.cloudapi.data.Country;

interface CountrySelectedListener {
    void onCountryClicked(Country country);

    void onShowAllClicked();
}
