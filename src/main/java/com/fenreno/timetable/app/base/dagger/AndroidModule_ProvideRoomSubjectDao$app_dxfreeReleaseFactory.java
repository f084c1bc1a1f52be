/*
 * Hands a RoomSubjectDao to the injection graph. get() resolves the database through
 * databaseProvider, and the static provide method asks AndroidModule for the DAO, rejecting null
 * with a NullPointerException.
 */
package com.fenreno.timetable.app.base.dagger;

import com.fenreno.database.room.RoomSubjectDao;
import com.fenreno.database.room.StundenplanDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideRoomSubjectDao$app_dxfreeReleaseFactory implements Factory<RoomSubjectDao> {
	private final AndroidModule module;

	private final Provider<StundenplanDatabase> databaseProvider;

	public AndroidModule_ProvideRoomSubjectDao$app_dxfreeReleaseFactory(AndroidModule module, Provider<StundenplanDatabase> databaseProvider) {
		this.module = module;
		this.databaseProvider = databaseProvider;
	}

	@Override
	public RoomSubjectDao get() {
		// Nothing is cached, so each call resolves the database and calls the module method again.
		// Whether the same DAO comes back depends on those two.
		return provideRoomSubjectDao$app_dxfreeRelease(module, databaseProvider.get());
	}

	public static AndroidModule_ProvideRoomSubjectDao$app_dxfreeReleaseFactory create(AndroidModule module, Provider<StundenplanDatabase> databaseProvider) {
		return new AndroidModule_ProvideRoomSubjectDao$app_dxfreeReleaseFactory(module, databaseProvider);
	}

	public static RoomSubjectDao provideRoomSubjectDao$app_dxfreeRelease(AndroidModule instance, StundenplanDatabase database) {
		return Preconditions.checkNotNullFromProvides(instance.provideRoomSubjectDao$app_dxfreeRelease(database));
	}
}
