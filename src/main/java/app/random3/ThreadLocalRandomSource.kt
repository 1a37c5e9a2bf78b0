package app.random3

import app.random2.JavaUtilRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : JavaUtilRandom() {
    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    /**
     * Nothing is stored, so each read uses the calling thread's instance.
     */
    override fun getImpl(): Random = ThreadLocalRandom.current()
}
