/*
 * Marker error with no message or fields; because it extends Error rather than Exception, handlers
 * that catch only Exception let it pass.
 */
package com.fenreno.timetable.app.backup.error

class AppVersionOutdatedError : Error()
