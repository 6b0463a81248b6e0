/*
 * Keeps the observable state behind the user's profile screen: on each resume it rereads the
 * stored user into a login flag, a membership status code and label, gender and a small profile
 * map, then decides float ball visibility. switchGender sends the toggled gender to the server and
 * changes local state only inside the success callback of response.
 */
package com.mellador.tiptoe.ui.user.mine

import android.provider.Settings
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.mellador.tiptoe.api.request.CompleteUserDataInfoBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.utils.DateUtil
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.user.gender.GenderViewModel
import service.ServiceUtils

class MineViewModel : BaseRepositoryViewModel<BaseRepository>() {
    val isLogin by lazy { ObservableBoolean(false) }
    val vipStatus by lazy { MutableLiveData(0) }
    val vipEndTime by lazy { ObservableField<String>() }
    val userInfo by lazy { ObservableField<Map<String, Any?>>() }
    /**
     * Lazily seeded from the stored user on first access; later kept in sync by refreshUserState
     * and switchGender.
     */
    val gender by lazy { ObservableInt(currentUser.gender) }
    val showFloatBall by lazy { ObservableBoolean(false) }

    override fun onResume() {
        super.onResume()
        refreshUserState()
        refreshFloatBallVisibility()
    }

    fun refreshUserState() {
        isLogin.set(currentUser.isLogged())
        // vipStatus codes: 0 not a member or logged out, 1 active, 2 expired; e.g. vipLevel 3 with
        // an expiry time in the past gives 2.
        if (currentUser.isLogged()) {
            val vipLevel = currentUser.vipLevel
            if (vipLevel > 0) {
                val vipExpiredTime = currentUser.vipExpiredTime
                if (vipExpiredTime > System.currentTimeMillis()) {
                    vipStatus.value = 1
                    // Level 1 shows the permanent label, but only when its expiry time is still in
                    // the future.
                    vipEndTime.set(
                        if (vipLevel==1) "会员有效期：永久会员"
                        else "会员有效期：${DateUtil.formatDate(vipExpiredTime, "yyyy/MM/dd")}"
                    )
                } else {
                    vipStatus.value = 2
                    vipEndTime.set("续费恢复全部特权")
                }
            } else {
                vipStatus.value = 0
                vipEndTime.set("您还不是会员")
            }
            gender.set(currentUser.gender)
            userInfo.set(
                mapOf(
                    "id" to "ID：${currentUser.uniqueId}",
                    "nickname" to currentUser.nickname,
                    "avatar" to currentUser.avatar
                )
            )
        } else {
            // vipEndTime keeps whatever text it last held here.
            vipStatus.value = 0
            gender.set(0)
            userInfo.set(null)
        }
    }

    fun switchGender() {
        // Any gender other than 2, including 0, switches to 2; only 2 switches to 1.
        val toGender = if (currentUser.gender==2) 1 else 2
        launchRequest {
            val body = CompleteUserDataInfoBody(null, null, toGender)
            repository.apiService.completeUserDataInfo(body).response {
                CommonUtils.showToast("切换成功")
                // Cached gender data is cleared before the new value is stored and broadcast.
                GenderViewModel.clearLocalData()
                User.get().storeGenderWithNotify(toGender)
                gender.set(toGender)
            }
        }
    }

    fun refreshFloatBallVisibility() {
        val activity = ActivityUtils.getTopActivity()
        // With no top activity, showFloatBall keeps its previous value.
        if (activity!=null){
            if (!Settings.canDrawOverlays(activity)){
                showFloatBall.set(true) // 没有弹窗权限时
            }else{
                // 判断悬浮球是否已显示
                if (ServiceUtils.isServiceRunning("keyboard_hand") || ServiceUtils.isServiceRunning("keyboard")) {// 已开启
                    showFloatBall.set(false)
                } else {
                    // Permission granted but neither service running: the ball is shown and also
                    // started.
                    showFloatBall.set(true)
                    CommonUtils.openFloatBall()
                }
            }
        }
    }

    /**
     * Calls User.get() on every access, so each read sees the currently stored user.
     */
    private val currentUser: User get() = User.get()
}
