/*
 * Named cloud entity for locations, adding nothing beyond the base fields.
 */
package de.fenreno.cloudapi.entities.schedule;

import de.fenreno.cloudapi.entities.CloudEntity;

public class CloudLocation extends CloudEntity {

    public CloudLocation(String name, Long lastModified, String extra) {
        super(name, lastModified, extra);
    }
}
