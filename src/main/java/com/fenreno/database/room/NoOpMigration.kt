package com.fenreno.database.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * Covers exactly one step, toVersion-1 to toVersion; e.g. 5 migrates 4 to 5.
 */
internal class NoOpMigration(
        private val toVersion: Int
) : Migration(toVersion-1, toVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Only logs the version change, the schema stays untouched
        Timber.i("\n\n\n\n\nMigrating to version $toVersion\n\n\n\n\n")
    }

}
