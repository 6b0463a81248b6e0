/*
 * Describes the app's backend calls for Retrofit, which builds the implementation. Each suspend
 * function pairs an ApiConstants path with a request body type and is awaited inside a coroutine
 * for the decoded ApiResponse envelope. A network failure or a non-2xx HTTP status is thrown from
 * the call. A server-side failure instead returns normally with a code other than 200, so callers
 * must check isSuccess() before reading data. Results come as single objects, plain Lists,
 * PagedList or ListData wrappers, or ApiResponse<Any> where only the code and message matter.
 */
package com.mellador.tiptoe.api

import com.mellador.tiptoe.api.entity.AdsConfigInfo
import com.mellador.tiptoe.api.entity.AiToolInfo
import com.mellador.tiptoe.api.entity.EmoticonImageInfo
import com.mellador.tiptoe.api.entity.EmoticonInfo
import com.mellador.tiptoe.api.entity.SearchResult
import com.mellador.tiptoe.api.entity.TalkTheme
import com.mellador.tiptoe.api.entity.VideoCategoryInfo
import com.mellador.tiptoe.api.entity.VideoInfo
import com.mellador.tiptoe.api.request.AIChatMessageBody
import com.mellador.tiptoe.api.request.AISkillMessageBody
import com.mellador.tiptoe.api.request.AdsTypeBody
import com.mellador.tiptoe.api.request.BindPhoneNumberBody
import com.mellador.tiptoe.api.request.ChatTypeBody
import com.mellador.tiptoe.api.request.CompleteUserDataInfoBody
import com.mellador.tiptoe.api.request.CustomKeyboardBody
import com.mellador.tiptoe.api.request.EmoticonInfoBody
import com.mellador.tiptoe.api.request.EmoticonSearchBody
import com.mellador.tiptoe.api.request.EventReportBody
import com.mellador.tiptoe.api.request.HotSearchBody
import com.mellador.tiptoe.api.request.LoginByFlashMobileBody
import com.mellador.tiptoe.api.request.LoginByPhoneBody
import com.mellador.tiptoe.api.request.LoginByThirdBody
import com.mellador.tiptoe.api.request.PurchaseVipBody
import com.mellador.tiptoe.api.request.RelationshipBody
import com.mellador.tiptoe.api.request.ReportKeyBoardStatusBody
import com.mellador.tiptoe.api.request.SearchBody
import com.mellador.tiptoe.api.request.SearchSurgeryBody
import com.mellador.tiptoe.api.request.SearchTutorialBody
import com.mellador.tiptoe.api.request.SendSmsValidateCodeBody
import com.mellador.tiptoe.api.request.SubmitFeedbackBody
import com.mellador.tiptoe.api.request.TalkThemeBody
import com.mellador.tiptoe.api.request.TipOffBody
import com.mellador.tiptoe.api.request.TutorialArticleInfoReportBody
import com.mellador.tiptoe.api.request.TutorialArticleListBody
import com.mellador.tiptoe.api.request.UpdateIntimacyReq
import com.mellador.tiptoe.api.request.UserDefinedRelationshipBody
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.api.request.VideoListBody
import com.mellador.tiptoe.api.request.MediaActionBody
import com.mellador.tiptoe.api.response.AIMessageData
import com.mellador.tiptoe.api.response.AlipayData
import com.mellador.tiptoe.api.response.AppConfigData
import com.mellador.tiptoe.api.response.AppUpgradeData
import com.mellador.tiptoe.api.response.ArticleCategory
import com.mellador.tiptoe.api.response.ArticleInfo
import com.mellador.tiptoe.api.response.ChatTypeData
import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.api.response.RelationshipsData
import com.mellador.tiptoe.api.response.SurgeryInfo
import com.mellador.tiptoe.api.response.TalkSkillHomeData
import com.mellador.tiptoe.api.response.UserHomeData
import com.mellador.tiptoe.api.response.VipConfigData
import com.mellador.tiptoe.common.payment.PaymentOrder
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's endpoints. Every call is a POST with a JSON body (RetrofitClient adds the headers
 * and signs the body) answered by an [ApiResponse].
 */
@JvmSuppressWildcards // suspend returns reach Retrofit as Continuation parameters; keep Gson off ? extends PagedList<T>
interface ApiService {
    /**
     * Needs only the user token. Many calls below take the same UserTokenBody, so a change to that
     * class changes every one of those requests.
     */
    @POST(ApiConstants.APP_CONFIG)
    suspend fun getAppConfig(@Body body: UserTokenBody): ApiResponse<AppConfigData>

    @POST(ApiConstants.GET_APP_UPGRADE_INFO)
    suspend fun getAppUpgradeInfo(@Body body: UserTokenBody): ApiResponse<AppUpgradeData>

    /**
     * The only call that takes an AdsTypeBody; the ads configuration is fetched per body, not once
     * for the app.
     */
    @POST(ApiConstants.ADS_CONFIG)
    suspend fun getAdsConfig(@Body body: AdsTypeBody): ApiResponse<AdsConfigInfo>

