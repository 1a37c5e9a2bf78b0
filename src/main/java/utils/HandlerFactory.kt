package utils

import android.os.Handler
import android.os.HandlerThread

object HandlerFactory {

    /**
     * A handler on a new started thread of the given name.
     */
    @JvmStatic
    fun create(name: String): Handler {
        val thread = HandlerThread(name)
        thread.start()
        return Handler(thread.looper)
    }
}
