/*
 * Shows the lessons of a day in a tabbed ViewPager under a toolbar whose title holds the month and
 * whose subtitle holds the calendar week. onCreate binds the views, installs the toolbar, titles
 * it for today, attaches LessonDayPagerAdapter to the pager and tabs, and tints the floating
 * button's icon. The button opens LessonEditActivity with no extras, so the editor creates a new
 * lesson. When Week.isAbEnabled holds for the settings, an extra menu item advances the week
 * stored in settings and makes the pager reload its pages.
 */
package com.fenreno.timetable.app.entity.lesson.day;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.fenreno.stundenplan.R;
import com.fenreno.timetable.app.base.activities.BaseActivity;
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditActivity;
import com.fenreno.utilities.dateandtime.Week;

import java.util.Locale;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.WeekFields;

public class LessonDayViewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.task_fragment_pager)
    ViewPager viewPager;


    /**
     * Without a declared parent the activity just finishes; if the parent can be reached in this
     * task and this activity is not the task root, it navigates up to it, otherwise it rebuilds
     * the parent chain as a new back stack and starts it.
     */
    @Override
    protected void navigateUpWithBackStack() {
        TaskStackBuilder stackBuilder;
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent == null) {
            finish();
            return;
        }
        // Check if we need to launch upper level activities
        if (!NavUtils.shouldUpRecreateTask(this, upIntent) && !isTaskRoot()) {
            NavUtils.navigateUpTo(this, upIntent);
        } else {
            i.a.b_2.a("Recreate back stack", new Object[0]);
            stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(upIntent);
            stackBuilder.startActivities();
        }
    }

    public FloatingActionButton getFab() {
        return (FloatingActionButton) findViewById(R.id.viewpager_fab);
    }

    /**
     * Updates the toolbar header with some localized strings.
     */
    public void updateTitle(LocalDate date) {
        // The leading space in the pattern separates the month from the label, so a March date in
        // an English locale turns a label of "Day" into "Day March".
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(" MMMM", Locale.getDefault());
        String title = date.format(formatter);
        String baseTitle = getString(R.string.home_menu_day_view_label) + title;

        // The week number follows the default locale's week rules, so a date in early January can
        // still count as week 52 or 53 of the previous week-based year.
        int week = date.get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear());

        Week week1 = new Week(getSettings(), date);
        final String subtitle;
        // With the Week feature on, the subtitle also carries week1's text next to the number;
        // otherwise only the number is shown.
        if (week1.hasAbEnabled()) {
            subtitle = getString(R.string.calendarweek_x_s, week, week1.toString());
        } else {
            subtitle = getString(R.string.calendarweek_x, week);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(baseTitle);
            actionBar.setSubtitle(subtitle);
        }
    }

    @OnClick(R.id.viewpager_fab)
    protected void createLesson() {
        Intent intent = new Intent(getApplicationContext(), LessonEditActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_viewpager);
        // Binding must come before setSupportActionBar, since toolbar stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            updateTitle(LocalDate.now());
        }

        LessonDayPagerAdapter pagerAdapter = new LessonDayPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // The tabs take their count and titles from the adapter set just above, so the adapter has
        // to be attached first.
        tabLayout.setupWithViewPager(viewPager);


        Drawable fabIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_add_white_24dp);
        // SRC_IN keeps the icon's shape and replaces its colour with black.
        fabIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        getFab().setImageDrawable(fabIcon);
    }

    /* Creates the option menu. */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (Week.isAbEnabled(getSettings())) {
            // Item id 347 must match the check in onOptionsItemSelected; without the setting the
            // item is never added.
            menu.add(Menu.NONE, 347, Menu.NONE, R.string.button_switch_week)
                    .setIcon(R.drawable.ic_menu_rotate)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 347) {
            Week.advanceWeek(getSettings());
            // The adapter is told its data changed because the stored week moved, so the pager
            // asks it again for its pages.
            viewPager.getAdapter().notifyDataSetChanged();
        }

        return super.onOptionsItemSelected(item);
    }
}
