/*
 * Shows a news feed in a fragment, or a no-network panel when no active network is available, and
 * reports how long the fragment stays visible. The view is inflated once and cached in mView, so
 * the feed view is built only on the first onCreateView. Timing relies on flag and startTime,
 * which setUserVisibleHint and onPause share. Becoming visible arms the timer, and whichever of
 * hide or pause comes first reports the elapsed seconds and disarms it, so each visible period is
 * reported at most once.
 */
package com.briretra.safe.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.library.bi.track.BiUIEventModel;
import com.library.view.baidu.FAdsBaiduView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.ui.activity.WifiSpeedScannerActivity;
import com.wang.avi.AVLoadingIndicatorView;

public class NewsFragment extends Fragment {
    private View mView;
    private AVLoadingIndicatorView mLoading;
    private RelativeLayout newsLayout;
    private RelativeLayout noWifiLayout;
    private TextView retry;


    public NewsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view unchanged, so loadURL and the lookups below run only
        // for the first inflation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_news, container, false);
            mLoading = mView.findViewById(R.id.fm_avi);
            newsLayout = mView.findViewById(R.id.wb_news);
            noWifiLayout = mView.findViewById(R.id.no_wifi);
            retry = mView.findViewById(R.id.new_retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry does not reload the feed here; it opens WifiSpeedScannerActivity
                    // instead.
                    WifiSpeedScannerActivity.start(getActivity());
                }
            });
            loadURL();
        }
        return mView;
    }

    /**
     * 加载链接
     */
    private void loadURL() {
        // Decides once, at first inflation, which of the two panels is shown; a later change in
        // connectivity does not switch them.
        if (isNetConnected(getActivity())) {
            FAdsBaiduView b = new FAdsBaiduView(getActivity());
            b.setExample5();
            // The feed view fills newsLayout in both directions.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            newsLayout.addView(b, lp);
            newsLayout.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
        } else {
            // Offline case: the feed container is hidden, the no-network panel is shown and a long
            // toast is raised.
            newsLayout.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), StringFog.decrypt(""), Toast.LENGTH_LONG).show();
        }
    }

    long startTime = 0L;
    boolean flag = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without an activity, nothing is timed or tracked, so a visibility change before attach
        // leaves flag and startTime untouched.
        if(getActivity()!=null) {
            if (isVisibleToUser) {//相当于onResume
                // Arms the timer that the hide branch below or onPause consumes.
                flag = true;
                startTime = System.currentTimeMillis();
                BiUIEventModel.track(this.getClass().getName(), getActivity().getClass().getName(), 0F, StringFog.decrypt(""));

            } else {//相当于onPause
                // Only the first hide or pause after a show reports, because flag is cleared here.
                if (!flag) return;
                flag = false;
                if (startTime == 0) return;
                // Milliseconds become seconds, e.g. 2500 ms elapsed gives 2.5.
                float d = (System.currentTimeMillis() - startTime) / 1000f;
                // The value is in seconds, so visible periods of 1000 s or longer are dropped
                // rather than reported.
                if (d < 1000) {//超过1000视为异常数据
                    BiUIEventModel.track(this.getClass().getName(), getActivity().getClass().getName(), d, StringFog.decrypt(""));
                }
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Same report as the hide branch of setUserVisibleHint; flag keeps the two from reporting
        // one period twice.
        if (!flag) return;
        flag = false;
        if (startTime == 0) return;
        float d = (System.currentTimeMillis() - startTime) / 1000f;
        if (d < 1000) {//超过1000视为异常数据
            BiUIEventModel.track(this.getClass().getName(), getActivity().getClass().getName(), d, StringFog.decrypt(""));
        }
    }

    /**
     * 判断网络是否连上
     */
    public static boolean isNetConnected(Context context) {
        // getSystemService(Class) is available from API level 23.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as not
        // connected.
        return (activeNetwork != null && activeNetwork.isAvailable());
    }

    /**
     * 显示动画
     */
    protected void showLoading() {
        // The null check lets this be called before onCreateView has looked up the indicator.
        if (mLoading != null) {
            mLoading.show();
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏动画
     */
    protected void hideLoading() {
        if (mLoading != null) {
            mLoading.hide();
            mLoading.setVisibility(View.GONE);
        }
    }
}
