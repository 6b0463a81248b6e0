/*
 * Covers MiniProgramLauncher, ImageDownloader and NotificationHelper. A fake content provider
 * registered under the launch authority keeps the URI and selection arguments it is queried with
 * in the companion field asked. Downloads go to TestBackend handlers under the base URL taken from
 * the tiptoe.baseUrl system property. The posted notification is read back from the shadow
 * NotificationManager.
 */
package com.mellador.tiptoe.common.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.ui.keyboard.experience.SetKeyboardActivity
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LaunchAndDownloadTest {
    /** Stands in for WeChat's launch provider: keeps what it is asked. */
    class WeChatProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Records the query's URI and selection arguments and returns no cursor. The launcher's
         * result is then judged only by what it asked.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, args: Array<out String>?, o: String?): Cursor? {
            asked = uri.toString() to args?.toList()
            return null
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object {
        /**
         * Kept in the companion so the provider instance Robolectric creates and the test read the
         * same value. Being static, it outlives each test.
         */
        var asked: Pair<String, List<String>?>? = null
    }

    @Test
    fun miniProgramLaunchAsksWeChatsProvider() {
        Robolectric.setupContentProvider(WeChatProvider::class.java, "com.tencent.mm.sdk.comm.provider")
        val activity = Robolectric.buildActivity(SetKeyboardActivity::class.java).setup().get()
        MiniProgramLauncher(activity).apply {
            userName = "gh_1"; miniProgramPath = "pages/index"; extraData = "x"; envVersion = MiniProgramLauncher.DEFAULT_TYPE
        }.launchMiniProgram()
        // The expected arguments are user name, path, extra data, "0" for DEFAULT_TYPE, and a
        // final empty string.
        assertEquals("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram" to listOf("gh_1", "pages/index", "x", "0", ""), asked)
    }

    @Test
    fun imagesDownloadToFiles() = runBlocking {
        // Handler keys are paths without a leading slash, matched against the request to the base
        // URL.
        TestBackend.handlers["img/cat.png"] = { MockResponse().setBody(Buffer().write(byteArrayOf(1, 2, 3))) }
        TestBackend.handlers["img/gone.png"] = { MockResponse().setResponseCode(404) }
        val base = System.getProperty("tiptoe.baseUrl")
        val results = ImageDownloader().downloadAll(listOf("$base/img/cat.png", "$base/img/gone.png"))
        assertTrue(results["$base/img/cat.png"]!!.success)
        // A successful image is saved under Downloads/Images with its URL's file name, here the
        // three bytes from the handler.
        val file = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "Images/cat.png")
        assertEquals(3, file.readBytes().size)
        // A 404 gives a result with success false rather than an exception, and the other URL
        // still downloads.
        assertFalse(results["$base/img/gone.png"]!!.success)
    }

    @Test
    fun failedDownloadGivesItsConnectionBack() = runBlocking {
        TestBackend.handlers["img/lost.png"] = { MockResponse().setResponseCode(404).setBody("not here") }
        val downloader = ImageDownloader()
        val results = downloader.downloadAll(listOf(System.getProperty("tiptoe.baseUrl") + "/img/lost.png"))
        assertFalse(results.values.single().success)
        // Reads the private okHttpClient field by reflection to inspect its connection pool.
        val client = ImageDownloader::class.java.getDeclaredField("okHttpClient").apply { isAccessible = true }.get(downloader) as okhttp3.OkHttpClient
        // When every pooled connection is idle, the 404 response body has been closed and its
        // connection returned to the pool.
        assertEquals(client.connectionPool.connectionCount(), client.connectionPool.idleConnectionCount())
    }

    @Test
    fun notificationIsPostedOnItsChannel() {
        val helper = NotificationHelper.getInstance()
        helper.notify(7, helper.buildSystemNotification().setContentText("新消息").build())
        val manager = org.robolectric.Shadows.shadowOf(
            org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java))
        // The notification built by buildSystemNotification must carry the "system" channel id.
        assertEquals("system", manager.getNotification(7).channelId)
    }
}
