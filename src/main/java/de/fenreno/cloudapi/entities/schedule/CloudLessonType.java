/*
 * Named cloud entity for lesson types, adding nothing beyond the base fields.
 */
package de.fenreno.cloudapi.entities.schedule;

import de.fenreno.cloudapi.entities.CloudEntity;

public class CloudLessonType extends CloudEntity {

    public CloudLessonType(String name, Long lastModified, String extra) {
        super(name, lastModified, extra);
    }
}
