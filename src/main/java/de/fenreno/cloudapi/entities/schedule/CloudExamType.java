/*
 * Named cloud entity for exam types, adding nothing beyond the base fields.
 */
package de.fenreno.cloudapi.entities.schedule;

import de.fenreno.cloudapi.entities.CloudEntity;

public class CloudExamType extends CloudEntity {

    public CloudExamType(String name, Long lastModified, String extra) {
        super(name, lastModified, extra);
    }
}
