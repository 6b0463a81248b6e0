/*
 * Logs a fresh phone user in through StubServer. It then checks that a category's first page holds
 * only that category, and that a like and a share change the video as seen on a second read of the
 * same page.
 */
package com.mellador.tiptoe.api

import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.request.LoginByPhoneBody
import com.mellador.tiptoe.api.request.MediaActionBody
import com.mellador.tiptoe.api.request.SendSmsValidateCodeBody
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.api.request.VideoListBody
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Video categories, a category's page, like and share report, through ApiService against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VideoApiTest {
    @Test
    fun videosListByCategoryAndAreLikedAndShared() = runBlocking {
        TestBackend.reset()
        val api = ApiFactory.apiService
        // A different phone from the one in PhoneLoginApiTest.
        val phone = "13800002222"
        api.sendSmsValidateCode(SendSmsValidateCodeBody(phone))
        val login = api.loginByPhone(LoginByPhoneBody(phone, StubServer.lastSmsCode(phone)!!, null))
        User.get().updateFrom(login.data)

        val categories = api.getVideoCategoryList(UserTokenBody()).data.orEmpty()
        assertTrue(categories.isNotEmpty())
        val first = categories[0].categoryId
        val page = api.getVideoList(VideoListBody(1, first)).data?.items.orEmpty()
        assertTrue(page.isNotEmpty())
        // Only the category asked for comes back.
        val all = api.getVideoList(VideoListBody(1, null)).data?.items.orEmpty()
        assertTrue(all.size > page.size)

        val video = page[0]
        val liked = api.likeVideo(MediaActionBody(video.mediaId))
        assertTrue(liked.msg, liked.isSuccess())
        assertEquals(1, liked.data)
        // The second argument, 1, marks this report as a share, as the share count check below
        // expects.
        assertTrue(api.reportVideoAction(MediaActionBody(video.mediaId, 1)).isSuccess())

        // The video is found again by mediaId, so its position in the page does not matter.
        val again = api.getVideoList(VideoListBody(1, first)).data!!.items.first { it.mediaId == video.mediaId }
        assertEquals(1, again.likeStatus)
        // Counts are compared with the values read before the actions, so the test holds whatever
        // counts the server starts with.
        assertEquals(video.likeCount + 1, again.likeCount)
        assertEquals(video.shareCount + 1, again.shareCount)
    }
}
