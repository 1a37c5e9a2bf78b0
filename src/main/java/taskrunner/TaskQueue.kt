package taskrunner

/**
 * A named queue of [Task2]s; the name appears in log messages.
 */
class TaskQueue(val name: String)