    @POST(ApiConstants.GET_USER_HOME_INFO)
    suspend fun getUserHomeInfo(@Body body: UserTokenBody): ApiResponse<UserHomeData>

    @POST(ApiConstants.GET_VIP_CONFIG_INFO)
    suspend fun getVipConfigInfo(@Body body: UserTokenBody): ApiResponse<VipConfigData>

    /**
     * Both purchase calls send the same PurchaseVipBody to different paths but decode different
     * results: this one gives AlipayData, the next gives a PaymentOrder from the common.payment
     * package.
     */
    @POST(ApiConstants.PURCHASE_VIP_BY_ALIPAY)
    suspend fun purchaseVipByAlipay(@Body body: PurchaseVipBody): ApiResponse<AlipayData>

    @POST(ApiConstants.PURCHASE_VIP_BY_WX)
    suspend fun purchaseVipByWx(@Body body: PurchaseVipBody): ApiResponse<PaymentOrder>

    /**
     * Paged results use PagedList, which is not imported and so resolves to this package, like
     * ListData and PagedBody.
     */
    @POST(ApiConstants.GET_TUTORIAL_ARTICLE_INFO_LIST)
    suspend fun getTutorialArticleInfoList(@Body body: TutorialArticleListBody): ApiResponse<PagedList<ArticleInfo>>

    @POST(ApiConstants.SEARCH_TUTORIAL_ARTICLE_INFO_LIST)
    suspend fun searchTutorialArticleInfoList(@Body body: SearchTutorialBody): ApiResponse<PagedList<ArticleInfo>>

    @POST(ApiConstants.GET_ARTICLE_CATEGORY)
    suspend fun getArticleCategory(@Body body: UserTokenBody): ApiResponse<List<ArticleCategory>>

    /**
     * ApiResponse<Any> leaves data untyped and nullable. Callers of this and the other Any calls
     * should read only code and msg.
     */
    @POST(ApiConstants.GET_TUTORIAL_ARTICLE_INFO_REPORT)
    suspend fun tutorialArticleInfoReport(@Body body: TutorialArticleInfoReportBody): ApiResponse<Any>

    /**
     * Uses ListData rather than PagedList, so the hot-search strings come without the paging
     * wrapper used by the article lists.
     */
    @POST(ApiConstants.GET_HOT_SEARCH_LIST)
    suspend fun getHotSearchList(@Body body: HotSearchBody): ApiResponse<ListData<String>>

    /**
     * Shares SearchBody and SearchResult with searchReplyAnew; only the endpoint differs, so one
     * body can be sent to either path.
     */
    @POST(ApiConstants.GET_SEARCH_CHAT)
    suspend fun searchReply(@Body body: SearchBody): ApiResponse<SearchResult>

    @POST(ApiConstants.GET_TALK_SKILL_HOME_DATA)
    suspend fun getTalkSkillHomeData(@Body body: UserTokenBody): ApiResponse<TalkSkillHomeData>

    /** The same search asked again, for a new answer. */
    @POST(ApiConstants.GET_SEARCH_CHAT_ANEW)
    suspend fun searchReplyAnew(@Body body: SearchBody): ApiResponse<SearchResult>

    @POST(ApiConstants.GET_SURGERY_MORE)
    suspend fun getSurgeryMore(@Body body: SearchSurgeryBody): ApiResponse<PagedList<SurgeryInfo>>

    @POST(ApiConstants.GET_V2_AI_CHAT_INFO)
    suspend fun getAIChatInfo(@Body body: ChatTypeBody): ApiResponse<ChatTypeData>

    /**
     * The skill call, getAIReply and getKeyBoardChat all decode AIMessageData. The last two even
     * share AIChatMessageBody, so a body built for one fits the other.
     */
    @POST(ApiConstants.GET_AI_CHAT_SKILL)
    suspend fun getAIChatSkill(@Body body: AISkillMessageBody): ApiResponse<AIMessageData>

    @POST(ApiConstants.GET_AI_REPLY)
    suspend fun getAIReply(@Body body: AIChatMessageBody): ApiResponse<AIMessageData>

    @POST(ApiConstants.GET_RELATIONSHIPS)
    suspend fun getRelationShips(@Body body: UserTokenBody): ApiResponse<RelationshipsData>

    @POST(ApiConstants.SAVE_RELATIONSHIP)
    suspend fun saveRelationShip(@Body body: RelationshipBody): ApiResponse<Any>

    @POST(ApiConstants.SAVE_USER_DEFINED_RELATIONSHIP)
    suspend fun saveUserDefinedRelationship(@Body body: UserDefinedRelationshipBody): ApiResponse<Any>

    @POST(ApiConstants.GET_TALK_THEMES)
    suspend fun getTalkThemes(@Body body: TalkThemeBody): ApiResponse<ListData<TalkTheme>>

    @POST(ApiConstants.GET_KEY_BOARD_CHAT)
    suspend fun getKeyBoardChat(@Body body: AIChatMessageBody): ApiResponse<AIMessageData>

