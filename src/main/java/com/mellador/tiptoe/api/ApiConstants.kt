/*
 * Collects the addresses the app calls: one base URL, chosen at run time from a system property
 * with a fixed fallback, and many fixed endpoint paths grouped by their first segment (user, sys,
 * keyBoard, talkSubject, chat, search, vip, tutorial, media and others). The paths carry no scheme
 * or host and only make sense joined to BASE_URL. Nothing here sends a request.
 */
package com.mellador.tiptoe.api

/**
 * BASE_URL is a plain val, not const, so it is computed once, when this object is first
 * initialized. Later changes to tiptoe.baseUrl are not seen. Reading a const path does not trigger
 * that initialization.
 */
object ApiConstants {
    /**
     * ApiFactory hands this to createService as the base for every path below, so it needs a
     * scheme and host. The system property tiptoe.baseUrl, set before the first request, points
     * it at another server (the stand-in on this machine).
     */
    val BASE_URL = System.getProperty("tiptoe.baseUrl") ?: "https://backend.example"

    /**
     * Each path is a compile-time constant whose string is inlined where it is used. None begins
     * with a slash, so each stays a relative segment under the base.
     */
    const val APP_CONFIG = "sys/getAppConfigInfo"
    const val ADS_CONFIG = "advert/getAdvertList"

    const val LOGIN_BY_PHONE = "user/loginByPhone"
    const val LOGIN_BY_FLASH_MOBILE = "user/loginByFlashMobile"
    const val GET_USER_KEY_BOARD = "keyBoard/getUserKeyBoard"
    const val SAVE_TONE_KEY_BOARD = "keyBoard/saveToneKeyBoard"
    const val GET_ALL_BASE_TONE = "keyBoard/getAllBaseTone"
    const val LOGOUT_APP = "user/logoutApp"
    const val GET_RELATIONSHIPS = "talkSubject/getRelationAlert"
    const val GET_TALK_SKILL_HOME_DATA = "talkSubject/getSelflotCategory"
    const val GET_TALK_THEMES = "talkSubject/getAllTalkSubject"
    const val SAVE_RELATIONSHIP = "talkSubject/saveChatCustomTalkSubject"

    const val EMOTICON_GROUP_INFO = "expression/searchExpressionListByType"
    const val EMOTICON_GROUP_LIST = "expression/searchExpressionList"


    const val GET_USER_HOME_INFO = "user/getUserHomeInfo"
    const val GET_APP_UPGRADE_INFO = "sys/getAppUpgradeInfo"
    /**
     * The v2 and plain chat-info paths are distinct endpoints, and nothing here picks between
     * them.
     */
    const val GET_V2_AI_CHAT_INFO = "chat/v2/getChatInfo"
    const val GET_AI_CHAT_INFO = "chat/getChatInfo"
    const val GET_AI_REPLY = "chat/getLoveMentorChat"
    const val GET_KEY_SCRIPT_SCENE = "talkSubject/getTalkSubjectList"
    const val GET_AI_CHAT_SKILL = "chat/getChatMsg"
    const val GET_SEARCH_CHAT = "search/getSearchChat"
    const val GET_SEARCH_CHAT_ANEW = "search/getSearchChatAnew"
    const val GET_HOT_SEARCH_LIST = "search/getHotSearchList"
    const val GET_SURGERY_MORE = "search/getSurgeryMore"
    const val GET_VIP_CONFIG_INFO = "vip/getVipConfigInfo"
    const val PURCHASE_VIP_BY_WX = "vip/purchaseVipByWx"
    const val PURCHASE_VIP_BY_ALIPAY = "vip/purchaseVipByAlipay"
    const val TIP_OFF = "user/userTipOff"
    const val REMOVE_ACCOUNT = "user/removeAccount"
    const val GET_ARTICLE_CATEGORY = "tutorial/getArticleCategory"
    const val GET_TUTORIAL_ARTICLE_INFO_LIST = "tutorial/getTutorialArticleInfoList"
    const val GET_TUTORIAL_ARTICLE_INFO_REPORT = "tutorial/getTutorialArticleInfoReport"
    const val SEARCH_TUTORIAL_ARTICLE_INFO_LIST = "tutorial/searchTutorialArticleInfoList"
    const val COMPLETE_USER_DATA_INFO = "user/completeUserDataInfo"
    const val SUBMIT_FEEDBACK = "sys/submitFeedback"
    const val GET_KEY_BOARD_UPDATE_STATUS = "sys/getKeyBoardUpdateStatus"
    const val REPORT_KEY_BOARD_STATUS = "sys/reportKeyBoardStatus"
    const val SEND_SMS_VALIDATE_CODE = "sys/sendSmsValidateCode"
    const val UPDATE_INTIMACY = "user/updateIntimacy"
    const val BIND_PHONE_NUMBER = "user/v2/bindPhoneNumber"
    const val GET_KEY_BOARD_CHAT = "chat/getKeyBoardChatV2"
    const val GET_SYS_AI_TOOL_LIST = "aitool/getSysAiToolList"
    const val HOME_SCENE_TALK = "talkSubject/sceneTalkCategory"
    const val GET_KEY_BOARD_HI_CHAT_MSG = "chat/getKeyBoardHiChatMsg"
    const val GET_KEY_BOARD_HI_CHAT_MSG_HISTORY = "chat/getKeyBoardHiChatMsgHistory"
    /**
     * This path (saveCustomTalkSubject) differs from SAVE_RELATIONSHIP's
     * (saveChatCustomTalkSubject), so the two are not interchangeable.
     */
    const val SAVE_USER_DEFINED_RELATIONSHIP = "talkSubject/saveCustomTalkSubject"
    /**
     * The VIDEO_ constants and LIKE_VIDEO all sit under media/, so constant names don't mirror
     * path segments.
     */
    const val VIDEO_LIST = "media/searchMediaList"
    const val VIDEO_CATEGORY_LIST = "media/getMediaCategory"
    const val VIDEO_ACTION_REPORT = "media/shareOrDownloadReport"
    const val LIKE_VIDEO = "media/likeMedia"
    const val EVENT_REPORT = "sys/burialPointReport"
    const val LOGIN_BY_THIRD = "user/loginByThird"
}
