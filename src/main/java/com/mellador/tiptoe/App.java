package com.mellador.tiptoe;

import com.bytedance.applog.AppLog;
import com.flqy.baselibrary.BaseApp;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.mellador.tiptoe.common.AppPrefs;
import com.mellador.tiptoe.common.Config;
import com.mellador.tiptoe.common.User;
import com.mellador.tiptoe.db.AppDatabase;

import java.util.Random;

/**
 * The application: the process-wide instance, the user's consent, and the start-up of what the
 * app needs. Device-id and analytics SDKs start only once the privacy protocol is agreed.
 */
public class App extends BaseApp {
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static App instance;

    /** Appended as "ran=" to web URLs so pages are not served from a stale cache. */
    private final int randomNumber = new Random().nextInt(Integer.MAX_VALUE);
    private boolean initialized;
    private String province;
    private String city;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPrefs.init(this);
        User.load();
        Config.load();
        AppDatabase.open(this);
        if (isPrivacyAgreed()) {
            initSdks();
        }
    }

    public boolean isPrivacyAgreed() {
        return AppPrefs.getInstance().getBoolean(KEY_PRIVACY_AGREED, false);
    }

    /** Records the consent and starts the SDKs that wait for it. */
    public void onProtocolAgreed() {
        AppPrefs.getInstance().putBoolean(KEY_PRIVACY_AGREED, true);
        initSdks();
    }

    private void initSdks() {
        if (initialized) {
            return;
        }
        DeviceIdentifier.register(this);
        AppLog.init(this);
        initialized = true;
    }

    /** True once the consent-gated SDKs have started. */
    public boolean isInitialized() {
        return initialized;
    }

    /** Ads need the SDKs that start after consent. */
    public boolean isAdEnabled() {
        return initialized;
    }

    public int getRandomNumber() {
        return randomNumber;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
