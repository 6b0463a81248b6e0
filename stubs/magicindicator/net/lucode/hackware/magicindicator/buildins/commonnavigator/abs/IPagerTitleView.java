// Stand-in for the MagicIndicator library (not served by any registry): only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One tab title; told when its page gets or loses the selection. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
