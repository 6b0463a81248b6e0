/*
 * Full-screen photo viewer that pages through PhotoItems and, when opened from on-screen
 * thumbnails, animates each image out of its thumbnail's bounds and back into them on exit. The
 * static start helpers collect the visible thumbnail views from a GridLayout, GridView, ListView
 * or RecyclerView. launchViewer packs those views' bounds, the photo list and the clicked index
 * into an Intent. readIntent, called from onCreate and onNewIntent, unpacks these extras into
 * fields and then creates and attaches PhotoPagerAdapter, whose bind step reads them to choose
 * each page's source bounds. An optional checkable mode keeps a list of checked photos that finish
 * returns as URIs, and a long press offers to save the image after a storage permission request.
 */
package com.mellador.tiptoe.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.animation.ViewPosition;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.mellador.tiptoe.R;
import com.flqy.baselibrary.entity.PhotoItem;
import com.flqy.baselibrary.utils.ImageLoader;
import com.flqy.baselibrary.utils.ViewUtils;
import com.flqy.baselibrary.widget.HackyViewPager;
import com.flqy.baselibrary.widget.PagerIndicator;
import com.gyf.immersionbar.ImmersionBar;
import com.mellador.tiptoe.base.BaseActivity;
import com.mellador.tiptoe.common.utils.Permissions;
import com.mellador.tiptoe.common.utils.Utils;
import com.mellador.tiptoe.widget.actionsheet.ActionSheetDialog;
import com.mellador.tiptoe.widget.actionsheet.ActionSheetFactory;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerActivity extends BaseActivity {

    /**
     * Extra keys shared by the launchers and readIntent; launchViewer writes POSITION, PHOTOS,
     * TOTAL_COUNT, BACKGROUND, EXTRA_VIEW_POSITIONS and EXTRA_FIRST_VIEW_POSITION, while
     * readIntent and setupCheckable also read PHOTO_URIS, CHECKABLE and MAX_CHECK_COUNT when
     * present.
     */
    public static final String MAX_CHECK_COUNT = "maxCheckCount";

    public static final String POSITION = "position";
    public static final String PHOTO_URIS = "photoUris";
    public static final String PHOTOS = "photos";
    public static final String CHECKABLE = "checkable";
    /**
     * Key under which finish returns the checked photos' URIs, only in checkable mode.
     */
    public static final String RESULT = "result";
    public static final String EXTRA_FIRST_VIEW_POSITION = "extra_first_view_position";
    public static final String TOTAL_COUNT = "totalCount";
    public static final String BACKGROUND = "background";
    public static final String EXTRA_VIEW_POSITIONS = "extra_view_positions";

    /**
     * Root view whose background alpha follows the enter and exit animations.
     */
    private View contentView;
    private HackyViewPager hackyPager;
    private PagerIndicator pagerIndicator;
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Items shown by the pager, indexed by page position; replaced on every readIntent.
     */
    private ArrayList<PhotoItem> photos;

    private FrameLayout footerLayout;
    /**
     * Created only in checkable mode, starting as a copy of every photo.
     */
    private ArrayList<PhotoItem> checkedPhotos;
    private CheckBox checkBox;
    private boolean checkable;

    /**
     * Page opened first, also the only page whose enter animation runs.
     */
    private int startPosition;
    /**
     * Photo index matching the first entry of viewPositions; 0 when the clicked view was not among
     * the collected views.
     */
    private int firstViewPosition;
    /**
     * Lower bound on the page count, which may exceed photos.size().
     */
    private int totalCount;
    private int backgroundColor;

    /**
     * Thumbnail bounds, one per collected view in on-screen order; null when the intent carried
     * none.
     */
    private List<ViewPosition> viewPositions;

    /**
     * Set once the start page's enter animation reports progress, so a later rebind of that page
     * attaches no second fade listener.
     */
    private boolean animationStarted = false;
    /**
     * Image on the pager's primary page, set in setPrimaryItem; while null, back and finish use a
     * plain fade instead of the exit animation.
     */
    private GestureImageView currentImage;

    /**
     * Read in onCreate with a default of true, so the window goes fullscreen unless a caller
     * passes false.
     */
    public static final String HIDE_STATUS_BAR = "hide_status_bar";

    /**
     * Maps a container child and its item index to the view whose bounds the animation should use;
     * returning null drops that item from the collected list.
     */
    public interface ItemViewProvider {
        View resolveView(int index, View itemView);
    }

    /**
     * Opens one URI, animating from clickView, which is the only collected view.
     */
    public static void startFromView(Context context, View clickView, String uriString) {
        ArrayList<String> strings = new ArrayList<>();
        strings.add(uriString);
        startFromViewWithUris(context, clickView, strings, 0);
    }

    /**
     * clickView is the single collected view at list index 0, so currentItem becomes both the
     * start page and the first-view position.
     */
    public static void startFromViewWithUris(
            Context context,
            View clickView,
            ArrayList<String> photoUris,
            int currentItem
    ) {
        ArrayList<View> views = new ArrayList<>();
        views.add(clickView);
        startWithViews(context, views, photoUris, new Pair<>(clickView, currentItem));
    }

    /**
     * Only the RecyclerView's visible items are collected; clickViewIndex is an adapter position.
     */
    public static void startFromRecyclerViewUris(
            Context context,
            RecyclerView recyclerView,
            ArrayList<String> uris,
            int clickViewIndex,
            ItemViewProvider getter
    ) {
        Pair<List<View>, View> viewPair = collectRecyclerViews(recyclerView, clickViewIndex, getter);
        startWithViews(context, viewPair.first, uris, new Pair<>(viewPair.second, clickViewIndex));
    }

    /**
     * Walks every child, visible or not; clickViewIndex counts only the children the provider
     * kept, so with children A, B, C where B resolves to null, index 1 selects C.
     */
    public static void startFromGridLayoutUris(
            Context context,
            GridLayout grid,
            ArrayList<String> photoUris,
            int clickViewIndex,
            ItemViewProvider getter
    ) {
        List<View> views = new ArrayList<>();
        View clickView = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            View view = getter.resolveView(i, child);
            if (view == null) {
                continue;
            }
            views.add(view);
            // views.size() - 1 is the index just added, so this matches once, when the kept count
            // reaches clickViewIndex + 1.
            if (clickViewIndex == views.size() - 1) {
                clickView = views.get(clickViewIndex);
            }
        }
        startWithViews(context, views, photoUris, new Pair<>(clickView, clickViewIndex));
    }

    /**
     * Same as the RecyclerView variant but over the GridView's visible positions.
     */
    public static void startFromGridViewUris(
            Context context,
            GridView gridView,
            ArrayList<String> uris,
            int clickViewIndex,
            ItemViewProvider getter
    ) {
        Pair<List<View>, View> viewPair = collectGridViews(gridView, clickViewIndex, getter);
        startWithViews(context, viewPair.first, uris, new Pair<>(viewPair.second, clickViewIndex));
    }

    /**
     * Same as the GridView variant, for a ListView.
     */
    public static void startFromListViewUris(
            Context context,
            ListView listView,
            ArrayList<String> uris,
            int clickViewIndex,
            ItemViewProvider getter
    ) {
        Pair<List<View>, View> viewPair = collectListViews(listView, clickViewIndex, getter);
        startWithViews(context, viewPair.first, uris, new Pair<>(viewPair.second, clickViewIndex));
    }

    /**
     * No source views are passed, so the viewer fades in rather than animating from a thumbnail.
     */
    public static void startFromSingleUri(Context context, String uri) {
        ArrayList<String> list = new ArrayList<>();
        list.add(uri);
        startWithUris(context, list);
    }

    /**
     * Each GridLayout child itself serves as the animation source.
     */
    public static void startFromGridUris(Context context, GridLayout grid, ArrayList<String> uris, int position) {
        PhotoPagerActivity.startFromGridLayoutUris(context, grid, uris, position, new ItemViewProvider() {
            @Override
            public View resolveView(int index, View itemView) {
                return itemView;
            }
        });
    }

    public static void startWithUris(Context context, ArrayList<String> uris) {
        PhotoPagerActivity.startWithUrisAt(context, uris, 0);
    }

    /**
     * Views and the click view are null, so no bounds are packed; position still selects the
     * starting page.
     */
    public static void startWithUrisAt(Context context, ArrayList<String> uris, int position) {
        PhotoPagerActivity.startWithViews(context, null, uris, new Pair<>(null, position));
    }

    /**
     * The URI count becomes the total page count.
     */
    public static void startWithViews(Context context,
                                      List<View> views, ArrayList<String> uris,
                                      Pair<View, Integer> position) {

        ArrayList<PhotoItem> photoItems = Utils.toPhotoItems(uris);

        startWithPhotoItems(context, views, photoItems, position, uris.size());
    }

    /**
     * Same child walk as startFromGridLayoutUris, but takes ready PhotoItems and uses their count
     * as the total.
     */
    public static void startFromGridLayout(Context context,
                                           GridLayout grid,
                                           ArrayList<PhotoItem> photoItems,
                                           int clickViewIndex,
                                           ItemViewProvider provider) {

        List<View> views = new ArrayList<>();
        View clickView = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            View view = provider.resolveView(i, child);
            if (view == null) {
                continue;
            }
            views.add(view);
            if (clickViewIndex == views.size() - 1) {
                clickView = views.get(clickViewIndex);
            }
        }
        startWithPhotoItems(context, views, photoItems, new Pair<>(clickView, clickViewIndex), photoItems.size());
    }

    /**
     * Each child is used directly as its own source view.
     */
    public static void startFromGridLayoutForUser(Context context,
                                           GridLayout grid,
                                           ArrayList<PhotoItem> photoItems,
                                           int clickViewIndex,
                                           String userId) {

        PhotoPagerActivity.startFromGridLayout(context, grid, photoItems, clickViewIndex, new ItemViewProvider() {
            @Override
            public View resolveView(int index, View itemView) {
                return itemView;
            }
        });
    }

    public static void startFromGridView(Context context,
                                         GridView gridView,
                                         ArrayList<PhotoItem> photoItems,
                                         int clickViewIndex,
                                         ItemViewProvider provider) {

        Pair<List<View>, View> viewPair = collectGridViews(gridView, clickViewIndex, provider);
        startWithPhotoItems(context, viewPair.first, photoItems, new Pair<>(viewPair.second, clickViewIndex), photoItems.size());
    }

    public static void startFromListView(Context context,
                                         ListView listView,
                                         ArrayList<PhotoItem> photoItems,
                                         int clickViewIndex,
                                         ItemViewProvider provider) {

        Pair<List<View>, View> viewPair = collectListViews(listView, clickViewIndex, provider);
        startWithPhotoItems(context, viewPair.first, photoItems, new Pair<>(viewPair.second, clickViewIndex), photoItems.size());
    }

    /**
     * Unlike the other launchers, the caller supplies totalCount; a value above photoItems.size()
     * gives extra pages that bind without an image.
     */
    public static void startFromRecyclerView(Context context,
                                             RecyclerView recyclerView,
                                             ArrayList<PhotoItem> photoItems,
                                             int clickViewIndex,
                                             ItemViewProvider provider,
                                             int totalCount) {

        Pair<List<View>, View> viewPair = collectRecyclerViews(recyclerView, clickViewIndex, provider);
        startWithPhotoItems(context, viewPair.first, photoItems, new Pair<>(viewPair.second, clickViewIndex), totalCount);
    }

    /**
     * Delegates with background color 0.
     */
    public static void startWithPhotoItems(Context context,
                                           List<View> views,
                                           ArrayList<PhotoItem> photoItems,
                                           Pair<View, Integer> position,
                                           int totalCount) {

        launchViewer(context, views, photoItems, position, totalCount, 0);
    }

    /**
     * Returns the resolved views of the visible items in order, plus the one whose adapter
     * position equals clickViewIndex, or null when that item is off screen or resolved to null.
     */
    private static Pair<List<View>, View> collectGridViews(
            GridView gridView,
            int clickViewIndex,
            ItemViewProvider getter
    ) {
        int first = gridView.getFirstVisiblePosition();
        int last = gridView.getLastVisiblePosition();
        List<View> views = new ArrayList<>();
        View clickView = null;

        for (int i = first; i <= last; i++) {
            // Child indices are relative to the first visible position
            View holder = gridView.getChildAt(i - first);
            // getChildAt returns null when the index is past the laid-out children, and such
            // positions are skipped.
            if (holder == null) {
                continue;
            }
            View view = getter.resolveView(i, holder);
            if (view == null) {
                continue;
            }
            views.add(view);
            if (i == clickViewIndex) {
                clickView = view;
            }
        }

        return new Pair<>(views, clickView);
    }

    /**
     * Same logic as collectGridViews over a ListView's visible rows.
     */
    private static Pair<List<View>, View> collectListViews(
            ListView listView,
            int clickViewIndex,
            ItemViewProvider getter
    ) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        List<View> views = new ArrayList<>();
        View clickView = null;

        for (int i = first; i <= last; i++) {
            // Child indices are relative to the first visible position
            View holder = listView.getChildAt(i - first);
            if (holder == null) {
                continue;
            }
            View view = getter.resolveView(i, holder);
            if (view == null) {
                continue;
            }
            views.add(view);
            if (i == clickViewIndex) {
                clickView = view;
            }
        }

        return new Pair<>(views, clickView);
    }

    /**
     * The layout manager is cast to LinearLayoutManager, so this requires that manager or a
     * subclass such as GridLayoutManager.
     */
    private static Pair<List<View>, View> collectRecyclerViews(
            RecyclerView recyclerView,
            int clickViewIndex,
            ItemViewProvider getter
    ) {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        List<View> views = new ArrayList<>();
        View clickView = null;
        for (int i = first; i <= last; i++) {
            View view = recyclerView.getLayoutManager().findViewByPosition(i);

            if (view == null) {
                continue;
            }

            // Here the provider may be null, in which case the item view itself is used.
            if (getter != null) {
                view = getter.resolveView(i, view);
            }

            if (view == null) {
                continue;
            }

            views.add(view);
            if (i == clickViewIndex) {
                clickView = view;
            }
        }

        return new Pair<>(views, clickView);
    }

    /**
     * Each view's on-screen bounds are packed as a string with ViewPosition.pack, keeping the
     * order of views so readIntent's list lines up with photo indices through firstViewPosition.
     */
    public static void launchViewer(
            Context context,
            List<View> views,
            ArrayList<PhotoItem> photoItems,
            Pair<View, Integer> clickViewId,
            int totalCount,
            int backgroundColor
    ) {
        Intent intent = new Intent(context, PhotoPagerActivity.class);

        ArrayList<String> boundStrings = new ArrayList<>();

        if (views != null) {
            for (int i = 0; i < views.size(); i++) {
                ViewPosition bounds;
                View view = views.get(i);
                bounds = ViewPosition.from(view);
                boundStrings.add(bounds.pack());

                // Views before the clicked one belong to earlier photos: if the click is photo 5
                // and it is collected view i = 2, the first collected view is photo 3, so
                // firstViewPosition is 5 - 2 = 3; the result is clamped at 0.
                if (view == clickViewId.first) {
                    int firstViewPosition = Math.max(clickViewId.second - i, 0);
                    // Written only when the click view appears in the list; otherwise readIntent
                    // reads the default 0.
                    intent.putExtra(EXTRA_FIRST_VIEW_POSITION, firstViewPosition);
                }
            }
        }

        intent.putParcelableArrayListExtra(PHOTOS, photoItems);
        // Always present, possibly empty; readIntent treats empty as no source bounds.
        intent.putExtra(EXTRA_VIEW_POSITIONS, boundStrings);

        intent.putExtra(POSITION, clickViewId.second);
        intent.putExtra(TOTAL_COUNT, totalCount);
        intent.putExtra(BACKGROUND, backgroundColor);

        context.startActivity(intent);
    }

    /**
     * Must run after photos is set, because maxCount defaults to photos.size() and the checked
     * list starts as all photos; when CHECKABLE is false nothing is set up and checkedPhotos stays
     * null.
     */
    private void setupCheckable() {
        this.checkable = getIntent().getBooleanExtra(CHECKABLE, false);
        int maxCount = getIntent().getIntExtra(MAX_CHECK_COUNT, photos.size());
        if (checkable) {
            this.footerLayout.setVisibility(View.VISIBLE);
            checkedPhotos = new ArrayList<>();
            checkedPhotos.addAll(photos);
            checkBox.setChecked(true);
            // Label is formatted from the checked count, then the maximum.
            checkBox.setText(String.format(getString(R.string.current_checked), checkedPhotos.size(), maxCount));
            // Toggles the current page's item, matched by PhotoItem.equals, and keeps box and
            // label in step.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoItem photoItem = photos.get(hackyPager.getCurrentItem());
                    if (checkedPhotos.contains(photoItem)) {
                        checkedPhotos.remove(photoItem);
                        checkBox.setChecked(false);
                    } else {
                        checkedPhotos.add(photoItem);
                        checkBox.setChecked(true);
                    }
                    checkBox.setText(String.format(getString(R.string.current_checked), checkedPhotos.size(), maxCount));
                }
            });

            this.hackyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // One box serves every page, so its state is reset from the checked list each
                    // time a page is selected.
                    PhotoItem photoItem = photos.get(position);
                    if (checkedPhotos.contains(photoItem)) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * A single-option action sheet; choosing index 0 starts the save.
     */
    private void showSaveDialog(final GestureImageView photoImage) {
        ActionSheetFactory.create(
                new String[]{"保存图片"},
                (dialog, which) -> PhotoPagerActivity.this.onSaveOptionSelected(photoImage, dialog, which)
        ).show(getSupportFragmentManager());
    }

    /**
     * Requests write access to external storage with an explanation, and SavePermissionCallback
     * saves the image's current drawable if granted.
     */
    private void onSaveOptionSelected(GestureImageView image, ActionSheetDialog dialog, int which) {
        if (which == 0) {
            Permissions.forActivity(this)
                    .requestWithExplanation(getString(com.mellador.tiptoe.R.string.sdcard_permission_description), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new SavePermissionCallback(this, image));
        }
    }

    /**
     * loading stays true from bind until a successful load, while the image's gestures are
     * disabled.
     */
    static class PhotoViewHolder extends RecyclePagerAdapter.ViewHolder {

        /**
         * Found in the inflated item_photo_full layout when the holder is built.
         */
        final GestureImageView image = (GestureImageView) ViewUtils.findView(itemView, com.mellador.tiptoe.R.id.photo_full_image);

        boolean loading; // Whether an image load is in progress

        PhotoViewHolder(ViewGroup container) {
            super(ViewUtils.inflate(container, com.mellador.tiptoe.R.layout.item_photo_full));
        }
    }

    /**
     * Pager pages are recycled holders; binding loads the photo and starts the page's position
     * animator, from its thumbnail bounds when one matches.
     */
    protected class PhotoPagerAdapter extends RecyclePagerAdapter<PhotoViewHolder> {

        private ArrayList<PhotoItem> photoItems;
        private final int maxBitmapHeight;
        private final int maxBitmapWidth;
        private ViewPager viewPager;
        private boolean rotationEnabled = false;
        private boolean panEnabled = true;

        public PhotoPagerAdapter(ViewPager mViewPager, ArrayList<PhotoItem> photoItemList) {
            this.viewPager = mViewPager;
            this.photoItems = photoItemList;

            // A fresh Canvas reports the maximum bitmap size, and each image view is capped to it.
            Canvas c = new Canvas();
            maxBitmapHeight = c.getMaximumBitmapHeight();
            maxBitmapWidth = c.getMaximumBitmapWidth();
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup container) {
            final PhotoViewHolder holder = new PhotoViewHolder(container);

            // Base gesture settings: horizontal fit, no overzoom, 3x max zoom and 2x double-tap
            // zoom; binding later raises max zoom to 5.
            holder.image.getController().getSettings()
                    .setRotationEnabled(rotationEnabled)
                    .setFitMethod(Settings.Fit.HORIZONTAL)
                    .setPanEnabled(panEnabled)
                    .setOverzoomFactor(1f)
                    .setMaxZoom(3f)
                    .setDoubleTapZoom(2f);

            holder.image.setMaxWidth(maxBitmapWidth);
            holder.image.setMaxHeight(maxBitmapHeight);

            holder.image.getPositionAnimator().addPositionUpdateListener(new ViewPositionAnimator.PositionUpdateListener() {
                @Override
                public void onPositionUpdate(float position, boolean isLeaving) {

                }
            });

            // The activity finishes only when an exit animation reaches position 0, after bounds
            // are disabled and the animator state is fixed at 0.
            holder.image.getPositionAnimator().addPositionUpdateListener(new ViewPositionAnimator.PositionUpdateListener() {
                @Override
                public void onPositionUpdate(float position, boolean isLeaving) {
                    if (position == 0f && isLeaving) {
                        holder.image.getController().getSettings().disableBounds();
                        holder.image.getPositionAnimator().setState(0f, false, false);
                        finish();
                    }
                }
            });

            // Lets the gesture controller cooperate with the pager's horizontal scrolling.
            holder.image.getController().enableScrollInViewPager(viewPager);

            holder.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog(holder.image);
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
            holder.image.getController().setOnGesturesListener(new GestureController.OnGestureListener() {
                @Override
                public void onUpOrCancel(@NonNull MotionEvent e) {

                }

                @Override
                public boolean onDoubleTap(@NonNull MotionEvent e) {
                    return false;
                }

                @Override
                public void onDown(@NonNull MotionEvent e) {

                }

                @Override
                public void onLongPress(@NonNull MotionEvent e) {

                }

                @Override
                public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                    // A confirmed single tap plays the exit animation back toward the source
                    // bounds.
                    exitWithAnimation(holder.image);
                    return false;
                }

                @Override
                public boolean onSingleTapUp(@NonNull MotionEvent e) {
                    return false;
                }
            });

            return holder;
        }

        @Override
        public void onRecycleViewHolder(@NonNull PhotoViewHolder holder) {
            // A holder recycled mid-load gets gestures back and its flag cleared, so the next bind
            // disables them again from a known state.
            super.onRecycleViewHolder(holder);

            // Re-enable gestures if the view is recycled while still loading
            if (holder.loading) {
                holder.image.getController().getSettings().enableGestures();
                holder.loading = false;
            }

            // Cancel any pending image request
            Glide.with(PhotoPagerActivity.this).clear(holder.image);
            // Clears the old picture so a reused page shows nothing until its new load arrives.
            holder.image.setImageDrawable(null);
        }

        @Override
        public void onBindViewHolder(@NonNull final PhotoViewHolder holder, final int position) {

            // The flag prevents a second disable when a page is rebound before its previous load
            // finished.
            if(!holder.loading) {
                holder.image.getController().getSettings().disableGestures();
                holder.loading = true;

            }
            holder.image.getController().getSettings()
                    .setMaxZoom(5f);

            // Positions at or past photoItems.size(), which exist when totalCount is larger, get
            // no image.
            if (photoItems.size() > position) {
                // Loads the full URL with the thumbnail URI; onFailure is empty, so after a failed
                // load loading stays true and gestures stay off until the holder is recycled.
                ImageLoader.load(Utils.toFullUrl(photoItems.get(position).getUri()), photoItems.get(position).getThumbUri(), holder.image, new ImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess() {
                        if (holder.loading) {
                            holder.image.getController().getSettings().enableGestures();
                            holder.loading = false;
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }


            // Attached only to the start page, and only until any update has arrived.
            if (!animationStarted && startPosition == position) {
                holder.image.getPositionAnimator().addPositionUpdateListener(new ViewPositionAnimator.PositionUpdateListener() {
                    @Override
                    public void onPositionUpdate(float position, boolean isLeaving) {
                        animationStarted = true;
                        // Backdrop alpha byte: position 0.5 gives (int) 127.5 = 127, hex 7f, color
                        // #7f000000; the padding below turns 0.02, which gives 5, into 05.
                        String hex = Integer.toHexString((int) (position * 255));

                        // Overlays fade along a cubic curve of the position
                        PhotoPagerActivity.this.pagerIndicator.setAlpha(cube(position));
                        footerLayout.setAlpha(cube(position));
                        checkBox.setAlpha(cube(position));
                        if (hex.length() == 1) {
                            hex = "0" + hex;
                        }
                        contentView.setBackgroundColor(Color.parseColor("#" + hex + "000000"));
                        // At full entry the listener removes itself, so later exits are faded by
                        // the listener exitWithAnimation adds.
                        if (position == 1f) {
                            holder.image.getPositionAnimator().removePositionUpdateListener(this);
                        }
                    }
                });
            }

            // start is passed as the animate flag, so only the start page plays the enter
            // animation.
            boolean start = position == startPosition;

            // Maps a photo index to its source view: with firstViewPosition 3, photo 5 uses
            // viewPositions[2]; a page outside that range enters without source bounds.
            int subPosition = position - firstViewPosition;

            if (viewPositions != null && subPosition >= 0 && subPosition < viewPositions.size()) {
                holder.image.getPositionAnimator().enter(viewPositions.get(subPosition), start);
            } else {
                holder.image.getPositionAnimator().enter(start);
            }
        }

        @Override
        public int getCount() {
            // At least totalCount pages even when fewer items are loaded.
            return Math.max(totalCount, photoItems.size());
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            PhotoViewHolder holder = (PhotoViewHolder) object;
            // Kept so back handling and finish act on the visible page's image.
            currentImage = holder.image;
        }
    }

    /**
     * Cubing keeps the overlays faint until the animation is nearly complete: 0.5 gives 0.125.
     */
    private float cube(float a) {
        return a * a * a;
    }

    private static boolean canAnimateImage(GestureImageView image) {
        // Only animate while the animator position lies within (0, 1]
        return image.getPositionAnimator().getPosition() > 0f && image.getPositionAnimator().getPosition() <= 1f;
    }

    /**
     * Returns without acting when the position is out of range or an exit is already running, so
     * repeated taps or back presses add no further listeners.
     */
    private void exitWithAnimation(final GestureImageView image) {
        if (!canAnimateImage(image) || image.getPositionAnimator().isLeaving()) {
            return;
        }

        // Zooming out
        image.getPositionAnimator().exit(true);
        // Fades the overlays and backdrop in step with the exit and removes itself at 0; the
        // adapter's own listener then finishes the activity.
        image.getPositionAnimator().addPositionUpdateListener(new ViewPositionAnimator.PositionUpdateListener() {
            @Override
            public void onPositionUpdate(float state, boolean settling) {
                String hex = Integer.toHexString((int) (state * 255));
                PhotoPagerActivity.this.pagerIndicator.setAlpha(cube(state));
                footerLayout.setAlpha(cube(state));
                checkBox.setAlpha(cube(state));
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                contentView.setBackgroundColor(Color.parseColor("#" + hex + "000000"));

                if (state == 0f) {
                    image.getPositionAnimator().removePositionUpdateListener(this);
                }
            }
        });
    }

    protected void setFullscreen(boolean fullscreen) {
        Window window = getWindow();
        WindowManager.LayoutParams wndParams = window.getAttributes();

        // Both translucent flags are set or cleared together.
        if (fullscreen) {
            wndParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        } else {
            wndParams.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    & (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        window.setAttributes(wndParams);
    }

    @Override
    public void finish() {
        // The result keeps the checked list's order: photo order at first, with re-checked photos
        // appended.
        if (checkable) {
            Intent intent = new Intent();
            ArrayList<String> ids = new ArrayList<>();
            for (PhotoItem photo : checkedPhotos) {
                ids.add(photo.getUri());
            }
            intent.putExtra(RESULT, ids);
            setResult(RESULT_OK, intent);
        }
        super.finish();
        // Without a primary image the window closes with a fade over an opaque black backdrop;
        // otherwise no window transition is played.
        if (currentImage == null) {
            contentView.setBackgroundColor(0xff000000);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // With a primary image, back plays the exit animation, and the adapter's listener finishes
        // the activity when it reaches 0.
        if (currentImage != null) {
            exitWithAnimation(currentImage);
        } else {
            finish();
        }
    }

    protected int getLayoutResId() { return com.mellador.tiptoe.R.layout.activity_photos_pager; }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Bars are made transparent before the content view is set.
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .transparentStatusBar()
                .init();

        if(getIntent().getBooleanExtra(HIDE_STATUS_BAR, true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Portrait is locked on every release except Android 8.0.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // initViews must follow setContentView because it looks the views up.
        setContentView(getLayoutResId());

        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setupCheckable reads its extras from getIntent().
        setIntent(intent);

        // Re-reads every extra and replaces the adapter with one built for the new photos.
        readIntent(intent);
    }

    protected void initViews() {
        contentView = findViewById(com.mellador.tiptoe.R.id.contentView);
        hackyPager = (HackyViewPager) findViewById(com.mellador.tiptoe.R.id.hackpager);
        pagerIndicator = (PagerIndicator) findViewById(com.mellador.tiptoe.R.id.photoIndicator);
        footerLayout = (FrameLayout) findViewById(com.mellador.tiptoe.R.id.footerLayout);
        checkBox = (CheckBox) findViewById(com.mellador.tiptoe.R.id.photoCheckedStatus);

        readIntent(getIntent());
    }


    /**
     * When PHOTO_URIS is present its URIs replace the parcelled PHOTOS, each used as both the full
     * and the thumbnail URI.
     */
    private void readIntent(Intent intent) {
        ArrayList<String> photoUris = intent.getStringArrayListExtra(PHOTO_URIS);

        startPosition = intent.getIntExtra(POSITION, 0);
        firstViewPosition = intent.getIntExtra(EXTRA_FIRST_VIEW_POSITION, 0);
        totalCount = intent.getIntExtra(TOTAL_COUNT, 0);
        backgroundColor = intent.getIntExtra(BACKGROUND, 0);

        List<String> viewPositionStrings = intent.getStringArrayListExtra(EXTRA_VIEW_POSITIONS);
        if (viewPositionStrings != null) {
            // A new list is built only when the extra exists; otherwise any earlier viewPositions
            // stay in place.
            viewPositions = new ArrayList<>();
            for (String x : viewPositionStrings) {
                viewPositions.add(ViewPosition.unpack(x));
            }
        }

        photos = intent.getParcelableArrayListExtra(PHOTOS);
        if (photoUris != null) {

            photos = new ArrayList<>();
            for (String uri : photoUris) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUri(uri);
                photoItem.setThumbUri(uri);
                photos.add(photoItem);
            }
        }

        // Created after the position fields are set, since binding reads startPosition,
        // firstViewPosition and viewPositions.
        pagerAdapter = new PhotoPagerAdapter(hackyPager, photos);

        hackyPager.setAdapter(pagerAdapter);

        // The indicator is hidden for zero or one photo.
        if (photos == null || photos.size() <= 1) {
            pagerIndicator.setVisibility(View.GONE);
        } else {
            pagerIndicator.setViewPager(hackyPager);
        }

        // Set after the adapter so the pager can move to the start page.
        hackyPager.setCurrentItem(startPosition);

        hackyPager.setBackgroundColor(backgroundColor);

        // No source bounds means a fade transition over an opaque black backdrop; with bounds,
        // overlays start transparent and the start page's enter listener fades them in with the
        // backdrop.
        if (viewPositions == null || viewPositions.size()==0) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            contentView.setBackgroundColor(0xff000000);
        } else {
            overridePendingTransition(0, 0);
            pagerIndicator.setAlpha(0);
            footerLayout.setAlpha(0);
            checkBox.setAlpha(0);
        }

        // Runs after photos is assigned, which setupCheckable needs.
        setupCheckable();

        // Checkable mode pads the whole content for the status bar; otherwise only the indicator's
        // parent is padded.
        if (this.checkable) {
            ViewUtils.fitStatusBar(this, contentView);
        } else {
            ViewUtils.fitStatusBar(this, (View) pagerIndicator.getParent());
        }
    }

}
