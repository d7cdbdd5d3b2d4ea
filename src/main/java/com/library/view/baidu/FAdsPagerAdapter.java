/*
 * Serves a fixed list of prebuilt views to a ViewPager, one page per view, and titles page N with
 * the name of channel N, so both lists must keep the same order and channels needs at least as
 * many entries as views.
 */
package com.library.view.baidu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.library.model.FAdsBaiduChannel;

import java.util.List;

/** One page a news channel. */
public class FAdsPagerAdapter extends PagerAdapter {

    private final List<View> views;
    private final List<FAdsBaiduChannel> channels;

    public FAdsPagerAdapter(Context context, List<View> views, List<FAdsBaiduChannel> channels) {
        this.views = views;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // No page is created here: the same stored view is attached on each visit and detached
        // again in destroyItem.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).name();
    }
}
