/*
 * Creates or edits a subject. It loads a subject named by the "subject_id" extra or restores saved
 * state, and lets the user type a name and a short name and pick a color. The random button, the
 * picker dialog and onResume all repaint the screen through applyColor, which reads subjectColor.
 * While the user types a name, a short name is derived from it unless the user has typed their
 * own. Saving inserts when subjectId is null and updates otherwise, then hands the id back to the
 * caller and closes.
 */
package com.fenreno.timetable.app.entity.subject.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.n;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.a.c_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenreno.colortools.core.ColorUtils;
import com.fenreno.colortools.core.ColorValue;
import com.fenreno.colortools.scheme.ColorScheme;
import com.fenreno.colortools.widget.TextInputLayoutTinter;
import com.fenreno.color.random.RandomColors;
import com.fenreno.database.room.Subject;
import com.fenreno.database.room.SubjectDao;
import com.fenreno.stundenplan.R;
import com.fenreno.timetable.app.base.StundenplanApplication;
import com.fenreno.timetable.app.base.activities.BaseActivity;
import com.fenreno.utils.ToastUtils;

import i.a.b_2;

public class SubjectEditActivity extends BaseActivity {
    /**
     * Starts as a random color and is replaced by a loaded or restored subject's scheme.
     */
    ColorScheme subjectColor = new ColorScheme(RandomColors.DEFAULT.nextColor());
    /**
     * Stays null until an id is read from the extras or the saved state, and saveSubject inserts
     * only while it is null.
     */
    private Long subjectId = null;
    /**
     * Holds the picker built by showColorDialog, so a second click on the select button dismisses
     * it instead of opening another.
     */
    private n colorDialog;
    /**
     * The short name last filled in automatically from the name.
     */
    private String autoShortName = "";
    @BindView(R.id.toolbar_1)
    Toolbar mToolbar1;
    @BindView(R.id.toolbar_2)
    Toolbar mToolbar2;
    @BindView(R.id.subjectName)
    TextInputEditText nameEdit;
    @BindView(R.id.subjectNameShort)
    TextInputEditText nameEditShort;
    @BindView(R.id.name_layout)
    TextInputLayout nameEditLayout;
    @BindView(R.id.name_short_layout)
    TextInputLayout shortLayout;
    @BindView(R.id.button_random)
    AppCompatButton btnRandom;
    @BindView(R.id.button_new_color)
    AppCompatButton btnSelect;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @Inject
    SubjectDao subjectDao;

    /**
     * Applies the selected {@link #subjectColor}
     */
    final void applyColor() {
        b_2.a("applyColor", new Object[0]);
        // The text color drawn on the toolbar and fields comes from the scheme, with -1 passed as
        // the second argument.
        final int textColor = ColorUtils.getTextColor(subjectColor, Integer.valueOf(-1));
        mToolbar1.setBackgroundColor(subjectColor.getBase().getValue());
        mToolbar1.setTitleTextColor(textColor);
        mToolbar2.setBackgroundColor(subjectColor.getBase().getValue());

        // The status bar uses the dark shade, while both toolbars use the base shade.
        setStatusBarColor(subjectColor.getDark().getValue());

        nameEdit.setTextColor(textColor);
        nameEditShort.setTextColor(textColor);
        btnRandom.setTextColor(subjectColor.getDark().getValue());
        btnSelect.setTextColor(subjectColor.getDark().getValue());
        try {
            // When getTextColor returns -1, the same value it was given, the input layouts are
            // tinted with the light shade; otherwise with the dark shade. A failure while tinting
            // is logged and does not stop the focus steps below.
            if (textColor == -1) {
                TextInputLayoutTinter.tint(nameEditLayout, subjectColor.getLight().getValue());
                TextInputLayoutTinter.tint(shortLayout, subjectColor.getLight().getValue());
            } else {
                TextInputLayoutTinter.tint(nameEditLayout, subjectColor.getDark().getValue());
                TextInputLayoutTinter.tint(shortLayout, subjectColor.getDark().getValue());
            }
        } catch (Throwable e) {
            b_2.b(e);

        }
        b_2.a("Change focus", new Object[0]);
        // The focus passes through both text fields and then to the button, which is made
        // focusable only for this moment. Its focus is cleared and it is made non-focusable again,
        // so the button does not keep focus afterwards.
        nameEdit.requestFocus();
        nameEditShort.requestFocus();
        btnSelect.setFocusable(true);
        btnSelect.setFocusableInTouchMode(true);
        btnSelect.requestFocus();
        btnSelect.clearFocus();
        btnSelect.setFocusable(false);
        btnSelect.setFocusableInTouchMode(false);
    }

    private void loadSubject() {
        final Bundle intent_extras = getIntent().getExtras();
        if (intent_extras != null) {
            b_2.a("there are extras: %s", intent_extras.size());
            // A missing key yields -1. That skips the lookup below but still sets subjectId, so
            // only an absent extras bundle leaves subjectId null.
            subjectId = intent_extras.getLong("subject_id", -1L);
            if (subjectId > 0) {
                final Subject subject = subjectDao.getById(subjectId);
                subjectColor = subject.getColorScheme();
                // Setting the name first fires subjectNameChange, which fills in a derived short
                // name. The next line then overwrites it with the stored short name.
                nameEdit.setText(subject.getName());
                nameEditShort.setText(subject.getShortName());
                b_2.a("subject loaded with id: %s", subjectId);
            }
        }
    }

