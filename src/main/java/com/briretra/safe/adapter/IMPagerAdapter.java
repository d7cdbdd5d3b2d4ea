/*
 * Gives a ViewPager count pages. Each page is a new WXCleanFragment or QQCleanFragment, built with
 * cleanType and the page's position.
 */
package com.briretra.safe.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briretra.safe.ui.fragment.cleanup.QQCleanFragment;
import com.briretra.safe.ui.fragment.cleanup.WXCleanFragment;

/**
 * The age pages of a chat clean (a week, a month, three months, earlier): WeChat (im type 0) or QQ (1).
 */
public class IMPagerAdapter extends FragmentPagerAdapter {

    private final int count;
    private final int imType;
    private final String cleanType;

    public IMPagerAdapter(FragmentManager fm, int count, int imType, String cleanType) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
        this.imType = imType;
        this.cleanType = cleanType;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // imType 0 gives the WeChat page; any other value, not only 1, gives the QQ page.
        return imType == 0 ? new WXCleanFragment(cleanType, position) : new QQCleanFragment(cleanType, position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
