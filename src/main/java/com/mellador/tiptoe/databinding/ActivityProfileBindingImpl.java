/*
 * Updates the profile page from ProfileViewModel. executeBindings registers the avatar, nickname
 * and gender observables and writes their values and the plain user id to the views. It also puts
 * one shared click handler on the four rows and hands the toolbar binding its own view model. The
 * nested toolbar binding follows this binding in invalidation, pending checks, lifecycle owner and
 * execution.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.user.profile.ProfileViewModel;

/**
 * Shows the user's avatar, nickname, gender and ID; the four rows click through the view model. All dirty bits mean one thing here: rebind every view.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots; slot 0, the root, holds one include, the toolbar layout, placed at
        // index 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"view_model_toolbar"}, new int[] {9}, new int[] {com.mellador.tiptoe.R.layout.view_model_toolbar});
        // No views are located by id; every slot is found through binding tags in the layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ImageView avatarImage;
    @NonNull
    private final android.widget.TextView nicknameText;
    @NonNull
    private final android.widget.TextView genderText;
    @NonNull
    private final android.widget.TextView idText;
    private ClickHandler mClickHandler;

    public ActivityProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices are avatar row 1, nickname row 3, gender row 5, id row 7 and toolbar 9;
        // the image and text views sit at the even indices between them.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.mellador.tiptoe.databinding.ViewModelToolbarBinding) bindings[9]);
        // Clears the binding tags that mapBindings used to find these views.
        this.btnAvatar.setTag(null);
        this.btnGender.setTag(null);
        this.btnId.setTag(null);
        this.btnNickname.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[4];
        this.nicknameText.setTag(null);
        this.genderText = (android.widget.TextView) bindings[6];
        this.genderText.setTag(null);
        this.idText = (android.widget.TextView) bindings[8];
        this.idText.setTag(null);
        // Registers the toolbar as contained, so a rebind the toolbar requests is routed through
        // this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The toolbar is invalidated too, so a full refresh reaches it as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding works under the same lifecycle owner as the page.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /** A whole-value change (field id 0) of any observed slot rebinds. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change reported for a single property id is ignored and does not dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing is dirty here, so only the toolbar's pending bindings are run.
        if (dirtyFlags == 0) {
            executeBindingsOn(toolbar);
            return;
        }
        ProfileViewModel viewModel = this.viewModel;
        // Stays null when there is no model or no click view model, and null is then passed for
        // all four rows.
        ClickHandler clickHandler = null;
        if (viewModel != null && viewModel.getClickViewModel() != null) {
            // One ClickHandler is created on first use and reused afterwards; setHandler returns
            // it only for a non-null click view model, which the guard already ensures.
            clickHandler = (mClickHandler == null ? (mClickHandler = new ClickHandler()) : mClickHandler).setHandler(viewModel.getClickViewModel());
        }

        String avatar = null;
        String nickname = null;
        String userId = null;
        // Defaults apply when there is no model: null texts, no avatar, and gender 0, which shows
        // the third label.
        int gender = 0;
        if (viewModel != null) {
            updateRegistration(0, viewModel.getAvatar());
            updateRegistration(1, viewModel.getNickname());
            updateRegistration(2, viewModel.getGender());
            avatar = viewModel.getAvatar().get();
            nickname = viewModel.getNickname().get();
            gender = viewModel.getGender().get();
            // The user id is read directly, not registered, so a change to it shows only on the
            // next rebind.
            userId = viewModel.getUserId();
        }
        BindingAdaptersKt.setOnClickListener(this.btnAvatar, clickHandler);
        BindingAdaptersKt.setOnClickListener(this.btnNickname, clickHandler);
        BindingAdaptersKt.setOnClickListener(this.btnGender, clickHandler);
        BindingAdaptersKt.setOnClickListener(this.btnId, clickHandler);
        BindingAdaptersKt.loadImage(this.avatarImage, avatar, null, null);
        this.nicknameText.setText(nickname);
        // Gender 1 and 2 each get their own label; any other value, such as 0, gets the third.
        this.genderText.setText(gender == 1 ? "男" : gender == 2 ? "女" : "未设置");
        this.idText.setText(userId);
        this.toolbar.setViewModel(viewModel == null ? null : viewModel.getMToolbarVM());
        // Runs the toolbar's pending bindings now, right after its view model is set, so both
        // bindings update in the same pass.
        executeBindingsOn(toolbar);
    }

    /** Forwards clicks to the view model's click handler, which calls the page. */
    public static class ClickHandler implements View.OnClickListener {
        private com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value;
        public ClickHandler setHandler(com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to a view
            // as no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Only reached when setHandler returned this, so value is non-null for each handler
            // this file attaches.
            this.value.dispatchClick(arg0);
        }
    }

    /**
     * Starts with all bits set, so the binding is pending from construction; the constructor's
     * invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
