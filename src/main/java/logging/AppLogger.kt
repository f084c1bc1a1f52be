package logging

import timber.log.Timber

/**
 * The new screens' logger: writes through Timber, as the rest of the app does.
 */
class AppLogger {
    companion object {
        /** The same logger, for callers that name it: AppLogger.logger.info(...), AppLogger.logger.log(...). */
        val logger get() = this

        fun log(message: String) = Timber.d(message)

        /** Logs under the given tag. */
        fun withTag(tag: String) = Tagged(tag)

        fun debug(message: String) = Timber.d(message)

        fun i(message: String) = Timber.i(message)

        fun info(message: String) = Timber.i(message)

        fun warn(message: String) = Timber.w(message)

        fun error(throwable: Throwable, message: String? = null) = Timber.e(throwable, message)

        fun error(message: String) = Timber.e(message)

        fun logException(throwable: Throwable) = Timber.w(throwable)

        fun reportException(throwable: Throwable) = Timber.e(throwable)
    }

    class Tagged(private val tag: String) {
        fun log(message: String) = Timber.tag(tag).d(message)
    }
}
