package app.media

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * Lets exclusive playback requests run one at a time; a waiting caller gives up with
 * CancellationException as soon as it is no longer active. Non-exclusive calls run at once.
 */
class RequestGate {
    private val lock = ReentrantLock()

    fun <T> run(exclusive: Boolean, active: () -> Boolean, call: () -> T): T {
        if (!exclusive) return call()
        while (!lock.tryLock(50L, TimeUnit.MILLISECONDS)) {
            if (!active()) throw CancellationException()
        }
        try {
            if (!active()) throw CancellationException()
            return call()
        } finally {
            lock.unlock()
        }
    }
}
