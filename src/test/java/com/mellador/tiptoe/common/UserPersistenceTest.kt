/*
 * Stores a logged-in VIP user, a keyboard tone and a preference, then runs App.onCreate again as a
 * restart. It checks that User and AppPrefs still return the same values afterwards.
 */
package com.mellador.tiptoe.common

import com.mellador.tiptoe.App
import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.api.response.UserHomeData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserPersistenceTest {
    @Test
    fun userAndSettingsSurviveRestart() {
        // Requires that each test starts logged out.
        assertFalse(User.get().isLogged())
        // The VIP expiry is one minute ahead, so isVip() should still hold after the restart.
        User.get().updateFrom(
            UserHomeData(userToken = "tok", nickname = "阿月", gender = 2,
                userVipInfo = UserHomeData.UserVipInfo(2, System.currentTimeMillis() + 60_000))
        )
        User.get().storeCurrentTone(KeyboardTone(toneId = "t9", toneMark = "幽默"))
        // Stored as false and read back with a default of true, so the check below can tell a
        // stored value from a missing one.
        AppPrefs.getInstance().putBoolean("is_bean_package", false)

        App.getInstance().onCreate()

        val user = User.get()
        assertTrue(user.isLogged())
        assertTrue(user.isVip())
        assertEquals("阿月", user.nickname)
        assertEquals(2, user.gender)
        assertEquals("t9", user.tone?.toneId)
        assertFalse(AppPrefs.getInstance().getBoolean("is_bean_package", true))
    }
}
