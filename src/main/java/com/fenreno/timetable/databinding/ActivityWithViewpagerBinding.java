/*
 * Inflates the activity_with_viewpager layout, whose root is a LinearLayout, and keeps final
 * references to five views below it, among them a TabLayout, a ViewPager2 and a
 * FloatingActionButton. The two inflate overloads both hand the new root to bind. bind checks the
 * ids in a fixed order and either builds the binding with every field non-null or throws, naming
 * the first id that was not found. Nothing in the class changes after construction.
 */
package com.fenreno.timetable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.fenreno.timetable.R;

public final class ActivityWithViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 taskFragmentPager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FloatingActionButton viewpagerFab;

  /**
   * Private; bind is the only caller and has already rejected null for each view.
   */
  private ActivityWithViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TabLayout tabs,
      @NonNull ViewPager2 taskFragmentPager, @NonNull Toolbar toolbar,
      @NonNull FloatingActionButton viewpagerFab) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.tabs = tabs;
    this.taskFragmentPager = taskFragmentPager;
    this.toolbar = toolbar;
    this.viewpagerFab = viewpagerFab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped, because there is nothing to
    // build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root and not the parent;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_with_viewpager, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithViewpagerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was
    // missing.
    missingId: {
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.task_fragment_pager;
      ViewPager2 taskFragmentPager = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentPager == null) {
        break missingId;
      }

      // R.id.toolbar is also looked up by other bindings; that works because the search is limited
      // to the views below this root.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager_fab;
      FloatingActionButton viewpagerFab = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerFab == null) {
        break missingId;
      }

      // Built only after all five lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityWithViewpagerBinding((LinearLayout) rootView, coordinatorLayout, tabs,
          taskFragmentPager, toolbar, viewpagerFab);
    }
    // If, say, tabs is missing, id is R.id.tabs here and neither task_fragment_pager nor the later
    // views were looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
