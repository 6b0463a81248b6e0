/*
 * Holds app-wide configuration parsed from JSON by Gson, whose @SerializedName annotations map
 * several server keys onto differently named fields. The five free-count fields start at 3 through
 * field initializers, and Gson keeps those values when a key is absent because the class has a
 * no-argument constructor; the other int fields of this class start at 0. Nested types model
 * search results, filing info, customer-service contact and help links. Only getBeian and
 * getWxCustomer, with their nested getters, replace missing data with created objects and fixed
 * fallback strings; the other object-typed getters return null when a key was absent and no setter
 * ran.
 */
package com.mellador.tiptoe.api.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mellador.tiptoe.api.entity.IntimacyRelationship;

import java.util.List;

public class AppConfigData {
    private List<String> clientLegalH5Domain;
    private String userProtocolUrl;
    private String privacyProtocolUrl;
    private String asfghf;
    private List<String> tipOffReason;
    /**
     * List of UrlEntity items from the helpCenter key, kept apart from the single helpCenterUrl
     * string.
     */
    private List<UrlEntity> helpCenter;
    private String kefuEmail;
    private String kefuTelNum;

    private String vipProtocolUrl;

    /**
     * 好奇测试免费次数，默认 3
     */
    private int curiosityTestFreeNum = 3;

    /**
     * 键盘建议的文字列表
     */
    private List<String> keyBoardDesc;

    /**
     * 键盘建议免费次数，默认 3
     */
    private int  keyBoardFreeNum = 3;


    /**
     * 其他聊天免费数 、搜索免费数
     */
    private int otherChatFreeNum = 3;
    /**
     * Covered by the comment above together with otherChatFreeNum, and also reads 3 when the
     * response omits it.
     */
    private int searchFreeNum = 3;

    /**
     * 自动恢复状态，默认 0
     */
    private int autoRecoverStatus = 0;

    /**
     * 自动恢复 Hi 状态，默认 0
     */
    private int autoRecoverHiStatus = 0;
    /**
     * 恋爱导师聊天免费次数
     */
    private int loveMentorChatFreeNum = 3;

    /**
     * 恋爱导师状态
     */
    private int mentorStatus = 0;

    /**
     * 支付失败弹窗状态
     */
    private int payFailAlertStatus = 0;

    /**
     * 支付失败弹窗次数
     */
    private int payFailAlertCount = 0;

    /**
     * 视频梗的开关
     */
    private int videoMemesStatus = 0;

    /**
     * 分享地址
     */
    private String shareUrl;

    /**
     * 媒体分享地址
     */
    private String mediaSharUrl;

    /**
     * 帮助中心地址
     */
    private String helpCenterUrl;

    /**
     * 新用户引导开关
     */
    private int newUsersGuidanceStatus;

    /**
     * AI币充值协议地址
     */
    private String aiCoinRechargeProtocolUrl;

    /**
     * 支付宝订阅地址
     */
    @SerializedName("alipaySubscribeUrl")
    private String vipSubscribeUrl;

    /**
     * AI币消耗规则
     */
    private List<AICoinConsumeRule> aiCoinConsumeRule;

    /**
     * 开通VIP赠送AI币数量
     */
    private int openVipGiveAiCoinNum;

    /**
     * 搜索到的用户数量以及头像
     */
    private SearchUserInfo searchInfoDto;

    /**
     * 弹窗状态
     */
    private int alertStatus;

    /**
     * 弹窗开关
     */
    private int alertSwitch;
    /**
     * 广告间隔数
     */
    @SerializedName("advertIntervalCount")
    private int articleAdIntervalCount;

    /**
     * 角色亲密关系列表
     */
    private List<IntimacyRelationship> personaIntimacyRelationship;

    /**
     * 样本数量
     */
    private int sampleCountNum;

    /**
     * 首次激励广告解锁媒体次数
     */
    @SerializedName("firstRedAdvertUnlockMediaCount")
    private int firstTimeVideoRewardCount;
    /**
     * 激励广告解锁媒体次数
     */
    @SerializedName("redAdvertUnlockMediaCount")
    private int videoRewardCount;

    /**
     * 非VIP激励广告解锁媒体次数
     */
    @SerializedName("nonVipRedMediaCount")
    private int rewardAdUnlockVideoTimes;


    /**
     * 算法声明
     */
    @SerializedName("algorithmUrl")
    private String algorithmAnnouncement;

    /**
     * Filled from the searchInfoDto key; the count and the image list arrive as separate values,
     * and nothing here ties the count to the list size.
     */
    public final static class SearchUserInfo{
        /**
         * 搜索到的用户数量
         */
        private int searchUserCount;

        /**
         * 搜索到的用户头像
         */
        private List<String> searchUserImageUrl;

        public int getSearchUserCount() {
            return searchUserCount;
        }

        public List<String> getSearchUserImageUrl() {
            return searchUserImageUrl;
        }

        public void setSearchUserCount(int searchUserCount) {
            this.searchUserCount = searchUserCount;
        }

