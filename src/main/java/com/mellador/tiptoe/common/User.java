/*
 * Keeps one process-wide User, read lazily from AppPrefs by get and written back by updateFrom,
 * logout and each store method. Server answers come in through updateFrom and local edits through
 * the store methods, with changes posted over EventBus as UserChangedEvent or UserDataEvent. The
 * id field holds the user token, and login state, VIP state and the web cookie are all derived
 * from these fields.
 */
package com.mellador.tiptoe.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mellador.tiptoe.api.response.KeyboardTone;
import com.mellador.tiptoe.api.response.UserHomeData;
import com.mellador.tiptoe.common.entity.AddressInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user, saved as JSON in AppPrefs after every change so it survives a restart.
 * Without a user token the app runs as a visitor.
 */
public class User {
    private static final String KEY_USER = "user";
    private static final Gson GSON = new Gson();
    /**
     * Replaced, not cleared, by load and logout, so callers should not keep an old reference
     * across a logout.
     */
    private static volatile User instance;

    /**
     * The user token from the server (see updateFrom); null or empty means a visitor.
     */
    private String id;
    private String uniqueId;
    private String nickname;
    private String avatar;
    private int gender;
    private String phoneNumber;
    private String cityCode;
    private double longitude;
    private double latitude;
    /** 1 is a lifetime membership; a higher level ends at vipExpiredTime. */
    private int vipLevel;
    /**
     * A millisecond timestamp that isVip compares with System.currentTimeMillis; 0 when the server
     * sent no VIP info.
     */
    private long vipExpiredTime;
    private int aiSearchFreeCount;
    private int intimacy;
    private long vipCouponEndTime;
    private long vipCouponShowTime;
    private long unpaidOrderEndTime;
    private KeyboardTone tone;

    public static User get() {
        // The first check is unlocked and load is synchronized, so the saved user is read on first
        // use if no earlier load ran.
        if (instance == null) {
            load();
        }
        return instance;
    }

    /** Reads the saved user back from AppPrefs (at app start). */
    public static synchronized void load() {
        String json = AppPrefs.getInstance().getString(KEY_USER, null);
        // Missing JSON, or JSON that parses to null, falls back to an empty User, so get never
        // returns null.
        User user = json == null ? null : GSON.fromJson(json, User.class);
        instance = user == null ? new User() : user;
    }

    private void save() {
        // Gson writes every non-static field, including tone and the coupon and order times, so
        // these survive a restart too.
        AppPrefs.getInstance().putString(KEY_USER, GSON.toJson(this));
    }

    public String getId() {
        return id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCityCode() {
        return cityCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public long getVipExpiredTime() {
        return vipExpiredTime;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public long getVipCouponEndTime() {
        return vipCouponEndTime;
    }

    public long getVipCouponShowTime() {
        return vipCouponShowTime;
    }

    public long getUnpaidOrderEndTime() {
        return unpaidOrderEndTime;
    }

    public KeyboardTone getTone() {
        return tone;
    }

    public boolean isLogged() {
        // A null token and an empty token both count as signed out.
        return !TextUtils.isEmpty(id);
    }

    public boolean isVisitor() {
        return !isLogged();
    }

    public boolean isVip() {
        // Level 1 counts whatever the expiry; any other positive level needs an expiry later than
        // now. For example, level 2 with an expiry an hour ago gives false, and level 0 or below
        // is never VIP.
        return vipLevel == 1 || (vipLevel > 0 && vipExpiredTime > System.currentTimeMillis());
    }

    /** Whether the server still grants this non-member a free AI search. */
    public boolean hasFreeCountOfAISearch() {
        return aiSearchFreeCount > 0;
    }

    /** The user for web pages' "userInfo" cookie: URL-encoded JSON. */
    public String getUserInfoStr() {
        Map<String, Object> info = new HashMap<>();
        info.put("userToken", id);
        info.put("uniqueId", uniqueId);
        info.put("nickname", nickname);
        info.put("avatar", avatar);
        info.put("gender", gender);
        try {
            return URLEncoder.encode(GSON.toJson(info), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /** Takes the account from a server answer; null changes nothing. */
    public void updateFrom(UserHomeData data) {
        if (data == null) {
            return;
        }
        // A JSON snapshot taken before the update lets the check below spot a change in any field,
        // including fields this method does not set.
        String before = GSON.toJson(this);
        // An answer without a token keeps the current one, so a profile refresh does not sign the
        // user out.
        if (data.getUserToken() != null) {
            id = data.getUserToken();
        }
        // Unlike the token, these fields are copied as sent, so a null in the answer clears the
        // local value.
        uniqueId = data.getUniqueId();
        nickname = data.getNickname();
        avatar = data.getAvatar();
        gender = data.getGender();
        phoneNumber = data.getPhoneNumber();
        intimacy = data.getIntimacy();
        aiSearchFreeCount = data.getAiSearchFreeCount();
        UserHomeData.UserVipInfo vip = data.getUserVipInfo();
        // Missing VIP info resets both level and expiry to 0, which makes isVip false.
        vipLevel = vip == null ? 0 : vip.getVipLevel();
        vipExpiredTime = vip == null ? 0 : vip.getVipExpiredTime();
        save();
        // Only a real change is announced: the home tab answers one by fetching the user again.
        if (!before.equals(GSON.toJson(this))) EventBus.getDefault().post(new Events.UserChangedEvent());
    }

    /** Drops the account: the app runs as a visitor from here on. */
    public void logout() {
        // A fresh empty instance drops every field, including tone, location and coupon times, and
        // its save overwrites the stored user.
        instance = new User();
        instance.save();
        EventBus.getDefault().post(new Events.UserChangedEvent());
    }

    /** Applies the profile fields that are not null, and tells listeners which changed. */
    public void storeProfile(String nickname, String avatar, Integer gender) {
        if (nickname != null) this.nickname = nickname;
        if (avatar != null) this.avatar = avatar;
        if (gender != null) this.gender = gender;
        save();
        // The keys name the fields that were passed non-null and the rest are sent as empty
        // strings; for example, storeProfile(null, null, 1) posts "", "", "gender".
        EventBus.getDefault().post(new Events.UserDataEvent(
                nickname != null ? "nickname" : "", avatar != null ? "avatar" : "", gender != null ? "gender" : ""));
    }

    public void storeGenderWithNotify(int gender) {
        // Goes through storeProfile, so it both saves and posts a UserDataEvent with the gender
        // key.
        storeProfile(null, null, gender);
    }

    /**
     * Unlike storeProfile, this setter and the ones below save without posting any event.
     */
    public void storeIntimacy(int intimacy) {
        this.intimacy = intimacy;
        save();
    }

    public void storeVipCouponEndTime(long time) {
        vipCouponEndTime = time;
        save();
    }

    public void storeVipCouponShowTime(long time) {
        vipCouponShowTime = time;
        save();
    }

    public void storeUnpaidOrderTime(long time) {
        unpaidOrderEndTime = time;
        save();
    }

    public void storeCurrentTone(KeyboardTone tone) {
        this.tone = tone;
        save();
    }

    public void storeLocation(AddressInfo info) {
        // info must not be null; only the city code and coordinates are kept, and the other
        // address parts are dropped.
        cityCode = info.getCityCode();
        latitude = info.getLatitude();
        longitude = info.getLongitude();
        save();
    }
}
