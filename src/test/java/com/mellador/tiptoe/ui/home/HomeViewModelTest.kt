package com.mellador.tiptoe.ui.home

import android.os.Looper
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.ApiConstants
import com.mellador.tiptoe.api.response.UserHomeData
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.ui.home.vm.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    @Before
    fun setUp() {
        TestBackend.reset()
        User.get().updateFrom(UserHomeData(userToken = "token-1"))
        TestBackend.handlers[ApiConstants.GET_USER_HOME_INFO] = {
            TestBackend.answer(200, "ok", """{"userToken":"token-1","nickname":"小元","intimacy":40}""")
        }
        TestBackend.handlers[ApiConstants.GET_VIP_CONFIG_INFO] = {
            TestBackend.answer(200, "ok", """{"items":[{"vipConfigId":"9","vipType":1,"vipAmount":198000}]}""")
        }
        TestBackend.handlers[ApiConstants.GET_TUTORIAL_ARTICLE_INFO_LIST] = {
            TestBackend.answer(200, "ok", """{"items":[{"articleId":"1","articleTitle":"第一次约会"},{"articleId":"2"}]}""")
        }
        TestBackend.handlers[ApiConstants.GET_HOT_SEARCH_LIST] = {
            TestBackend.answer(200, "ok", """{"items":["晚安","在吗"]}""")
        }
        TestBackend.handlers[ApiConstants.GET_V2_AI_CHAT_INFO] = {
            TestBackend.answer(200, "ok", """{"chatType":3,"fastVerbalTrick":["你好"]}""")
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun homeLoadsFromTheServer() {
        val model = HomeViewModel()
        model.onCreate()
        model.refreshUser(false)
        waitFor {
            model.tags.value != null && model.caseAdapter.data.size == 2 && model.sale.get() &&
                model.fastVerbalTrick.value != null && User.get().nickname != null
        }
        assertEquals(listOf("晚安", "在吗"), model.tags.value)
        println("DBG " + TestBackend.requests.map { it.path + " " + it.body.readUtf8() })
        println("DBG toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(2, model.hotKeywordAdapter.get()!!.data.size)
        assertEquals(2, model.caseAdapter.data.size)
        assertEquals(1, model.vipConfig!!.items.size)
        assertTrue(model.sale.get())
        assertEquals(listOf("你好"), model.fastVerbalTrick.value)
        assertEquals("小元", User.get().nickname)
    }
}
