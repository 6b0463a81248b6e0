package com.mellador.tiptoe.common;

import com.flqy.baselibrary.AppInfo;
import com.google.gson.Gson;
import com.mellador.tiptoe.api.response.AppConfigData;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's server-side configuration (AppConfigData, saved in AppPrefs so the last one is at
 * hand after a restart) and the links read from it.
 */
public class Config {
    private static final String KEY_APP_CONFIG = "app_config";
    private static final String KEY_APP_OPENED = "app_opened";
    private static final Gson GSON = new Gson();
    private static volatile Config instance;

    private AppConfigData appConfig;

    public static Config get() {
        if (instance == null) {
            load();
        }
        return instance;
    }

    /** Reads the saved configuration back from AppPrefs (at app start). */
    public static synchronized void load() {
        Config config = new Config();
        String json = AppPrefs.getInstance().getString(KEY_APP_CONFIG, null);
        config.appConfig = json == null ? null : GSON.fromJson(json, AppConfigData.class);
        instance = config;
    }

    /** Null until the server's configuration has been fetched once. */
    public AppConfigData getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfigData appConfig) {
        this.appConfig = appConfig;
        AppPrefs.getInstance().putString(KEY_APP_CONFIG, GSON.toJson(appConfig));
    }

    public String getPrivacyUrl() {
        return appConfig == null ? null : appConfig.getPrivacyProtocolUrl();
    }

    public String getServiceUrl() {
        return appConfig == null ? null : appConfig.getUserProtocolUrl();
    }

    public String getVipProtocolUrl() {
        return appConfig == null ? null : appConfig.getVipProtocolUrl();
    }

    public String getVipSubscribeUrl() {
        return appConfig == null ? null : appConfig.getVipSubscribeUrl();
    }

    public String getAlgorithmAnnouncement() {
        return appConfig == null ? null : appConfig.getAlgorithmAnnouncement();
    }

    /** Where this install came from, sent with every login: the store channel as JSON. */
    public String getInstallData() {
        return "{\"channel\":\"" + AppInfo.getInstance().getChannelCode() + "\"}";
    }

    /** Records that the user has opened the app past the protocol, and tells open screens. */
    public void markAppOpenedWithNotify() {
        AppPrefs.getInstance().putBoolean(KEY_APP_OPENED, true);
        EventBus.getDefault().post(new Events.AgreePolicyEvent(0));
    }
}
