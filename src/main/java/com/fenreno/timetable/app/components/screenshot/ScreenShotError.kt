/*
 * Wraps a failed screenshot file creation in an Error subclass, keeping the cause.
 */
package com.fenreno.timetable.app.components.screenshot

import java.io.FileNotFoundException

sealed class ScreenShotError : Error {
    constructor(exception: Exception) : super(exception)

    class FileCreationFailed(exception: FileNotFoundException) : ScreenShotError(exception)
}
