/*
 * Keeps the text input and the view model's inputText LiveData in step. A TextWatcher copies user
 * edits into the LiveData, and executeBindings observes the LiveData in slot 0 and writes its
 * value back to the input. Both directions compare before writing, so the echo of one update stops
 * after a single round instead of looping. Observing LiveData this way needs a lifecycle owner set
 * on the binding.
 */
package com.mellador.tiptoe.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.keyboard.experience.KeyboardExperienceViewModel;

/**
 * The input and viewModel.inputText follow each other both ways.
 */
public class ActivityKeyboardExperienceBindingImpl extends ActivityKeyboardExperienceBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The message list and the panel container have ids but no bound expressions. They take
        // slots 2 and 3; slot 0 is the root and slot 1 the input.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvMessages, 2);
        sViewsWithIds.put(R.id.panelContainer, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityKeyboardExperienceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityKeyboardExperienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (com.mellador.tiptoe.widget.XPanelContainer) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.etInput.setTag(null);
        // Added once in the constructor, so it outlives view model changes and always reads the
        // current field.
        this.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                KeyboardExperienceViewModel viewModel = ActivityKeyboardExperienceBindingImpl.this.viewModel;
                if (viewModel == null) return;
                String text = s.toString();
                // Equal text is not written, so setText from executeBindings does not bounce back
                // into the LiveData.
                if (!text.equals(viewModel.getInputText().getValue())) {
                    viewModel.getInputText().setValue(text);
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((KeyboardExperienceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable KeyboardExperienceViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change of the inputText LiveData in slot 0 marks the binding dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being checked, and every pass reads the LiveData again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        KeyboardExperienceViewModel viewModel = this.viewModel;
        MutableLiveData<String> input = viewModel == null ? null : viewModel.getInputText();
        // When there is no view model, passing null drops any earlier observation.
        updateLiveDataRegistration(0, input);
        String text = input == null ? null : input.getValue();
        String shown = this.etInput.getText() == null ? null : this.etInput.getText().toString();
        // A null LiveData value leaves the input as it is. Example: a value of "hi" with "h" shown
        // sets "hi" and puts the cursor at 2; the watcher then finds "hi" equal to the value and
        // writes nothing.
        if (text != null && !text.equals(shown)) {
            this.etInput.setText(text);
            this.etInput.setSelection(text.length());
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
