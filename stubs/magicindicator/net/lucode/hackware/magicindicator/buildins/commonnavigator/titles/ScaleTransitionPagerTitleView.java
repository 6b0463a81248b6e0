// Stand-in for the MagicIndicator library (not served by any registry): only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A text title: the selected one full size in selectedColor, the others minScale in normalColor. */
public class ScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private final float minScale;
    private int normalColor;
    private int selectedColor;

    public ScaleTransitionPagerTitleView(Context context, float minScale) {
        super(context);
        this.minScale = minScale;
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public int getNormalColor() { return normalColor; }

    public void setNormalColor(int color) { normalColor = color; }

    public int getSelectedColor() { return selectedColor; }

    public void setSelectedColor(int color) { selectedColor = color; }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setScaleX(minScale);
        setScaleY(minScale);
    }
}
