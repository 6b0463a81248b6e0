/*
 * Keeps the relationship and attitude EditTexts in two-way sync with the view model's LiveData
 * strings. In one direction, executeBindings copies the current LiveData values into the fields
 * and registers those LiveData objects as observed slots 0 and 1. A later value change then
 * reaches onFieldChange, which marks the binding dirty and schedules another pass. In the other
 * direction, the TextWatchers write each edit back into the same LiveData. Because executeBindings
 * never tests the dirty bit, every pass rewrites both fields.
 */
package com.mellador.tiptoe.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.ui.chat.vm.CustomRelationViewModel;

/**
 * Binds the relationship and attitude inputs both ways; the buttons are handled by CustomRelationDialog.
 */
public class DialogCustomRelationBindingImpl extends DialogCustomRelationBinding implements View.OnClickListener {

    /**
     * Maps each view id to its slot in the array built by mapBindings. The constructor casts slots
     * 1 to 4 in this same order, so the map and the casts must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnConfirm, 1);
        sViewsWithIds.put(R.id.et_attitude, 2);
        sViewsWithIds.put(R.id.et_relationship, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public DialogCustomRelationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are allocated; slots 1 to 4 receive the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogCustomRelationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[4]
            );
        etRelationship.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // Text typed before a view model is set is not written anywhere.
                if (viewModel == null) return;
                MutableLiveData<String> data = viewModel.getRelationshipInput();
                // Skipping equal text breaks a loop: executeBindings sets the text, the watcher
                // would write the same value back, and that LiveData change would trigger yet
                // another rebind.
                if (!s.toString().equals(data.getValue())) data.setValue(s.toString());
            }
        });
        etAttitude.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (viewModel == null) return;
                MutableLiveData<String> data = viewModel.getAttitudeInput();
                if (!s.toString().equals(data.getValue())) data.setValue(s.toString());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forwards the click to the view model's click handler. Nothing happens when there is no view
     * model or no handler.
     */
    @Override
    public void onClick(View v) {
        BaseClickViewModel click = viewModel == null ? null : viewModel.getClickViewModel();
        if (click != null) click.dispatchClick(v);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because bit 1 is the only dirty bit this class uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CustomRelationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CustomRelationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged informs observers of the @Bindable viewModel property, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the values are read, so a change that arrives during the
            // pass sets it again and causes another pass.
            mDirtyFlags = 0;
        }
        CustomRelationViewModel vm = viewModel;
        MutableLiveData<String> vmRelationshipInput = vm == null ? null : vm.getRelationshipInput();
        // Registering slot 0 moves observation to the current view model's LiveData and drops the
        // previous one. LiveData delivers changes only after a lifecycle owner has been set on the
        // binding.
        updateLiveDataRegistration(0, vmRelationshipInput);
        // A missing view model or LiveData leaves the field with null text.
        TextViewBindingAdapter.setText(etRelationship, vmRelationshipInput == null ? null : vmRelationshipInput.getValue());
        MutableLiveData<String> vmAttitudeInput = vm == null ? null : vm.getAttitudeInput();
        updateLiveDataRegistration(1, vmAttitudeInput);
        TextViewBindingAdapter.setText(etAttitude, vmAttitudeInput == null ? null : vmAttitudeInput.getValue());
    }
}
