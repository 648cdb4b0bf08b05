// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Tells a CommonNavigator how many tabs it has, and makes each title view and the indicator. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
