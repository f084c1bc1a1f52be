/*
 * Supplies SharedPreferences from AndroidModule's provider method. Unlike the DAO factories, it
 * needs no database and holds only the module.
 */
package com.fenreno.timetable.app.base.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideSharedPreferences$app_dxfreeReleaseFactory implements Factory<SharedPreferences> {
	private final AndroidModule module;

	public AndroidModule_ProvideSharedPreferences$app_dxfreeReleaseFactory(AndroidModule module) {
		this.module = module;
	}

	@Override
	public SharedPreferences get() {
		return provideSharedPreferences$app_dxfreeRelease(module);
	}

	public static AndroidModule_ProvideSharedPreferences$app_dxfreeReleaseFactory create(AndroidModule module) {
		return new AndroidModule_ProvideSharedPreferences$app_dxfreeReleaseFactory(module);
	}

	/**
	 * A null return from the module is rejected here with a NullPointerException, so get() never
	 * yields null preferences.
	 */
	public static SharedPreferences provideSharedPreferences$app_dxfreeRelease(AndroidModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences$app_dxfreeRelease());
	}
}
