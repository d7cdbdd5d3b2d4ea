/*
 * Robolectric test of FAdsBaiduView on a 360 by 640 dp screen. A view with no slot gets no
 * children from setExample5. With two channels, a layout type and a slot, setExample builds one
 * tab per channel and a pager of FAdsBaiduNative pages. After the main looper has run the posted
 * work, each page's list is still empty and its loading view is gone, because the feed returns
 * nothing.
 */
package com.library.view.baidu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.library.R;
import com.library.ads.FAds;
import com.library.model.FAdsBaiduChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The news feed: no slot id leaves the view empty; a slot shows a tab a channel and empty lists, as the feed has nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class FAdsBaiduViewTest {

    @Test
    public void newsFeedShowsChannelsWithEmptyListsAndNothingWithoutSlot() {
        FAds.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // TabLayout throws if it is created without a MaterialComponents or AppCompat theme, so
        // the theme is set before any tab view is inflated.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);

        FAdsBaiduView noSlot = new FAdsBaiduView(activity);
        noSlot.setExample5();
        assertEquals(0, noSlot.getChildCount());

        FAdsBaiduView news = new FAdsBaiduView(activity);
        activity.setContentView(news);
        news.setExample(Arrays.asList(FAdsBaiduChannel.CHANNEL_RECOMMEND, FAdsBaiduChannel.CHANNEL_VIDEO),
                FAdsBaiduChannel.TYPE_NATIVE1, "slot");
        // Runs the work posted to the main looper, so the pager has built its pages and the feed's
        // result has been handled before the checks.
        ShadowLooper.idleMainLooper();

        TabLayout tabs = news.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        // Page 0 belongs to the first channel, CHANNEL_RECOMMEND; it exists only because the pager
        // created it while the looper was idled.
        FAdsBaiduNative page = (FAdsBaiduNative) ((FAdsViewPager) news.findViewById(R.id.tab_pager)).getChildAt(0);
        ListView list = ((RefreshAndLoadMoreView) page.findViewById(R.id.native_list_view)).getListView();
        assertEquals(0, list.getCount());
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
    }
}
