/*
 * Runs PhotoPagerActivity on real 8x8 PNG files in the cache directory. It checks paging from a
 * chosen index and the zoom limit, the checkable mode's result of still-checked URIs, and saving
 * an image by long press through an ActionSheetDialog, which ends in a toast. The
 * activity-contexts property is set before each test and cleared after it, so it does not leak
 * into other test classes.
 */
package com.mellador.tiptoe.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.CheckBox
import android.widget.ListView
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.views.GestureImageView
import com.mellador.tiptoe.R
import com.mellador.tiptoe.ui.user.grantStorage
import com.mellador.tiptoe.ui.user.waitFor
import com.mellador.tiptoe.widget.actionsheet.ActionSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoPagerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    // The gesture views ask the activity for its display, which needs real activity contexts.
    @Before
    fun activityContexts() = System.setProperty("robolectric.createActivityContexts", "true").let { }

    @After
    fun plainContexts() = System.clearProperty("robolectric.createActivityContexts").let { }

    /**
     * Writes n small PNG files and returns their file: URIs in an ArrayList, the type
     * putStringArrayListExtra needs.
     */
    private fun pictures(n: Int) = ArrayList((1..n).map { i ->
        File(app.cacheDir, "photo$i.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.toURI().toString()
    })

    @Test
    fun pagesTheImagesFromTheChosenOneAndZooms() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The activity is started from a host, and the intent it would launch is taken from the
        // host's shadow and run.
        PhotoPagerActivity.startWithUrisAt(host, pictures(3), 1)
        val activity = Robolectric.buildActivity(PhotoPagerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.hackpager)!!
        assertEquals(3, pager.adapter!!.count)
        // The index passed to startWithUrisAt becomes the first page shown.
        assertEquals(1, pager.currentItem)
        pager.currentItem = 2
        assertEquals(2, pager.currentItem)
        val image = pager.getChildAt(0).findViewById<GestureImageView>(R.id.photo_full_image)!!
        // The viewer's images allow zoom up to 5 times.
        assertEquals(5f, image.controller.settings.maxZoom)
    }

    @Test
    fun checkableViewerReturnsThePhotosLeftChecked() {
        val uris = pictures(2)
        val intent = Intent(app, PhotoPagerActivity::class.java)
            .putStringArrayListExtra(PhotoPagerActivity.PHOTO_URIS, uris).putExtra(PhotoPagerActivity.CHECKABLE, true)
        val activity = Robolectric.buildActivity(PhotoPagerActivity::class.java, intent).setup().get()
        val check = activity.findViewById<CheckBox>(R.id.photoCheckedStatus)!!
        // Every photo starts checked. The label shows the checked count over the total.
        assertEquals("已选 2/2", check.text.toString())
        // Unchecks the page being shown, the first photo, so only uris[1] stays checked.
        check.performClick()
        assertEquals("已选 1/2", check.text.toString())
        activity.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // On finish the result is RESULT_OK, with the URIs still checked under RESULT.
        assertEquals(listOf(uris[1]), shadowOf(activity).resultIntent.getStringArrayListExtra(PhotoPagerActivity.RESULT))
    }

    @Test
    fun longPressSavesThePicture() {
        // Saving needs storage permission, which grantStorage gives the test application.
        grantStorage()
        val intent = Intent(app, PhotoPagerActivity::class.java).putStringArrayListExtra(PhotoPagerActivity.PHOTO_URIS, pictures(1))
        val activity = Robolectric.buildActivity(PhotoPagerActivity::class.java, intent).setup().get()
        val image = activity.findViewById<GestureImageView>(R.id.photo_full_image)!!
        // The long press is ignored until the image has loaded, so the test waits for a drawable.
        waitFor { image.drawable != null }
        image.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ActionSheetDialog>().single()
        val list = sheet.requireView().findViewById<ListView>(R.id.listView)!!
        // The first item in the sheet is the save action, as the toast checked next shows.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }
}