    /**
     * This call and getUserKeyBoard both return ListData<KeyboardTone> from a UserTokenBody and
     * differ only in path. A tone list from either can feed the same display code.
     */
    @POST(ApiConstants.GET_ALL_BASE_TONE)
    suspend fun getAllBaseTone(@Body body: UserTokenBody): ApiResponse<ListData<KeyboardTone>>

    @POST(ApiConstants.GET_USER_KEY_BOARD)
    suspend fun getUserKeyBoard(@Body body: UserTokenBody): ApiResponse<ListData<KeyboardTone>>

    @POST(ApiConstants.SAVE_TONE_KEY_BOARD)
    suspend fun saveToneKeyBoard(@Body body: CustomKeyboardBody): ApiResponse<Any>

    @POST(ApiConstants.REPORT_KEY_BOARD_STATUS)
    suspend fun reportKeyBoardStatus(@Body body: ReportKeyBoardStatusBody): ApiResponse<Any>

    /**
     * Takes PagedBody, a type in this package, unlike the named request bodies imported from
     * api.request.
     */
    @POST(ApiConstants.GET_SYS_AI_TOOL_LIST)
    suspend fun getSysAiToolList(@Body body: PagedBody): ApiResponse<PagedList<AiToolInfo>>

    @POST(ApiConstants.EMOTICON_GROUP_LIST)
    suspend fun getEmoticonGroupList(@Body body: EmoticonSearchBody): ApiResponse<PagedList<EmoticonInfo>>

    @POST(ApiConstants.EMOTICON_GROUP_INFO)
    suspend fun getEmoticonGroupInfo(@Body body: EmoticonInfoBody): ApiResponse<PagedList<EmoticonImageInfo>>

    @POST(ApiConstants.VIDEO_CATEGORY_LIST)
    suspend fun getVideoCategoryList(@Body body: UserTokenBody): ApiResponse<List<VideoCategoryInfo>>

    @POST(ApiConstants.VIDEO_LIST)
    suspend fun getVideoList(@Body body: VideoListBody): ApiResponse<PagedList<VideoInfo>>

    /**
     * Shares MediaActionBody with reportVideoAction, but only this call decodes a value, an Int in
     * data.
     */
    @POST(ApiConstants.LIKE_VIDEO) suspend fun likeVideo(@Body body: MediaActionBody): ApiResponse<Int>

    @POST(ApiConstants.VIDEO_ACTION_REPORT) suspend fun reportVideoAction(@Body body: MediaActionBody): ApiResponse<Any>

    @POST(ApiConstants.COMPLETE_USER_DATA_INFO)
    suspend fun completeUserDataInfo(@Body body: CompleteUserDataInfoBody): ApiResponse<Any>

    @POST(ApiConstants.UPDATE_INTIMACY)
    suspend fun updateIntimacy(@Body body: UpdateIntimacyReq): ApiResponse<Any>

    @POST(ApiConstants.SUBMIT_FEEDBACK)
    suspend fun submitFeedback(@Body body: SubmitFeedbackBody): ApiResponse<Any>

    /**
     * Logout and account removal both send just the token and read no data, so success is known
     * only from the response code.
     */
    @POST(ApiConstants.LOGOUT_APP)
    suspend fun logoutApp(@Body body: UserTokenBody): ApiResponse<Any>

    @POST(ApiConstants.REMOVE_ACCOUNT)
    suspend fun removeAccount(@Body body: UserTokenBody): ApiResponse<Any>

    @POST(ApiConstants.TIP_OFF)
    suspend fun tipOff(@Body body: TipOffBody): ApiResponse<Any>

    @POST(ApiConstants.EVENT_REPORT)
    suspend fun eventReport(@Body body: EventReportBody): ApiResponse<Any>

    /**
     * The verification code is not returned to the app: data is untyped, so only the send outcome
     * is visible.
     */
    @POST(ApiConstants.SEND_SMS_VALIDATE_CODE)
    suspend fun sendSmsValidateCode(@Body body: SendSmsValidateCodeBody): ApiResponse<Any>

    /**
     * Binding a phone number and all three login calls decode UserHomeData, the same type
     * getUserHomeInfo returns, so one handler can update the signed-in user from any of them.
     */
    @POST(ApiConstants.BIND_PHONE_NUMBER)
    suspend fun bindPhoneNumber(@Body body: BindPhoneNumberBody): ApiResponse<UserHomeData>

    @POST(ApiConstants.LOGIN_BY_PHONE)
    suspend fun loginByPhone(@Body body: LoginByPhoneBody): ApiResponse<UserHomeData>

    @POST(ApiConstants.LOGIN_BY_THIRD)
    suspend fun loginByThird(@Body body: LoginByThirdBody): ApiResponse<UserHomeData>

    @POST(ApiConstants.LOGIN_BY_FLASH_MOBILE)
    suspend fun loginByFlashMobile(@Body body: LoginByFlashMobileBody): ApiResponse<UserHomeData>
}
