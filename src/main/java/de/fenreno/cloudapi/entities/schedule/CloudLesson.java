/*
 * Lesson record exchanged with the cloud: a day id, start and end times, an optional validity
 * range, a week value, a note and string references to subject, timetable, location, type and
 * teacher.
 */
package de.fenreno.cloudapi.entities.schedule;

import com.google.gson.annotations.SerializedName;

import de.fenreno.cloudapi.entities.CloudEntity;

public class CloudLesson extends CloudEntity {

    /**
     * Primitive ints default to 0 and cannot signal absence, unlike the boxed validFrom and
     * validTo.
     */
    @SerializedName("dayId")
    private final int dayId;

    @SerializedName("startTime")
    private final int startTime;

    @SerializedName("endTime")
    private final int endTime;

    /**
     * Either bound of the validity range may be null.
     */
    @SerializedName("validFrom")
    private final Long validFrom;

    @SerializedName("validTo")
    private final Long validTo;

    @SerializedName("week")
    private final int week;

    @SerializedName("note")
    private final String note;

    /**
     * The JSON keys subject, timetable, location, type and teacher map onto the Id-suffixed fields
     * below.
     */
    @SerializedName("subject")
    private final String subjectId;

    @SerializedName("timetable")
    private final String timetableId;

    @SerializedName("location")
    private final String locationId;

    @SerializedName("type")
    private final String typeId;

    @SerializedName("teacher")
    private final String teacherId;


    /**
     * Five String references follow in the order subject, timetable, location, type, teacher;
     * since all share one type, a swapped argument is not caught by the compiler.
     */
    public CloudLesson(String name, Long lastModified, String extra, int dayId, int startTime, int endTime, Long validFrom, Long validTo, int week, String note, String subjectId, String timetableId, String locationId, String typeId, String teacherId) {
        super(name, lastModified, extra);
        this.dayId = dayId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.week = week;
        this.note = note;
        this.subjectId = subjectId;
        this.timetableId = timetableId;
        this.locationId = locationId;
        this.typeId = typeId;
        this.teacherId = teacherId;
    }

    public int getDayId() {
        return dayId;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getNote() {
        return note;
    }

    public int getStartTime() {
        return startTime;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTimetableId() {
        return timetableId;
    }

    public String getTypeId() {
        return typeId;
    }

    public Long getValidFrom() {
        return validFrom;
    }

    public Long getValidTo() {
        return validTo;
    }


    public int getWeek() {
        return week;
    }
}
