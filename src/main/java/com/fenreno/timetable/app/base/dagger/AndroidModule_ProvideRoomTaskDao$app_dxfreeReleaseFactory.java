/*
 * Supplies a RoomTaskDao by passing a StundenplanDatabase from databaseProvider to AndroidModule's
 * provider method and null-checking the result before returning it.
 */
package com.fenreno.timetable.app.base.dagger;

import com.fenreno.database.room.RoomTaskDao;
import com.fenreno.database.room.StundenplanDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideRoomTaskDao$app_dxfreeReleaseFactory implements Factory<RoomTaskDao> {
	private final AndroidModule module;

	private final Provider<StundenplanDatabase> databaseProvider;

	public AndroidModule_ProvideRoomTaskDao$app_dxfreeReleaseFactory(AndroidModule module, Provider<StundenplanDatabase> databaseProvider) {
		this.module = module;
		this.databaseProvider = databaseProvider;
	}

	@Override
	public RoomTaskDao get() {
		return provideRoomTaskDao$app_dxfreeRelease(module, databaseProvider.get());
	}

	/**
	 * This does no validation, so null arguments are accepted here and only fail when get() runs.
	 */
	public static AndroidModule_ProvideRoomTaskDao$app_dxfreeReleaseFactory create(AndroidModule module, Provider<StundenplanDatabase> databaseProvider) {
		return new AndroidModule_ProvideRoomTaskDao$app_dxfreeReleaseFactory(module, databaseProvider);
	}

	public static RoomTaskDao provideRoomTaskDao$app_dxfreeRelease(AndroidModule instance, StundenplanDatabase database) {
		return Preconditions.checkNotNullFromProvides(instance.provideRoomTaskDao$app_dxfreeRelease(database));
	}
}
