/*
 * Connects a TaskEditActivity to its inflated layout. The constructor looks up each required view
 * under the given source view and stores it in the activity's fields. The subject, due-date and
 * photo views also get click listeners that call onSubjectClicked, selectDate and takePhoto on the
 * activity. unbind reverses all of this and may run only once per binding; both the constructor
 * and unbind are marked for the UI thread.
 */
package com.fenreno.timetable.app.tasks.edit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenreno.stundenplan.R;

public class TaskEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private TaskEditActivity target;

  /**
   * Kept so unbind can still reach the view and remove its listener after the activity's own
   * fields have been nulled.
   */
  private View viewSubject;

  private View viewDueDate;

  private View viewPhoto;

  @UiThread
  public TaskEditActivity_ViewBinding(final TaskEditActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleEditText'", AppCompatEditText.class);
    // This view is both a field and a click source, so it is fetched once and then cast rather
    // than looked up twice; the description string names both uses in the error ButterKnife raises
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.subject, "field 'subjectText' and method 'onSubjectClicked'");
    target.subjectText = Utils.castView(view, R.id.subject, "field 'subjectText'", AppCompatTextView.class);
    viewSubject = view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind removes it. The debouncing base class filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubjectClicked();
      }
    });
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionText'", AppCompatEditText.class);
    target.priorityLabel = Utils.findRequiredViewAsType(source, R.id.priority_label, "field 'priorityLabel'", AppCompatTextView.class);
    target.prioritySeekBar = Utils.findRequiredViewAsType(source, R.id.priority, "field 'prioritySeekBar'", AppCompatSeekBar.class);
    // Same pattern as the subject view: one lookup that serves both the dueDateText field and the
    // selectDate click handler.
    view = Utils.findRequiredView(source, R.id.due_date, "field 'dueDateText' and method 'selectDate'");
    target.dueDateText = Utils.castView(view, R.id.due_date, "field 'dueDateText'", AppCompatTextView.class);
    viewDueDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDate();
      }
    });
    // The photo image view works the same way, forwarding clicks to takePhoto.
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'takePhoto'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", AppCompatImageView.class);
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskEditActivity target = this.target;
    // A second unbind on the same binding fails here instead of calling methods on views that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local first, so its fields can still be cleared below after the
    // member has been reset.
    this.target = null;

    target.toolbar = null;
    target.titleEditText = null;
    target.subjectText = null;
    target.descriptionText = null;
    target.priorityLabel = null;
    target.prioritySeekBar = null;
    target.dueDateText = null;
    target.photo = null;

    // Removing the listeners drops the captured activity reference from views that may outlive it.
    viewSubject.setOnClickListener(null);
    viewSubject = null;
    viewDueDate.setOnClickListener(null);
    viewDueDate = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
  }
}
