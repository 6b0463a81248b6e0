/*
 * Tests DownLoadApkService against a local MockWebServer. Each test queues one response, then
 * starts the service through Robolectric with the server URL under "downloadurl" and the file name
 * under "fileName". It polls for the file in the app's external Downloads folder and checks the
 * outcome. A good body must land in that file and hit the requested path; a 404 must leave neither
 * the file nor its ".part" companion.
 */
package com.mellador.tiptoe.upgrade

import android.content.Intent
import android.os.Environment
import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownLoadApkServiceTest {
    private val server = MockWebServer()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    private fun runDownload(path: String, fileName: String): File {
        val intent = Intent().putExtra("downloadurl", server.url(path).toString()).putExtra("fileName", fileName)
        val service = Robolectric.buildService(DownLoadApkService::class.java, intent).create().startCommand(0, 1).get()
        val target = File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        // The download runs on the service's own thread; its result comes back to the main looper.
        val deadline = System.currentTimeMillis() + 5000
        // The loop ignores the deadline until the first request arrives, and the break below still
        // ends it after 5000 ms. Once a request is in, it stops when the file exists or time runs
        // out. Each turn idles the main looper so posted results run.
        while (server.requestCount == 0 || (!target.exists() && System.currentTimeMillis() < deadline)) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > deadline) break
        }
        // The extra pause and idle let a failed download finish before the test looks for leftover
        // files.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        return target
    }

    @Test
    fun downloadsTheApkIntoTheDownloadFolder() {
        server.enqueue(MockResponse().setBody("APK-BYTES"))
        val file = runDownload("/app.apk", "app.apk")
        assertEquals("APK-BYTES", file.readText())
        assertEquals("/app.apk", server.takeRequest().path)
    }

    @Test
    fun failedDownloadLeavesNoFile() {
        server.enqueue(MockResponse().setResponseCode(404))
        val file = runDownload("/missing.apk", "missing.apk")
        assertFalse(file.exists())
        assertFalse(File(file.path + ".part").exists())
    }
}
