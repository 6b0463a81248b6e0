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
