/*
 * A list of exams that keeps running sums of grade times weight, and of weight, as exams are
 * added, so getAverage needs no second pass over the list.
 */
package com.fenreno.timetable.app.entity.exam.score;

import com.fenreno.database.entity.Exam;

import java.util.ArrayList;

public class ExamList extends ArrayList<Exam> {

    private float weightedGradesSum = 0;
    private float weightSum = 0;

    ExamList(Exam exam) {
        add(exam);
    }

    @Override
    public boolean add(Exam exam) {
        super.add(exam);

        Float grade = exam.getGrade();
        // Every exam is stored, but only one with a positive grade and a positive weight counts
        // towards the sums. Example: grade 2 with weight 1 and grade 4 with weight 3 give 14 / 4 =
        // 3.5.
        if (grade != null && grade > 0 && exam.getWeight() > 0) {
            weightedGradesSum += grade * exam.getWeight();
            weightSum += exam.getWeight();
        }
        return true;
    }

    float getAverage() {
        // If no exam qualified, this returns 0 instead of dividing by zero.
        if (weightSum == 0) {
            return 0;
        }
        return weightedGradesSum / weightSum;
    }

    public float getWeightSum() {
        return weightSum;
    }


    float getWeightedGradeSum() {
        return weightedGradesSum;
    }
}
