/*
 * Turns a layout's root view into its generated binding class, for the data binding runtime that
 * reaches this mapper through the merged mapper in androidx.databinding. Two static tables are
 * built once, when the class is initialised: LAYOUT_IDS maps root tag strings to layout resource
 * ids, and BR_NAMES maps binding variable ids to their names. getDataBinder first checks the
 * root's tag against LAYOUT_IDS and the requested layout id, then picks the binding constructor by
 * layout id. getLayoutId and convertBrIdToString are plain lookups in the two tables. A layout
 * gets a binding only when it has both a table entry and a constructor branch.
 */
package com.mellador.tiptoe;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.databinding.DialogConfirmBindingImpl;
import com.mellador.tiptoe.databinding.ViewModelToolbarBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each data-binding layout of the app to its binding class. A layout's root carries the tag
 * "layout/<name>_0"; for a view without a matching tag this mapper has no binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by the exact tag string found on a layout root, "layout/<name>_0", with the R.layout
     * id as the value. It is written only in the static block below; the methods of this class
     * only read it.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();
    /**
     * Maps each id declared in BR to the name of its field, so id 3 gives "viewModel". SparseArray
     * keeps the int keys unboxed.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        // Each entry pairs a root's "_0" tag with its layout. There are 76 entries, and each has a
        // constructor branch in getDataBinder, in the same order. A layout whose tag is missing
        // here gets no binding even if a branch exists for it, because getDataBinder checks this
        // map first.
        LAYOUT_IDS.put("layout/view_model_toolbar_0", R.layout.view_model_toolbar);
        LAYOUT_IDS.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
        LAYOUT_IDS.put("layout/activity_splash_0", R.layout.activity_splash);
        LAYOUT_IDS.put("layout/activity_protocol_0", R.layout.activity_protocol);
        LAYOUT_IDS.put("layout/activity_main_0", R.layout.activity_main);
        LAYOUT_IDS.put("layout/fragment_home_0", R.layout.fragment_home);
        LAYOUT_IDS.put("layout/item_romance_0", R.layout.item_romance);
        LAYOUT_IDS.put("layout/item_search_home_0", R.layout.item_search_home);
        LAYOUT_IDS.put("layout/activity_open_vip_0", R.layout.activity_open_vip);
        LAYOUT_IDS.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
        LAYOUT_IDS.put("layout/activity_vip_video_0", R.layout.activity_vip_video);
        LAYOUT_IDS.put("layout/dialog_phone_login_0", R.layout.dialog_phone_login);
        LAYOUT_IDS.put("layout/dialog_vip_coupon_0", R.layout.dialog_vip_coupon);
        LAYOUT_IDS.put("layout/dialog_unpaid_order_0", R.layout.dialog_unpaid_order);
        LAYOUT_IDS.put("layout/item_open_vip_0", R.layout.item_open_vip);
        LAYOUT_IDS.put("layout/fragment_mentor_0", R.layout.fragment_mentor);
        LAYOUT_IDS.put("layout/fragment_ai_chat_0", R.layout.fragment_ai_chat);
        LAYOUT_IDS.put("layout/item_message_in_0", R.layout.item_message_in);
        LAYOUT_IDS.put("layout/item_message_in_vip_0", R.layout.item_message_in_vip);
        LAYOUT_IDS.put("layout/item_message_out_0", R.layout.item_message_out);
        LAYOUT_IDS.put("layout/item_message_tone_tips_0", R.layout.item_message_tone_tips);
        LAYOUT_IDS.put("layout/item_artificial_selection_0", R.layout.item_artificial_selection);
        LAYOUT_IDS.put("layout/dialog_custom_relation_0", R.layout.dialog_custom_relation);
        LAYOUT_IDS.put("layout/dialog_topic_type_0", R.layout.dialog_topic_type);
        LAYOUT_IDS.put("layout/activity_verbal_chat_0", R.layout.activity_verbal_chat);
        LAYOUT_IDS.put("layout/activity_search_0", R.layout.activity_search);
        LAYOUT_IDS.put("layout/item_search_tone_0", R.layout.item_search_tone);
        LAYOUT_IDS.put("layout/item_hot_search_0", R.layout.item_hot_search);
        LAYOUT_IDS.put("layout/activity_talk_skill_0", R.layout.activity_talk_skill);
        LAYOUT_IDS.put("layout/activity_talk_skill_detail_0", R.layout.activity_talk_skill_detail);
        LAYOUT_IDS.put("layout/item_talk_skill_hot_search_0", R.layout.item_talk_skill_hot_search);
        LAYOUT_IDS.put("layout/fragment_main_case_tutorial_0", R.layout.fragment_main_case_tutorial);
        LAYOUT_IDS.put("layout/fragment_case_tutorial_0", R.layout.fragment_case_tutorial);
        LAYOUT_IDS.put("layout/item_home_case_0", R.layout.item_home_case);
        LAYOUT_IDS.put("layout/item_case_tutorial_category_0", R.layout.item_case_tutorial_category);
        LAYOUT_IDS.put("layout/activity_case_tutorial_search_0", R.layout.activity_case_tutorial_search);
        LAYOUT_IDS.put("layout/activity_keyboard_guide_0", R.layout.activity_keyboard_guide);
        LAYOUT_IDS.put("layout/dialog_open_ai_keyboard_0", R.layout.dialog_open_ai_keyboard);
        LAYOUT_IDS.put("layout/activity_keyboard_sort_0", R.layout.activity_keyboard_sort);
        LAYOUT_IDS.put("layout/item_keyboard_tone_0", R.layout.item_keyboard_tone);
        LAYOUT_IDS.put("layout/activity_keyboard_video_0", R.layout.activity_keyboard_video);
        LAYOUT_IDS.put("layout/layout_keyboard_video_0", R.layout.layout_keyboard_video);
        LAYOUT_IDS.put("layout/activity_keyboard_experience_0", R.layout.activity_keyboard_experience);
        LAYOUT_IDS.put("layout/item_experience_message_in_0", R.layout.item_experience_message_in);
        LAYOUT_IDS.put("layout/item_experience_message_out_0", R.layout.item_experience_message_out);
        LAYOUT_IDS.put("layout/item_experience_message_in_vip_auto_0", R.layout.item_experience_message_in_vip_auto);
        LAYOUT_IDS.put("layout/item_experience_message_in_not_vip_auto_0", R.layout.item_experience_message_in_not_vip_auto);
        LAYOUT_IDS.put("layout/activity_profile_0", R.layout.activity_profile);
        LAYOUT_IDS.put("layout/dialog_edit_nickname_0", R.layout.dialog_edit_nickname);
        LAYOUT_IDS.put("layout/activity_gender_0", R.layout.activity_gender);
        LAYOUT_IDS.put("layout/dialog_customer_service_0", R.layout.dialog_customer_service);
        LAYOUT_IDS.put("layout/activity_settings_0", R.layout.activity_settings);
        LAYOUT_IDS.put("layout/activity_about_us_0", R.layout.activity_about_us);
        LAYOUT_IDS.put("layout/activity_close_account_0", R.layout.activity_close_account);
        LAYOUT_IDS.put("layout/activity_complaint_suggestion_0", R.layout.activity_complaint_suggestion);
        LAYOUT_IDS.put("layout/activity_user_guide_0", R.layout.activity_user_guide);
        LAYOUT_IDS.put("layout/item_picture_selection_0", R.layout.item_picture_selection);
        LAYOUT_IDS.put("layout/fragment_mine_0", R.layout.fragment_mine);
        LAYOUT_IDS.put("layout/dialog_tip_off_0", R.layout.dialog_tip_off);
        LAYOUT_IDS.put("layout/item_tip_off_0", R.layout.item_tip_off);
        LAYOUT_IDS.put("layout/activity_curiosity_test_0", R.layout.activity_curiosity_test);
        LAYOUT_IDS.put("layout/item_curiosity_test_0", R.layout.item_curiosity_test);
        LAYOUT_IDS.put("layout/activity_set_chat_intimacy_0", R.layout.activity_set_chat_intimacy);
        LAYOUT_IDS.put("layout/activity_emoticon_0", R.layout.activity_emoticon);
        LAYOUT_IDS.put("layout/activity_emoticon_detail_0", R.layout.activity_emoticon_detail);
        LAYOUT_IDS.put("layout/dialog_download_emoticon_0", R.layout.dialog_download_emoticon);
        LAYOUT_IDS.put("layout/item_emoticon_0", R.layout.item_emoticon);
        LAYOUT_IDS.put("layout/item_emoticon_image_0", R.layout.item_emoticon_image);
        LAYOUT_IDS.put("layout/fragment_video_0", R.layout.fragment_video);
        LAYOUT_IDS.put("layout/fragment_video_list_0", R.layout.fragment_video_list);
        LAYOUT_IDS.put("layout/activity_video_play_0", R.layout.activity_video_play);
        LAYOUT_IDS.put("layout/dialog_share_video_0", R.layout.dialog_share_video);
        LAYOUT_IDS.put("layout/dialog_reward_ad_0", R.layout.dialog_reward_ad);
        LAYOUT_IDS.put("layout/dialog_video_limited_0", R.layout.dialog_video_limited);
        LAYOUT_IDS.put("layout/item_video_0", R.layout.item_video);
        LAYOUT_IDS.put("layout/item_video_play_0", R.layout.item_video_play);
        // The BR ids registered are 0, 2, 3 and 4. BR declares no id 1, so convertBrIdToString(1)
        // returns null.
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.item, "item");
        BR_NAMES.put(BR.viewModel, "viewModel");
        BR_NAMES.put(BR.vm, "vm");
    }

    /**
     * Returns the binding for a single-root layout, or null when the view's tag does not mark it
     * as the root of layoutId. The component is passed unchanged to whichever binding constructor
     * is chosen.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag may be any Object and only its toString() form is looked up. So any tag whose
        // text is "layout/fragment_home_0" matches, not just a String.
        Object tag = view.getTag();
        // An untagged view and a tag that is not in LAYOUT_IDS, such as "header", both leave
        // taggedLayout null here.
        Integer taggedLayout = tag == null ? null : LAYOUT_IDS.get(tag.toString());
        // taggedLayout is an Integer and layoutId is an int, so != unboxes it and compares values.
        // The null test must come first, or the unboxing would throw NullPointerException.
        // Example: a root tagged "layout/item_video_0" passes when asked for R.layout.item_video,
        // but the same root asked for R.layout.item_video_play returns null.
        if (taggedLayout == null || taggedLayout != layoutId) {
            // Null means this mapper has no binding for the view. Tag and layout id must agree
            // before any binding class is constructed.
            return null;
        }
        // From here on, layoutId is known to be one of the values in LAYOUT_IDS. Each branch
        // builds the generated binding for that layout from the same two arguments, and the view
        // passed in is the tagged root.
        if (layoutId == R.layout.view_model_toolbar) {
            return new ViewModelToolbarBindingImpl(component, view);
        }
        if (layoutId == R.layout.dialog_confirm) {
            return new DialogConfirmBindingImpl(component, view);
        }
        // The remaining layouts follow the same one-line pattern with fully qualified class names;
        // only the two classes above are imported. The layout ids are distinct, so at most one
        // test can match and a new branch may go anywhere in the chain.
        if (layoutId == R.layout.activity_splash) return new com.mellador.tiptoe.databinding.ActivitySplashBindingImpl(component, view);
        if (layoutId == R.layout.activity_protocol) return new com.mellador.tiptoe.databinding.ActivityProtocolBindingImpl(component, view);
        if (layoutId == R.layout.activity_main) return new com.mellador.tiptoe.databinding.ActivityMainBindingImpl(component, view);
        if (layoutId == R.layout.fragment_home) return new com.mellador.tiptoe.databinding.FragmentHomeBindingImpl(component, view);
        if (layoutId == R.layout.item_romance) return new com.mellador.tiptoe.databinding.ItemRomanceBindingImpl(component, view);
        if (layoutId == R.layout.item_search_home) return new com.mellador.tiptoe.databinding.ItemSearchHomeBindingImpl(component, view);
        if (layoutId == R.layout.activity_open_vip) return new com.mellador.tiptoe.databinding.ActivityOpenVipBindingImpl(component, view);
        if (layoutId == R.layout.activity_phone_login) return new com.mellador.tiptoe.databinding.ActivityPhoneLoginBindingImpl(component, view);
        if (layoutId == R.layout.activity_vip_video) return new com.mellador.tiptoe.databinding.ActivityVipVideoBindingImpl(component, view);
        if (layoutId == R.layout.dialog_phone_login) return new com.mellador.tiptoe.databinding.DialogPhoneLoginBindingImpl(component, view);
        if (layoutId == R.layout.dialog_vip_coupon) return new com.mellador.tiptoe.databinding.DialogVipCouponBindingImpl(component, view);
        if (layoutId == R.layout.dialog_unpaid_order) return new com.mellador.tiptoe.databinding.DialogUnpaidOrderBindingImpl(component, view);
        if (layoutId == R.layout.item_open_vip) return new com.mellador.tiptoe.databinding.ItemOpenVipKeyboard3BindingImpl(component, view);
        if (layoutId == R.layout.fragment_mentor) return new com.mellador.tiptoe.databinding.FragmentMentorBindingImpl(component, view);
        if (layoutId == R.layout.fragment_ai_chat) return new com.mellador.tiptoe.databinding.FragmentAiChatBindingImpl(component, view);
        if (layoutId == R.layout.item_message_in) return new com.mellador.tiptoe.databinding.ItemMessageInBindingImpl(component, view);
        if (layoutId == R.layout.item_message_in_vip) return new com.mellador.tiptoe.databinding.ItemMessageInVipBindingImpl(component, view);
        if (layoutId == R.layout.item_message_out) return new com.mellador.tiptoe.databinding.ItemMessageOutBindingImpl(component, view);
        if (layoutId == R.layout.item_message_tone_tips) return new com.mellador.tiptoe.databinding.ItemMessageToneTipsBindingImpl(component, view);
        if (layoutId == R.layout.item_artificial_selection) return new com.mellador.tiptoe.databinding.ItemArtificialSelectionBindingImpl(component, view);
        if (layoutId == R.layout.dialog_custom_relation) return new com.mellador.tiptoe.databinding.DialogCustomRelationBindingImpl(component, view);
        if (layoutId == R.layout.dialog_topic_type) return new com.mellador.tiptoe.databinding.DialogTopicTypeBindingImpl(component, view);
        if (layoutId == R.layout.activity_verbal_chat) return new com.mellador.tiptoe.databinding.ActivityVerbalChatBindingImpl(component, view);
        if (layoutId == R.layout.activity_search) return new com.mellador.tiptoe.databinding.ActivitySearchBindingImpl(component, view);
        if (layoutId == R.layout.item_search_tone) return new com.mellador.tiptoe.databinding.ItemSearchToneBindingImpl(component, view);
        if (layoutId == R.layout.item_hot_search) return new com.mellador.tiptoe.databinding.ItemHotSearchBindingImpl(component, view);
        if (layoutId == R.layout.activity_talk_skill) return new com.mellador.tiptoe.databinding.ActivityTalkSkillBindingImpl(component, view);
        if (layoutId == R.layout.activity_talk_skill_detail) return new com.mellador.tiptoe.databinding.ActivityTalkSkillDetailBindingImpl(component, view);
        if (layoutId == R.layout.item_talk_skill_hot_search) return new com.mellador.tiptoe.databinding.ItemTalkSkillHotSearchBindingImpl(component, view);
        if (layoutId == R.layout.fragment_main_case_tutorial) return new com.mellador.tiptoe.databinding.FragmentMainCaseTutorialBindingImpl(component, view);
        if (layoutId == R.layout.fragment_case_tutorial) return new com.mellador.tiptoe.databinding.FragmentCaseTutorialBindingImpl(component, view);
        if (layoutId == R.layout.item_home_case) return new com.mellador.tiptoe.databinding.ItemHomeCaseBindingImpl(component, view);
        if (layoutId == R.layout.item_case_tutorial_category) return new com.mellador.tiptoe.databinding.ItemCaseTutorialCategoryBindingImpl(component, view);
        if (layoutId == R.layout.activity_case_tutorial_search) return new com.mellador.tiptoe.databinding.ActivityCaseTutorialSearchBindingImpl(component, view);
        if (layoutId == R.layout.activity_keyboard_guide) return new com.mellador.tiptoe.databinding.ActivityKeyboardGuideBindingImpl(component, view);
        if (layoutId == R.layout.dialog_open_ai_keyboard) return new com.mellador.tiptoe.databinding.DialogOpenAiKeyboardBindingImpl(component, view);
        if (layoutId == R.layout.activity_keyboard_sort) return new com.mellador.tiptoe.databinding.ActivityKeyboardSortBindingImpl(component, view);
        if (layoutId == R.layout.item_keyboard_tone) return new com.mellador.tiptoe.databinding.ItemKeyboardToneBindingImpl(component, view);
        if (layoutId == R.layout.activity_keyboard_video) return new com.mellador.tiptoe.databinding.ActivityKeyboardVideoBindingImpl(component, view);
        if (layoutId == R.layout.layout_keyboard_video) return new com.mellador.tiptoe.databinding.LayoutKeyboardVideoBindingImpl(component, view);
        if (layoutId == R.layout.activity_keyboard_experience) return new com.mellador.tiptoe.databinding.ActivityKeyboardExperienceBindingImpl(component, view);
        if (layoutId == R.layout.item_experience_message_in) return new com.mellador.tiptoe.databinding.ItemExperienceMessageInBindingImpl(component, view);
        if (layoutId == R.layout.item_experience_message_out) return new com.mellador.tiptoe.databinding.ItemExperienceMessageOutBindingImpl(component, view);
        // item_experience_message_in, its vip_auto form and its not_vip_auto form are three
        // separate layouts with three binding classes. The tag check above ties the tag to
        // layoutId, so a root tagged for one of them is never bound with another's class.
        if (layoutId == R.layout.item_experience_message_in_vip_auto) return new com.mellador.tiptoe.databinding.ItemExperienceMessageInVipAutoBindingImpl(component, view);
        if (layoutId == R.layout.item_experience_message_in_not_vip_auto) return new com.mellador.tiptoe.databinding.ItemExperienceMessageInNotVipAutoBindingImpl(component, view);
        if (layoutId == R.layout.activity_profile) return new com.mellador.tiptoe.databinding.ActivityProfileBindingImpl(component, view);
        if (layoutId == R.layout.dialog_edit_nickname) return new com.mellador.tiptoe.databinding.DialogEditNicknameBindingImpl(component, view);
        if (layoutId == R.layout.activity_gender) return new com.mellador.tiptoe.databinding.ActivityGenderBindingImpl(component, view);
        if (layoutId == R.layout.dialog_customer_service) return new com.mellador.tiptoe.databinding.DialogCustomerServiceBindingImpl(component, view);
        if (layoutId == R.layout.activity_settings) return new com.mellador.tiptoe.databinding.ActivitySettingsBindingImpl(component, view);
        if (layoutId == R.layout.activity_about_us) return new com.mellador.tiptoe.databinding.ActivityAboutUsBindingImpl(component, view);
        if (layoutId == R.layout.activity_close_account) return new com.mellador.tiptoe.databinding.ActivityCloseAccountBindingImpl(component, view);
        if (layoutId == R.layout.activity_complaint_suggestion) return new com.mellador.tiptoe.databinding.ActivityComplaintSuggestionBindingImpl(component, view);
        if (layoutId == R.layout.activity_user_guide) return new com.mellador.tiptoe.databinding.ActivityUserGuideBindingImpl(component, view);
        if (layoutId == R.layout.item_picture_selection) return new com.mellador.tiptoe.databinding.ItemPictureSelectionBindingImpl(component, view);
        if (layoutId == R.layout.fragment_mine) return new com.mellador.tiptoe.databinding.FragmentMineBindingImpl(component, view);
        if (layoutId == R.layout.dialog_tip_off) return new com.mellador.tiptoe.databinding.DialogTipOffBindingImpl(component, view);
        if (layoutId == R.layout.item_tip_off) return new com.mellador.tiptoe.databinding.ItemTipOffBindingImpl(component, view);
        if (layoutId == R.layout.activity_curiosity_test) return new com.mellador.tiptoe.databinding.ActivityCuriosityTestBindingImpl(component, view);
        if (layoutId == R.layout.item_curiosity_test) return new com.mellador.tiptoe.databinding.ItemCuriosityTestBindingImpl(component, view);
        if (layoutId == R.layout.activity_set_chat_intimacy) return new com.mellador.tiptoe.databinding.ActivitySetChatIntimacyBindingImpl(component, view);
        if (layoutId == R.layout.activity_emoticon) return new com.mellador.tiptoe.databinding.ActivityEmoticonBindingImpl(component, view);
        if (layoutId == R.layout.activity_emoticon_detail) return new com.mellador.tiptoe.databinding.ActivityEmoticonDetailBindingImpl(component, view);
        if (layoutId == R.layout.dialog_download_emoticon) return new com.mellador.tiptoe.databinding.DialogDownloadEmoticonBindingImpl(component, view);
        if (layoutId == R.layout.item_emoticon) return new com.mellador.tiptoe.databinding.ItemEmoticonBindingImpl(component, view);
        if (layoutId == R.layout.item_emoticon_image) return new com.mellador.tiptoe.databinding.ItemEmoticonImageBindingImpl(component, view);
        if (layoutId == R.layout.fragment_video) return new com.mellador.tiptoe.databinding.FragmentVideoBindingImpl(component, view);
        if (layoutId == R.layout.fragment_video_list) return new com.mellador.tiptoe.databinding.FragmentVideoListBindingImpl(component, view);
        if (layoutId == R.layout.activity_video_play) return new com.mellador.tiptoe.databinding.ActivityVideoPlayBindingImpl(component, view);
        if (layoutId == R.layout.dialog_share_video) return new com.mellador.tiptoe.databinding.DialogShareVideoBindingImpl(component, view);
        if (layoutId == R.layout.dialog_reward_ad) return new com.mellador.tiptoe.databinding.DialogRewardAdBindingImpl(component, view);
        if (layoutId == R.layout.dialog_video_limited) return new com.mellador.tiptoe.databinding.DialogVideoLimitedBindingImpl(component, view);
        if (layoutId == R.layout.item_video) return new com.mellador.tiptoe.databinding.ItemVideoBindingImpl(component, view);
        if (layoutId == R.layout.item_video_play) return new com.mellador.tiptoe.databinding.ItemVideoPlayBindingImpl(component, view);
        // Reached only when layoutId passed the tag check but has no branch above. As the tables
        // stand, every LAYOUT_IDS entry has a branch, so this happens only if an entry is added
        // without its constructor.
        return null;
    }

    /**
     * Always returns null, so a layout that needed the multi-view path would get no binding from
     * this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a <merge> root.
        return null;
    }

    /**
     * Turns a root tag back into its layout id, with 0 for an unknown tag. 0 cannot be confused
     * with a real layout, because Android resource ids are never 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Example: "layout/activity_main_0" gives R.layout.activity_main, while
        // "layout/activity_main" (no "_0" suffix) or a null tag gives 0. Unlike getDataBinder,
        // this takes the tag as a String and needs no view.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    /**
     * Reverses the BR_NAMES table, turning a variable id back into its BR field name.
     */
    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for an id that was never put, so ids other than 0, 2, 3 and
        // 4 yield null rather than a name; id 4 gives "vm".
        return BR_NAMES.get(id);
    }
}
