/*
 * Supplies a RoomExamGroupDao to the injection graph by taking a StundenplanDatabase from
 * databaseProvider and handing it to AndroidModule's provider method. get() and the static provide
 * method share this one path. The static method rejects a null result by throwing a
 * NullPointerException.
 */
package com.fenreno.timetable.app.base.dagger;

import com.fenreno.database.room.RoomExamGroupDao;
import com.fenreno.database.room.StundenplanDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideRoomExamGroupDao$app_dxfreeReleaseFactory implements Factory<RoomExamGroupDao> {
	private final AndroidModule module;

	private final Provider<StundenplanDatabase> databaseProvider;

	public AndroidModule_ProvideRoomExamGroupDao$app_dxfreeReleaseFactory(AndroidModule module, Provider<StundenplanDatabase> databaseProvider) {
		this.module = module;
		this.databaseProvider = databaseProvider;
	}

	@Override
	public RoomExamGroupDao get() {
		// The database is fetched on every call before the module method runs. This factory holds
		// no DAO field, and if the provider throws, the module is never asked.
		return provideRoomExamGroupDao$app_dxfreeRelease(module, databaseProvider.get());
	}

	public static AndroidModule_ProvideRoomExamGroupDao$app_dxfreeReleaseFactory create(AndroidModule module, Provider<StundenplanDatabase> databaseProvider) {
		return new AndroidModule_ProvideRoomExamGroupDao$app_dxfreeReleaseFactory(module, databaseProvider);
	}

	public static RoomExamGroupDao provideRoomExamGroupDao$app_dxfreeRelease(AndroidModule instance, StundenplanDatabase database) {
		return Preconditions.checkNotNullFromProvides(instance.provideRoomExamGroupDao$app_dxfreeRelease(database));
	}
}
