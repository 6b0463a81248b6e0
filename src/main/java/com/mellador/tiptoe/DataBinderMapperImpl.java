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
 * "layout/<name>_0"; a view whose tag does not match is not a binding root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        LAYOUT_IDS.put("layout/view_model_toolbar_0", R.layout.view_model_toolbar);
        // chat and search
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
        // start: splash, main and home
        LAYOUT_IDS.put("layout/activity_splash_0", R.layout.activity_splash);
        LAYOUT_IDS.put("layout/activity_protocol_0", R.layout.activity_protocol);
        LAYOUT_IDS.put("layout/activity_main_0", R.layout.activity_main);
        LAYOUT_IDS.put("layout/fragment_home_0", R.layout.fragment_home);
        LAYOUT_IDS.put("layout/item_romance_0", R.layout.item_romance);
        LAYOUT_IDS.put("layout/item_search_home_0", R.layout.item_search_home);
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.item, "item");
        BR_NAMES.put(BR.viewModel, "viewModel");
        BR_NAMES.put(BR.vm, "vm");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        Integer taggedLayout = LAYOUT_IDS.get(tag.toString());
        if (taggedLayout == null || taggedLayout != layoutId) {
            return null;
        }
        if (layoutId == R.layout.view_model_toolbar) {
            return new ViewModelToolbarBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_mentor) {
            return new com.mellador.tiptoe.databinding.FragmentMentorBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_ai_chat) {
            return new com.mellador.tiptoe.databinding.FragmentAiChatBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_message_in) {
            return new com.mellador.tiptoe.databinding.ItemMessageInBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_message_in_vip) {
            return new com.mellador.tiptoe.databinding.ItemMessageInVipBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_message_out) {
            return new com.mellador.tiptoe.databinding.ItemMessageOutBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_message_tone_tips) {
            return new com.mellador.tiptoe.databinding.ItemMessageToneTipsBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_artificial_selection) {
            return new com.mellador.tiptoe.databinding.ItemArtificialSelectionBindingImpl(component, view);
        }
        if (layoutId == R.layout.dialog_custom_relation) {
            return new com.mellador.tiptoe.databinding.DialogCustomRelationBindingImpl(component, view);
        }
        if (layoutId == R.layout.dialog_topic_type) {
            return new com.mellador.tiptoe.databinding.DialogTopicTypeBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_verbal_chat) {
            return new com.mellador.tiptoe.databinding.ActivityVerbalChatBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_search) {
            return new com.mellador.tiptoe.databinding.ActivitySearchBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_search_tone) {
            return new com.mellador.tiptoe.databinding.ItemSearchToneBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_hot_search) {
            return new com.mellador.tiptoe.databinding.ItemHotSearchBindingImpl(component, view);
        }
        // start: splash, main and home
        if (layoutId == R.layout.activity_splash) {
            return new com.mellador.tiptoe.databinding.ActivitySplashBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_protocol) {
            return new com.mellador.tiptoe.databinding.ActivityProtocolBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_main) {
            return new com.mellador.tiptoe.databinding.ActivityMainBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_home) {
            return new com.mellador.tiptoe.databinding.FragmentHomeBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_romance) {
            return new com.mellador.tiptoe.databinding.ItemRomanceBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_search_home) {
            return new com.mellador.tiptoe.databinding.ItemSearchHomeBindingImpl(component, view);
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
