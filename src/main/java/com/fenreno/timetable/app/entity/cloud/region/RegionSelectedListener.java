/*
 * Receives the Region that was clicked in the region list.
 */
package com.fenreno.timetable.app.entity.cloud.region;

import de.fenreno.cloudapi.data.Region;

interface RegionSelectedListener {
    void onRegionClicked(Region region);
}
