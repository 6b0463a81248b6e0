/*
 * Runs the splash screen's startup work. On creation it loads the app config into Config and, when
 * ads are enabled, loads the ad config. Ad counters are kept in AppPrefs and reset whenever the
 * server's show type differs from the stored one. startTimer counts down, then opens MainActivity.
 */
package com.mellador.tiptoe.ui.splash

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.mellador.tiptoe.App
import com.mellador.tiptoe.api.entity.AdsConfigInfo
import com.mellador.tiptoe.api.request.AdsTypeBody
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.launchTask
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.main.MainActivity
import kotlinx.coroutines.delay

class SplashViewModel : BaseRepositoryViewModel<BaseRepository>() {

    var adConfig: AdsConfigInfo? = null
    val loadingConfig: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }
    /**
     * Holds -1 until startTimer writes its first value.
     */
    val selfAdCountdown: MutableLiveData<Int> by lazy { MutableLiveData(-1) }
    val adLoaded: ObservableBoolean by lazy { ObservableBoolean(false) }

    private var advertShowType: Int
        get() = AppPrefs.getInstance().getInt("advertShowType", 0)
        set(value) = AppPrefs.getInstance().putInt("advertShowType", value)

    /**
     * Falls back to 3 while nothing has been stored.
     */
    var skipAdCount: Int
        get() = AppPrefs.getInstance().getInt("skip_ad_count", 3)
        set(value) = AppPrefs.getInstance().putInt("skip_ad_count", value)

    var advertisement: Int
        get() = AppPrefs.getInstance().getInt("advertisement", 0)
        set(value) = AppPrefs.getInstance().putInt("advertisement", value)

    private fun requestAdConfig() {
        // Blocks overlapping requests. Success, response failure and request failure each set the
        // flag back to false, so later calls can run again.
        if (loadingConfig.value == true) {
            return
        }
        loadingConfig.value = true
        launchRequest({
            repository.apiService.getAdsConfig(AdsTypeBody(1)).response({
                // Reset the stored ad counters when the server's show type changes
                if (data?.advertShowType != advertShowType) {
                    // Example: stored type 0 and server type 2 store 2, copy openAppNum into
                    // skipAdCount and zero advertisement. With null data the comparison still
                    // differs, so the type becomes 0 and skipAdCount is left alone.
                    advertShowType = data?.advertShowType ?: 0
                    data?.let { skipAdCount = it.openAppNum }
                    advertisement = 0
                }
                adConfig = data
                loadingConfig.value = false
            }, {
                loadingConfig.value = false
            })
        }, {
            loadingConfig.value = false
        })

    }

    override fun onCreate() {
        super.onCreate()
        // The app config (agreement links, free counts, switches) that Config hands to the screens.
        launchRequest({ repository.apiService.getAppConfig(UserTokenBody()).response({ Config.get().appConfig = data }, {}) }, {})
        if (App.getInstance().isAdEnabled()) {
            requestAdConfig()
        }
    }

    fun startTimer() {
        launchTask {
            (5 downTo 1).forEach {
                selfAdCountdown.value = it
                delay(1000)
            }
            startActivity(MainActivity::class.java)
            // Closes the splash so it is not left behind MainActivity.
            finish()
        }
    }
}
