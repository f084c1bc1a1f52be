/*
 * Edits one lesson, or creates one, across two pages, basics and details, shown in a tabbed pager.
 * onCreate injects the DAOs, binds the tabs, reads the lesson_id and lesson_create_new extras and
 * only then sets up the pager, whose adapter passes the id to each page it builds. The adapter
 * records both page fragments in fields, and saveLesson reads the user's choices from them, then
 * updates the stored lesson or inserts a new one, logs analytics, schedules a widget update and
 * calls onSaved. Leaving through finish schedules LessonUpdateJob.
 */
package com.fenreno.timetable.app.entity.lesson.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fenreno.database.entity.FullLesson;
import com.fenreno.database.entity.Recurrence;
import com.fenreno.database.room.Lesson;
import com.fenreno.database.room.LessonDao;
import com.fenreno.database.room.LessonType;
import com.fenreno.database.room.Location;
import com.fenreno.database.room.Semester;
import com.fenreno.database.room.SemesterDao;
import com.fenreno.database.room.Subject;
import com.fenreno.database.room.Teacher;
import com.fenreno.stundenplan.R;
import com.fenreno.timetable.app.background.jobs.LessonUpdateJob;
import com.fenreno.timetable.app.base.StundenplanApplication;
import com.fenreno.timetable.app.base.activities.BaseActivityWithViewPager;
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdateJob;
import com.fenreno.utilities.dateandtime.Week;
import com.fenreno.utilities.dateandtime.Weekday;

import java.util.Locale;

import javax.inject.Inject;

import org.threeten.bp.LocalTime;

public class LessonEditActivity extends BaseActivityWithViewPager {
    /**
     * A final field with a constant initializer is a constant, which lets it serve as a case label
     * in onOptionsItemSelected.
     */
    private final int SAVE_ID = 11;

    /**
     * Zero means no stored lesson; it stays zero when no extras are given.
     */
    private long lessonId;
    /**
     * When extras exist but lack lesson_create_new this reads true, so an id with the default flag
     * still produces a new lesson; with no extras at all it stays false, but lessonId is then
     * zero, which also leads to an insert.
     */
    private boolean createNewLesson;

    @Inject
    SemesterDao semesterDao;

    @Inject
    LessonDao lessonDao;

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    /**
     * Set by the pager adapter and null until it has built or restored the pages; saveLesson reads
     * input from both.
     */
    private LessonEditFragmentDetails lessonEditFragmentDetails;
    private LessonEditFragmentBasic lessonEditFragmentBasic;

    /**
     * Saves the lesson.
     */
    private void saveLesson() {
        // Saving is silently skipped while the basics page does not exist yet or reports invalid
        // input.
        if (lessonEditFragmentBasic == null || !lessonEditFragmentBasic.isInputValid()) {
            return;
        }

        LocalTime starttime;
        LocalTime endtime;

        // save lesson and related stuff in database
        Subject subject = lessonEditFragmentBasic.subject;
        LessonType type = lessonEditFragmentDetails.type;
        Teacher teacher = lessonEditFragmentDetails.teacher;
        Location location = lessonEditFragmentDetails.location;
        Weekday period = lessonEditFragmentBasic.weekday;
        Week week = lessonEditFragmentBasic.week;
        starttime = lessonEditFragmentBasic.startTime;
        endtime = lessonEditFragmentBasic.endTime;
        Recurrence recurrency = lessonEditFragmentBasic.recurrence;
        String notes = lessonEditFragmentDetails.getNote();

        // Only an id above zero with the create flag false updates; for example lesson_id 5 with
        // lesson_create_new true inserts a new lesson and leaves lesson 5 as it was.
        if (lessonId > 0 && !createNewLesson) {
            // update existing lesson
            Lesson lesson = lessonDao.getLesson(lessonId);
            lesson.setSubjectId(subject.getRowId().longValue());
            // A null type, teacher or location leaves the stored id unchanged rather than clearing
            // it.
            if (type != null) lesson.setTypeId(type.getRowId());
            if (teacher != null) lesson.setTeacherId(teacher.getRowId());
            if (location != null) lesson.setLocationId(location.getRowId());
            lesson.setWeekdayId(period.getId());
            lesson.setWeeks(Integer.valueOf(week.getFlags()));
            lesson.setStartTime(starttime);
            lesson.setEndTime(endtime);
            lesson.setRecurrence(recurrency);
            lesson.setNote(notes);

            lessonDao.update(lesson);

            FullLesson l = lessonDao.getFullLesson(lesson.getId());
            getAnalytics().logLessonUpdated(l);
        } else {
            // create a new lesson
            Semester semester = (Semester) semesterDao.getCurrent().c();

            // insert returns the new row id, which is used to load the full lesson for analytics.
            long lid = lessonDao.insert(semester, subject, type, teacher, location, period, week, starttime, endtime, recurrency, notes);
            FullLesson l = lessonDao.getFullLesson(lid);
            getAnalytics().logLessonCreated(l);
        }

        // Both branches end here, so the lesson count and the widgets are refreshed after an
        // update as well as an insert.
        getAnalytics().setLessonCount(lessonDao.count());
        WidgetUpdateJob.Companion.schedule();

        onSaved();
    }

