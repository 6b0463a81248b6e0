/*
 * Lays out text tags left to right and wraps them into rows, with optional single or multiple
 * selection, a row limit and a tag-count limit. Tag text comes in through setTags, setTagObjects
 * or applyTags. These reuse, hide, remove or create child TextViews in child order, and each view
 * is built by createTagView with a click listener bound to its child index. onMeasure packs the
 * non-GONE children into Line objects up to maxLines, and onLayout places each Line's views. The
 * measure result is cached until the specs or maxLines change or applyTags runs. Selection lives
 * in the children's selected state plus selectedView and selectedCount, and is saved and restored
 * by child position.
 */
package com.mellador.tiptoe.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellador.tiptoe.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagLayout extends ViewGroup {
    /**
     * Bundle keys written by onSaveInstanceState and read back by onRestoreInstanceState; the
     * super state is nested under SAVED_INSTANCE_KEY.
     */
    private static final String SAVED_INSTANCE_KEY = "saved_instance";
    private static final String TAGS_KEY = "tags";
    private static final String SELECTED_POSITIONS_KEY = "selected_tag_positions";
    /** 溢出模式：移除多余 */
    private static final int OVERFLOW_REMOVE = 0;
    /** 溢出模式：隐藏多余 */
    private static final int OVERFLOW_HIDE = 1;
    /** 溢出模式：全部重新创建 */
    private static final int OVERFLOW_RECREATE = 2;
    /** 选择模式：不可选择 */
    private static final int SELECT_MODE_NONE = 0;
    /** 选择模式：允许用户选择一个 */
    private static final int SELECT_MODE_SINGLE = 1;
    /** 选择模式：允许用户多选 */
    private static final int SELECT_MODE_MULTIPLE = 2;
    /** 预创建视图数量：每行数量 */
    private static final int PREFILL_PER_LINE = 10;
    /** 预创建视图数量：最大数量 */
    public static final int MAX_PREFILL = 30;
    /** 空文本 */
    private static final String EMPTY_TEXT = "";
    private LayoutInflater inflater;
    /**
     * Holds the very list last passed to applyTags, including entries that got no view because of
     * maxTagCount; null until tags are applied or restored.
     */
    private List<String> tags;  // 存储当前的 tag 字符串
    /**
     * Rows built by the latest full onMeasure pass, read by onLayout and getLineCount.
     */
    private List<Line> lines = new ArrayList<Line>();
    // top-level config
    private int lineSpacing = 0;
    // singleLine item config
    private int itemSpacing = 0;
    /**
     * Row limit for onMeasure; a child that would start a row past it, and every child after it,
     * is left out of all rows.
     */
    private int maxLines = Integer.MAX_VALUE;
    private int overflowMode;// 超出 maxTagCount 之后的操作
    /**
     * Caps how many views applyTags keeps in the remove and hide modes; recreate mode makes a view
     * for every tag. The constructor also caps the placeholder count with it.
     */
    private int maxTagCount;
    // view item config
    private Integer itemLayoutRes;//自定义 item 的布局文件 id
    /**
     * Integer.MAX_VALUE means no limit; any smaller value turns on end ellipsizing in
     * createTagView.
     */
    private int itemMaxLines = Integer.MAX_VALUE;
    /**
     * These item settings stay null unless the attribute is present, and createTagView applies
     * only non-null ones; the text size is in pixels.
     */
    private Integer itemTextSize;
    private Integer itemBackgroundRes; // item 的背景资源
    private ColorStateList itemTextColor;
    private Integer itemPaddingHorizontal;
    private Integer itemPaddingVertical;
    private Integer itemMinWidth;
    // selection
    private int selectMode = SELECT_MODE_NONE;
    /**
     * Checked only by tap handling in multiple mode; selectMultiple and state restore do not
     * enforce it.
     */
    private int maximumSelectionCount = Integer.MAX_VALUE;
    // single-select status
    private TextView selectedView;
    // multi-select status
    private int selectedCount;
    // state
    private boolean itemBold = false;
    private boolean placeholdersEnabled = false;
    /**
     * Set when onMeasure finishes and cleared by applyTags; while it is set, a measure with equal
     * specs and maxLines reuses measuredWidth and measuredHeight.
     */
    private boolean measureCacheValid = false;
    /**
     * When false, onInterceptTouchEvent claims every touch, so the tags get no clicks.
     */
    private boolean clickAvailable = true;
    //上次测量得到的宽度
    private int measuredWidth;
    private int lastWidthSpec;
    private int lastHeightSpec;
    /**
     * maxLines at the last full measure, so a new value from setMaxLines forces a fresh pass
     * without touching measureCacheValid.
     */
    private int cachedMaxLines;
    private int measuredHeight;
    // interfaces
    private OnItemClickListener itemClickListener;
    private OnSelectChangeListener changeListener;
    private OnSelectOutRangeListener outRangeListener;
    private OnTagsLayoutListener tagsLayoutListener;

    /**
     * Code-only constructor: every attribute keeps its field default and no placeholders are
     * created.
     */
    public TagLayout(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 动态创建一个 TagView
     *
     * @param text 用于显示的文本内容
     * @return 生成的 TagView
     */
    private TextView createTagView(final String text) {
        final TextView tagView;
        // A custom item layout must have a TextView as its root, since the inflated view is cast
        // directly; it is inflated with no parent.
        if (itemLayoutRes != null) {
            tagView = (TextView) inflater.inflate(itemLayoutRes, null);//创建Tag的布局视图
        } else {
            tagView = new TextView(getContext());
            tagView.setGravity(Gravity.CENTER);
        }
        if (hasValue(itemBackgroundRes)) {
            tagView.setBackgroundResource(itemBackgroundRes);
        }
        // Ellipsizing is set only when an item line limit was configured.
        if (itemMaxLines < Integer.MAX_VALUE) {
            tagView.setEllipsize(TextUtils.TruncateAt.END);
            tagView.setMaxLines(itemMaxLines);
        }
        if (hasValue(itemBackgroundRes)) {
            tagView.setBackgroundResource(itemBackgroundRes);
        }
        if (hasValue(itemTextSize)) {
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        }
        if (hasValue(itemTextColor)) {
            tagView.setTextColor(itemTextColor);
        }
        if (hasValue(itemMinWidth)) {
            tagView.setMinWidth(itemMinWidth);
        }
        if (itemBold) {
            tagView.getPaint().setFakeBoldText(true);
        }
        // Padding is read after the background is set, so sides the attributes do not override
        // keep the values in effect once the background is applied.
        int paddingLeft = tagView.getPaddingLeft();//获取左边内部补白
        int paddingRight = tagView.getPaddingRight();//获取右边内部补白
        int paddingTop = tagView.getPaddingTop();//获取上部补白
        int paddingBottom = tagView.getPaddingBottom();//获取底部补白
        if (hasValue(itemPaddingHorizontal)) {
            paddingLeft = paddingRight = itemPaddingHorizontal;
        }
        if (hasValue(itemPaddingVertical)) {
            paddingTop = paddingBottom = itemPaddingVertical;
        }
        tagView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        tagView.setText(text);

        // The index is captured before addView appends the view, so it equals the child's final
        // index. It stays correct because applyTags removes views only from the end, or removes
        // all of them.
        final int position = getChildCount();// position 为当前 tagView 将要在 TagLayout 里存放的位置
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps on placeholders and hidden views, which are not VISIBLE.
                if (tagView.getVisibility() != View.VISIBLE) {
                    return;
                }
                // The item callback fires before selection handling, so it also fires for taps
                // that then hit the selection cap.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(tagView, position);
                }
                if (selectMode == SELECT_MODE_MULTIPLE) {//多选
                    // At the cap only an unselected tag is refused. Example: cap 3 with 3
                    // selected, tapping an unselected tag calls outRangeListener and changes
                    // nothing, while tapping a selected one drops the count to 2.
                    if (selectedCount >= maximumSelectionCount && !tagView.isSelected()) {
                        if (outRangeListener != null) {
                            outRangeListener.onSelectOutRange(TagLayout.this, tagView, position);
                        }
                        return;
                    }
                    tagView.setSelected(!tagView.isSelected());
                    if (tagView.isSelected()) {
                        selectedCount++;
                    } else {
                        selectedCount--;
                    }
                    if (changeListener != null) {
                        changeListener.onSelectChanged(TagLayout.this, tagView, position, tagView.isSelected());
                    }
                } else if (selectMode == SELECT_MODE_SINGLE) {//单选
                    // Single mode never toggles off: tapping the selected tag again keeps it
                    // selected and still reports isSelected true.
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    tagView.setSelected(true);
                    selectedCount = 1;
                    selectedView = tagView;
                    if (changeListener != null) {
                        changeListener.onSelectChanged(TagLayout.this, tagView, position, tagView.isSelected());
                    }
                }
            }
        });
        addView(tagView);
        return tagView;
    }

    /**
     * Each new row is registered in lines at once, so lines.size() counts the rows started so far
     * in onMeasure.
     */
    private Line createLine(int maxWidth) {
        Line line = new Line(maxWidth, lineSpacing);
        lines.add(line);
        return line;
    }

    /**
     * 用于 onSaveInstanceState
     */
    private static <T> ArrayList<T> toArrayList(List<T> list) {
        // Bundle needs an ArrayList; an ArrayList is passed through as is, and any other list is
        // copied.
        return list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<>(list);
    }

    public interface OnItemClickListener {
        /**
         * 当点击到某个 item 时触发此方法
         *
         * @param itemView 点击到的 item 的 view
         * @param position 位置
         */
        void onItemClick(TextView itemView, int position);
    }

    public interface OnSelectChangeListener {
        /**
         * 当选中状态发生变化时的回调
         *
         * @param tagLayout
         * @param itemView   选中状态发生变化的 item
         * @param position   位置
         * @param isSelected true：被选中；false：被取消选中
         */
        void onSelectChanged(TagLayout tagLayout, TextView itemView, int position, boolean isSelected);
    }

    /**
     * 当选中数量超出上限时触发此方法
     */
    public interface OnSelectOutRangeListener {

        /**
         * @param tagLayout
         * @param itemView 被点击但未被选中的 item
         * @param position
         */
        void onSelectOutRange(TagLayout tagLayout, TextView itemView, int position);
    }

    /**
     * 每行布局
     */
    public class Line {
        //在 TagLayout 中的 Line 横向 margin
        private int lineSpacing;
        //在 TagLayout 中的 Line 最大宽度
        private int maxWidth;
        //当前 Line 的宽度
        private int lineWidth;
        //当前 Line 的高度
        private int lineHeight;
        //当前 Line 的 View 集合
        private List<View> views = new ArrayList<View>();

        public Line(int maxWidth, int lineSpacing) {
            this.maxWidth = maxWidth;
            this.lineSpacing = lineSpacing;
        }

        //判断此行能否放置 view
        public boolean canAdd(View view) {
            int width = view.getMeasuredWidth();
            // An empty row accepts any view, even one wider than maxWidth, so an oversized tag
            // gets a row of its own. Otherwise lineSpacing is added between items: with maxWidth
            // 300, lineSpacing 10 and widths 100 and 120 the row is 230 wide, and a third view of
            // 90 would need 330, so it wraps.
            if (views.size() == 0) {
                return true;
            } else {
                return lineWidth + width + lineSpacing <= maxWidth;
            }
        }

        public void addView(View view) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            if (views.size() == 0) {
                // A first view wider than the row clamps lineWidth to maxWidth; the view itself
                // keeps its measured width when laid out.
                if (width > maxWidth) {
                    lineWidth = maxWidth;
                    lineHeight = height;
                } else {
                    lineWidth = width;
                    lineHeight = height;
                }
            } else {
                lineWidth += lineSpacing + width;
                // Row height is that of the tallest view in the row.
                lineHeight = height > lineHeight ? height : lineHeight;
            }
            views.add(view);
        }

        //对子元素进行横向布局
        public void layoutViews(int left, int top) {
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                // 子元素支持在行内垂直居中
                int voffset = (int) (((lineHeight - height) / 2f) + 0.5f);
                view.layout(left, top + voffset, left + width, top + voffset + height);
                // Views sit lineSpacing apart horizontally, matching the widths counted in
                // addView.
                left += width + lineSpacing;
            }
        }

        public int getLineHeight() {
            return lineHeight;
        }

        /**
         * Returns the row's own list, not a copy.
         */
        public List<View> getViews() {
            return views;
        }
    }

    /**
     * 构造器
     */
    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TagLayout);
        // Unset attributes keep these defaults: no row, tag-count or selection limit, remove
        // overflow mode and no selection.
        if (array != null) {
            lineSpacing = array.getDimensionPixelOffset(R.styleable.TagLayout_tl_line_spacing, 0);
            itemSpacing = array.getDimensionPixelOffset(R.styleable.TagLayout_tl_item_spacing, 0);
            maxLines = array.getInteger(R.styleable.TagLayout_tl_max_lines, Integer.MAX_VALUE);
            placeholdersEnabled = array.getBoolean(R.styleable.TagLayout_tl_placeholders_enabled, false);
            maximumSelectionCount = array.getInteger(R.styleable.TagLayout_tl_maximum_selection_count, Integer.MAX_VALUE);
            overflowMode = array.getInt(R.styleable.TagLayout_tl_overflow_mode, OVERFLOW_REMOVE);
            maxTagCount = array.getInteger(R.styleable.TagLayout_tl_max_tag_count, Integer.MAX_VALUE);

            itemMaxLines = array.getInteger(R.styleable.TagLayout_tl_item_max_lines, Integer.MAX_VALUE);
            itemBold = array.getBoolean(R.styleable.TagLayout_tl_item_bold, false);
            // Item attributes are stored only when present, so the fields stay null and
            // createTagView keeps the TextView's own values.
            if (array.hasValue(R.styleable.TagLayout_tl_item_layout)) {
                itemLayoutRes = array.getResourceId(R.styleable.TagLayout_tl_item_layout, -1);
            }
            if (array.hasValue(R.styleable.TagLayout_tl_item_text_size)) {
                itemTextSize = array.getDimensionPixelSize(R.styleable.TagLayout_tl_item_text_size, 0);
            }
            if (array.hasValue(R.styleable.TagLayout_tl_item_background)) {
                itemBackgroundRes = array.getResourceId(R.styleable.TagLayout_tl_item_background, -1);
            }
            if (array.hasValue(R.styleable.TagLayout_tl_item_text_color)) {
                itemTextColor = array.getColorStateList(R.styleable.TagLayout_tl_item_text_color);
            }
            if (array.hasValue(R.styleable.TagLayout_tl_item_padding_horizontal)) {
                itemPaddingHorizontal = array.getDimensionPixelOffset(R.styleable.TagLayout_tl_item_padding_horizontal, 0);
            }
            if (array.hasValue(R.styleable.TagLayout_tl_item_padding_vertical)) {
                itemPaddingVertical = array.getDimensionPixelOffset(R.styleable.TagLayout_tl_item_padding_vertical, 0);
            }
            if (array.hasValue(R.styleable.TagLayout_tl_select_mode)) {
                selectMode = array.getInt(R.styleable.TagLayout_tl_select_mode, SELECT_MODE_NONE);
            }
            if (array.hasValue(R.styleable.TagLayout_tl_item_min_width)) {
                itemMinWidth = array.getDimensionPixelOffset(R.styleable.TagLayout_tl_item_min_width, 0);
            }
            array.recycle();
        }

        if (placeholdersEnabled) {  // 预创建默认数目的 TagView
            // Placeholders come to about 10 per row, capped at 30 and by maxTagCount. maxLines 2
            // gives 20; maxLines 5 gives 30.
            // In long, as the default maxLines (Integer.MAX_VALUE) times 10 overflows an int.
            int count = (int) Math.min(MAX_PREFILL, Math.min(maxTagCount, (long) maxLines * PREFILL_PER_LINE));
            for (int i = 0; i < count; i++) {
                TextView tagView = createTagView(EMPTY_TEXT);
                // Placeholders stay INVISIBLE rather than GONE, so they take room in rows and
                // ignore taps until applyTags fills and shows them.
                tagView.setVisibility(INVISIBLE);
            }
        }
    }

    private boolean hasValue(Object v) {
        return v != null;
    }

    /////////////////////////  ViewGroup 相关的方法  ↓  ////////////////////////////

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reuses the last size when neither spec nor maxLines changed and applyTags has not run
        // since; lines also keeps the rows from that pass.
        if (measureCacheValid && lastWidthSpec == widthMeasureSpec
                && lastHeightSpec == heightMeasureSpec && maxLines == cachedMaxLines) {
            setMeasuredDimension(measuredWidth, measuredHeight);
            return;
        }
        lines.clear();
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, so the layout takes the
        // whole offered width rather than wrapping its tags. The rows get that width minus
        // horizontal padding.
        int measuredWidth = ViewGroup.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int availableWidth = measuredWidth - getPaddingLeft() - getPaddingRight();
        Line currLine = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE overflow views (hide mode) take no place in any row.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this layout's padding from the parent specs.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);//测量子视图的高度和宽度
            if (currLine == null) {
                currLine = createLine(availableWidth);//创建新的一行
            } else if (!currLine.canAdd(child)) {// 换行
                // Once the row limit is reached, the first child that does not fit ends the pass.
                // That child and every later one belong to no row and are not positioned by
                // onLayout.
                if (lines.size() == maxLines) {
                    break;
                }
                currLine = createLine(availableWidth);//创建新的一行
            }
            currLine.addView(child);
        }
        // 根据子view计算和指定TagLayout自身的宽高
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            height += line.getLineHeight();
            if (i != lines.size() - 1) {
                height += itemSpacing;
            }
        }
        if (tagsLayoutListener != null) {
            int laidTagCount = 0;
            for (Line line : lines) {
                laidTagCount += line.getViews().size();
            }
            // hasMoreTags compares the placed views with the full tag list. It is true both when
            // rows ran out and when maxTagCount left tags without views; for example, 12 tags with
            // 8 views placed reports true.
            tagsLayoutListener.onTagsLaidOut(lines.size(), tags != null && laidTagCount < tags.size());
        }
        this.measuredWidth = measuredWidth;
        // resolveSize gives the summed height for UNSPECIFIED, at most the spec size for AT_MOST,
        // and the spec size for EXACTLY.
        measuredHeight = ViewGroup.resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        lastWidthSpec = widthMeasureSpec;
        lastHeightSpec = heightMeasureSpec;
        cachedMaxLines = maxLines;
        measureCacheValid = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the rows built by onMeasure from top to bottom, adding itemSpacing after each
        // row.
        int top = getPaddingTop();
        int left = getPaddingLeft();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            line.layoutViews(left, top);
            top += itemSpacing;
            top += line.getLineHeight();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SAVED_INSTANCE_KEY, super.onSaveInstanceState());

        if (tags != null) {
            bundle.putStringArrayList(TAGS_KEY, toArrayList(tags));
        }
        // getSelectedTagPositions never returns null, so the positions list is always written,
        // possibly empty.
        List<Integer> positions = getSelectedTagPositions();
        if (positions != null) {
            bundle.putIntegerArrayList(SELECTED_POSITIONS_KEY, toArrayList(positions));
        }
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Only the tags list is restored; the child views are not rebuilt from it, so the
            // selection is applied to whatever children exist now.
            tags = bundle.getStringArrayList(TAGS_KEY);
            //保存的时候传过去的是 ArrayList，所以走这个方法获取 Key 内的值的时候只能用 ArrayList<Integer>
            ArrayList<Integer> positionList = bundle.getIntegerArrayList(SELECTED_POSITIONS_KEY);
            // Selection is only restored when positions were saved and there are at least as many
            // children as saved positions.
            if (positionList != null && positionList.size() > 0 && getChildCount() >= positionList.size()) {
                // Any mode other than multiple goes through selectSingle with the first saved
                // position.
                if (selectMode == SELECT_MODE_MULTIPLE) {
                    selectMultiple(positionList);
                } else if (positionList.size() > 0) {
                    selectSingle(positionList.get(0));
                }
            }
            super.onRestoreInstanceState(bundle.getParcelable(SAVED_INSTANCE_KEY));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    //处理子View的拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true claims the touch for this layout, so the child tags never receive clicks
        // while clicks are disabled.
        if (!clickAvailable) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    /////////////////////////  ViewGroup 相关的方法  ↑  ////////////////////////////

    //region  接口定义
    public interface TagTextConverter<T> {
        String convert(T bean);
    }

    public interface OnViewCreatedListener {
        void onViewCreated(int position, TextView view);
    }

    /**
     * 当 TagLayout 测量结束之后返回最终的行数和是否还有多余标签
     */
    public interface OnTagsLayoutListener {
        void onTagsLaidOut(int lines, boolean hasMoreTags);
    }
    //endregion

    /**
     * 设置 item 是否可点击
     *
     * @param clickAvailable 是否可点击
     */
    public void setClickAvailable(boolean clickAvailable) {
        this.clickAvailable = clickAvailable;
    }

    /**
     * 设置最大"可被"选中的数量，用处：
     * 当标签选中数量达到 maximumSelectionCount 时，再点击未选中状态的标签，会触发OnSelectOutRangeListener
     * 通过这个设置，可以对选中数量进行限制。
     */
    public void setMaximumSelectionCount(int maximumSelectionCount) {
        this.maximumSelectionCount = maximumSelectionCount;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        changeListener = listener;
    }

    public void setOnSelectOutRangeListener(OnSelectOutRangeListener listener) {
        outRangeListener = listener;
    }

    /**
     * 得到标签文字列表
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * 得到当前选中的标签文字
     */
    public String getSelectedTag() {
        // Looks up the selected child index in tags, which assumes child i shows tags.get(i);
        // returns null outside single mode or when nothing is selected.
        int index = getSelectedTagPosition();
        if (index != -1) {
            return tags.get(index);
        }
        return null;
    }

    /**
     * 得到当前选中的标签位置
     */
    public int getSelectedTagPosition() {
        // Returns -1 in multiple mode whatever is selected; use getSelectedTagPositions there.
        if (selectMode == SELECT_MODE_SINGLE && selectedView != null) {
            return indexOfChild(selectedView);
        } else {
            return -1;
        }
    }

    /**
     * 得到当前选中的多个标签位置
     * 当 selectMode = SELECT_MODE_SINGLE 时，这个数组的 size 要么为 0，要么为1，其中为 1 的时候里面只有一个 position
     */
    public List<Integer> getSelectedTagPositions() {
        List<Integer> ret = new ArrayList<>();
        // In single mode with a selection, only the tracked view's index is returned. Otherwise
        // every VISIBLE selected child is listed in child order, which leaves out GONE children.
        if (selectMode == SELECT_MODE_SINGLE && selectedView != null) {
            ret.add(indexOfChild(selectedView));
            return ret;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == VISIBLE && getChildAt(i).isSelected()) {
                ret.add(i);
            }
        }
        return ret;
    }

    /**
     * 更新列表类型的数据
     *
     * @param items                想要展示的数据对象集合
     * @param tagTextConverter     用来把对象转成标签文字
     * @param <T>                  任意类型
     */
    public <T> void setTagObjects(List<T> items, TagTextConverter<T> tagTextConverter) {
        setTagObjects(items, tagTextConverter, null);
    }

    /**
     * 更新列表类型的数据
     *
     * @param items                想要展示的数据对象集合
     * @param tagTextConverter     用来把对象转成标签文字，
     * @param viewCreatedListener  标签视图创建或更新之后的回调，可以为 null
     * @param <T>                  任意类型
     */
    public <T> void setTagObjects(List<T> items, TagTextConverter<T> tagTextConverter, final OnViewCreatedListener viewCreatedListener) {
        // Items are converted in list order, so a callback's position i matches items.get(i).
        List<String> tagArray = new ArrayList<>();
        for (T t : items) {
            tagArray.add(tagTextConverter.convert(t));
        }
        applyTags(tagArray, viewCreatedListener);
    }

    /**
     * 用文字更新
     *
     * @param tagArray             标签数据
     * @param viewCreatedListener  标签视图创建或更新之后的回调，可以为 null
     */
    public void applyTags(List<String> tagArray, final OnViewCreatedListener viewCreatedListener) {
        // Clears the measure cache so the next onMeasure repacks the rows with the updated views.
        measureCacheValid = false;
        // Recreate mode discards all views and the selection, then builds one view per tag
        // regardless of maxTagCount; a null or empty list leaves no views.
        if (overflowMode == OVERFLOW_RECREATE) {
            removeAllViews();
            selectedView = null;
            selectedCount = 0;
            if (tagArray != null && tagArray.size() > 0) {
                for (int i = 0; i < tagArray.size(); i++) {
                    TextView tagView = createTagView(tagArray.get(i));
                    if (viewCreatedListener != null) {
                        viewCreatedListener.onViewCreated(i, tagView);
                    }
                }
            }
        } else {
            int dataSize;
            if (tagArray == null) {
                dataSize = 0;
            } else {
                dataSize = tagArray.size();
            }

            // Other modes reuse existing views by index. Example: 5 views, 3 tags and maxTagCount
            // 10 give realSize 3, so views 0 to 2 get the new text and views 3 and 4 are removed
            // or set GONE.
            int realSize = Math.min(dataSize, maxTagCount);
            int viewCount = getChildCount();
            int updatedPosition = Math.min(realSize, viewCount);
            if (updatedPosition > 0) {
                for (int i = 0; i < updatedPosition; i++) {
                    TextView tv = (TextView) getChildAt(i);
                    // Setting each reused view VISIBLE also reveals placeholders and views hidden
                    // by an earlier hide-mode update.
                    tv.setVisibility(VISIBLE);
                    tv.setText(tagArray.get(i));
                    if (viewCreatedListener != null) {
                        viewCreatedListener.onViewCreated(i, tv);//每个标签更新后回调
                    }
                }
            }
            if (viewCount > realSize) {// 移除多余的 view
                List<TextView> toRemove = null;
                for (int i = updatedPosition; i < viewCount; i++) {
                    TextView tv = (TextView) getChildAt(i);
                    // A removed or hidden tag leaves the selection.
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        selectedCount--;
                        if (tv == selectedView) {
                            selectedView = null;
                        }
                    }
                    // Hide mode keeps surplus views as GONE so a later, longer list can reuse
                    // them; remove mode collects them for removal.
                    if (overflowMode == OVERFLOW_HIDE) {
                        tv.setVisibility(GONE);
                    } else {
                        if (toRemove == null) {
                            toRemove = new ArrayList<>();
                        }
                        toRemove.add(tv);
                    }
                }
                // Views are removed after the loop because removing them inside it would shift the
                // indices getChildAt relies on.
                if (toRemove != null) {
                    for (TextView v : toRemove) {
                        removeView(v);
                    }
                    toRemove.clear();
                }
            } else if (viewCount < realSize) {// 创建不足的 view
                // Missing views are appended in order: with 2 views and 5 tags, tags 2 to 4 get
                // new views at positions 2 to 4, each reported through the callback.
                for (int i = 0; i < realSize - viewCount; i++) {
                    TextView tagView = createTagView(tagArray.get(i + viewCount));
                    if (viewCreatedListener != null) {
                        viewCreatedListener.onViewCreated(i + viewCount, tagView);
                    }
                }
            }
        }
        // Stores the caller's list itself, including any tags beyond maxTagCount.
        tags = tagArray;
    }

    /**
     * 设置最大可显示的行数
     *
     * @param maxLines 行数
     */
    public void setMaxLines(int maxLines) {
        // requestLayout is enough, because a changed maxLines no longer matches cachedMaxLines and
        // so bypasses the measure cache.
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setTags(String... tagArray) {
        // A null or empty argument leaves the current tags untouched, whereas setTags(List) with
        // null clears the views and sets tags to null.
        if (tagArray != null && tagArray.length > 0) {
            setTags(Arrays.asList(tagArray));
        }
    }

    /**
     * 用文字列表设置数据
     *
     * @param tagArray 标签文字
     */
    public void setTags(List<String> tagArray) {
        applyTags(tagArray, null);
    }

    /**
     * 清空所有选中
     */
    public void clearSelection() {
        // Valid only in single mode; selectSingle throws in the other modes.
        selectSingle(-1);
    }

    /**
     * 当 selectMode = SELECT_MODE_SINGLE 时选中数据
     *
     * @param index 位置
     */
    public void selectSingle(int index) {
        if (selectMode != SELECT_MODE_SINGLE) {
            throw new UnsupportedOperationException("this method only support in SELECT_MODE_SINGLE!");
        }
        if (index == -1 && selectedView != null) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            selectedView = null;
            selectedCount = 0;
        } else {
            // With -1 and nothing selected, getChildAt returns null, which equals the null
            // selectedView, so nothing changes. Picking the already selected index is also a
            // no-op, and no change callback fires here.
            TextView targetView = (TextView) getChildAt(index);
            if (selectedView != targetView) {
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                selectedView = targetView;
                selectedView.setSelected(true);
                selectedCount = 1;
            }
        }
    }

    /**
     * 当 selectMode = SELECT_MODE_MULTIPLE 时选中数据
     *
     * @param positions 位置数组
     */
    public void selectMultiple(Integer... positions) {
        selectMultiple(Arrays.asList(positions));
    }

    public void selectMultiple(List<Integer> positions) {
        if (selectMode != SELECT_MODE_MULTIPLE) {
            throw new UnsupportedOperationException("this method only support in SELECT_MODE_MULTIPLE!");
        }
        // Selects exactly the listed indices and deselects all other children, ignoring positions
        // past the last child and maximumSelectionCount. selectedCount becomes the number of
        // matches, and no change callback fires.
        int selectCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (positions.contains(i)) {
                getChildAt(i).setSelected(true);
                selectCount += 1;
            } else {
                getChildAt(i).setSelected(false);
            }
        }
        selectedCount = selectCount;
    }

    /**
     * 监听整体布局情况
     */
    public void setOnTagsLayoutListener(OnTagsLayoutListener onTagsLayoutListener) {
        this.tagsLayoutListener = onTagsLayoutListener;
    }

    /**
     * 得到当前的行数
     */
    public int getLineCount() {
        // Row count from the last full measure, zero before the first one.
        return lines.size();
    }
}
