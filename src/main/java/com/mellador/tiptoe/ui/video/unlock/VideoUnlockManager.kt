/*
 * Keeps a per-day allowance of videos unlocked by watching reward ads, stored in AppPrefs so it
 * survives restarts. recordUnlock grants a batch of plays and counts one more unlock.
 * tryConsumeVideoUnlock spends one play per call and clears the day's counters when the date
 * changes. isUnlockLimitReached caps unlocks per day. Only tryConsumeVideoUnlock stamps the date,
 * so on a new day it must run before recordUnlock; otherwise the next consume wipes the fresh
 * grant.
 */
package com.mellador.tiptoe.ui.video.unlock

import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.common.utils.DateUtil

object VideoUnlockManager {

    private const val UNLOCK_VIDEO_DATE = "unlockVideoDate"
    private const val UNLOCK_TIMES = "unlockTimes"
    private const val REMAIN_VIDEO_COUNT = "remainVideoCount"
    private const val UNLOCKED_VIDEO = "unlockedVideo"

    private val sp: AppPrefs by lazy {
        AppPrefs.getInstance()
    }
    
    private var remainVideoCount: Int
        get() = sp.getInt(REMAIN_VIDEO_COUNT, 0)
        set(value) { sp.putInt(REMAIN_VIDEO_COUNT, value) }

    private var unlockTimes: Int
        get() = sp.getInt(UNLOCK_TIMES, 0)
        set(value) { sp.putInt(UNLOCK_TIMES, value) }

    private var unlockVideoDate: String
        get() = sp.getString(UNLOCK_VIDEO_DATE, "")
        set(value) { sp.putString(UNLOCK_VIDEO_DATE, value) }

    /**
     * Only ever set to true and never cleared here, so only the very first unlock gets the larger
     * first-time batch.
     */
    private var unlockedVideo: Boolean
        get() = sp.getBoolean(UNLOCKED_VIDEO, false)
        set(value) { sp.putBoolean(UNLOCKED_VIDEO, value) }


    /**
     * 获取今日日期字符串
     */
    private fun getTodayDate(): String {
        return DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
    }

    /**
     * 检查并尝试消费一次视频解锁
     * @return true 如果允许解锁, false 如果剩余次数不足或已跨天（跨天时重置计数）
     */
    fun tryConsumeVideoUnlock(): Boolean {
        val todayDate = getTodayDate()
        val isSameDay = todayDate == unlockVideoDate
        
        // A new day, or a date never stored, starts with zero plays and zero unlocks, so the first
        // call of each day refuses.
        if (!isSameDay) {
            unlockVideoDate = todayDate
            unlockTimes = 0
            remainVideoCount = 0
            return false
        }

        // Decrements even past zero: 1 left becomes 0 and returns true, while 0 left becomes -1
        // and returns false.
        remainVideoCount--
        return remainVideoCount >= 0
    }

    /**
     * 记录解锁成功
     * 初始化/刷新可解锁次数
     */
    fun recordUnlock() {
        var videoCount: Int = CommonUtils.orDefault(Config.get().appConfig?.firstTimeVideoRewardCount, 10)
        val videoCount2: Int = CommonUtils.orDefault(Config.get().appConfig?.videoRewardCount, 5)
        if (unlockedVideo) {
            EventTracker.onEvent("Video_details_except_first_viewing_ads")
            videoCount = videoCount2
        } else {
            EventTracker.onEvent("Video_details_first_viewing_ads")
        }
        unlockedVideo = true
        unlockTimes++
        remainVideoCount = videoCount
        
        if (isUnlockLimitReached()) {
            EventTracker.onEvent("Video_details_unlock_ads_reach_the_limit")
        }
    }
    
    /**
     * 检查是否达到每日解锁上限
     */
    fun isUnlockLimitReached(): Boolean {
        val maxTimes = CommonUtils.orDefault(Config.get().appConfig?.rewardAdUnlockVideoTimes, 15)
        // With the default limit of 15, the fifteenth unlock of a day reaches it.
        return unlockTimes >= maxTimes
    }
}
