/*
 * Adds AppCompat support to a framework PreferenceActivity by routing content views, menu
 * inflation, the support action bar, title changes and lifecycle callbacks to a single
 * AppCompatDelegate. Subclasses call setContentView and getSupportActionBar as usual, while the
 * delegate owns the window content.
 */
package com.fenreno.timetable.app.ui.settings.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

  private AppCompatDelegate delegate;

  /**
   * Lazily creates the delegate on first use, so every forwarding method shares one instance for
   * the activity's lifetime.
   */
  private AppCompatDelegate getDelegate() {
    if (delegate == null) {
      delegate = AppCompatDelegate.create(this, null);
    }
    return delegate;
  }

  ActionBar getSupportActionBar() {
    return getDelegate().getSupportActionBar();
  }

  @Override
  public void addContentView(View view, ViewGroup.LayoutParams params) {
    getDelegate().addContentView(view, params);
  }

  @Override
  public MenuInflater getMenuInflater() {
    return getDelegate().getMenuInflater();
  }

  @Override
  public void invalidateOptionsMenu() {
    getDelegate().invalidateOptionsMenu();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    getDelegate().onConfigurationChanged(newConfig);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    // The view factory and the delegate's onCreate run before super.onCreate so AppCompat can
    // intercept layout inflation from the start.
    getDelegate().installViewFactory();
    getDelegate().onCreate(bundle);
    super.onCreate(bundle);
  }

  @Override
  protected void onDestroy() {
    // Here and in the other callbacks after creation, the framework runs first and the delegate is
    // notified afterwards.
    super.onDestroy();
    getDelegate().onDestroy();
  }

  @Override
  protected void onPostCreate(Bundle saveInstanceState) {
    super.onPostCreate(saveInstanceState);
    getDelegate().onPostCreate(saveInstanceState);
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    getDelegate().onPostResume();
  }

  @Override
  protected void onStop() {
    super.onStop();
    getDelegate().onStop();
  }

  @Override
  protected void onTitleChanged(CharSequence title, int color) {
    super.onTitleChanged(title, color);

    // The title is mirrored to the delegate so the support action bar shows it; the color argument
    // is not passed on.
    getDelegate().setTitle(title);
  }

  @Override
  public void setContentView(int layoutResId) {
    getDelegate().setContentView(layoutResId);
  }

  @Override
  public void setContentView(View view) {
    getDelegate().setContentView(view);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    getDelegate().setContentView(view, params);
  }
}
