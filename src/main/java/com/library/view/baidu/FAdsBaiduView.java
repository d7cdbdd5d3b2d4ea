/*
 * Builds a tabbed panel: a tab strip above a pager, where each page is a view built for one
 * channel from a fixed or caller-supplied channel list. Each setExample method picks a channel
 * list and one of four page templates, then calls setTabList. setTabList creates the page views,
 * wires the pager to the tab strip, installs custom tab views and a page-change listener, and
 * posts an event for the first channel. The styling methods act on tabs that already exist, so
 * they run after setTabList. Refresh settings are read only while pages are built, so setRefresh
 * must be called before any setExample call.
 */
package com.library.view.baidu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.library.R;
import com.library.StringFog;
import com.library.bi.track.FAdsEventBaidu;
import com.library.model.FAdsBaiduChannel;
import com.library.observer.FAdsModel;
import com.library.observer.FAdsObservable;
import com.library.utils.FAdsLog;
import com.library.utils.FAdsPreference;
import com.library.utils.FAdsPxUtil;

import java.util.ArrayList;
import java.util.List;

import static com.library.model.FAdsBaiduChannel.*;

public class FAdsBaiduView extends RelativeLayout {

    private Context mContext;
    private TabLayout mTabLayout;
    private FAdsViewPager mViewPager;

    /**
     * Copied into each native page when it is created, so changing it later does not affect pages
     * already built.
     */
    private boolean isRefreshing = false;
    /**
     * Passed to native pages along with isRefreshing; it stays 0 until setRefresh runs, and the
     * one-argument form sets 15000.
     */
    private long refreshInterval = 0;

    public FAdsBaiduView(Context context) {
        super(context);
        init(context);
    }

