/*
 * Binds a MineViewModel to the profile screen's views. It locates the views in the inflated
 * layout, watches six observable values on the view model, and copies their current values into
 * visibility, text, drawables and click listeners. Each observable owns one bit in mDirtyFlags:
 * userInfo 0x1, vipStatus 0x2, showFloatBall 0x4, gender 0x8, vipEndTime 0x10 and isLogin 0x20; a
 * new view model sets 0x40 and invalidateAll sets 0x80. Setters and change callbacks only set bits
 * and request a rebind. executeBindings later takes and clears the bits under the lock and
 * refreshes only the view groups whose mask overlaps them.
 */
package com.mellador.tiptoe.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.flqy.baselibrary.widget.StatusBarView;
import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.ui.user.mine.MineViewModel;
import com.mellador.tiptoe.widget.CropShapeImageView;
import com.mellador.tiptoe.widget.ScalableImageView;
import com.mellador.tiptoe.widget.ScalableLinearLayout;

import java.util.Map;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions, mapped to their fixed slots (22 to 24)
        // in the 25-entry bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sbv, 22);
        sViewsWithIds.put(R.id.iv_theme, 23);
        sViewsWithIds.put(R.id.btnDebug, 24);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Shows the user id; visible only while logged in.
     */
    @NonNull
    private final TextView mboundView10;
    /**
     * Visible only when the VIP status value is exactly 0.
     */
    @NonNull
    private final ScalableImageView mboundView14;
    /**
     * Icon that toggles with showFloatBall.
     */
    @NonNull
    private final ImageView mboundView16;
    /**
     * Avatar image, loaded from userInfo "avatar" with a placeholder chosen from login state and
     * gender.
     */
    @NonNull
    private final CropShapeImageView mboundView3;
    /**
     * Gender badge, whose background and icon both follow the gender value.
     */
    @NonNull
    private final ImageView mboundView7;
    /**
     * Visible only when the VIP status value is positive.
     */
    @NonNull
    private final ImageView mboundView8;
    // listeners
    private ClickHandler mListenersClickHandler;

    /**
     * mapBindings walks the root view tree once and fills a 25-slot array whose index order
     * matches the casts in the private constructor.
     */
    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots (0 to 5) that updateRegistration and
        // onFieldChange use; each slot is cast to the view type the base class expects.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[20]
            , (View) bindings[24]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[17]
            , (ScalableLinearLayout) bindings[15]
            , (LinearLayout) bindings[19]
            , (ConstraintLayout) bindings[11]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[12]
            , (ImageView) bindings[1]
            , (ImageView) bindings[23]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[5]
            , (StatusBarView) bindings[22]
            , (ScalableLinearLayout) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.btnCustomerService.setTag(null);
        this.btnFeedback.setTag(null);
        this.btnHelpCenter.setTag(null);
        this.btnOpenKeyboard.setTag(null);
        this.btnSettings.setTag(null);
        this.btnVip.setTag(null);
        this.flAvatar.setTag(null);
        this.ivBg.setTag(null);
        this.ivSettings.setTag(null);
        this.llKeyboardSort.setTag(null);
        this.llNickName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (ScalableImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (CropShapeImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.sllCopyId.setTag(null);
        this.tvNickName.setTag(null);
        this.tvRegisterLogin.setTag(null);
        this.tvTime.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * 0x80 is part of every group mask in executeBindings, so this single bit forces every view
     * group to refresh; overwriting the other bits loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any change bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles only BR.viewModel; a value that is not a MineViewModel throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is reported as not handled by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, then sets bit 0x40 so the next pass re-reads every observable from it and
     * re-registers listeners on the new instances.
     */
    @Override
    public void setViewModel(@Nullable MineViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration or updateLiveDataRegistration
     * for that observable, so the switch order must match those calls. An unknown slot returns
     * false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserInfo((ObservableField<Map<String, Object>>) object, fieldId);
            case 1 :
                return onChangeViewModelVipStatus((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelShowFloatBall((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelGender((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelVipEndTime((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsLogin((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is a change of the whole observable value. Only that case sets this observable's
     * bit, and the true result tells the base class to schedule a rebind; any other field id is
     * ignored.
     */
    private boolean onChangeViewModelUserInfo(ObservableField<Map<String, Object>> ViewModelUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the LiveData slot 1, which sets bit 0x2.
     */
    private boolean onChangeViewModelVipStatus(MutableLiveData<Integer> ViewModelVipStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowFloatBall(ObservableBoolean ViewModelShowFloatBall, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGender(ObservableInt ViewModelGender, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipEndTime(ObservableField<String> ViewModelVipEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLogin(ObservableBoolean ViewModelIsLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one bind pass. The pass snapshots the bits, computes values only for the dirty groups,
     * then applies them, for example vipStatus through mask 0xc2 (its bit, the view-model bit and
     * the all bit). Bits above 0xff are set only on the local copy; they record which branch a
     * value took and never reach mDirtyFlags. The only later reads of these bits are 0x2000000,
     * which marks a logged-in user, and the masks over the low eight bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits together under the lock means a change that arrives during
        // this pass sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MineViewModel viewModel = this.viewModel;
        String vipEndTime;
        Drawable genderIcon;
        int nonVipVisibility;
        Object avatar;
        int registerLoginVisibility;
        boolean isLogin;
        int loggedInVisibility;
        Object userId;
        int vipTimeVisibility;
        Drawable vipStatusDrawable;
        int vipVisibility;
        int gender;
        Object nickname;
        ClickHandler clickHandler;
        Drawable floatBallDrawable;
        ObservableInt viewModelGender;
        Drawable genderBackground;
        // 0xff covers every input bit; when none is set, all values fall to the defaults in the
        // else branch.
        if ((dirtyFlags & 0xffL) != 0L) {
            // The click handler depends only on which view model is bound, hence mask 0xc0.
            if ((dirtyFlags & 0xc0L) != 0L) {
                BaseClickViewModel baseClickViewModel;
                if (viewModel != null) {
                    baseClickViewModel = viewModel.getClickViewModel();
                } else {
                    baseClickViewModel = null;
                }
                if (baseClickViewModel != null) {
                    // One ClickHandler is created and reused across passes; only its target is
                    // replaced.
                    ClickHandler handler = mListenersClickHandler;
                    if (handler == null) {
                        handler = new ClickHandler();
                        mListenersClickHandler = handler;
                    }
                    clickHandler = handler.setClickViewModel(baseClickViewModel);
                } else {
                    clickHandler = null;
                }
            } else {
                clickHandler = null;
            }
            // VIP-time view defaults to GONE and becomes VISIBLE below only for a non-zero status.
            vipTimeVisibility = View.GONE;
            // Mask 0xe9 joins userInfo, gender, isLogin, view model and all, because the avatar
            // placeholder depends on gender and login state as well as the user map.
            if ((dirtyFlags & 0xe9L) != 0L) {
                ObservableField<Map<String, Object>> viewModelUserInfo;
                ObservableBoolean viewModelIsLogin;
                if (viewModel != null) {
                    viewModelUserInfo = viewModel.getUserInfo();
                    viewModelIsLogin = viewModel.isLogin();
                } else {
                    viewModelIsLogin = null;
                    viewModelUserInfo = null;
                }
                // Re-registers slot 0 on the current observable, so a replaced view model stops
                // notifying through its old field; a null observable leaves nothing registered in
                // that slot.
                updateRegistration(0, viewModelUserInfo);
                updateRegistration(5, viewModelIsLogin);
                Map<String, Object> userInfo;
                if (viewModelUserInfo != null) {
                    userInfo = viewModelUserInfo.get();
                } else {
                    userInfo = null;
                }
                if (viewModelIsLogin != null) {
                    isLogin = viewModelIsLogin.get();
                } else {
                    isLogin = false;
                }
                if ((dirtyFlags & 0xe0L) != 0L) {
                    if (isLogin) {
                        dirtyFlags |= 0x80000L | 0x200000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x100000L;
                    }
                }
                // 0x2000000 marks a logged-in user; the block after this batch reads it to pick a
                // gender-specific avatar placeholder.
                if ((dirtyFlags & 0xe9L) != 0L) {
                    if (isLogin) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // The avatar is read whenever this group runs, since the image is refreshed under
                // the wider 0xe9 mask.
                if (userInfo != null) {
                    avatar = userInfo.get("avatar");
                } else {
                    avatar = null;
                }
                // Nickname and id are refreshed only under 0xc1; a null map yields null texts.
                if ((dirtyFlags & 0xc1L) != 0L && userInfo != null) {
                    nickname = userInfo.get("nickname");
                    userId = userInfo.get("id");
                } else {
                    nickname = null;
                    userId = null;
                }
                // Example: isLogin true gives registerLoginVisibility GONE and loggedInVisibility
                // VISIBLE; false gives the reverse.
                if ((dirtyFlags & 0xe0L) != 0L) {
                    registerLoginVisibility = isLogin ? View.GONE : View.VISIBLE;
                    loggedInVisibility = isLogin ? View.VISIBLE : View.GONE;
                } else {
                    registerLoginVisibility = 0;
                    loggedInVisibility = 0;
                }
            } else {
                nickname = null;
                isLogin = false;
                userId = null;
                registerLoginVisibility = 0;
                loggedInVisibility = 0;
                avatar = null;
            }
            // Keeping the masked value lets the same test be reused below without recomputing it.
            long vipStatusDirty = dirtyFlags & 0xc2L;
            if (vipStatusDirty != 0L) {
                LiveData<Integer> vipStatus;
                if (viewModel != null) {
                    vipStatus = viewModel.getVipStatus();
                } else {
                    vipStatus = null;
                }
                // LiveData uses its own registration call, tied to slot 1.
                updateLiveDataRegistration(1, vipStatus);
                // A missing LiveData or a null value unboxes to 0, which is treated as non-VIP.
                int vipStatusValue = ViewDataBinding.safeUnbox(vipStatus != null ? vipStatus.getValue() : null);
                // Example: value 0 shows the non-VIP view, hides the VIP view and the end time,
                // and uses status image 01. Value 1 hides the non-VIP view, shows the VIP view and
                // the time, and uses image 02. Value -1 hides both VIP views, shows the time, and
                // uses image 02.
                boolean isVip = vipStatusValue != 0;
                boolean hasVip = vipStatusValue > 0;
                boolean isNotVip = vipStatusValue == 0;
                if (vipStatusDirty != 0L) {
                    dirtyFlags |= isVip ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0xc2L) != 0L) {
                    dirtyFlags |= hasVip ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0xc2L) != 0L) {
                    if (isNotVip) {
                        dirtyFlags |= 0x2000L | 0x20000000L;
                    } else {
                        dirtyFlags |= 0x1000L | 0x10000000L;
                    }
                }
                nonVipVisibility = isVip ? View.GONE : View.VISIBLE;
                vipVisibility = hasVip ? View.VISIBLE : View.GONE;
                if (!isNotVip) {
                    vipTimeVisibility = View.VISIBLE;
                }
                // The drawable comes from the background view's context, so it resolves with that
                // view's theme.
                if (isNotVip) {
                    vipStatusDrawable = AppCompatResources.getDrawable(ivBg.getContext(), R.drawable.img_mine_vip_status_01);
                } else {
                    vipStatusDrawable = AppCompatResources.getDrawable(ivBg.getContext(), R.drawable.img_mine_vip_status_02);
                }
            } else {
                vipStatusDrawable = null;
                vipTimeVisibility = 0;
                nonVipVisibility = 0;
                vipVisibility = 0;
            }
            // Mask 0xc4 limits this to changes of showFloatBall, the view model or everything.
            long showFloatBallDirty = dirtyFlags & 0xc4L;
            if (showFloatBallDirty != 0L) {
                ObservableBoolean viewModelShowFloatBall;
                if (viewModel != null) {
                    viewModelShowFloatBall = viewModel.getShowFloatBall();
                } else {
                    viewModelShowFloatBall = null;
                }
                updateRegistration(2, viewModelShowFloatBall);
                boolean showFloatBall;
                if (viewModelShowFloatBall != null) {
                    showFloatBall = viewModelShowFloatBall.get();
                } else {
                    showFloatBall = false;
                }
                if (showFloatBallDirty != 0L) {
                    dirtyFlags |= showFloatBall ? 0x800L : 0x400L;
                }
                Context context;
                int floatBallRes;
                // True selects the float-off icon and false the float-on icon.
                if (showFloatBall) {
                    context = mboundView16.getContext();
                    floatBallRes = R.drawable.ic_mine_float_off;
                } else {
                    context = mboundView16.getContext();
                    floatBallRes = R.drawable.ic_mine_float_on;
                }
                floatBallDrawable = AppCompatResources.getDrawable(context, floatBallRes);
            } else {
                floatBallDrawable = null;
            }
            // Mask 0xc8 limits this to changes of gender, the view model or everything.
            long genderDirty = dirtyFlags & 0xc8L;
            if (genderDirty != 0L) {
                if (viewModel != null) {
                    viewModelGender = viewModel.getGender();
                } else {
                    viewModelGender = null;
                }
                updateRegistration(3, viewModelGender);
                if (viewModelGender != null) {
                    // A missing ObservableInt counts as gender 0, which falls to the male styling.
                    gender = viewModelGender.get();
                } else {
                    gender = 0;
                }
                // gender value 2 means female
                boolean isFemale = gender == 2;
                if (genderDirty != 0L) {
                    if (isFemale) {
                        dirtyFlags |= 0x200L | 0x8000L;
                    } else {
                        dirtyFlags |= 0x100L | 0x4000L;
                    }
                }
                // The marker for the logged-in placeholder is recorded here as well, but the
                // placeholder itself is chosen in the block after this batch.
                if ((dirtyFlags & 0x2000000L) != 0L) {
                    if (isFemale) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // Example: gender 2 gives the pink-tone badge and female icon; 0 or 1 gives the
                // blue-tone badge and male icon.
                if (isFemale) {
                    genderBackground = AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.shape_fbe2ff_r32_bg);
                } else {
                    genderBackground = AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.shape_d4f2ff_r32_bg);
                }
                genderIcon = AppCompatResources.getDrawable(mboundView7.getContext(),
                        isFemale ? R.drawable.ic_female : R.drawable.ic_male);
            } else {
                genderBackground = null;
                genderIcon = null;
                viewModelGender = null;
                gender = 0;
            }
            // Mask 0xd0 limits this to changes of vipEndTime, the view model or everything.
            if ((dirtyFlags & 0xd0L) != 0L) {
                ObservableField<String> viewModelVipEndTime;
                if (viewModel != null) {
                    viewModelVipEndTime = viewModel.getVipEndTime();
                } else {
                    viewModelVipEndTime = null;
                }
                updateRegistration(4, viewModelVipEndTime);
                if (viewModelVipEndTime != null) {
                    vipEndTime = viewModelVipEndTime.get();
                } else {
                    vipEndTime = null;
                }
            } else {
                vipEndTime = null;
            }
        } else {
            // Nothing is dirty, so every value keeps a neutral default and no setter below runs.
            nonVipVisibility = 0;
            genderBackground = null;
            floatBallDrawable = null;
            vipVisibility = 0;
            clickHandler = null;
            vipStatusDrawable = null;
            nickname = null;
            loggedInVisibility = 0;
            vipTimeVisibility = 0;
            isLogin = false;
            userId = null;
            registerLoginVisibility = 0;
            viewModelGender = null;
            avatar = null;
            gender = 0;
            vipEndTime = null;
            genderIcon = null;
        }
        // batch finished
        Drawable avatarPlaceholder;
        // Runs only for a logged-in user, so the gender observable is fetched again here even when
        // the gender group itself was not dirty this pass.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            if (viewModel != null) {
                viewModelGender = viewModel.getGender();
            }
            updateRegistration(3, viewModelGender);
            // Falls back to the gender value read above when no observable is available.
            boolean isFemale = (viewModelGender != null ? viewModelGender.get() : gender) == 2;
            if ((dirtyFlags & 0xc8L) != 0L) {
                if (isFemale) {
                    dirtyFlags |= 0x200L | 0x8000L;
                } else {
                    dirtyFlags |= 0x100L | 0x4000L;
                }
            }
            if ((dirtyFlags & 0x2000000L) != 0L) {
                dirtyFlags |= isFemale ? 0x8000000L : 0x4000000L;
            }
            avatarPlaceholder = AppCompatResources.getDrawable(mboundView3.getContext(),
                    isFemale ? R.drawable.ic_gender_female_selected : R.drawable.ic_gender_male_selected);
        } else {
            avatarPlaceholder = null;
        }
        // The avatar is redrawn under the same mask that read the avatar URL and login state.
        long avatarDirty = dirtyFlags & 0xe9L;
        if (avatarDirty != 0L) {
            // A logged-out user always gets the neutral placeholder, overriding any gender choice.
            if (!isLogin) {
                avatarPlaceholder = AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_gender_null);
            }
        } else {
            // Without a dirty avatar group the image is not reloaded, so the placeholder value is
            // not used.
            avatarPlaceholder = null;
        }
        // All eleven clickable views share one handler, which forwards to the view model's
        // dispatchClick; a null handler is passed when no click model exists.
        if ((dirtyFlags & 0xc0L) != 0L) {
            BindingAdaptersKt.setOnClickListener(btnCustomerService, clickHandler);
            BindingAdaptersKt.setOnClickListener(btnFeedback, clickHandler);
            BindingAdaptersKt.setOnClickListener(btnHelpCenter, clickHandler);
            BindingAdaptersKt.setOnClickListener(btnOpenKeyboard, clickHandler);
            BindingAdaptersKt.setOnClickListener(btnSettings, clickHandler);
            BindingAdaptersKt.setOnClickListener(btnVip, clickHandler);
            BindingAdaptersKt.setOnClickListener(flAvatar, clickHandler);
            BindingAdaptersKt.setOnClickListener(ivSettings, clickHandler);
            BindingAdaptersKt.setOnClickListener(llKeyboardSort, clickHandler);
            BindingAdaptersKt.setOnClickListener(sllCopyId, clickHandler);
            BindingAdaptersKt.setOnClickListener(tvRegisterLogin, clickHandler);
        }
        // The VIP background and the three VIP-related visibilities always change together.
        if ((dirtyFlags & 0xc2L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivBg, vipStatusDrawable);
            this.mboundView14.setVisibility(nonVipVisibility);
            this.mboundView8.setVisibility(vipVisibility);
            this.tvTime.setVisibility(vipTimeVisibility);
        }
        // Nickname row, user id and copy-id control are shown only when logged in; the
        // register/login entry is shown only when logged out.
        if ((dirtyFlags & 0xe0L) != 0L) {
            this.llNickName.setVisibility(loggedInVisibility);
            this.mboundView10.setVisibility(loggedInVisibility);
            this.sllCopyId.setVisibility(loggedInVisibility);
            this.tvRegisterLogin.setVisibility(registerLoginVisibility);
        }
        // The "id" and "nickname" map values must be CharSequence (and "avatar" a String below),
        // or these casts throw.
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView10, (CharSequence) userId);
            TextViewBindingAdapter.setText(this.tvNickName, (CharSequence) nickname);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView16, floatBallDrawable);
        }
        if (avatarDirty != 0L) {
            // Passes the URL together with the placeholder chosen above.
            BindingAdaptersKt.loadImage(this.mboundView3, (String) avatar, avatarPlaceholder, null);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            ViewBindingAdapter.setBackground(this.mboundView7, genderBackground);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, genderIcon);
        }
        // A null end time is passed straight to setText.
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTime, vipEndTime);
        }
    }

    // Listener Stub Implementations
    public static class ClickHandler implements View.OnClickListener{
        /**
         * Target view model; replaced on each pass that rebinds the click handler.
         */
        private BaseClickViewModel value;
        /**
         * Returns null for a null model so the caller can clear listeners instead of installing
         * one with no target.
         */
        public ClickHandler setClickViewModel(BaseClickViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view so the view model can tell which control was pressed.
            this.value.dispatchClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
