/*
 * Abstract data-binding base for item_artificial_selection, holding the tone text view, the check
 * marker view and the bindable item. The constructor sets the view fields once, and the subclass
 * implements setItem and the binding pass. The static inflate and bind methods build the binding
 * that the default component maps to this layout and cast it to this type.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.chat.dialog.ItemKeyboardToneVM;

/**
 * Views of item_artificial_selection (one tone in the picker) and its item view model.
 */
public abstract class ItemArtificialSelectionBinding extends ViewDataBinding {

    @Bindable
    protected ItemKeyboardToneVM item;
    @NonNull
    public final TextView tvTone;
    /**
     * Typed as plain View because the subclass only changes its visibility.
     */
    @NonNull
    public final View vChecked;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the subclass
     * passes 2.
     */
    protected ItemArtificialSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTone, View vChecked) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTone = tvTone;
        this.vChecked = vChecked;
    }

    @Nullable
    public ItemKeyboardToneVM getItem() {
        return item;
    }

    public abstract void setItem(@Nullable ItemKeyboardToneVM item);

    @NonNull
    public static ItemArtificialSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the root view.
        return (ItemArtificialSelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_artificial_selection, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemArtificialSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemArtificialSelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_artificial_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemArtificialSelectionBinding bind(@NonNull View view) {
        // The view passed in must be the root of an inflated item_artificial_selection.
        return (ItemArtificialSelectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_artificial_selection);
    }
}
