/*
 * Creates daemon threads that all carry the same given name.
 */
package app.concurrent

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(val name: String) : ThreadFactory {
    val daemon = true
    override fun newThread(r: Runnable?) = Thread(r, name).apply {
        isDaemon = daemon
    }
}
