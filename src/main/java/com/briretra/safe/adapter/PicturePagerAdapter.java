/*
 * Builds the picture-clean pager, creating each page through PictureCleanFragment.newInstance with
 * the clean type and the page's position. The number of pages is set by the caller and stays fixed
 * once the adapter is built.
 */
package com.briretra.safe.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briretra.safe.ui.fragment.cleanup.PictureCleanFragment;

/**
 * The pages of the picture clean, one per tab.
 */
public class PicturePagerAdapter extends FragmentPagerAdapter {

    private final int count;
    private final String cleanType;

    public PicturePagerAdapter(FragmentManager fm, int count, String cleanType) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
        this.cleanType = cleanType;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PictureCleanFragment.newInstance(cleanType, position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
