/*
 * Collects app and device descriptors into one object at construction. Device details and
 * identifiers are read only when App.getInstance().isPrivacyAgreed() returns true. Otherwise they
 * stay null and emulatorStatus stays 0. The mobile type, channel id and channel code are filled in
 * either way. appType and appVersion come from field initializers, which run before the
 * constructor body. Setters can override most values afterwards, but the object is a snapshot
 * taken once and never refreshes itself.
 */
package com.mellador.tiptoe.api;

import com.bytedance.applog.AppLog;
import com.flqy.baselibrary.AppInfo;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.mellador.tiptoe.App;
import com.mellador.tiptoe.common.utils.Utils;

//app信息
public class AppHeader {
    public static final String DEFAULT_CHANNEL_ID = "1";

    private String androidId; //安卓唯一id
    private int appType = 3;
    /**
     * Computed once per instance from the version code; a version code of 42 becomes the string
     * "42".
     */
    private String appVersion = String.valueOf(AppInfo.getInstance().getVersionCode());
    private String macAddress; //MAC地址
    private String mobileCode; //手机机身码
    private String mobileMode; //手机型号
    private String mobileCtSys; //移动平台
    private String mobileSys; //手机系统版本号
    /**
     * Without consent this stays 0, the same value as a non-emulator, so 0 alone does not show
     * whether the check ran.
     */
    private int emulatorStatus;//是否模拟器 1-是，0-否
    private String mobileDeviceId; //移动设备码
    private String oaidCode; //匿名设备号
    private String bdDid; //火山引擎设备号
    /**
     * imei has neither getter nor setter, and bdDid has only a getter, so both are filled only by
     * the constructor.
     */
    private String imei;

    private String mobileType; //1:安卓
    private String channelId;
    private String channelCode;

    public String getAndroidId() {
        return androidId;
    }

    public int getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBdDid() {
        return bdDid;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getEmulatorStatus() {
        return emulatorStatus;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public String getMobileCtSys() {
        return mobileCtSys;
    }

    public String getMobileDeviceId() {
        return mobileDeviceId;
    }

    public String getMobileMode() {
        return mobileMode;
    }

    public String getMobileSys() {
        return mobileSys;
    }

    public String getMobileType() {
        return mobileType;
    }

    public String getOaidCode() {
        return oaidCode;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setEmulatorStatus(int emulatorStatus) {
        this.emulatorStatus = emulatorStatus;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public void setMobileCtSys(String mobileCtSys) {
        this.mobileCtSys = mobileCtSys;
    }

    public void setMobileDeviceId(String mobileDeviceId) {
        this.mobileDeviceId = mobileDeviceId;
    }

    public void setMobileMode(String mobileMode) {
        this.mobileMode = mobileMode;
    }

    public void setMobileSys(String mobileSys) {
        this.mobileSys = mobileSys;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setOaidCode(String oaidCode) {
        this.oaidCode = oaidCode;
    }

    public AppHeader() {
        // 设备信息只在条件满足后采集
        if (App.getInstance().isPrivacyAgreed()) {
            macAddress = AppInfo.getInstance().getMacAddress();
            mobileCode = AppInfo.getInstance().getMobileCode();
            mobileMode = AppInfo.getInstance().getMobileModel();
            mobileCtSys = AppInfo.getInstance().getMobileCtSys();
            mobileSys = AppInfo.getInstance().getSystemVersion();
            emulatorStatus = Utils.isEmulator() ? 1 : 0;
            androidId = AppInfo.getInstance().getAndroidId();
            mobileDeviceId = DeviceIdentifier.getClientId();
            oaidCode = DeviceIdentifier.getOAID();
            bdDid = AppLog.getDid();
            imei = AppInfo.getInstance().getImei();
        }
        // Always the string "1", whether or not consent was given.
        mobileType = String.valueOf(1);
        // Channel id and channel code come from two separate sources, Utils and AppInfo, and are
        // not checked against each other.
        channelId = Utils.getChannelId();
        channelCode = AppInfo.getInstance().getChannelCode();
    }
}
