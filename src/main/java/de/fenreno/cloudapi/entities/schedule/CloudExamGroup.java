/*
 * Named cloud entity for exam groups, adding nothing beyond the base fields.
 */
package de.fenreno.cloudapi.entities.schedule;

import de.fenreno.cloudapi.entities.CloudEntity;

public class CloudExamGroup extends CloudEntity {

    public CloudExamGroup(String name, Long lastModified, String extra) {
        super(name, lastModified, extra);
    }
}
