package com.mellador.tiptoe;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.databinding.ViewModelToolbarBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each data-binding layout of the app to its binding class. A layout's root carries the tag
 * "layout/<name>_0"; for a view without a matching tag this mapper has no binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        LAYOUT_IDS.put("layout/view_model_toolbar_0", R.layout.view_model_toolbar);
        LAYOUT_IDS.put("layout/activity_talk_skill_0", R.layout.activity_talk_skill);
        LAYOUT_IDS.put("layout/activity_talk_skill_detail_0", R.layout.activity_talk_skill_detail);
        LAYOUT_IDS.put("layout/item_talk_skill_hot_search_0", R.layout.item_talk_skill_hot_search);
        LAYOUT_IDS.put("layout/activity_keyboard_experience_0", R.layout.activity_keyboard_experience);
        LAYOUT_IDS.put("layout/item_experience_message_in_0", R.layout.item_experience_message_in);
        LAYOUT_IDS.put("layout/item_experience_message_out_0", R.layout.item_experience_message_out);
        LAYOUT_IDS.put("layout/item_experience_message_in_vip_auto_0", R.layout.item_experience_message_in_vip_auto);
        LAYOUT_IDS.put("layout/item_experience_message_in_not_vip_auto_0", R.layout.item_experience_message_in_not_vip_auto);
        LAYOUT_IDS.put("layout/activity_keyboard_video_0", R.layout.activity_keyboard_video);
        LAYOUT_IDS.put("layout/layout_keyboard_video_0", R.layout.layout_keyboard_video);
        LAYOUT_IDS.put("layout/activity_keyboard_sort_0", R.layout.activity_keyboard_sort);
        LAYOUT_IDS.put("layout/item_keyboard_tone_0", R.layout.item_keyboard_tone);
        LAYOUT_IDS.put("layout/activity_keyboard_guide_0", R.layout.activity_keyboard_guide);
        LAYOUT_IDS.put("layout/dialog_open_ai_keyboard_0", R.layout.dialog_open_ai_keyboard);
        LAYOUT_IDS.put("layout/fragment_main_case_tutorial_0", R.layout.fragment_main_case_tutorial);
        LAYOUT_IDS.put("layout/fragment_case_tutorial_0", R.layout.fragment_case_tutorial);
        LAYOUT_IDS.put("layout/item_home_case_0", R.layout.item_home_case);
        LAYOUT_IDS.put("layout/item_case_tutorial_category_0", R.layout.item_case_tutorial_category);
        LAYOUT_IDS.put("layout/activity_case_tutorial_search_0", R.layout.activity_case_tutorial_search);
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.item, "item");
        BR_NAMES.put(BR.viewModel, "viewModel");
        BR_NAMES.put(BR.vm, "vm");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        Integer taggedLayout = tag == null ? null : LAYOUT_IDS.get(tag.toString());
        if (taggedLayout == null || taggedLayout != layoutId) {
            return null;
        }
        if (layoutId == R.layout.view_model_toolbar) {
            return new ViewModelToolbarBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_talk_skill) {
            return new com.mellador.tiptoe.databinding.ActivityTalkSkillBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_talk_skill_detail) {
            return new com.mellador.tiptoe.databinding.ActivityTalkSkillDetailBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_talk_skill_hot_search) {
            return new com.mellador.tiptoe.databinding.ItemTalkSkillHotSearchBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_keyboard_experience) {
            return new com.mellador.tiptoe.databinding.ActivityKeyboardExperienceBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_experience_message_in) {
            return new com.mellador.tiptoe.databinding.ItemExperienceMessageInBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_experience_message_out) {
            return new com.mellador.tiptoe.databinding.ItemExperienceMessageOutBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_experience_message_in_vip_auto) {
            return new com.mellador.tiptoe.databinding.ItemExperienceMessageInVipAutoBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_experience_message_in_not_vip_auto) {
            return new com.mellador.tiptoe.databinding.ItemExperienceMessageInNotVipAutoBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_keyboard_video) {
            return new com.mellador.tiptoe.databinding.ActivityKeyboardVideoBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_keyboard_video) {
            return new com.mellador.tiptoe.databinding.LayoutKeyboardVideoBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_keyboard_sort) {
            return new com.mellador.tiptoe.databinding.ActivityKeyboardSortBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_keyboard_tone) {
            return new com.mellador.tiptoe.databinding.ItemKeyboardToneBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_keyboard_guide) {
            return new com.mellador.tiptoe.databinding.ActivityKeyboardGuideBindingImpl(component, view);
        }
        if (layoutId == R.layout.dialog_open_ai_keyboard) {
            return new com.mellador.tiptoe.databinding.DialogOpenAiKeyboardBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_main_case_tutorial) {
            return new com.mellador.tiptoe.databinding.FragmentMainCaseTutorialBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_case_tutorial) {
            return new com.mellador.tiptoe.databinding.FragmentCaseTutorialBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_home_case) {
            return new com.mellador.tiptoe.databinding.ItemHomeCaseBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_case_tutorial_category) {
            return new com.mellador.tiptoe.databinding.ItemCaseTutorialCategoryBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_case_tutorial_search) {
            return new com.mellador.tiptoe.databinding.ActivityCaseTutorialSearchBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        return BR_NAMES.get(id);
    }
}
