// Stand-in for the MagicIndicator library (not served by any registry): only the members the app calls.
package net.lucode.hackware.magicindicator.abs;

/** What MagicIndicator shows: it follows the pager's scroll and selection. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