        public void setSearchUserImageUrl(List<String> searchUserImageUrl) {
            this.searchUserImageUrl = searchUserImageUrl;
        }
    }

    /**
     * 备案信息
     */
    @SerializedName("recordInfo")
    private Beian beian;

    /**
     * 微信客服信息
     */
    @SerializedName("customerServiceDTO")
    private WxCustomer wxCustomer;

    /**
     * Creates an empty Beian on first call when the response carried no recordInfo and stores it
     * in the field, so repeated calls return the same instance and callers can chain getRecordCode
     * without a null check.
     */
    public Beian getBeian() {
        if (beian == null) {
            beian = new Beian();
        }
        return beian;
    }

    /**
     * Follows the same lazy pattern as getBeian for the customerServiceDTO key: the created
     * WxCustomer is stored, and its getters then supply fallback values.
     */
    public WxCustomer getWxCustomer() {
        if (wxCustomer == null) {
            wxCustomer = new WxCustomer();
        }
        return wxCustomer;
    }

    /**
     * Filing record details; each getter writes its default into the field on first read, so a
     * null or empty value stays replaced for this instance.
     */
    public static class Beian {
        private String recordCode;
        private String recordCodeUrl;

        public String getRecordCode() {
            // TextUtils.isEmpty is true for both null and an empty string, so a response sending
            // an empty recordCode gets the same fallback as one that omits it.
            if (TextUtils.isEmpty(recordCode)) {
                recordCode = "粤ICP备00000000号-1";
            }
            return recordCode;
        }

        public String getRecordCodeUrl() {
            if (TextUtils.isEmpty(recordCodeUrl)) {
                recordCodeUrl = "https://beian.miit.gov.cn";
            }
            return recordCodeUrl;
        }
    }

    /**
     * Customer-service contact read from customerServiceDTO; like Beian, its getters store a fixed
     * fallback when the field is null or empty.
     */
    public static class WxCustomer {
        private String corpId;
        private String customerServiceUrl;

        public String getCorpId() {
            if (TextUtils.isEmpty(corpId)) {
                corpId = "CORP_ID_PLACEHOLDER";
            }
            return corpId;
        }

        public String getCustomerServiceUrl() {
            if (TextUtils.isEmpty(customerServiceUrl)) {
                customerServiceUrl = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER";
            }
            return customerServiceUrl;
        }
    }

    /**
     * Unlike getBeian, returns the raw field, which is null when the response lacked
     * aiCoinConsumeRule.
     */
    public List<AICoinConsumeRule> getAiCoinConsumeRule() {
        return aiCoinConsumeRule;
    }

    public String getAiCoinRechargeProtocolUrl() {
        return aiCoinRechargeProtocolUrl;
    }

    public int getAlertStatus() {
        return alertStatus;
    }

    public int getAlertSwitch() {
        return alertSwitch;
    }

    /**
     * Filled from the JSON key algorithmUrl, not algorithmAnnouncement.
     */
    public String getAlgorithmAnnouncement() {
        return algorithmAnnouncement;
    }

    /**
     * Backed by the advertIntervalCount key; reads 0 when that key is absent.
     */
    public int getArticleAdIntervalCount() {
        return articleAdIntervalCount;
    }

    public String getAsfghf() {
        return this.asfghf;
    }

    public int getAutoRecoverHiStatus() {
        return autoRecoverHiStatus;
    }

