/*
 * Log lines hold the queue name, the message padded to 22 characters and the task name, logged at
 * fine level. Durations round to microseconds, ms or seconds in a six-character field.
 */
package taskrunner

import java.util.logging.Logger

object TaskLogger {

    @JvmStatic
    fun log(logger: Logger, task: Task2, queue: TaskQueue, message: String) {
        logFormatted(logger, task, queue, message)
    }

    @JvmStatic
    fun formatDuration(ns: Long): String {
        return when {
            ns <= -999500000 -> "${(ns - 500000000) / 1000000000} s "
            ns <= -999500 -> "${(ns - 500000) / 1000000} ms"
            // Negative values subtract half a unit because division truncates toward zero. For
            // example, -1500 ns gives -2 microseconds.
            ns <= 0 -> "${(ns - 500) / 1000} \u00B5s"
            ns < 999500 -> "${(ns + 500) / 1000} \u00B5s"
            ns < 999500000 -> "${(ns + 500000) / 1000000} ms"
            else -> "${(ns + 500000000) / 1000000000} s "
        }.let { "%6s".format(it) }
    }

    private fun logFormatted(logger: Logger, task: Task2, queue: TaskQueue, message: String) {
        val record = "${queue.name} ${"%-22s".format(message)}: ${task.name}"
        logger.fine(record)
    }
}
