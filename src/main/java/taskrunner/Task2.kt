package taskrunner

/**
 * A unit of work that belongs to a [TaskQueue].
 */
abstract class Task2(
    /** A human-friendly name used for log messages. */
  val name: String,
  val cancelable: Boolean = true
) {

  /**
   * The queue to which this task belongs, or null if it is not attached to one.
   */
  internal var queue: TaskQueue? = null

  /**
   * The next execution time of this task in nanoseconds.
   */
  internal var nextExecuteNanoTime: Long = -1L

  /**
   * Runs this task once.
   */
  abstract fun runOnce(): Long

    /**
     * Re-attaching to the same queue does nothing; attaching to another queue throws
     * IllegalStateException.
     */
    fun attachToQueue(queue: TaskQueue) {
        // Compared by identity, not equals.
        if (this.queue === queue) {
            return
        }
        if (this.queue != null) {
            error("task is in multiple queues")
        }
        this.queue = queue
    }

  override fun toString(): String {
    return name
  }
}
