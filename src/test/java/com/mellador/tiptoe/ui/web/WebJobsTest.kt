/*
 * Drives SimpleBrowserActivity and its JavaScript bridge from the page's side. A call posts
 * `{handlerName, data, callbackId}` to the "TiptoeNative" interface, and the app answers through a
 * `_dispatch(...)` script carrying the same id as responseId. Around the bridge, the tests check
 * location and permission answers, screens the handlers open, the user cookie and cross-app jumps
 * limited to the app's own domains, image saving, the file chooser, APK downloads and share
 * dialogs. open must run first in every test: it loads the server config and sets the activity and
 * webView fields. followNewWindowLink replaces both fields, so later calls reach the new window.
 */
package com.mellador.tiptoe.ui.web

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import com.google.gson.JsonParser
import com.mellador.tiptoe.App
import com.mellador.tiptoe.R
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.ApiConstants
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.ui.PhotoPagerActivity
import com.mellador.tiptoe.ui.keyboard.video.KeyboardVideoActivity
import com.mellador.tiptoe.ui.user.click
import com.mellador.tiptoe.ui.user.grantStorage
import com.mellador.tiptoe.ui.user.waitFor
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import com.mellador.tiptoe.upgrade.DownLoadApkService
import com.mellador.tiptoe.widget.ShareActivityDialog
import com.mellador.tiptoe.widget.ShareCommonPosterDialog
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class WebJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val url = "http://127.0.0.1/help.html"
    private lateinit var activity: SimpleBrowserActivity
    private lateinit var webView: WebView
    /**
     * Callback ids run js_1, js_2 and so on. JUnit builds a new instance for each test, so the
     * count restarts at 0 every time.
     */
    private var seq = 0

    /**
     * The config is loaded first because it names the H5 domains that the browser checks pages
     * against.
     */
    private fun open(title: String? = "帮助中心") {
        // The app's pages come from its server's config, which also names its H5 domains.
        Config.get().setAppConfig(runBlocking { ApiFactory.apiService.getAppConfig(UserTokenBody()).data })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpleBrowserActivity.launchWithTitle(host, url, title)
        // The browser is built from the intent that launchWithTitle really started, so its title
        // and URL extras are the ones the app produces.
        activity = Robolectric.buildActivity(SimpleBrowserActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        webView = activity.findViewById(R.id.webview)!!
    }

    /** The page calls a handler through the bridge; returns what the app answered under its callback id. */
    private fun call(name: String, data: String = "{}"): String? {
        val id = "js_${++seq}"
        // Reflection is used because the interface's class is only known at runtime. postMessage
        // gets the JSON envelope exactly as page script would send it, and the idle runs the
        // handler before its answer is read.
        val native = shadowOf(webView).getJavascriptInterface("TiptoeNative")
        native.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
            .invoke(native, """{"handlerName":"$name","data":$data,"callbackId":"$id"}""")
        shadowOf(Looper.getMainLooper()).idle()
        return answer(id)
    }

    /**
     * Only the last evaluated script is inspected. Its JSON argument is cut out between
     * "_dispatch(" and the final ");". For example,
     * `_dispatch({"responseId":"js_2","responseData":"1.0.1"});` yields "1.0.1". The result is
     * null if no script has run or the last one answers a different id, for instance when the
     * answer is still pending. A JSON-null responseData becomes "".
     */
    private fun answer(id: String): String? {
        val script = shadowOf(webView).lastEvaluatedJavascript ?: return null
        val json = JsonParser.parseString(script.substringAfter("_dispatch(").substringBeforeLast(");")).asJsonObject
        if (json["responseId"]?.asString != id) return null
        return json["responseData"]?.takeUnless { it.isJsonNull }?.asString ?: ""
    }

    /**
     * Switches the location setting and both the GPS and network providers together, so every
     * availability check sees the same state.
     */
    private fun locationOn(on: Boolean) = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
        setLocationEnabled(on)
        setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        setProviderEnabled(LocationManager.NETWORK_PROVIDER, on)
    }

    /**
     * Each call removes the intent it returns, so successive checks walk through launches in
     * order, and null means nothing further was started.
     */
    private fun nextStarted() = shadowOf(activity).nextStartedActivity

    /** A link on the page opens another site in a new window (its "newView" marker). */
    private fun followNewWindowLink(link: String) {
        // The client must claim the link by returning true. The new window is then built from the
        // intent it started, and the fields point at that window from here on.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        activity = Robolectric.buildActivity(SimpleBrowserActivity::class.java, nextStarted()).setup().get()
        webView = activity.findViewById(R.id.webview)!!
    }

    @Test
    fun pageOpensWithItsTitleAndLoads() {
        open()
        assertEquals("帮助中心", activity.findViewById<TextView>(R.id.toolbar_title)!!.text.toString())
        // The loaded URL must begin with the requested one followed by "?ran=", so an extra query
        // parameter is appended on every load.
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.startsWith("$url?ran="))
        // Finishing the page injects the bridge script and hides the progress bar.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("window.JsBridge="))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressbar)!!.visibility)
    }

    @Test
    fun handlersAnswerThePage() {
        open()
        assertEquals("1.0.1", call("getAppVersion"))
        assertEquals("""{"code":200}""", call("getCityCode"))
        // With openPermission false nothing is requested, and the location answer is "0.0,0.0".
        assertEquals("""{"code":200,"data":"0.0,0.0"}""", call("getLocation", """{"openPermission":false}"""))
        locationOn(false)
        // With location off, the settings page opens and the page hears an empty or 501 answer.
        assertEquals("", call("city"))
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().action)
        // Asked to open permissions while location is off, getLocation answers code 501.
        assertEquals("""{"code":501}""", call("getLocation", """{"openPermission":true}"""))
        grantStorage()
        // Once storage is granted, the album permission is reported as available with code 200.
        assertEquals("""{"code":200}""", call("openPermission", """{"name":"album"}"""))
    }

    @Test
    fun locationIsAnsweredOnceTheFixComes() {
        open()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A last known GPS fix is enough; the answer puts longitude before latitude, as in
        // 121.5,31.2.
        locationOn(true).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { longitude = 121.5; latitude = 31.2; time = 1 })
        assertEquals("""{"code":200,"data":"121.5,31.2"}""", call("getLocation", """{"openPermission":true}"""))
        assertEquals("121.5,31.2", call("city"))
    }

    @Test
    fun deniedPermissionIsAnswered501() {
        open()
        // The id is predicted before the call, because the answer only arrives after the
        // permission result, when call has already returned null.
        val id = "js_${seq + 1}"
        assertEquals(null, call("openPermission", """{"name":"camera"}"""))
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        // Denying the request through the activity's own result callback makes the pending handler
        // answer 501 under the saved id.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("""{"code":501}""", answer(id))
    }

    @Test
    fun handlersOpenTheirScreens() {
        open()
        // Each handler starts one screen, and nextStarted removes that intent, so each assertion
        // sees only the launch from the call just before it.
        call("login")
        assertEquals("com.mellador.tiptoe.ui.login.flash.FlashLoginActivity", nextStarted().component?.className)
        call("schemeJump", """{"uri":"tiptoe://home"}""")
        assertEquals(Uri.parse("tiptoe://home"), nextStarted().data)
        call("previewImage", """{"urls":["a.png","b.png"],"current":1}""")
        val preview = nextStarted()
        assertEquals(PhotoPagerActivity::class.java.name, preview.component?.className)
        assertEquals(1, preview.getIntExtra(PhotoPagerActivity.POSITION, 0))
        call("openVipDialog")
        assertEquals(OpenVipActivity::class.java.name, nextStarted().component?.className)
        call("openKeyboardGuideVideo")
        assertEquals(KeyboardVideoActivity::class.java.name, nextStarted().component?.className)
        call("openKeyboardSetting")
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().action)
        call("openFloatSetting")
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().action)
        call("back")
        // The back handler closes the browser itself.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlyTheAppsOwnPagesGetTheUserCookie() {
        // Agreeing to the protocol comes before open, so the user cookie is in place when the
        // app's own page loads.
        App.getInstance().onProtocolAgreed()
        open()
        assertTrue(CookieManager.getInstance().getCookie(url).contains("userInfo="))
        val other = "https://www.example.com/news.html?newView=1"
        followNewWindowLink(other)
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith(other))
        // The other site loads, but CookieManager has no cookie for it.
        assertEquals(null, CookieManager.getInstance().getCookie(other))
    }

    @Test
    fun onlyTheAppsOwnPagesOpenOtherApps() {
        open()
        // A new-window page on the app's own host may still jump by scheme.
        followNewWindowLink("http://127.0.0.1/invite.html?newView=1")
        call("schemeJump", """{"uri":"tiptoe://home"}""")
        assertEquals(Uri.parse("tiptoe://home"), nextStarted().data)
        followNewWindowLink("https://www.example.com/news.html?newView=1")
        call("schemeJump", """{"uri":"tiptoe://home"}""")
        // An outside page gets no launch at all: nextStarted returns null.
        assertEquals(null, nextStarted())
    }

    @Test
    fun saveImageSavesThePicture() {
        open()
        grantStorage()
        // Encodes a 4×4 bitmap as real PNG bytes, so saving gets an image it can decode.
        val png = ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The handler serves those bytes for poster.png, so the download takes place inside the
        // test backend.
        TestBackend.handlers["poster.png"] = { MockResponse().setBody(Buffer().write(png)) }
        call("saveImage", """{"src":"${ApiConstants.BASE_URL}/poster.png"}""")
        waitFor { ShadowToast.getTextOfLatestToast() == "已保存到手机" }
        // An empty src fails at once with the download-failed toast; the successful save above
        // needed waitFor.
        call("saveImage", """{"src":""}""")
        assertEquals("下载图片失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fileChooserHandsThePickedFileToThePage() {
        open()
        grantStorage()
        var picked: Array<Uri>? = null
        // The chooser's ValueCallback records whatever Uris the activity hands back after the
        // pick.
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback { picked = it }, null)
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val file = Uri.parse("file:///sdcard/a.png")
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), picked)
    }

    @Test
    fun apkDownloadIsHandedToTheService() {
        open()
        grantStorage()
        // The download is given as an APK by its MIME type, and the service gets the URL plus a
        // file name taken from the URL's last segment.
        shadowOf(webView).downloadListener.onDownloadStart("http://127.0.0.1/files/app.apk", "", "", "application/vnd.android.package-archive", 10)
        shadowOf(Looper.getMainLooper()).idle()
        val service = shadowOf(activity).nextStartedService
        assertEquals(DownLoadApkService::class.java.name, service.component?.className)
        assertEquals("http://127.0.0.1/files/app.apk", service.getStringExtra("downloadurl"))
        assertEquals("app.apk", service.getStringExtra("fileName"))
    }

    @Test
    fun shareDialogsShareToEachPlatform() {
        open()
        grantStorage()
        // Each platform gets a fresh dialog. After the click the dialog must be gone, which also
        // lets single() find exactly one dialog on the next round.
        listOf(R.id.shareWx, R.id.shareWxCircle, R.id.shareQQ, R.id.shareQZone).forEach { platform ->
            call("newShare", """{"shareType":1,"title":"邀请","path":"http://127.0.0.1/share.html"}""")
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ShareActivityDialog>().single()
            click(dialog.requireView().findViewById(platform))
            assertEquals("分享成功~", ShadowToast.getTextOfLatestToast())
            assertTrue(activity.supportFragmentManager.fragments.none { it is ShareActivityDialog })
        }
        // shareType 5 opens the poster dialog instead of the link dialog.
        call("newShare", """{"shareType":5,"poster":"http://127.0.0.1/poster.png"}""")
        val poster = activity.supportFragmentManager.fragments.filterIsInstance<ShareCommonPosterDialog>().single()
        click(poster.requireView().findViewById(R.id.share_to_qq))
        assertEquals("分享成功~", ShadowToast.getTextOfLatestToast())
        // shareType 2 shows its success toast without any dialog to click.
        call("newShare", """{"shareType":2,"minTitle":"小程序","minPath":"pages/index"}""")
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast())
    }
}
