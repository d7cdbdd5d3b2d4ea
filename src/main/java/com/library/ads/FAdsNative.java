/*
 * Loads a native feed ad into a caller-supplied RelativeLayout. Unlike the static interstitial
 * classes, each instance keeps its own state. The show overloads fill in defaults (WRAP_CONTENT
 * size, no listener, empty scene) and all lead to the int-size variant. That variant tracks a
 * request, applies the network and enable guards, then loads either at once or when the SDK config
 * arrives. loadListAd builds the slot and passes the layout, listener, key and scene to
 * FAdsNativeATListener. The instance keeps only its newest ad and destroys the previous one on
 * each new load.
 */
package com.library.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.library.StringFog;
import com.library.bi.track.FAdsEventFail;
import com.library.bi.track.FAdsEventRequest;
import com.library.listener.FAdsNativeATListener;
import com.library.utils.FAdsNetwork;
import com.library.utils.FAdsPxUtil;
import com.library.utils.FAdsUtil;

/**
 * <pre>
 *     des   : 广告-信息流广告
 * </pre>
 */
public class FAdsNative {

    /**
     * Pending config callback for this instance; each deferred request unregisters and replaces
     * it, and onDestroy unregisters it.
     */
    GMSettingConfigCallback configCallback;

    /**
     * Newest ad loaded by this instance; it is destroyed when a newer load starts or when
     * onDestroy runs.
     */
    private GMUnifiedNativeAd mNativeAd;

    private String getName() {
        return StringFog.decrypt("");
    }

    public void show(Context context, String key, RelativeLayout adsLayout) {
        show(context, key, FAdsNativeSize.WRAP_CONTENT, adsLayout);
    }

    public void show(Context context, String key, FAdsNativeSize imgSize, RelativeLayout adsLayout) {
        // The cast chooses the listener overload over the String-scene overload, since a bare null
        // would be ambiguous.
        show(context, key, imgSize, adsLayout, (FAdsNativeListener) null);
    }

    public void show(Context context, String key, FAdsNativeSize imgSize, RelativeLayout adsLayout, String scene) {
        show(context, key, imgSize, adsLayout, null, scene);
    }

    public void show(Context context, String key, FAdsNativeSize imgSize, RelativeLayout adsLayout, FAdsNativeListener adsListener) {
        show(context, key, imgSize, adsLayout, adsListener, "");
    }

    public void show(Context context, String key, FAdsNativeSize imgSize, RelativeLayout adsLayout, FAdsNativeListener adsListener, String scene) {
        // Converts the preset size into width and height before the shared path.
        show(context, key, imgSize.getWidth(), imgSize.getHeight(), adsLayout, adsListener, scene);
    }

    public void show(Context context, String key, int imgWidth, int imgHeight, RelativeLayout adsLayout) {
        show(context, key, imgWidth, imgHeight, adsLayout, null);
    }

    public void show(Context context, String key, int imgWidth, int imgHeight, RelativeLayout adsLayout, FAdsNativeListener adsListener) {
        show(context, key, imgWidth, imgHeight, adsLayout, adsListener, "");
    }

    /**
     * The guards run in order: network, global switch, in-app switch. Each failed guard notifies a
     * non-null listener, tracks a failure, and returns before any SDK call.
     */
    public void show(Context context, String key, int imgWidth, int imgHeight, RelativeLayout adsLayout, FAdsNativeListener adsListener, String scene) {
        FAdsEventRequest.track(getName(), scene, key, context.getClass().getName(), false, "", "");
        if (!FAdsNetwork.isNetConnected(context)) {
            if (adsListener != null) {
                adsListener.onAdFailed(StringFog.decrypt(""));
            }
            FAdsEventFail.track(getName(), scene, key, context.getClass().getName(), "", StringFog.decrypt(""), "");
            return;
        }


        if (!FAdsUtil.isEnable()) {
            if (adsListener != null) {
                adsListener.onAdFailed(StringFog.decrypt(""));
            }
            FAdsEventFail.track(getName(), scene, key, context.getClass().getName(), "", StringFog.decrypt(""), "");
            return;
        }


        if (!FAdsUtil.isInAppEnable(context)) {
            if (adsListener != null) {
                adsListener.onAdFailed(StringFog.decrypt(""));
            }
            FAdsEventFail.track(getName(), scene, key, context.getClass().getName(), "", StringFog.decrypt(""), "");
            return;
        }


        setAdListener(context, imgWidth, imgHeight, adsLayout, key, adsListener, scene);
    }

    /**
     * If the config is already loaded, the ad loads now. Otherwise the closure keeps every
     * argument so the load can run later in configLoad.
     */
    private void setAdListener(Context activity, int imgWidth, int imgHeight, RelativeLayout
            adsLayout, String key, FAdsNativeListener adsListener, String scene) {

        if (GMMediationAdSdk.configLoadSuccess()) {
            loadListAd(activity, imgWidth, imgHeight, adsLayout, key, adsListener, scene);
        } else {
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
            configCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    loadListAd(activity, imgWidth, imgHeight, adsLayout, key, adsListener, scene);
                }
            };
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private void loadListAd(Context activity, int imgWidth, int imgHeight, RelativeLayout
            adsLayout, String key, FAdsNativeListener adsListener, String scene) {
        GMUnifiedNativeAd unifiedNativeAd = new GMUnifiedNativeAd(activity, key);
        //dp
        int width;
        int height = 0;
        // Only the exact values 270 and 480 pass through. Any other width becomes the screen width
        // from FAdsPxUtil.widthDp, and any other height becomes 0. For example, a 300 by 200
        // request loads with the screen width and height 0.
        if (imgWidth == 270) {
            width = 270;
        } else {
            width = (int) FAdsPxUtil.widthDp(activity);
        }
        if (imgHeight == 480) {
            height = 480;
        }

        // downloadType is 1 when FAds.isNeedTip() is true and 0 otherwise.
        int downloadType = FAds.isNeedTip() ? 1 : 0;

        GMAdSlotGDTOption.Builder builder = GMAdOptionUtil.getGMAdSlotGDTOption();
        // Places the GDT ad logo at the top right, 40 by 13 dp, converted to pixels for this
        // context.
        builder.setNativeAdLogoParams(new FrameLayout.LayoutParams(FAdsPxUtil.dip2px(activity, 40.0f), FAdsPxUtil
                .dip2px(activity, 13.0f), Gravity.TOP | Gravity.RIGHT));
        //创建广告请求参数AdSlot
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(builder.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)
                .setImageAdSize(width, height)
                .setDownloadType(downloadType)
                .setAdCount(1)
                .build();

        //设置广告数量
        AdSlot.Builder builder2 = new AdSlot.Builder().setAdCount(1);

        // The new load starts before the previous ad is destroyed, and the new ad then replaces it
        // in mNativeAd.
        unifiedNativeAd.loadAd(adSlot, new FAdsNativeATListener(activity, unifiedNativeAd, adsLayout, adsListener, key, scene));
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        mNativeAd = unifiedNativeAd;
    }

    /**
     * Unregisters the pending config callback so no deferred load starts after teardown, then
     * destroys the newest ad.
     */
    public void onDestroy() {
        //销毁信息流广告
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }
}
