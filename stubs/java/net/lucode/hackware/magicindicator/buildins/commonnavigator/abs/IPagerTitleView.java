// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title; implementations are Views. */
public interface IPagerTitleView {

    /**
     * How much of this title is selected, from 0 to 1, while the pager moves. The selected part
     * grows from the left edge when fromLeft is true, else from the right edge.
     */
    void onSelectionFraction(float fraction, boolean fromLeft);
}