    public int getAutoRecoverStatus() {
        return autoRecoverStatus;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every later
     * caller.
     */
    public List<String> getClientLegalH5Domain() {
        return this.clientLegalH5Domain;
    }

    /**
     * Reads 3 unless the response or setCuriosityTestFreeNum supplied another value.
     */
    public int getCuriosityTestFreeNum() {
        return curiosityTestFreeNum;
    }

    /**
     * Backed by the firstRedAdvertUnlockMediaCount key.
     */
    public int getFirstTimeVideoRewardCount() {
        return firstTimeVideoRewardCount;
    }

    public List<UrlEntity> getHelpCenter() {
        return helpCenter;
    }

    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public String getKefuEmail() {
        return kefuEmail;
    }

    public String getKefuTelNum() {
        return this.kefuTelNum;
    }

    public List<String> getKeyBoardDesc() {
        return keyBoardDesc;
    }

    /**
     * Reads 3 when the key is absent; setKeyBoardFreeNum can override it.
     */
    public int getKeyBoardFreeNum() {
        return keyBoardFreeNum;
    }

    public int getLoveMentorChatFreeNum() {
        return loveMentorChatFreeNum;
    }

    public String getMediaSharUrl() {
        return mediaSharUrl;
    }

    public int getMentorStatus() {
        return mentorStatus;
    }

    public int getNewUsersGuidanceStatus() {
        return newUsersGuidanceStatus;
    }

    public int getOpenVipGiveAiCoinNum() {
        return openVipGiveAiCoinNum;
    }

    public int getOtherChatFreeNum() {
        return otherChatFreeNum;
    }

    public int getPayFailAlertCount() {
        return payFailAlertCount;
    }

    public int getPayFailAlertStatus() {
        return payFailAlertStatus;
    }

    public List<IntimacyRelationship> getPersonaIntimacyRelationship() {
        return personaIntimacyRelationship;
    }

    public String getPrivacyProtocolUrl() {
        return this.privacyProtocolUrl;
    }

    /**
     * Backed by the nonVipRedMediaCount key.
     */
    public int getRewardAdUnlockVideoTimes() {
        return rewardAdUnlockVideoTimes;
    }

    public int getSampleCountNum() {
        return sampleCountNum;
    }

    public int getSearchFreeNum() {
        return searchFreeNum;
    }

    /**
     * May return null; unlike getBeian there is no lazy creation here.
     */
    public SearchUserInfo getSearchInfoDto() {
        return searchInfoDto;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<String> getTipOffReason() {
        return tipOffReason;
    }

    public String getUserProtocolUrl() {
        return this.userProtocolUrl;
    }

    public int getVideoMemesStatus() {
        return videoMemesStatus;
    }

    /**
     * Backed by the redAdvertUnlockMediaCount key.
     */
    public int getVideoRewardCount() {
        return videoRewardCount;
    }

    public String getVipProtocolUrl() {
        return vipProtocolUrl;
    }

    /**
     * Backed by the alipaySubscribeUrl key.
     */
    public String getVipSubscribeUrl() {
        return vipSubscribeUrl;
    }

    /**
     * Setters cover only part of the fields; fields without one, such as the protocol URLs, change
     * in this class only through deserialization or, for beian and wxCustomer, the lazy creation
     * in their getters.
     */
    public void setAlertSwitch(int alertSwitch) {
        this.alertSwitch = alertSwitch;
    }

    public void setAutoRecoverHiStatus(int autoRecoverHiStatus) {
        this.autoRecoverHiStatus = autoRecoverHiStatus;
    }

    public void setAutoRecoverStatus(int autoRecoverStatus) {
        this.autoRecoverStatus = autoRecoverStatus;
    }

    public void setCuriosityTestFreeNum(int curiosityTestFreeNum) {
        this.curiosityTestFreeNum = curiosityTestFreeNum;
    }

    /**
     * Replaces the whole help-center list reference, storing null as given.
     */
    public void setHelpCenter(List<UrlEntity> helpCenter) {
        this.helpCenter = helpCenter;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }

    public void setKeyBoardDesc(List<String> keyBoardDesc) {
        this.keyBoardDesc = keyBoardDesc;
    }

    public void setKeyBoardFreeNum(int keyBoardFreeNum) {
        this.keyBoardFreeNum = keyBoardFreeNum;
    }

    public void setLoveMentorChatFreeNum(int loveMentorChatFreeNum) {
        this.loveMentorChatFreeNum = loveMentorChatFreeNum;
    }

    public void setMentorStatus(int mentorStatus) {
        this.mentorStatus = mentorStatus;
    }

    public void setNewUsersGuidanceStatus(int newUsersGuidanceStatus) {
        this.newUsersGuidanceStatus = newUsersGuidanceStatus;
    }

    public void setOtherChatFreeNum(int otherChatFreeNum) {
        this.otherChatFreeNum = otherChatFreeNum;
    }

    public void setPayFailAlertCount(int payFailAlertCount) {
        this.payFailAlertCount = payFailAlertCount;
    }

    public void setPayFailAlertStatus(int payFailAlertStatus) {
        this.payFailAlertStatus = payFailAlertStatus;
    }

    public void setPersonaIntimacyRelationship(List<IntimacyRelationship> personaIntimacyRelationship) {
        this.personaIntimacyRelationship = personaIntimacyRelationship;
    }

    public void setSampleCountNum(int sampleCountNum) {
        this.sampleCountNum = sampleCountNum;
    }

    public void setSearchFreeNum(int searchFreeNum) {
        this.searchFreeNum = searchFreeNum;
    }

    public void setSearchInfoDto(SearchUserInfo searchInfoDto) {
        this.searchInfoDto = searchInfoDto;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setVideoMemesStatus(int videoMemesStatus) {
        this.videoMemesStatus = videoMemesStatus;
    }

    /**
     * Overwrites the value Gson read from redAdvertUnlockMediaCount.
     */
    public void setVideoRewardCount(int videoRewardCount) {
        this.videoRewardCount = videoRewardCount;
    }

    /**
     * Overwrites the value Gson read from alipaySubscribeUrl, which getVipSubscribeUrl then
     * returns.
     */
    public void setVipSubscribeUrl(String vipSubscribeUrl) {
        this.vipSubscribeUrl = vipSubscribeUrl;
    }

    /**
     * One help-center entry, filled by Gson from the title and jumpUrl keys inside the helpCenter
     * list; both fields are package-private and are read through the getters.
     */
    public static final class UrlEntity{
        String title;
        String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
