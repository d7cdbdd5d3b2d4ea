/*
 * Builds a two-tab image cleaning screen from the lists that the PictureManager singleton holds.
 * Data pictures form the cache list, and DCIM plus Pictures screenshots form the screen list; each
 * tab shows a title and the formatted total size of its list. A ViewPager backed by
 * PicturePagerAdapter is synced with the TabLayout in both directions. The activity registers with
 * EventBus and handles main-thread messages of type 4009 and 4010 by rewriting one tab's size
 * label after deletions; onDestroy unregisters it. An interstitial ad is requested at the end of
 * setup.
 */
package com.briretra.safe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.PicturePagerAdapter;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.manager.PictureManager;
import com.briretra.safe.utils.ImHelper;
import com.briretra.safe.utils.bus.EventBusMessage;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictureCleanActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    PagerAdapter pagerAdapter;
    /**
     * Copied from the manager at setup; delete events compute their labels from these lists
     * without changing them here.
     */
    private List<File> cache;
    private List<File> screen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_clean;
    }

    @Override
    protected void attachActivity() {
        // Paired with the unregister in onDestroy so no events reach a destroyed activity.
        EventBus.getDefault().register(this);
        showToolbarIcon();
        setToolbarTitle(getString(R.string.image_clean_title));
        PictureManager.getInstance().getThumbnailPics();
        LinkedList<File> data = PictureManager.getInstance().getDataPics();
        LinkedList<File> dcim = PictureManager.getInstance().getDcimScreens();
        LinkedList<File> pictures = PictureManager.getInstance().getPicturesScreens();
        cache = new ArrayList<>();
        cache.addAll(data);
        screen = new ArrayList<>();
        screen.addAll(dcim);
        screen.addAll(pictures);

        TextView textView = null;
        TextView textSize;
        // Creates exactly two tabs; tab 0 is the cache list and tab 1 is the screen list, and
        // delete events use these same positions.
        for (int i = 0; i < 2; i++) {
            View customView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
            textView = customView.findViewById(R.id.tab_title);
            textSize = customView.findViewById(R.id.tab_size);
            switch (i) {
                case 0:
                    textView.setText(StringFog.decrypt(""));
                    // formatShortFileSize gives a short form with a unit, which is then uppercased
                    // for the label.
                    textSize.setText(Formatter.formatShortFileSize(this, ImHelper.getFileListSize(cache)).toUpperCase());
                    break;
                case 1:
                    textView.setText(StringFog.decrypt(""));
                    textSize.setText(Formatter.formatShortFileSize(this, ImHelper.getFileListSize(screen)).toUpperCase());
                    break;
                case 2:
                    textView.setText(StringFog.decrypt(""));
                    break;
                case 3:
                    textView.setText(StringFog.decrypt(""));
                    break;
            }
            tabLayout.addTab(tabLayout.newTab().setCustomView(customView));
        }

        // The page count equals the tab count, two here.
        pagerAdapter = new PicturePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), StringFog.decrypt(""));
        viewPager.setAdapter(pagerAdapter);
        // With two pages this yields 1, so the other page stays alive while offscreen; a single
        // page also gets 1.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
        // This listener moves the tab indicator when the page changes, and the tab listener below
        // moves the pager on taps, keeping both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showInterstitialVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleted(EventBusMessage message) {
        // Type 4009 carries a Pair of tab position and deleted byte count; the label becomes the
        // list total minus that count, e.g. a cache total of 10,000,000 with 2,500,000 shows about
        // 7.5 MB. Any position other than 0 or 1 throws IllegalArgumentException.
        if (message.getType() == 4009) {
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            Pair pair = (Pair) message.getMessage();
            int position = (int) pair.first;
            Long size = (Long) pair.second;
            // The tab layout is nulled on unbind, so events arriving after that are skipped.
            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    View v = tab.getCustomView();
                    TextView textSize = v.findViewById(R.id.tab_size);
                    if (textSize != null) {
                        switch (position) {
                            case 0:
                                textSize.setText(Formatter.formatShortFileSize(this, ImHelper.getFileListSize(cache) - size).toUpperCase());
                                break;
                            case 1:
                                textSize.setText(Formatter.formatShortFileSize(this, ImHelper.getFileListSize(screen) - size).toUpperCase());
                                break;
                            default:
                                throw new IllegalArgumentException(MessageFormat.format(StringFog.decrypt(""), position));
                        }
                    }
                }
            }
        }

        // Type 4010 needs only the position from the Pair and sets that tab's label to zero bytes,
        // whatever the list totals are.
        if (message.getType() == 4010) {
            Pair pair = (Pair) message.getMessage();
            int position = (int) pair.first;
            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    View v = tab.getCustomView();
                    TextView textSize = v.findViewById(R.id.tab_size);
                    textSize.setText(Formatter.formatShortFileSize(this, 0).toUpperCase());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PictureCleanActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showInterstitialVideo() {
        // Both listener callbacks are empty, so a failed or closed ad does not change this screen.
        FAdsInterstitial.show(this, StringFog.decrypt(""), new FAdsInterstitialListener() {
            @Override
            public void onInterstitialAdShowFailed(String s) {

            }

            @Override
            public void onInterstitialAdClosed() {

            }
        });
    }
}
