/*
 * Shows grade statistics for exams. onCreate pulls the managers from the application's component.
 * onCreateView then builds an ExamScoreCalculator for the grouping type given in the arguments,
 * writes its arithmetic and weighted means into the header text, hides the info view, and hands
 * the calculator to an ExpandableExamAdapter for the grouped list.
 */
package com.fenreno.timetable.app.entity.exam.score;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenreno.database.room.RoomExamManager;
import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.R;
import com.fenreno.timetable.app.base.StundenplanApplication;
import com.fenreno.timetable.app.base.fragments.BaseFragment;
import com.fenreno.timetable.databinding.ExamScoreBinding;
import com.fenreno.timetable.user.UserProfileService;

import java.util.Locale;

import javax.inject.Inject;

public class ExamScoreFragment extends BaseFragment {
	/**
	 * The argument key for the grouping type given to ExamScoreCalculator. If there are no
	 * arguments, or the key is missing, the type falls back to 1.
	 */
	public static final String GROUP_TYPE = "group.type";
	@Inject
	RoomExamManager examManager;
	@Inject
	RoomTimetableManager timetableManager;
	@Inject
	UserProfileService userProfileService;
	private ExamScoreBinding binding;

	public ExamScoreFragment() {
		super("ExamScores");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run here, before onCreateView reads examManager and timetableManager; otherwise the
		// calculator would be built with null managers.
		StundenplanApplication.component.inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Databinding
		binding = ExamScoreBinding.inflate(inflater, container, false);

		// argument to select group type
		Bundle arguments = getArguments();
		int type = 1;
		if (arguments != null) {
			type = arguments.getInt(GROUP_TYPE, 1);
		}
		final ExamScoreCalculator examScoreCalculator
				= new ExamScoreCalculator(examManager, timetableManager, type);

		// Locale.US always gives a dot as the decimal separator, and the leading space keeps the
		// number apart from the label. For example 2.5 becomes " 2.50".
		final String arithmeticMean = String.format(Locale.US, " %.2f", examScoreCalculator.getArithmeticMean());
		final String weightedMean = String.format(Locale.US, " %.2f", examScoreCalculator.getWeightedMean());
		binding.mean.setText(
				getString(R.string.arithmetic_x, arithmeticMean) + "\n" +
						getString(R.string.weighted_x, weightedMean));
		// Hidden every time, whatever the calculator produced.
		binding.info.setVisibility(View.GONE);
		final ExpandableExamAdapter expandableAdapter = new ExpandableExamAdapter(getActivity(), examScoreCalculator);
		binding.expandableGradeView.setAdapter(expandableAdapter);

		return binding.getRoot();
	}
}
