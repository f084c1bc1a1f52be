/*
 * Exam record exchanged with the cloud, adding grade, weight, date, note, a no-grade flag and
 * string references to subject, timetable, group and type.
 */
package de.fenreno.cloudapi.entities.schedule;

import com.google.gson.annotations.SerializedName;

import de.fenreno.cloudapi.entities.CloudEntity;

public class CloudExam extends CloudEntity {

    /**
     * Grade, weight and date are boxed and may be null, while withoutGrade is primitive and never
     * null.
     */
    @SerializedName("grade")
    private final Float grade;

    @SerializedName("weight")
    private final Float weight;

    @SerializedName("date")
    private final Long date;

    @SerializedName("withoutGrade")
    private final boolean withoutGrade;

    @SerializedName("note")
    private final String note;

    /**
     * The JSON keys timetable, subject, group and type carry string references, stored here under
     * differently named fields.
     */
    @SerializedName("timetable")
    private final String timetableId;

    @SerializedName("subject")
    private final String subjectId;

    @SerializedName("group")
    private final String examGroup;

    @SerializedName("type")
    private final String examType;


    /**
     * Argument order differs from field order: subjectId comes before timetableId, and both are
     * Strings, so swapping them still compiles.
     */
    public CloudExam(String name, Long lastModified, String extra, Long date, Float weight, boolean withoutGrade, String note, Float grade, String subjectId, String timetableId, String examGroup, String examType) {
        super(name, lastModified, extra);
        this.date = date;
        this.weight = weight;
        this.withoutGrade = withoutGrade;
        this.note = note;
        this.grade = grade;
        this.subjectId = subjectId;
        this.timetableId = timetableId;
        this.examGroup = examGroup;
        this.examType = examType;
    }

    public Long getDate() {
        return date;
    }

    public String getExamGroup() {
        return examGroup;
    }

    public String getExamType() {
        return examType;
    }

    public Float getGrade() {
        return grade;
    }

    public String getNote() {
        return note;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTimetableId() {
        return timetableId;
    }

    public Float getWeight() {
        return weight;
    }

    public boolean isWithoutGrade() {
        return withoutGrade;
    }
}
