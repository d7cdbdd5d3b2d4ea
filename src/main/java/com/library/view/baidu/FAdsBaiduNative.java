/*
 * Shows a scrolling feed of content and ad items fetched page by page through NativeCPUManager,
 * inside a RelativeLayout that inflates a refresh/load-more list. initAds must run before the view
 * is attached, because attaching triggers loadAd, which uses the manager and channel set there.
 * Each request's results arrive in FAdsBaiduManagerListener, which appends them to cpuDataList.
 * That list is shared by CpuDataAdapter for rendering and by the click listener, so a row's
 * position is its index in the list. Clicks and impressions are passed back to each item's
 * IBasicCPUData.
 */
package com.library.view.baidu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.library.R;
import com.library.StringFog;
import com.library.model.FAdsBaiduChannel;
import com.library.utils.FAdsPreference;
import com.library.utils.FAdsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@Deprecated
public class FAdsBaiduNative extends RelativeLayout {
    private Context mContext;
    private NativeCPUManager mCpuManager;
    /**
     * Page counter for the next request; the first load asks for page 1, and every refresh or
     * load-more pre-increments it, so later requests ask for pages 2, 3 and so on. It is never
     * reset.
     */
    private int mPageIndex = 1;
    private FAdsBaiduChannel mChannel;
    private ListView listView;
    private CpuDataAdapter adapter;
    private List<IBasicCPUData> cpuDataList = new ArrayList<>();
    private RefreshAndLoadMoreView mRefreshLoadView;
    private TextView loading;

    public FAdsBaiduNative(Context context) {
        super(context);
        init(context);
    }

    public FAdsBaiduNative(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FAdsBaiduNative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loads only while the list is empty, so detaching and reattaching after items have
        // arrived does not request again.
        if (cpuDataList.isEmpty()) {
            loading.setVisibility(VISIBLE);
            loadAd(mPageIndex);
        }
    }

