/*
 * Keeps the home screen's views in step with a HomeViewModel. Each watched value owns one bit in
 * dirtyFlags, and executeBindings turns the set bits into view writes. setLayout, setVariable or
 * invalidateAll sets a high bit that every update mask includes, so the next pass rereads every
 * value and re-registers all thirteen observed slots. After that, a change in one observable
 * reaches onFieldChange with its slot number. The matching observe method sets that slot's bit,
 * and the next pass rewrites only the views fed by that slot.
 */
package com.mellador.tiptoe.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.common.rv.QuickAdapter;
import com.mellador.tiptoe.common.rv.RecyclerStateModel;
import com.mellador.tiptoe.common.utils.SingleLiveEvent;
import com.mellador.tiptoe.ui.home.vm.HomeViewModel;
import com.mellador.tiptoe.ui.home.vm.ItemSearchHomeVM;
import com.mellador.tiptoe.widget.AutoResizeImageView;
import com.mellador.tiptoe.widget.ScalableImageView;
import com.mellador.tiptoe.widget.ScalableLinearLayout;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Passed to mapBindings; null means the layout has no included layouts to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have ids but no bound expression, keyed to indexes 25 to 31 of the array
     * mapBindings fills; the constructor reads them back by these indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_really_good_at_chatting, 25);
        sViewsWithIds.put(R.id.topLayout, 26);
        sViewsWithIds.put(R.id.hintFlipper, 27);
        sViewsWithIds.put(R.id.hotSearchTextsLayout, 28);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 29);
        sViewsWithIds.put(R.id.scrollView, 30);
        sViewsWithIds.put(R.id.iv_bg, 31);
    }

    /**
     * Root of the layout, index 0 of the mapped array.
     */
    private final ConstraintLayout mboundView0;

    // One bit per observed field, 0x2000 for the view model variable, 0x4000 for invalidateAll.
    private long dirtyFlags;

    /**
     * Created on the first pass that finds a click view model and reused afterwards; later passes
     * only replace the view model it forwards to.
     */
    private ViewModelClickListener clickHandler;

    /**
     * Shown only while getSale is true, otherwise GONE.
     */
    private final ConstraintLayout countDownLayout;

    /**
     * Displays the string from getCountDownH.
     */
    private final TextView hintText;

    /**
     * Displays the string from getCountDownS.
     */
    private final TextView hotSearchText;

    /**
     * Takes the adapter, scroll listener and scroll-to-top flag that come from getMArticleVM.
     */
    private final RecyclerView mboundView16;
    // The scroll listener the last pass added, taken off again before the next one is added.
    private RecyclerView.OnScrollListener boundScrollListener;
    /**
     * Displays the string from getCountDownM.
     */
    private final TextView subtitleText;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Fills a 32-entry array with the views under root. Indexes 25 to 31 come from
        // sViewsWithIds, and the rest are found through the layout's binding tags.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 32, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindings, View root, Object[] objects) {
        // 13 is the number of observable slots, 0 to 12, that onFieldChange dispatches. Each
        // objects index must be the view the matching superclass constructor parameter expects, in
        // that parameter order.
        super(bindings, root, 13, (ImageView) objects[24], (ImageView) objects[18], (ViewFlipper) objects[27], (LinearLayout) objects[28], (ImageView) objects[31], (ImageView) objects[25], (AutoResizeImageView) objects[23], (LinearLayout) objects[3], (ScalableLinearLayout) objects[1], (RecyclerView) objects[6], (NestedScrollView) objects[30], (FrameLayout) objects[5], (ScalableImageView) objects[9], (ScalableImageView) objects[7], (ScalableImageView) objects[8], (ScalableLinearLayout) objects[12], (ScalableLinearLayout) objects[11], (ScalableLinearLayout) objects[15], (ScalableLinearLayout) objects[13], (ScalableLinearLayout) objects[14], (SwipeRefreshLayout) objects[29], (LinearLayout) objects[26], (TextView) objects[4], (TextView) objects[2], (TextView) objects[10], (ConstraintLayout) objects[17]);
        // Placeholder only; invalidateAll at the end of the constructor replaces it with 0x4000.
        this.dirtyFlags = -1L;
        // Each bound view's layout tag is cleared once the view has been looked up.
        this.actionImage.setTag(null);
        this.unpaidOrderImage.setTag(null);
        this.autoResizeImage.setTag(null);
        this.intimacyLayout.setTag(null);
        this.modelLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (RecyclerView) objects[16];
        this.mboundView16.setTag(null);
        this.hintText = (TextView) objects[19];
        this.hintText.setTag(null);
        this.subtitleText = (TextView) objects[20];
        this.subtitleText.setTag(null);
        this.hotSearchText = (TextView) objects[21];
        this.hotSearchText.setTag(null);
        this.countDownLayout = (ConstraintLayout) objects[22];
        this.countDownLayout.setTag(null);
        this.hotKeywordList.setTag(null);
        this.searchLayout.setTag(null);
        this.thirdImageButton.setTag(null);
        this.keyboardButton.setTag(null);
        this.secondImageButton.setTag(null);
        this.secondEntry.setTag(null);
        this.firstEntry.setTag(null);
        this.fifthEntry.setTag(null);
        this.thirdEntry.setTag(null);
        this.fourthEntry.setTag(null);
        this.intimacyText.setTag(null);
        this.modelText.setTag(null);
        this.actionText.setTag(null);
        this.unpaidOrderLayout.setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        setRootTag(root);
        // Schedules the first pass. Until a view model is set, that pass takes every false branch:
        // ic_home_03 on keyboardButton, the app_model_deep_seep text, both layouts GONE, a button
        // scale of 0, and null text, adapters and listeners.
        invalidateAll();
    }

    /**
     * Change callback for slot 7. fieldId is the changed property id, and only 0, the whole-object
     * change, marks the value dirty. Returning true asks for a rebind. The other observe methods
     * follow the same pattern with their own bit.
     */
    private boolean observeButtonScale(ObservableFloat field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 appears only in mask 28672 (0x7000), so an hour change rewrites hintText alone.
     */
    private boolean observeCountDownHour(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 is matched by mask 24640 (0x6040), which feeds subtitleText.
     */
    private boolean observeCountDownMinute(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 is matched by mask 24832 (0x6100), which feeds hotSearchText.
     */
    private boolean observeCountDownSecond(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 is matched by mask 26624 (0x6800), which feeds intimacyText.
     */
    private boolean observeCurrentIntimacy(SingleLiveEvent<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is matched by mask 24608 (0x6020), which sets unpaidOrderLayout's visibility.
     */
    private boolean observeHasUnpaidOrder(MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean observeHotKeywordAdapter(ObservableField<QuickAdapter<ItemSearchHomeVM>> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean observeIsBeanBun(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is matched by mask 24580 (0x6004), which swaps the keyboardButton drawable.
     */
    private boolean observeKeyboardActive(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1, 0x2 and 0x10 are the three article slots; all of them also fall under mask 24595
     * (0x6013).
     */
    private boolean observeArticleAdapter(ObservableField<RecyclerView.Adapter<RecyclerView.ViewHolder>> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean observeArticleScrollListener(ObservableField<RecyclerView.OnScrollListener> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean observeArticleScrollToTop(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean observeSale(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        Drawable drawable = null;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        boolean scrollToTop;
        int hasUnpaidOrderGone;
        long dirtyFlags = 0;
        RecyclerView.OnScrollListener onScrollListener;
        String currentTitle;
        float buttonScale;
        String hotKeyword;
        String infoText;
        QuickAdapter<ItemSearchHomeVM> hotKeywordAdapter;
        String subTitle;
        int countDownVisible;
        String hintText;
        // Snapshot and clear under the lock. A change that lands while this pass runs sets a fresh
        // bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // May be null; each read below then falls back to null, false or 0.
        HomeViewModel vm = this.layout;
        // Stays null when there is no view model or no click view model, and the listener writes
        // below then clear the views' click handlers.
        ViewModelClickListener listener = null;
        // 32767 is 0x7FFF, every slot bit plus 0x2000 and 0x4000. When none is set, the
        // placeholders in the else branch are never applied, because no write mask below matches
        // either.
        if ((32767L & dirtyFlags) != 0L) {
            // 24576 is 0x6000, so the listener is rebuilt only on a new view model or
            // invalidateAll; getClickViewModel itself is not observed.
            if ((dirtyFlags & 24576L) != 0L) {
                BaseClickViewModel clickVM = vm != null ? vm.getClickViewModel() : null;
                if (clickVM != null) {
                    if (this.clickHandler == null) {
                        this.clickHandler = new ViewModelClickListener();
                    }
                    // Returns the handler itself here, because clickVM is known to be non-null.
                    listener = this.clickHandler.setViewModel(clickVM);
                }
            }
            ObservableBoolean keyboardActive = null;
            if ((dirtyFlags & 24580L) != 0L) {
                keyboardActive = vm != null ? vm.getKeyboardActive() : null;
                // Points slot 2 at the current field, dropping any field registered there before,
                // so later changes arrive in onFieldChange with id 2.
                updateRegistration(2, keyboardActive);
                // A missing observable reads as false.
                boolean safeKeyboardActive = keyboardActive != null ? keyboardActive.get() : false;
                if ((dirtyFlags & 24580L) != 0L) {
                    if (safeKeyboardActive) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }
                // True selects ic_home_04 and false selects ic_home_03, loaded with
                // keyboardButton's own context.
                if (safeKeyboardActive) {
                    drawable = AppCompatResources.getDrawable(this.keyboardButton.getContext(),
                            R.drawable.ic_home_04);
                } else {
                    drawable = AppCompatResources.getDrawable(this.keyboardButton.getContext(),
                            R.drawable.ic_home_03);
                }
            }
            ObservableBoolean sale = null;
            if ((dirtyFlags & 24584L) != 0L) {
                sale = vm != null ? vm.getSale() : null;
                updateRegistration(3, sale);
                boolean safeSale = sale != null ? sale.get() : false;
                if ((dirtyFlags & 24584L) != 0L) {
                    if (safeSale) {
                        dirtyFlags |= 4194304L;
                    } else {
                        dirtyFlags |= 2097152L;
                    }
                }
                // VISIBLE when on sale, GONE otherwise.
                countDownVisible = safeSale ? View.VISIBLE : View.GONE;
            } else {
                // Placeholder; it is never applied, because the countDownLayout write uses the
                // same 24584 mask.
                countDownVisible = 0;
            }
            if ((dirtyFlags & 24608L) != 0L) {
                MutableLiveData<Boolean> hasUnpaidOrderLiveData = vm != null ? vm.getHasUnpaidOrder() : null;
                // LiveData slots are observed through the binding's lifecycle owner, so a value
                // change reaches slot 5 only once an owner has been set.
                updateLiveDataRegistration(5, hasUnpaidOrderLiveData);
                // safeUnbox turns null into false, so a LiveData that holds no value yet leaves
                // the layout GONE.
                boolean safeHasUnpaidOrder = ViewDataBinding.safeUnbox(hasUnpaidOrderLiveData != null ? hasUnpaidOrderLiveData.getValue() : null);
                if ((dirtyFlags & 24608L) != 0L) {
                    if (safeHasUnpaidOrder) {
                        dirtyFlags |= 1048576L;
                    } else {
                        dirtyFlags |= 524288L;
                    }
                }
                hasUnpaidOrderGone = safeHasUnpaidOrder ? View.VISIBLE : View.GONE;
            } else hasUnpaidOrderGone = 0;
            // 24595 is 0x6013, slots 0, 1 and 4. All three come from the same article model, which
            // is fetched once here.
            if ((dirtyFlags & 24595L) != 0L) {
                RecyclerStateModel recyclerModel = vm != null ? vm.getMArticleVM() : null;
                if ((dirtyFlags & 24577L) != 0L) {
                    ObservableField<RecyclerView.Adapter<RecyclerView.ViewHolder>> adapterField = recyclerModel != null ? recyclerModel.getMAdapterObservable() : null;
                    updateRegistration(0, adapterField);
                    adapter = adapterField != null ? adapterField.get() : null;
                } else adapter = null;
                if ((dirtyFlags & 24578L) != 0L) {
                    ObservableField<RecyclerView.OnScrollListener> scrollListenerField = recyclerModel != null
                            ? recyclerModel.getMOnScrollListener() : null;
                    updateRegistration(1, scrollListenerField);
                    // A missing field yields null, and the listener write below then only removes
                    // the old listener.
                    onScrollListener = scrollListenerField != null ? scrollListenerField.get() : null;
                } else onScrollListener = null;
                if ((dirtyFlags & 24592L) != 0L) {
                    ObservableField<Boolean> scrollToTopField = recyclerModel != null ? recyclerModel.getMScrollToTop() : null;
                    updateRegistration(4, scrollToTopField);
                    // A null field or a null Boolean both become false.
                    scrollToTop = ViewDataBinding.safeUnbox(scrollToTopField != null ? scrollToTopField.get() : null);
                } else scrollToTop = false;
            } else {
                adapter = null;
                onScrollListener = null;
                scrollToTop = false;
            }
            if ((dirtyFlags & 24640L) != 0L) {
                ObservableField<String> subTitleField = vm != null ? vm.getCountDownM() : null;
                updateRegistration(6, subTitleField);
                subTitle = subTitleField != null ? subTitleField.get() : null;
            } else subTitle = null;
            if ((dirtyFlags & 24704L) != 0L) {
                ObservableFloat scaleField = vm != null ? vm.getButtonScale() : null;
                updateRegistration(7, scaleField);
                // A missing field gives 0.0f, which shrinks keyboardButton to zero size once
                // applied.
                buttonScale = scaleField != null ? scaleField.get() : 0.0f;
            } else buttonScale = 0;
            if ((dirtyFlags & 24832L) != 0L) {
                ObservableField<String> hotKeywordField = vm != null ? vm.getCountDownS() : null;
                updateRegistration(8, hotKeywordField);
                hotKeyword = hotKeywordField != null ? hotKeywordField.get() : null;
            } else hotKeyword = null;
            if ((dirtyFlags & 25088L) != 0L) {
                ObservableField<QuickAdapter<ItemSearchHomeVM>> hotKeywordAdapterField = vm != null ? vm.getHotKeywordAdapter() : null;
                updateRegistration(9, hotKeywordAdapterField);
                hotKeywordAdapter = hotKeywordAdapterField != null ? hotKeywordAdapterField.get() : null;
            } else hotKeywordAdapter = null;
            if ((dirtyFlags & 25600L) != 0L) {
                ObservableBoolean isBeanBun = vm != null ? vm.isBeanBun() : null;
                updateRegistration(10, isBeanBun);
                // A missing observable reads as false.
                boolean safeBeanBun = isBeanBun != null ? isBeanBun.get() : false;
                if ((dirtyFlags & 25600L) != 0L) {
                    if (safeBeanBun) {
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }
                // True shows app_model_bean_bun; false shows app_model_deep_seep, both read from
                // modelText's resources.
                infoText = safeBeanBun ? this.modelText.getResources().getString(R.string.app_model_bean_bun) : this.modelText.getResources().getString(R.string.app_model_deep_seep);
            } else infoText = null;
            if ((dirtyFlags & 26624L) != 0L) {
                LiveData<String> currentInfoText = vm != null ? vm.getCurrentIntimacy() : null;
                updateLiveDataRegistration(11, currentInfoText);
                // getValue returns whatever is held right now; until a value has been set this is
                // null, and the text is cleared.
                hintText = currentInfoText != null ? currentInfoText.getValue() : null;
            } else hintText = null;
            if ((dirtyFlags & 28672L) != 0L) {
                ObservableField<String> hintTextField = vm != null ? vm.getCountDownH() : null;
                updateRegistration(12, hintTextField);
                // The hour string, written into the hintText view below.
                currentTitle = hintTextField != null ? hintTextField.get() : null;
            } else currentTitle = null;
        } else {
            // Reached only when no dirty bit is set; no write below runs in that case.
            adapter = null;
            onScrollListener = null;
            hintText = null;
            currentTitle = null;
            infoText = null;
            subTitle = null;
            drawable = null;
            hotKeywordAdapter = null;
            hotKeyword = null;
            buttonScale = 0;
            scrollToTop = false;
            hasUnpaidOrderGone = 0;
            countDownVisible = 0;
        }
        // Sets or clears clicks on every tappable view. unpaidOrderImage takes the listener
        // through View.setOnClickListener directly, while the others go through BindingAdaptersKt.
        if ((dirtyFlags & 24576L) != 0L) {
            BindingAdaptersKt.setOnClickListener(this.actionImage, listener);
            this.unpaidOrderImage.setOnClickListener(listener);
            BindingAdaptersKt.setOnClickListener(this.autoResizeImage, listener);
            BindingAdaptersKt.setOnClickListener(this.intimacyLayout, listener);
            BindingAdaptersKt.setOnClickListener(this.modelLayout, listener);
            BindingAdaptersKt.setOnClickListener(this.searchLayout, listener);
            BindingAdaptersKt.setOnClickListener(this.thirdImageButton, listener);
            BindingAdaptersKt.setOnClickListener(this.keyboardButton, listener);
            BindingAdaptersKt.setOnClickListener(this.secondImageButton, listener);
            BindingAdaptersKt.setOnClickListener(this.secondEntry, listener);
            BindingAdaptersKt.setOnClickListener(this.firstEntry, listener);
            BindingAdaptersKt.setOnClickListener(this.fifthEntry, listener);
            BindingAdaptersKt.setOnClickListener(this.thirdEntry, listener);
            BindingAdaptersKt.setOnClickListener(this.fourthEntry, listener);
            BindingAdaptersKt.setOnClickListener(this.actionText, listener);
            BindingAdaptersKt.setOnClickListener(this.unpaidOrderLayout, listener);
        }
        if ((dirtyFlags & 24578L) != 0L) {
            // Runs on every view model change or invalidateAll, as well as on slot 1 changes.
            // addOnScrollListener appends, so the earlier pass's listener is removed first; a null
            // one is not added.
            this.mboundView16.removeOnScrollListener(this.boundScrollListener);
            this.boundScrollListener = onScrollListener;
            if (onScrollListener != null) {
                this.mboundView16.addOnScrollListener(onScrollListener);
            }
        }
        if ((dirtyFlags & 24592L) != 0L) {
            // A false flag is passed through as well, on every pass that matches this mask.
            BindingAdaptersKt.scrollToTop(this.mboundView16, scrollToTop);
        }
        if ((dirtyFlags & 24577L) != 0L) {
            // A null adapter detaches the current one from the list.
            this.mboundView16.setAdapter(adapter);
        }
        if ((dirtyFlags & 28672L) != 0L) {
            // Writes the getCountDownH value into the view named hintText. The local named
            // hintText carries the intimacy text instead.
            TextViewBindingAdapter.setText(this.hintText, currentTitle);
        }
        if ((dirtyFlags & 24640L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subTitle);
        }
        if ((dirtyFlags & 24832L) != 0L) {
            TextViewBindingAdapter.setText(this.hotSearchText, hotKeyword);
        }
        if ((dirtyFlags & 24584L) != 0L) {
            // Applies VISIBLE or GONE computed from getSale.
            this.countDownLayout.setVisibility(countDownVisible);
        }
        if ((dirtyFlags & 25088L) != 0L) {
            // Writes the adapter from getHotKeywordAdapter into hotKeywordList, or null to detach
            // the current one.
            this.hotKeywordList.setAdapter(hotKeywordAdapter);
        }
        // setScaleX and setScaleY exist only from API 11, hence the build SDK check. Both axes
        // take the same value.
        if ((dirtyFlags & 24704L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.keyboardButton.setScaleX(buttonScale);
            this.keyboardButton.setScaleY(buttonScale);
        }
        if ((dirtyFlags & 24580L) != 0L) {
            // The drawable was chosen earlier in this pass under the same 24580 mask, so it is
            // never a stale null here.
            ImageViewBindingAdapter.setImageDrawable(this.keyboardButton, drawable);
        }
        if ((dirtyFlags & 26624L) != 0L) {
            // Shows the current getCurrentIntimacy value.
            TextViewBindingAdapter.setText(this.intimacyText, hintText);
        }
        if ((dirtyFlags & 25600L) != 0L) {
            // Shows one of the two model strings picked from isBeanBun.
            TextViewBindingAdapter.setText(this.modelText, infoText);
        }
        if ((dirtyFlags & 24608L) != 0L) {
            // VISIBLE while an unpaid order is flagged, GONE otherwise.
            this.unpaidOrderLayout.setVisibility(hasUnpaidOrderGone);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True as long as any bit set since the last pass has not yet been consumed by
        // executeBindings.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. 0x4000 is inside every mask, so any slot bits already
            // pending are covered anyway.
            this.dirtyFlags = 16384L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so each case casts to the
        // type registered under that slot.
        switch (localFieldId) {
            case 0:
                return observeArticleAdapter((ObservableField<RecyclerView.Adapter<RecyclerView.ViewHolder>>) object, fieldId);
            case 1:
                return observeArticleScrollListener((ObservableField<RecyclerView.OnScrollListener>) object, fieldId);
            case 2:
                return observeKeyboardActive((ObservableBoolean) object, fieldId);
            case 3:
                return observeSale((ObservableBoolean) object, fieldId);
            case 4:
                return observeArticleScrollToTop((ObservableField<Boolean>) object, fieldId);
            case 5:
                return observeHasUnpaidOrder((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return observeCountDownMinute((ObservableField<String>) object, fieldId);
            case 7:
                return observeButtonScale((ObservableFloat) object, fieldId);
            case 8:
                return observeCountDownSecond((ObservableField<String>) object, fieldId);
            case 9:
                return observeHotKeywordAdapter((ObservableField<QuickAdapter<ItemSearchHomeVM>>) object, fieldId);
            case 10:
                return observeIsBeanBun((ObservableBoolean) object, fieldId);
            case 11:
                return observeCurrentIntimacy((SingleLiveEvent<String>) object, fieldId);
            case 12:
                return observeCountDownHour((ObservableField<String>) object, fieldId);
        }
        // Ids outside 0 to 12 are ignored and cause no rebind.
        return false;
    }

    @Override
    public void setLayout(@Nullable HomeViewModel viewModel) {
        // The field is stored before bit 0x2000 is set, so the scheduled pass reads the new model.
        this.layout = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8192L;
        }
        // Tells anyone observing this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false, and a value that is not a
        // HomeViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setLayout((HomeViewModel) variable);
            return true;
        }
        return false;
    }

    // Forwards clicks to the bound view model; setViewModel returns null when there is none.
    public static class ViewModelClickListener implements View.OnClickListener {
        private BaseClickViewModel viewModel;

        @Override
        public void onClick(View view) {
            // Reached only with a non-null view model, because the listener is attached only after
            // setViewModel returned this for a non-null value.
            this.viewModel.dispatchClick(view);
        }

        public ViewModelClickListener setViewModel(BaseClickViewModel value) {
            this.viewModel = value;
            // Returning null for a missing model lets the caller pass the result straight to the
            // views, clearing their click handlers.
            return value == null ? null : this;
        }
    }

}
