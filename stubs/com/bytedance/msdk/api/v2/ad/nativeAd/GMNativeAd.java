/* Stand-in for the ad mediation SDK (not rebuilt): a network that has no ad to give. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.List;

/** One loaded native ad. The stand-in never loads one. */
public interface GMNativeAd {
    boolean isExpressAd();

    int getAdImageMode();

    String getImageUrl();

    List<String> getImageList();

    String getTitle();

    String getDescription();

    String getSource();

    String getIconUrl();

    String getActionText();

    int getInteractionType();

    TTNativeAdAppInfo getNativeAdAppInfo();

    boolean hasDislike();

    GMAdDislike getDislikeDialog(Activity activity);

    void setDislikeCallback(Activity activity, GMDislikeCallback callback);

    void setNativeAdListener(GMNativeAdListener listener);

    void setVideoListener(GMVideoListener listener);

    void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder);

    View getExpressView();

    void render();
}
