/*
 * Provides a RoomLessonTypeDao by pairing the stored AndroidModule with a StundenplanDatabase
 * taken from databaseProvider. get() is the entry point the injection graph calls. create() and
 * the constructor only store their two arguments, and the static provide method makes the module
 * call.
 */
package com.fenreno.timetable.app.base.dagger;

import com.fenreno.database.room.RoomLessonTypeDao;
import com.fenreno.database.room.StundenplanDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideRoomLessonTypeDao$app_dxfreeReleaseFactory implements Factory<RoomLessonTypeDao> {
	private final AndroidModule module;

	private final Provider<StundenplanDatabase> databaseProvider;

	public AndroidModule_ProvideRoomLessonTypeDao$app_dxfreeReleaseFactory(AndroidModule module, Provider<StundenplanDatabase> databaseProvider) {
		this.module = module;
		this.databaseProvider = databaseProvider;
	}

	@Override
	public RoomLessonTypeDao get() {
		// Order matters here: the database provider runs first, so if resolving the database
		// throws, the module's provider method is never reached.
		return provideRoomLessonTypeDao$app_dxfreeRelease(module, databaseProvider.get());
	}

	public static AndroidModule_ProvideRoomLessonTypeDao$app_dxfreeReleaseFactory create(AndroidModule module, Provider<StundenplanDatabase> databaseProvider) {
		return new AndroidModule_ProvideRoomLessonTypeDao$app_dxfreeReleaseFactory(module, databaseProvider);
	}

	public static RoomLessonTypeDao provideRoomLessonTypeDao$app_dxfreeRelease(AndroidModule instance, StundenplanDatabase database) {
		// A null from the module method is turned into a NullPointerException here, so get() never
		// hands out a null RoomLessonTypeDao.
		return Preconditions.checkNotNullFromProvides(instance.provideRoomLessonTypeDao$app_dxfreeRelease(database));
	}
}
