/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, but adds show and
 * hide around the usual page lifecycle. instantiateItem lets the base class find or add the
 * fragment, then shows it in a separate transaction; destroyItem hides the fragment without
 * calling the base class, so pages leaving the pager window stay in the FragmentManager instead of
 * being detached.
 */
package com.briretra.safe.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<Fragment>(); //管理一个Fragment集合
    /**
     * The same manager handed to super, used here for the extra show and hide transactions.
     */
    private FragmentManager fragmentManager;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        fragmentManager = fm;
        // The caller's list is kept by reference, not copied, so changes to it change what getItem
        // and getCount return.
        this.mFragments = fragments;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the show run even after the host has saved its state, with
        // the risk that this change is not restored.
        ft.show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks up by position in mFragments instead of using the passed object, so the list must
        // still hold the same fragment at that index.
        Fragment fragment = mFragments.get(position);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
