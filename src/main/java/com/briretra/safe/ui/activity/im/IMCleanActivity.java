/*
 * Abstract base for a tabbed cleanup screen that pairs four fixed tabs with a ViewPager fed by
 * IMPagerAdapter. attachActivity reads the clean type from the launch Intent and then builds the
 * tabs and the adapter. Subclasses choose which IM app is handled through getImType, which goes
 * straight to the adapter. Two listeners keep tab selection and page swipes in step in both
 * directions.
 */
package com.briretra.safe.ui.activity.im;

import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.IMPagerAdapter;
import com.briretra.safe.base.BaseActivity;

public abstract class IMCleanActivity extends BaseActivity {

  /**
   * Key of the Intent extra that init reads as the clean type and forwards to the adapter.
   */
  protected static final String KEY_CLEAN_TYPE = StringFog.decrypt("");

  @BindView(R.id.tab_layout)
  TabLayout tabLayout;

  @BindView(R.id.view_pager)
  ViewPager viewPager;

  PagerAdapter pagerAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_im_clean;
  }

  @Override
  protected void attachActivity() {
    showToolbarIcon();
    Intent intent = getIntent();
    // Without an Intent, init is skipped and the screen keeps an empty tab bar and no pager
    // adapter.
    if (intent != null) {
      init(intent);
    }
  }

  private void init(Intent intent) {
    String cleanType = intent.getStringExtra(KEY_CLEAN_TYPE);
    tabLayout.addTab(tabLayout.newTab().setText(R.string.one_week_limit_title));
    tabLayout.addTab(tabLayout.newTab().setText(R.string.one_month_limit_title));
    tabLayout.addTab(tabLayout.newTab().setText(R.string.three_month_limit_title));
    tabLayout.addTab(tabLayout.newTab().setText(R.string.early_title));

    // The tab count is read after the four addTab calls, so the adapter is built for 4 pages; a
    // tab added after this line would have no page.
    pagerAdapter =
        new IMPagerAdapter(
            getSupportFragmentManager(), tabLayout.getTabCount(), getImType(), cleanType);

    viewPager.setAdapter(pagerAdapter);
    // Keeps every page except the visible one alive: 4 pages give a limit of 3, so swiping never
    // destroys a fragment. Counts of 0 or 1 fall back to 1.
    viewPager.setOffscreenPageLimit(
        pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
    // Page swipes move the tab indicator; the tab listener below handles the other direction.
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    tabLayout.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {}

          @Override
          public void onTabReselected(TabLayout.Tab tab) {}
        });
  }

  protected abstract int getImType();
}
