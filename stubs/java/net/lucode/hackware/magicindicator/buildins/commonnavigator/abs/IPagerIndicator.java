// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;
import java.util.List;

/** The mark of the selected tab; implementations are Views laid over the whole tab row. */
public interface IPagerIndicator {

    /** The bounds of each title, in this indicator's coordinates. */
    void onTitleBounds(List<Rect> bounds);

    /** The pager shows page position, moved by positionOffset (0 to 1) towards the next one. */
    void onPageScrolled(int position, float positionOffset);
}
