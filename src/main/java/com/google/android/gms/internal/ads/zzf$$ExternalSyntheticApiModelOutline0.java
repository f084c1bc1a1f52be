/*
 * Static helpers forwarding to Android platform members: reading an ErrnoException's errno,
 * testing and casting objects to it, setting a window's cutout mode, and finishing or stopping an
 * AnalyticsJobService.
 */
package com.google.android.gms.internal.ads;

import android.app.job.JobParameters;
import android.system.ErrnoException;
import android.view.WindowManager;

import com.google.android.gms.analytics.AnalyticsJobService;

public final class zzf$$ExternalSyntheticApiModelOutline0 {
  public static int m(ErrnoException errnoException) { return errnoException.errno; }
  /**
   * Throws ClassCastException for other types, so callers test with m_2 first.
   */
  public static ErrnoException m(Object obj) { return (ErrnoException) obj; }
  public static void m(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) { layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode; }
  /**
   * Passing true asks the job scheduler to reschedule this job.
   */
  public static void m(AnalyticsJobService analyticsJobService, JobParameters jobParameters, boolean wantsReschedule) { analyticsJobService.jobFinished(jobParameters, wantsReschedule); }
  /**
   * Returns false unless startId matches the service's most recent start request.
   */
  public static boolean m(AnalyticsJobService analyticsJobService, int startId) { return analyticsJobService.stopSelfResult(startId); }
  /**
   * Null gives false.
   */
  public static boolean m_2(Object obj) { return obj instanceof ErrnoException; }
}
