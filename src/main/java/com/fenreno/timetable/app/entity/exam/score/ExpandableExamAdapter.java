/*
 * Feeds an ExpandableListView from an ExamScoreCalculator. Each group is a TimeTableEntity, and
 * each child is an Exam taken from that group's ExamList. Every group and child lookup goes
 * through getGroupId, so the calculator's per-group data is keyed by the entity's id, not by list
 * position. Nothing is cached: every call re-reads the calculator and inflates a new view,
 * ignoring convertView.
 */
package com.fenreno.timetable.app.entity.exam.score;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenreno.color.material.MaterialColor;
import com.fenreno.color.models.ColorModelExtKt;
import com.fenreno.database.entity.Exam;
import com.fenreno.database.entity.TimeTableEntity;
import com.fenreno.database.room.RoomExamType;
import com.fenreno.database.room.RoomSubject;
import com.fenreno.timetable.R;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import java.util.Locale;

public class ExpandableExamAdapter extends BaseExpandableListAdapter {

    private final DateTimeFormatter dateFormatter;
    private Context context;
    private ExamScoreCalculator examScoreCalculator;

    ExpandableExamAdapter(Context context, ExamScoreCalculator examScoreCalculator) {
        // The full localized date style (for example with the weekday), using the default locale
        // at the time the adapter is built.
        this.dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL);
        this.context = context;
        this.examScoreCalculator = examScoreCalculator;
    }

    @Override
    public Exam getChild(int groupPosition, int childPosition) {
        // Maps position to entity id to ExamList; childPosition indexes that list in insertion
        // order.
        return examScoreCalculator.getExamsOfGroup(getGroupId(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The exam's local id serves as the child id.
        return getChild(groupPosition, childPosition).getLocalId();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Exam exam = getChild(groupPosition, childPosition);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so views scrolled off the screen are not reused.
        final View view = inflater.inflate(R.layout.examscore_list_item, parent, false);

        TextView groupTextView = view.findViewById(R.id.exam_tv_group);
        TextView gradeTextView = view.findViewById(R.id.exam_grade);
        TextView addition = view.findViewById(R.id.exam_add);

        final String date = exam.getDate().format(dateFormatter);
        if (exam.getExamType() != null) {
            RoomExamType examType = exam.getExamType();
            // When grouping by subject, the header already names the subject, so the row shows the
            // exam type and date; otherwise it shows the exam name and type.
            if (examScoreCalculator.isGroupingBySubject()) {
                groupTextView.setText(examType.getName() + "\n" + date);
            } else {
                groupTextView.setText(exam.getName() + ": " + examType.getName());
            }
        } else if (examScoreCalculator.isGroupingBySubject()) {
            groupTextView.setText(context.getString(R.string.without_a_type) + "\n" + date);
        } else {
            groupTextView.setText(exam.getName());
        }

        Float grade = exam.getGrade();
        // Only a positive grade is shown. A null or zero grade shows the "without grade" text and
        // an empty addition line.
        if (grade != null && grade > 0) {
            gradeTextView.setText(String.format(Locale.getDefault(), "%.2f", grade));

            final String weight = String.format(Locale.getDefault(), "%.1f", exam.getWeight());
            float groupWeight = examScoreCalculator.getWeightOfGroup(getGroupId(groupPosition));
            // The exam's weight as a share of its group's weight sum. For example, weight 1 in a
            // group summing to 4 gives 100 / 4 * 1 = 25.0, shown as "[1.0x]" and "25.0%". A zero
            // group weight yields 0 instead of dividing by zero.
            float rawPercentage = groupWeight == 0f ? 0f : 100f / groupWeight * exam.getWeight();
            final String ratio = String.format(Locale.getDefault(), "%.1f", rawPercentage);
            // Both arguments are already formatted strings; "%%" produces a literal percent sign.
            final String string = String.format("[%sx]\n%s%%", weight, ratio);

            addition.setText(string);
        } else {
            gradeTextView.setText(R.string.without__grade);
            addition.setText("");
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        final ExamList exams = examScoreCalculator.getExamsOfGroup(getGroupId(groupPosition));
        // A group with no list reports zero children.
        return exams == null ? 0 : exams.size();
    }

    @Override
    public TimeTableEntity getGroup(int groupPosition) {
        return examScoreCalculator.getGroups().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return examScoreCalculator.getGroups().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the entity's own id; callers use it to query the calculator for exams,
        // weights and averages.
        return getGroup(groupPosition).getId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final TimeTableEntity group = getGroup(groupPosition);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View groupView = inflater.inflate(R.layout.examlist_group_item, parent, false);
        TextView groupName = groupView.findViewById(R.id.group);
        TextView grade = groupView.findViewById(R.id.grade);

        if (examScoreCalculator.isGroupingBySubject()) {
            // This cast requires every group to be a RoomSubject when grouping by subject. The
            // background uses the 500 shade, and getTextBlackWhite derives one text color for both
            // labels from that material color.
            final MaterialColor materialColor = ((RoomSubject) group).getMaterialColor();
            groupView.setBackgroundColor(materialColor.get500().toColor());

            final int color = ColorModelExtKt.getTextBlackWhite(materialColor, Color.WHITE);
            groupName.setTextColor(color);
            grade.setTextColor(color);
        }

        // The name is set only when both the group and its name are non-null; otherwise the
        // layout's default text stays.
        if (group != null) {
            if (group.getName() != null) {
                groupName.setText(group.getName());
            }
        }
        final float average = examScoreCalculator.getAverageGrade(getGroupId(groupPosition));
        // Uses the default locale, so the decimal separator may be a comma, unlike the header
        // means in ExamScoreFragment.
        grade.setText(String.format(Locale.getDefault(), " %.2f", average));
        return groupView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