    @Override
    protected void onClose() {
        super.onClose();
        finish();
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        return new LessonPagerAdapter(getSupportFragmentManager());
    }

    @Override
    public void finish() {
        LessonUpdateJob.Companion.schedule();
        super.finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because semesterDao is used later in this method.
        StundenplanApplication.getComponent().inject(this);
        ButterKnife.bind(this);
        getActionButton().b();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        getSupportActionBar().setTitle(R.string.edit_lesson);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            lessonId = extras.getLong("lesson_id", 0); // 0 is no id
            createNewLesson = extras.getBoolean("lesson_create_new", true);
        }


        getAnalytics().setSemesterCount((long) semesterDao.count());
        // The pager is set up after the extras are read, because the adapter's getItem copies
        // lessonId into each page's arguments.
        setupViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, SAVE_ID, Menu.NONE, R.string.save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case SAVE_ID:
                saveLesson();
                break;
            case android.R.id.home:
                // Home shows a close icon, set in onCreate, and leaves without saving.
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Create a new intent to open this activity and add a new lesson.
     */
    public static void start(Context activityContext) {
        Intent intent = new Intent(activityContext, LessonEditActivity.class);
        activityContext.startActivity(intent);
    }

    /**
     * Supplies the two edit pages and keeps the activity's fragment fields pointing at them.
     */
    private class LessonPagerAdapter extends androidx.fragment.app.w {

        LessonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return getString(R.string.basics).toUpperCase(l);
                case 1:
                    return getString(R.string.details).toUpperCase(l);
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 1:
                    // details page
                    lessonEditFragmentDetails = new LessonEditFragmentDetails();
                    fragment = lessonEditFragmentDetails;
                    break;
                case 0:
                default:
                    // basics page
                    lessonEditFragmentBasic = new LessonEditFragmentBasic();
                    fragment = lessonEditFragmentBasic;
                    break;
            }

            Bundle args = new Bundle();
            // The id is only passed when positive, so pages for a new lesson get an empty bundle.
            if (lessonId > 0) {
                args.putLong("lesson_id", lessonId);
            }
            fragment.m(args);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fields are reassigned from whatever super returns, not only from getItem, so
            // they refer to the fragments actually attached to the pager.
            Object item = super.instantiateItem(container, position);
            if (item instanceof LessonEditFragmentBasic) {
                lessonEditFragmentBasic = (LessonEditFragmentBasic) item;
            } else if (item instanceof LessonEditFragmentDetails) {
                lessonEditFragmentDetails = (LessonEditFragmentDetails) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