    private void init(Context context) {
        mContext = context;
        // Inflated without a parent and attached through addView at the end of init.
        View view = LayoutInflater.from(context).inflate(R.layout.baidu_item, null);
        loading = view.findViewById(R.id.loading);
        mRefreshLoadView = view.findViewById(R.id.native_list_view);
        mRefreshLoadView.setLoadAndRefreshListener(new RefreshAndLoadMoreView.LoadAndRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh also advances the page instead of returning to 1; onAdLoaded clears
                // the list during a refresh, so the newer page replaces the old rows.
                loadAd(++mPageIndex);
            }

            @Override
            public void onLoadMore() {
                loadAd(++mPageIndex);
            }
        });
        listView = mRefreshLoadView.getListView();
        listView.setCacheColorHint(Color.WHITE);
        adapter = new CpuDataAdapter(context);
        // getView replaces this text size with the stored font preference whenever that preference
        // is nonzero.
        adapter.setStyleParam(Color.WHITE, 18);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IBasicCPUData ad = cpuDataList.get(position);
                ad.handleClick(view);
            }
        });
        addView(view);
    }

    /**
     * The adapter is attached only after the first page's result or error, so the list stays blank
     * behind the loading text until then.
     */
    public void showAd() {
        listView.setAdapter(adapter);
    }

    public void initAds(Context context, String slotId, FAdsBaiduChannel channel) {
        this.mChannel = channel;
        mCpuManager = new NativeCPUManager(context, slotId, new FAdsBaiduManagerListener());
    }

    void loadAd(int pageIndex) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // Which download-confirm policy value is used depends only on
        // FAdsUtil.isDownloadConfirm().
        builder.setDownloadAppConfirmPolicy(FAdsUtil.isDownloadConfirm() ? 2 : 3);
        String userId = FAdsPreference.getString(StringFog.decrypt(""));
        // A user id is generated once and saved, so later requests reuse the same id. It is a
        // random UUID string cut to its first 16 characters.
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString().replace(StringFog.decrypt(""), "").substring(0, 16);
            FAdsPreference.pushString(StringFog.decrypt(""), userId);
        }
        builder.setCustomUserId(userId);
        // Maps the stored font size to a landing-page size. 1–12 gives SMALL, 13–18 REGULAR, 19–28
        // LARGE, 29–38 EXTRA_LARGE and above 38 XX_LARGE. Zero or negative falls to REGULAR; for
        // example, 20 gives LARGE.
        int fontSize = FAdsPreference.getInt(StringFog.decrypt(""));
        if (fontSize > 0 && fontSize <= 12) {
            builder.setLpFontSize(CpuLpFontSize.SMALL);
        } else if (fontSize > 38) {
            builder.setLpFontSize(CpuLpFontSize.XX_LARGE);
        } else if (fontSize > 28) {
            builder.setLpFontSize(CpuLpFontSize.EXTRA_LARGE);
        } else if (fontSize > 18) {
            builder.setLpFontSize(CpuLpFontSize.LARGE);
        } else {
            builder.setLpFontSize(CpuLpFontSize.REGULAR);
        }
        builder.setLpDarkMode(false); // 设置落地页是否开夜间模式
        mCpuManager.setRequestParameter(builder.build());
        // Each request may wait up to 5000 ms, that is, five seconds.
        mCpuManager.setRequestTimeoutMillis(5000);
        mCpuManager.loadAd(pageIndex, mChannel.getValue(), true);
    }

    public class FAdsBaiduManagerListener implements NativeCPUManager.CPUAdListener  {
        @Override
        public void onAdLoaded(List<IBasicCPUData> ads) {
            // Clearing must happen before the addAll so a refresh's page replaces the old rows
            // rather than appending to them.
            if (mRefreshLoadView.isRefreshing()) {
                cpuDataList.clear();
            }

            if (ads != null && ads.size() > 0) {
                cpuDataList.addAll(ads);
                adapter.notifyDataSetChanged();
            }

            // The first page, or a still-empty list, is when the loading text is hidden and the
            // adapter is attached.
            if (mPageIndex == 1 || cpuDataList.isEmpty()) {
                loading.setVisibility(GONE);
                showAd();
            }
            // Ends the refresh or load-more state on the list; the error path does the same so the
            // list never stays stuck in loading.
            mRefreshLoadView.onLoadFinish();
        }

        @Override
        public void onAdError(String message, int code) {
            Log.e(StringFog.decrypt(""), StringFog.decrypt("") + code + StringFog.decrypt("") +  message);
            // On failure of the first load, the loading text is still removed and the (possibly
            // empty) adapter is attached.
            if (mPageIndex == 1 || cpuDataList.isEmpty()) {
                loading.setVisibility(GONE);
                showAd();
            }
            mRefreshLoadView.onLoadFinish();
        }

        /**
         * The remaining listener callbacks take no action.
         */
        public void onExitLp() {}

        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap) {}

        public void onVideoDownloadSuccess() {}

        public void onVideoDownloadFailed() {}

        public void onDisLikeAdClick(int errorCode, String msg) {}
    }

    class CpuDataAdapter extends BaseAdapter {
        LayoutInflater inflater;
        AQuery aq;
        /**
         * Defaults match the values init passes to setStyleParam.
         */
        private int bg = Color.WHITE;
        private int textSize = 18;

        public CpuDataAdapter(Context context) {
            inflater = context.getSystemService(LayoutInflater.class);
            aq = new AQuery(context);
        }

        public void setStyleParam(int bg, int textSize) {
            this.bg = bg;
            this.textSize = textSize;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cpuDataList.size();
        }

        @Override
        public IBasicCPUData getItem(int position) {
            return cpuDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IBasicCPUData adItemData = getItem(position);
            // A recycled row is emptied and a new NativeCPUView is built on every bind, so no item
            // view is reused between rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_native_listview_item, null);
            } else {
                ((ViewGroup) convertView).removeAllViews();
            }
            NativeCPUView nativeCPUView = new NativeCPUView(mContext);
            // A nonzero stored font size overwrites the textSize field itself, so it also applies
            // to rows bound later.
            int fontSize = FAdsPreference.getInt(StringFog.decrypt(""));
            if (fontSize != 0) {
                textSize = fontSize;
            }
            nativeCPUView.setAttribute(bg, textSize);
            if (nativeCPUView.getParent() != null) {
                ((ViewGroup) nativeCPUView.getParent()).removeView(nativeCPUView);
            }
            nativeCPUView.setItemData(adItemData, aq);
            ((ViewGroup) convertView).addView(nativeCPUView);
            adItemData.onImpression(convertView); // 回传需要曝光的view,以便统计有效曝光，必须调用！
            return convertView;
        }

    }
}
