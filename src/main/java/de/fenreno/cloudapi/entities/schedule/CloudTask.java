/*
 * Task record exchanged with the cloud with a done flag, priority, optional due stamp, note and
 * subject reference.
 */
package de.fenreno.cloudapi.entities.schedule;

import com.google.gson.annotations.SerializedName;

import de.fenreno.cloudapi.entities.CloudEntity;

public class CloudTask extends CloudEntity {

    /**
     * Serialized under the JSON key isDone, the same as the field name.
     */
    @SerializedName("isDone")
    private final boolean isDone;

    @SerializedName("priority")
    private final int priority;

    @SerializedName("dueUntil")
    private final Long dueUntil;

    @SerializedName("note")
    private final String note;

    @SerializedName("subject")
    private final String subjectId;

    /**
     * dueUntil comes before isDone and priority here, though the fields are declared in another
     * order.
     */
    public CloudTask(String name, Long lastModified, String extra, Long dueUntil, boolean isDone, int priority, String note, String subjectId) {
        super(name, lastModified, extra);
        this.dueUntil = dueUntil;
        this.isDone = isDone;
        this.priority = priority;
        this.note = note;
        this.subjectId = subjectId;
    }

    public Long getDueUntil() {
        return dueUntil;
    }

    public String getNote() {
        return note;
    }

    public int getPriority() {
        return priority;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public boolean isDone() {
        return isDone;
    }
}
