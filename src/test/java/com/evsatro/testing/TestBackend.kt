/*
 * Holds one lazily started CourierServer for the test JVM and publishes its loopback address in
 * the kuaida.base_url system property. Tests reload the seed between cases, wrap offline cases in
 * unreachable(), and use awaitUntil to run the main looper until asynchronous results land.
 */
package com.evsatro.testing

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubserver.CourierServer
import java.nio.file.Paths

/**
 * One backend stub for the whole test run; the app's UrlConstants reads its address from the
 * system property at first use. reset() gives each test the seed's data again.
 */
object TestBackend {
    private var running: CourierServer? = null

    /**
     * The first access starts the stub on port 0, so the system picks any free port. Later
     * accesses reuse that instance until unreachable() clears it.
     */
    val server: CourierServer get() = running ?: start(0)

    private fun start(port: Int) = CourierServer.start(port, Paths.get("stubs/server/seed.json")).also {
        running = it
        System.setProperty("kuaida.base_url", "http://127.0.0.1:${it.port()}/")
    }

    fun reset() = server.reload()

    /**
     * Runs block while the stub is down, then brings it back on the same port.
     */
    fun unreachable(block: () -> Unit) {
        val port = server.port()
        server.stop()
        running = null
        try {
            block()
        } finally {
            // Rebinding the old port keeps the published base_url valid. If another socket took
            // the port meanwhile, start throws UncheckedIOException from the finally block.
            start(port)
        }
    }
}

/**
 * Runs the main looper until the condition holds: answers arrive on OkHttp's threads and are
 * handed to the main thread.
 */
fun awaitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // idle() runs only the tasks already queued on the main looper. The sleep gives OkHttp
        // threads time to post more before the next pass, so the default 5000 ms allows about 500
        // passes.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met in $timeoutMs ms")
}
