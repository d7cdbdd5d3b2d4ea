/*
 * Supplies the app manager's three tab pages to a ViewPager. TITLES fixes both the page count and
 * the labels, and getItem builds a new fragment for whichever position the pager asks for. The
 * super constructor gets BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page in view is
 * resumed.
 */
package com.briretra.safe.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briretra.safe.R;
import com.briretra.safe.ui.fragment.AllAppFragment;
import com.briretra.safe.ui.fragment.AppResetFragment;
import com.briretra.safe.ui.fragment.More4weekFragment;

/**
 * The pages of the app manager, in the order of the search's page numbers: the apps unused for four weeks, app
 * reset, and all apps.
 */
public class AppManagerAdapter extends FragmentPagerAdapter {

    /**
     * The index order here must match the switch in getItem. Adding a title without adding a case
     * makes the new page an AllAppFragment.
     */
    private static final int[] TITLES = {R.string.app_manager_more4week, R.string.app_manager_reset, R.string.app_manager_all};

    private final Context context;

    public AppManagerAdapter(FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 falls to the default, so position 2, and any later one,
        // gets AllAppFragment.
        switch (position) {
            case 0:
                return new More4weekFragment();
            case 1:
                return new AppResetFragment();
            default:
                return new AllAppFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