    private void saveAndFinish() {
        final Subject subject = saveSubject();
        if (subject != null) {
            final Intent intent = new Intent();
            // Gives the caller the id of the saved subject, which for an insert is the newly
            // created one.
            intent.putExtra("subject_id", subject.getId());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // saveSubject returns null only when the trimmed name is empty, so the screen stays
            // open and shows a hint.
            ToastUtils.show(this.getApplicationContext(), this.getString(R.string.add_createsubject_noInput));
        }
    }

    /**
     * Inserts or updates the subject in the database
     *
     * @return the modified Subject
     */
    private Subject saveSubject() {
        b_2.a("Save subject", new Object[0]);
        // Values are trimmed, so a name made only of spaces counts as empty and nothing is saved.
        final String name = nameEdit.getText().toString().trim();
        final String shortName = nameEditShort.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            Subject subject;
            if (subjectId == null) {
                subject = subjectDao.insert(name, shortName, subjectColor.getBase());
                getEventLogger().logSubjectCreated(subject);
            } else {
                subject = subjectDao.update(subjectId, name, shortName, subjectColor.getBase());
                getEventLogger().logSubjectUpdated(subject);
            }
            // The total subject count is logged after every successful insert or update.
            getEventLogger().logSubjectCount((long) subjectDao.count());
            return subject;

        } else {
            return null;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the subjectDao.getAll() call a few lines below, or subjectDao
        // would still be null.
        StundenplanApplication.getComponent().inject(this);
        setContentView(R.layout.activity_modify_subject);
        // Binding here attaches the name watcher before any restore or load sets the text, so
        // those setText calls also derive a short name.
        ButterKnife.bind(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The palette adapter receives every stored subject.
        recyclerView.setAdapter(new ColorPaletteAdapter(this, subjectDao.getAll()));
        recyclerView.h(Integer.MAX_VALUE / 2 - 10);
        setSupportActionBar(mToolbar1);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.edit_subject);
        }
        // Only the base color was saved, so the scheme is rebuilt from it. The id is restored only
        // if one existed when the state was saved.
        if (savedInstanceState != null) {// restore instance
            nameEdit.setText(savedInstanceState.getString("subject_name"));
            nameEditShort.setText(savedInstanceState.getString("subject_name_short"));
            subjectColor = new ColorScheme(new ColorValue(savedInstanceState.getInt("subject_scolor")));
            if (savedInstanceState.containsKey("subject_id")) {
                subjectId = savedInstanceState.getLong("subject_id");
            }
        } else {
            loadSubject();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selected item is not checked, so every item, the up arrow included, saves and
        // finishes.
        saveAndFinish();
        return true;
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Runs on every resume, which also paints the color that onCreate loaded or restored.
        applyColor();
    }

    @OnTextChanged(R.id.subjectName)
    void subjectNameChange(CharSequence s) {
        final String name = s.toString().trim();

        String shortName;
        // For names longer than 4 characters: "Computer Science" splits into two words and gives
        // "CS", while "Mathematics" gives "Math". Empty fragments from repeated spaces are
        // skipped.
        if (name.length() > 4) {
            final String[] split = name.split(" ");
            if (split.length > 1) {// abbreviate multi-word names by their initials
                final StringBuilder builder = new StringBuilder();
                for (final String nameFragment : split) {
                    if (nameFragment.length() > 0)
                        builder.append(nameFragment.charAt(0));
                }
                shortName = builder.toString();
            } else {
                shortName = name.substring(0, 4);
            }
        } else {
            // Names of 4 or fewer characters are copied untrimmed, so "Art" gives "Art".
            shortName = s.toString();
        }
        // The short name is filled in while it is empty or still holds the value filled in
        // automatically. A value the user typed is never overwritten.
        final String currentShort = nameEditShort.getText().toString();
        if (currentShort.isEmpty() || currentShort.equals(autoShortName)) {
            nameEditShort.setText(shortName);
            autoShortName = shortName;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("subject_name", nameEdit.getText().toString().trim());
        outState.putString("subject_name_short", nameEditShort.getText().toString().trim());
        // Only the base color is stored; the light and dark shades are derived again when the
        // scheme is rebuilt on restore.
        outState.putInt("subject_scolor", subjectColor.getBase().getValue());
        if (subjectId != null) {
            outState.putLong("subject_id", subjectId);
        }
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.button_random)
    void randomColor() {
        subjectColor = new ColorScheme(RandomColors.DEFAULT.nextColor());
        applyColor();
    }

    @OnClick(R.id.button_new_color)
    void showColorDialog() {
        b_2.a("preparing dialog.", new Object[0]);

        // Each click toggles the picker: an open dialog is dismissed and forgotten, otherwise a
        // new one is built and shown.
        if (colorDialog != null && colorDialog.isShowing()) {
	        colorDialog.dismiss();
	        colorDialog = null;
        } else {
	        final c_2 draw = c_2.a(this);
	        draw.a(getString(R.string.choose_color));
	        draw.b(subjectColor.getBase().getValue());
	        draw.b();
	        draw.a(ColorPickerView.WHEEL_TYPE.FLOWER);
	        draw.a(10);
	        draw.a(getString(android.R.string.ok), (dialogInterface, selectedColor, allColors) -> {
	            // Picking OK replaces the whole scheme with one built from the chosen color and
	            // repaints right away.
	            subjectColor = new ColorScheme(new ColorValue(selectedColor));
	            applyColor();
	        }).a(getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
	
	        colorDialog = draw.a();
	        colorDialog.show();
        }
    }
}