    public FAdsBaiduView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FAdsBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors funnel here, so the tab and pager fields are set before any other
     * method runs. The layout is inflated with no parent, so the inflated root's own layout
     * attributes from XML are not applied, and addView attaches it with this layout's default
     * params.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.baidu_news, null);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.tab_pager);
        addView(view);
    }

    /**
     * True when the id stored in FAdsPreference is null or empty. In that case every no-argument
     * setExample call would clear this view instead of building tabs, so callers can check this
     * first.
     */
    public boolean idIsNull() {
        if (TextUtils.isEmpty(FAdsPreference.getString(StringFog.decrypt("")))) {
            return true;
        } else
            return false;
    }

    /**
     * Reads the id from FAdsPreference and delegates to the one-argument form; every no-argument
     * setExample variant follows this pattern.
     */
    public void setExample1() {
        setExample1(FAdsPreference.getString(StringFog.decrypt("")));
    }

    /**
     * A null or empty id logs an error and removes the inflated layout, leaving this view with no
     * children. Otherwise it builds 18 channel pages with the TYPE_NATIVE2 template, which gives
     * bold tab titles, and sets a tab strip height of 40.
     */
    public void setExample1(String id) {
        if (TextUtils.isEmpty(id)) {
            FAdsLog.e(StringFog.decrypt(""), StringFog.decrypt(""));
            removeAllViews();
            return;
        }
        // List order is tab order, and the first entry is the channel announced by the delayed
        // event in setTabList.
        List<FAdsBaiduChannel> list = new ArrayList<>();
        list.add(CHANNEL_RECOMMEND);
        list.add(CHANNEL_ENTERTAINMENT);
        list.add(CHANNEL_VIDEO);
        list.add(CHANNEL_HOT_NEWS);
        list.add(CHANNEL_HEALTH);
        list.add(CHANNEL_ACT);
        list.add(CHANNEL_BABY);
        list.add(CHANNEL_LIFE);
        list.add(CHANNEL_GAME);
        list.add(CHANNEL_CAR);
        list.add(CHANNEL_FINANCE);
        list.add(CHANNEL_TECHNOLOGY);
        list.add(CHANNEL_HOTSPOT);
        list.add(CHANNEL_PICTURE);
        list.add(CHANNEL_FUNNY);
        list.add(CHANNEL_SPORT);
        list.add(CHANNEL_FASHION);
        list.add(CHANNEL_WOMEN);
        setTabList(id, list, TYPE_NATIVE2);

        // These styling calls come after setTabList because setTabLayoutColor colors tab 0's
        // custom view only if tabs already exist.
        setSelectedTabIndicatorColor(Color.parseColor(StringFog.decrypt("")));
        setTabLayoutColor(Color.parseColor(StringFog.decrypt("")), Color.parseColor(StringFog.decrypt("")));
        setTabLayoutHeight(40);
    }

    public void setExample2() {
        setExample2(FAdsPreference.getString(StringFog.decrypt("")));
    }

    /**
     * Uses the same seven channels as setExample3 and setExample4, which differ only in template:
     * TYPE_NATIVE1 here, TYPE_URL and TYPE_TEMPLATE there.
     */
    public void setExample2(String id) {
        if (TextUtils.isEmpty(id)) {
            FAdsLog.e(StringFog.decrypt(""), StringFog.decrypt(""));
            removeAllViews();
            return;
        }
        List<FAdsBaiduChannel> list = new ArrayList<>();
        list.add(CHANNEL_RECOMMEND);
        list.add(CHANNEL_ENTERTAINMENT);
        list.add(CHANNEL_HEALTH);
        list.add(CHANNEL_LIFE);
        list.add(CHANNEL_HOUSE);
        list.add(CHANNEL_ACT);
        list.add(CHANNEL_LOCAL);
        setTabList(id, list, TYPE_NATIVE1);

        setSelectedTabIndicatorColor(Color.parseColor(StringFog.decrypt("")));
        setTabLayoutColor(Color.parseColor(StringFog.decrypt("")), Color.parseColor(StringFog.decrypt("")));
        setTabLayoutHeight(50);
    }

    public void setExample3() {
        setExample3(FAdsPreference.getString(StringFog.decrypt("")));
    }

    public void setExample3(String id) {
        if (TextUtils.isEmpty(id)) {
            FAdsLog.e(StringFog.decrypt(""), StringFog.decrypt(""));
            removeAllViews();
            return;
        }
        List<FAdsBaiduChannel> list = new ArrayList<>();
        list.add(CHANNEL_RECOMMEND);
        list.add(CHANNEL_ENTERTAINMENT);
        list.add(CHANNEL_HEALTH);
        list.add(CHANNEL_LIFE);
        list.add(CHANNEL_HOUSE);
        list.add(CHANNEL_ACT);
        list.add(CHANNEL_LOCAL);
        setTabList(id, list, TYPE_URL);

        setSelectedTabIndicatorColor(Color.parseColor(StringFog.decrypt("")));
        setTabLayoutColor(Color.parseColor(StringFog.decrypt("")), Color.parseColor(StringFog.decrypt("")));
        setTabLayoutHeight(50);
    }

    public void setExample4() {
        setExample4(FAdsPreference.getString(StringFog.decrypt("")));
    }

    public void setExample4(String id) {
        if (TextUtils.isEmpty(id)) {
            FAdsLog.e(StringFog.decrypt(""), StringFog.decrypt(""));
            removeAllViews();
            return;
        }
        List<FAdsBaiduChannel> list = new ArrayList<>();
        list.add(CHANNEL_RECOMMEND);
        list.add(CHANNEL_ENTERTAINMENT);
        list.add(CHANNEL_HEALTH);
        list.add(CHANNEL_LIFE);
        list.add(CHANNEL_HOUSE);
        list.add(CHANNEL_ACT);
        list.add(CHANNEL_LOCAL);
        setTabList(id, list, TYPE_TEMPLATE);

        setSelectedTabIndicatorColor(Color.parseColor(StringFog.decrypt("")));
        setTabLayoutColor(Color.parseColor(StringFog.decrypt("")), Color.parseColor(StringFog.decrypt("")));
        setTabLayoutHeight(50);
    }

    public void setExample5() {
        setExample5(FAdsPreference.getString(StringFog.decrypt("")));
    }

    /**
     * Builds eight channels with TYPE_NATIVE1 pages; setExample7 uses the same list without
     * CHANNEL_VIDEO.
     */
    public void setExample5(String id) {
        if (TextUtils.isEmpty(id)) {
            FAdsLog.e(StringFog.decrypt(""), StringFog.decrypt(""));
            removeAllViews();
            return;
        }
        List<FAdsBaiduChannel> list = new ArrayList<>();
        list.add(CHANNEL_RECOMMEND);
        list.add(CHANNEL_VIDEO);
        list.add(CHANNEL_SQUARE_DANCE);
        list.add(CHANNEL_ENTERTAINMENT);
        list.add(CHANNEL_HOT_NEWS);
        list.add(CHANNEL_HEALTH);
        list.add(CHANNEL_FUNNY);
        list.add(CHANNEL_LIFE);
        setTabList(id, list, TYPE_NATIVE1);

        setSelectedTabIndicatorColor(Color.parseColor(StringFog.decrypt("")));
        setTabLayoutColor(Color.parseColor(StringFog.decrypt("")), Color.parseColor(StringFog.decrypt("")));
        setTabLayoutHeight(50);
    }

    public void setExample6() {
        setExample6(FAdsPreference.getString(StringFog.decrypt("")));
    }

    /**
     * Single-page layout: one CHANNEL_RECOMMEND page with TYPE_NATIVE2. The tab strip is set to
     * GONE so it takes no space.
     */
    public void setExample6(String id) {
        if (TextUtils.isEmpty(id)) {
            FAdsLog.e(StringFog.decrypt(""), StringFog.decrypt(""));
            removeAllViews();
            return;
        }
        List<FAdsBaiduChannel> list = new ArrayList<>();
        list.add(CHANNEL_RECOMMEND);
        setTabList(id, list, TYPE_NATIVE2);

        setSelectedTabIndicatorColor(Color.parseColor(StringFog.decrypt("")));
        setTabLayoutColor(Color.parseColor(StringFog.decrypt("")), Color.parseColor(StringFog.decrypt("")));
        setTabLayoutHeight(50);
        setTabLayoutVisibility(GONE);
    }

    public void setExample7() {
        setExample7(FAdsPreference.getString(StringFog.decrypt("")));
    }

    public void setExample7(String id) {
        if (TextUtils.isEmpty(id)) {
            FAdsLog.e(StringFog.decrypt(""), StringFog.decrypt(""));
            removeAllViews();
            return;
        }
        List<FAdsBaiduChannel> list = new ArrayList<>();
        list.add(CHANNEL_RECOMMEND);
        list.add(CHANNEL_SQUARE_DANCE);
        list.add(CHANNEL_ENTERTAINMENT);
        list.add(CHANNEL_HOT_NEWS);
        list.add(CHANNEL_HEALTH);
        list.add(CHANNEL_FUNNY);
        list.add(CHANNEL_LIFE);
        setTabList(id, list, TYPE_NATIVE1);

        setSelectedTabIndicatorColor(Color.parseColor(StringFog.decrypt("")));
        setTabLayoutColor(Color.parseColor(StringFog.decrypt("")), Color.parseColor(StringFog.decrypt("")));
        setTabLayoutHeight(50);
    }

    public void setExample8() {
        setExample8(FAdsPreference.getString(StringFog.decrypt("")));
    }

    /**
     * Same as setExample6, except the single page is CHANNEL_VIDEO.
     */
    public void setExample8(String id) {
        if (TextUtils.isEmpty(id)) {
            FAdsLog.e(StringFog.decrypt(""), StringFog.decrypt(""));
            removeAllViews();
            return;
        }
        List<FAdsBaiduChannel> list = new ArrayList<>();
        list.add(CHANNEL_VIDEO);
        setTabList(id, list, TYPE_NATIVE2);

        setSelectedTabIndicatorColor(Color.parseColor(StringFog.decrypt("")));
        setTabLayoutColor(Color.parseColor(StringFog.decrypt("")), Color.parseColor(StringFog.decrypt("")));
        setTabLayoutHeight(50);
        setTabLayoutVisibility(GONE);
    }

    public void setExample(List<FAdsBaiduChannel> list, FAdsBaiduChannel template) {
        setExample(list, template, FAdsPreference.getString(StringFog.decrypt("")));
    }

    /**
     * Takes caller-chosen channels and template. Unlike the fixed examples, it applies no
     * indicator color, tab colors or height, so those keep the layout's values unless they are set
     * after this call. An empty list makes setTabList return without building anything.
     */
    public void setExample(List<FAdsBaiduChannel> list, FAdsBaiduChannel template, String id) {
        if (TextUtils.isEmpty(id)) {
            FAdsLog.e(StringFog.decrypt(""), StringFog.decrypt(""));
            removeAllViews();
            return;
        }
        setTabList(id, list, template);
    }

    /**
     * Only writes the size to FAdsPreference; pages already built here are not changed by this
     * call.
     */
    public void setFontSize(int size) {
        FAdsPreference.pushInt(StringFog.decrypt(""), size);
    }

    /**
     * Uses an interval of 15000 for native pages.
     */
    public void setRefresh(boolean refresh) {
        setRefresh(refresh, 15000);
    }

    /**
     * Must be called before setExample. setTabList passes these values only to TYPE_NATIVE1 and
     * TYPE_NATIVE2 pages as they are created; TYPE_TEMPLATE and TYPE_URL pages never receive them.
     */
    public void setRefresh(boolean refresh, long interval) {
        isRefreshing = refresh;
        refreshInterval = interval;
    }

    public void setSelectedTabIndicatorColor(int color) {
        if (mTabLayout != null) {
            mTabLayout.setSelectedTabIndicatorColor(color);
        }
    }

    public void setTabLayoutVisibility(int visibility) {
        if (mTabLayout != null) {
            mTabLayout.setVisibility(visibility);
        }
    }

    /**
     * Replaces the tab strip's layout params with full width and FAdsPxUtil.dip(height) as the
     * height. For example, setExample1 passes 40 and the other examples pass 50.
     */
    public void setTabLayoutHeight(int height) {
        if (mTabLayout != null) {
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FAdsPxUtil.dip(height));
            mTabLayout.setLayoutParams(params);
        }
    }

    /**
     * Tab 0 is colored directly because it was already selected when setTabList wired the pager,
     * before the listener below existed, so that listener never sees this initial selection.
     */
    public void setTabLayoutColor(int selectColor, int normalColor) {
        if (mTabLayout != null) {
            if (mTabLayout.getTabCount() > 0) {
                TextView text = mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_text);
                text.setTextColor(selectColor);
            }
            // Both callbacks cast the tab's custom view, so they assume setTabList has installed
            // getTabView views on every tab. Selecting a tab also hides its red-circle image.
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    TextView title = view.findViewById(R.id.tab_text);
                    title.setTextColor(selectColor);
                    view.findViewById(R.id.tab_red_circle).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(normalColor);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * Builds one page per channel. For example, with template TYPE_NATIVE1 and a list of 7, it
     * creates 7 FAdsBaiduNative1 views, each given the same id and its own channel. Only the four
     * TYPE_ values add pages; any other template leaves viewList empty.
     */
    private void setTabList(String id, List<FAdsBaiduChannel> list, FAdsBaiduChannel template) {
        // Returning here leaves any previous adapter and tabs in place. It also guarantees that
        // list.get(0) at the end has an element.
        if (list.isEmpty()) {
            return;
        }
        // Set only by TYPE_NATIVE2, and then applied to every tab title.
        boolean isBoldTitle = false;

        List<View> viewList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            switch (template) {
                case TYPE_NATIVE1: {
                    FAdsBaiduNative1 native1 = new FAdsBaiduNative1(mContext);
                    native1.initAds(mContext, id, list.get(i));
                    native1.setRefresh(isRefreshing, refreshInterval);
                    viewList.add(native1);
                    break;
                }
                case TYPE_NATIVE2: {
                    FAdsBaiduNative2 native2 = new FAdsBaiduNative2(mContext);
                    native2.initAds(mContext, id, list.get(i));
                    native2.setRefresh(isRefreshing, refreshInterval);
                    viewList.add(native2);
                    isBoldTitle = true;
                    break;
                }
                case TYPE_TEMPLATE: {
                    FAdsBaiduTemplate ad = new FAdsBaiduTemplate(mContext);
                    ad.initAds(mContext, id, list.get(i));
                    viewList.add(ad);
                    break;
                }
                case TYPE_URL: {
                    FAdsBaiduURL ad = new FAdsBaiduURL(mContext);
                    ad.initAds(mContext, id, list.get(i));
                    viewList.add(ad);
                    break;
                }
            }
        }
        // The adapter receives the page views and the channel list together, so viewList.get(i)
        // and list.get(i) describe the same page.
        FAdsPagerAdapter adapter = new FAdsPagerAdapter(mContext, viewList, list);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(0);
        // setupWithViewPager creates the tabs from the adapter, so custom tab views can only be
        // installed after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        setListener(list);
        // Tab i is matched to list.get(i), which relies on the tab count equalling the list size,
        // meaning one page per channel.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setCustomView(getTabView(mContext, isBoldTitle, FAdsBaiduUtil.initRedCircle(list.get(i)), getTabTitle(list.get(i))));
        }

        FAdsEventBaidu.track(StringFog.decrypt(""),
                id, mContext.getClass().getName(), "");
        // Announces the first channel, because the page-change listener fires only when the page
        // changes, not for the initial page. Later page changes post the same code 5001
        // immediately; this one uses a delay argument of 2000.
        FAdsObservable.getInstance().postDelay(new FAdsModel(5001, list.get(0).getValue()), 2000);
    }

    /**
     * The listener captures this list, so every position it receives indexes the same list the
     * adapter was built from.
     */
    private void setListener(final List<FAdsBaiduChannel> list) {
        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Updates the red-circle state for the channel just shown, then posts code
                    // 5001 with that channel's value through the shared FAdsObservable instance.
                    FAdsBaiduUtil.refreshRedCircle(list.get(position));
                    FAdsObservable.getInstance().post(new FAdsModel(5001, list.get(position).getValue()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    /**
     * Inflates tab_item, which holds a text and a red-circle image. isCircle comes from
     * FAdsBaiduUtil.initRedCircle for the channel. False hides the image with GONE so it takes no
     * space, while the selection listener later uses INVISIBLE, which keeps the space.
     */
    private View getTabView(Context context, boolean isBoldTitle, boolean isCircle, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        TextView text = view.findViewById(R.id.tab_text);
        ImageView image = view.findViewById(R.id.tab_red_circle);

        text.setText(title);
        if (isBoldTitle)
            text.getPaint().setFakeBoldText(true);
        image.setVisibility(isCircle ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Maps a channel to its tab label through StringFog.decrypt. Channels without a case, such as
     * the TYPE_ values, fall through and return the initial title value.
     */
    private String getTabTitle(FAdsBaiduChannel channel) {
        String title = "";
        switch (channel) {
            case CHANNEL_RECOMMEND:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_ENTERTAINMENT:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_VIDEO:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_HOT_NEWS:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_HEALTH:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_ACT:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_BABY:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_LIFE:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_GAME:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_CAR:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_FINANCE:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_TECHNOLOGY:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_HOTSPOT:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_PICTURE:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_FUNNY:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_SPORT:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_FASHION:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_WOMEN:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_HOUSE:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_LOCAL:
                title = StringFog.decrypt("");
                break;
            case CHANNEL_SQUARE_DANCE:
                title = StringFog.decrypt("");
                break;
        }
        return title;
    }
}
