/*
 * Receives load, render, show, click, video and dislike callbacks from the mediation SDK for one
 * native ad placement, turns the first loaded ad into a view inside the supplied container, and
 * reports each stage to the tracking classes and to the caller's FAdsNativeListener. onAdLoaded
 * picks a layout type with getItemViewType and builds it through getView. For self-rendered ads,
 * the matching builder inflates a layout, fills a holder and hands both to bindData; for express
 * ads it calls render and later places the SDK's own view. Once an ad is bound, the SDK calls back
 * into this same object for shows, clicks, render results and dislike choices. Every callback
 * shares the context, placement id, scene, ad object and container given to the constructor, and
 * forwards to the listener only while the weak context reference still resolves.
 */
package com.library.listener;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.library.R;
import com.library.StringFog;
import com.library.ads.FAdsBannerListenerImpl;
import com.library.ads.FAdsNativeListener;
import com.library.ads.FAdsNativeListenerImpl;
import com.library.bi.Bi;
import com.library.bi.track.FAdsEventClick;
import com.library.bi.track.FAdsEventFail;
import com.library.bi.track.FAdsEventImpression;
import com.library.bi.track.FAdsEventInfo;
import com.library.bi.track.FAdsEventInfo1;
import com.library.bi.track.FAdsEventInventory;
import com.library.utils.FAdsPxUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one load request. It is registered as the load callback and later
 * re-registered on the loaded ad as its native, video and dislike listener, so all SDK events for
 * that ad come back here.
 */
public class FAdsNativeATListener implements GMNativeAdLoadCallback, GMVideoListener, GMDislikeCallback,
        GMNativeAdListener, GMNativeExpressAdListener {

    /**
     * The context is kept both as a strong field, used for inflating, image loading and tracking,
     * and as a weak reference that gates listener callbacks. The container is where onAdLoaded
     * puts the finished view and what onSelected empties.
     */
    public FAdsNativeATListener(Context context, GMUnifiedNativeAd nativeAd, RelativeLayout container,
                                FAdsNativeListener listener, String placementId, String scene) {
        this.mContext = context;
        this.reference = new WeakReference<>(context);
        this.listener = listener;
        this.placementId = placementId;
        this.scene = scene;
        this.nativeAd = nativeAd;
        this.container = container;
    }


    /**
     * Layout kinds chosen by getItemViewType and switched on in getView. Video and vertical video
     * share one builder, and the normal kind produces no view, which onAdLoaded treats as a
     * failure.
     */
    private final static int ITEM_VIEW_TYPE_NORMAL = 0;
    private final static int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
    private final static int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
    private final static int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
    private final static int ITEM_VIEW_TYPE_VIDEO = 4;
    private final static int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
    private final static int ITEM_VIEW_TYPE_EXPRESS_AD = 6;
    private final static int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 7;


    Context mContext;
    /**
     * Checked in every callback before the listener is told anything; once the context has been
     * collected, events are still tracked but the listener hears nothing.
     */
    WeakReference<Context> reference;
    FAdsNativeListener listener;
    String placementId;
    String scene;
    GMUnifiedNativeAd nativeAd;
    RelativeLayout container;

    /**
     * Class name of the hosting context, sent with each tracking event; an empty string when no
     * context was given.
     */
    private String getClz() {
        if (mContext == null) {
            return "";
        }
        return mContext.getClass().getName();
    }

    private String getName() {
        return StringFog.decrypt("");
    }

    /**
     * Network platform id of the ad that won mediation, as text for tracking; the empty string
     * concatenation turns the SDK value into a String.
     */
    private String getNetworkFirmId() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getAdNetworkPlatformId() + "";
    }

    /**
     * Ad-unit id on the winning network, or an empty string when there is no ad object.
     */
    private String getNetworkPlacementId() {
        return nativeAd == null ? "" : (nativeAd.getAdNetworkRitId());
    }

    /**
     * Derived from the value below: with a pre-eCPM string of "1500", getPublisherEcpm gives 15.0
     * and this returns 0.015, the figure passed to the impression event.
     */
    private double getPublisherRevenue() {
        return getPublisherEcpm() / 1000;
    }

    /**
     * Parses the SDK's pre-eCPM string and divides by 100, so "1500" becomes 15.0; a null ad or an
     * empty string gives 0. A non-numeric string would make parseDouble throw
     * NumberFormatException.
     */
    private double getPublisherEcpm() {
        return nativeAd == null ? 0 : (TextUtils.isEmpty(nativeAd.getPreEcpm()) ? 0 : Double.parseDouble(nativeAd.getPreEcpm()) / 100);
    }

    /**
     * Clears the ad from the container; used after the user picks a dislike reason.
     */
    private void remove() {
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * Load failed before any ad arrived. Tracking gets the third-party SDK's message and code,
     * while the listener only receives the mediation-level message.
     */
    @Override
    public void onAdLoadedFail(AdError adError) {

        FAdsEventFail.track(getName(), scene, placementId, getClz(), getNetworkFirmId(), adError.thirdSdkErrorMessage,
                adError.thirdSdkErrorCode + "", getNetworkPlacementId());

        // Forward only while the context is still reachable, so a destroyed screen does not
        // receive late callbacks.
        if (reference != null && reference.get() != null) {
            if (listener != null) {
                listener.onAdFailed(adError.message);
            }
        }
    }

    /**
     * Fires for self-rendered ads through bindData's registration and for express ads through the
     * wrapper listener in getExpressAdView.
     */
    @Override
    public void onAdClick() {

        FAdsEventClick.track(getName(), scene, placementId, getClz(), getNetworkFirmId());

        if (reference != null && reference.get() != null) {
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    }

    /**
     * An impression is the point where revenue is counted: the key event and the impression event
     * both use the eCPM derived from the ad, and the two info events receive the ad object itself.
     * Only after tracking is the listener told the ad is ready, so onAdReady means shown, not
     * merely loaded.
     */
    @Override
    public void onAdShow() {

        Bi.keyEventReport(1, placementId, getPublisherEcpm());

        FAdsEventImpression.track(getPublisherRevenue(), getName(), scene, placementId, getClz(),
                getNetworkFirmId());
        FAdsEventInfo.track(mContext, nativeAd);
        FAdsEventInfo1.track(mContext, nativeAd);
        if (reference != null && reference.get() != null) {
            if (listener != null) {
                listener.onAdReady();
            }
        }
    }

    /**
     * Video and dislike-dialog events that need no action; the class has to implement them to be
     * registered as video listener and dislike callback.
     */
    @Override
    public void onVideoStart() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onVideoError(AdError adError) {

    }

    /**
     * Express template failed to render; tracked like a load failure with the render message and
     * code, and the same message goes to the listener.
     */
    @Override
    public void onRenderFail(View view, String msg, int code) {

        FAdsEventFail.track(getName(), scene, placementId, getClz(), getNetworkFirmId(),
                msg, code + "", getNetworkPlacementId());

        if (reference != null && reference.get() != null) {
            if (listener != null) {
                listener.onAdFailed(msg);
            }
        }
    }

    /**
     * Counts the ad as inventory. Only listeners that are FAdsNativeListenerImpl get onAdLoad; a
     * plain FAdsNativeListener is told nothing here. For express ads the wrapper in
     * getExpressAdView calls this before it places the view.
     */
    @Override
    public void onRenderSuccess(float width, float height) {

        FAdsEventInventory.track(getName(), scene, placementId, getClz(), getNetworkFirmId());

        if (reference != null && reference.get() != null) {
            if (listener != null && listener instanceof FAdsNativeListenerImpl) {
                ((FAdsNativeListenerImpl) listener).onAdLoad();
            }
        }
    }

    /**
     * The user chose a reason in the dislike dialog. The ad view is removed from the container
     * first, then the listener is told only if it is an FAdsBannerListenerImpl.
     */
    @Override
    public void onSelected(int position, String value) {

        remove();

        if (reference != null && reference.get() != null) {
            if (listener != null && listener instanceof FAdsBannerListenerImpl) {
                ((FAdsBannerListenerImpl) listener).onAdClose();
            }
        }
    }

    /**
     * Shared failure path for onAdLoaded when no usable view can be built; it tracks a fixed
     * message with an empty error code and passes a fixed message to the listener.
     */
    private void failed() {
        FAdsEventFail.track(getName(), scene, placementId, getClz(), getNetworkFirmId(), StringFog.decrypt(""), "", getNetworkPlacementId());
        if (reference != null && reference.get() != null) {
            if (listener != null) {
                listener.onAdFailed(StringFog.decrypt(""));
            }
        }
    }

    /**
     * The SDK can return several ads; only index 0 is shown and the rest are ignored.
     */
    @Override
    public void onAdLoaded(List<GMNativeAd> ads) {
        if (ads != null && !ads.isEmpty()) {
            //默认使用第一条广告
            GMNativeAd ttNativeAd = ads.get(0);
            // Three cases end in failed(): a null or empty list, a null first ad or missing
            // container, and a layout type for which getView returns no view.
            if (ttNativeAd != null && container != null) {
                int itemViewType = getItemViewType(ttNativeAd);
                // For an express ad this is the empty frame from getExpressAdView; its content
                // arrives later in onRenderSuccess, so the container holds a blank frame until
                // then.
                View adView = getView(itemViewType, ttNativeAd);
                if (adView != null) {
                    // Anything already in the container is cleared, so at most one ad view is
                    // shown per container.
                    container.removeAllViews();
                    // Full width, height from the content, centered both ways inside the
                    // RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    container.addView(adView, layoutParams);
                } else {
                    failed();
                }

            } else {
                failed();
            }
        } else {
            failed();
        }
    }

    /**
     * Express ads are checked first, whatever their image mode, because they are drawn by the SDK
     * rather than from a layout here.
     */
    private int getItemViewType(GMNativeAd item) {
        if (item != null && item.isExpressAd()) {
            return ITEM_VIEW_TYPE_EXPRESS_AD;
        }
        if (item == null) {
            return ITEM_VIEW_TYPE_NORMAL;
        } else if (item.getAdImageMode() == 2) {
            //一张小图
            return ITEM_VIEW_TYPE_SMALL_PIC_AD;
        } else if (item.getAdImageMode() == 3) {
            // Mode 3 is mapped to the large-picture layout.
            return ITEM_VIEW_TYPE_LARGE_PIC_AD;
        } else if (item.getAdImageMode() == 4) {
            //一组三张图
            return ITEM_VIEW_TYPE_GROUP_PIC_AD;
        } else if (item.getAdImageMode() == 5) {
            //视频图
            return ITEM_VIEW_TYPE_VIDEO;
        } else if (item.getAdImageMode() == 16) {
            //竖版图片
            return ITEM_VIEW_TYPE_VERTICAL_IMG;
        } else if (item.getAdImageMode() == 15) {
            //竖版视频
            return ITEM_VIEW_TYPE_VIDEO_VERTICAL;
        }
        // Any other image mode, and a null item, map to the normal type, which getView turns into
        // no view and onAdLoaded into a failure.
        return ITEM_VIEW_TYPE_NORMAL;
    }

    /**
     * Returns null for the normal type and for unknown values. Every builder is called with a null
     * convertView and parent, so each call inflates a fresh layout and the view-holder reuse
     * branches in the builders are not taken from here.
     */
    private View getView(int type, GMNativeAd ad) {
        View v = null;
        switch (type) {
            case ITEM_VIEW_TYPE_NORMAL:
                break;
            case ITEM_VIEW_TYPE_GROUP_PIC_AD:
                v = getGroupAdView(null, null, ad);
                break;
            case ITEM_VIEW_TYPE_SMALL_PIC_AD:
                v = getSmallAdView(null, null, ad);
                break;
            case ITEM_VIEW_TYPE_LARGE_PIC_AD:
                v = getLargeAdView(null, null, ad);
                break;
            case ITEM_VIEW_TYPE_VIDEO:
            // Horizontal and vertical video share the same video layout.
            case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                v = getVideoView(null, null, ad);
                break;
            case ITEM_VIEW_TYPE_VERTICAL_IMG:
                v = getVerticalAdView(null, null, ad);
                break;
            case ITEM_VIEW_TYPE_EXPRESS_AD:
                v = getExpressAdView(null, null, ad);
                break;
            default:
                break;
        }
        return v;
    }


    /**
     * 创建小图样式的广告
     */
    private View getSmallAdView(View convertView, ViewGroup parent, GMNativeAd ad) {
        // The holder stores the looked-up child views plus the binder, and is kept as the view's
        // tag so a reused view can skip inflation and findViewById.
        SmallAdViewHolder viewHolder;
        GMViewBinder viewBinder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_small_pic, parent, false);
            viewHolder = new SmallAdViewHolder();
            viewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
            viewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
            viewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
            viewHolder.mSmallImage = convertView.findViewById(R.id.iv_listitem_image);
            viewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
            viewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
            viewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
            viewHolder.app_info = convertView.findViewById(R.id.app_info);
            viewHolder.app_name = convertView.findViewById(R.id.app_name);
            viewHolder.author_name = convertView.findViewById(R.id.author_name);
            viewHolder.package_size = convertView.findViewById(R.id.package_size);
            viewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
            viewHolder.permissions_content = convertView.findViewById(R.id.permissions_content);
            viewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
            viewHolder.version_name = convertView.findViewById(R.id.version_name);
            // The binder maps the SDK's asset slots to ids inside this layout; it must match the
            // inflated layout or registerView in bindData cannot find the views.
            viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_small_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mainImageId(R.id.iv_listitem_image)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .callToActionId(R.id.btn_listitem_creative)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            viewHolder.viewBinder = viewBinder;
            // The tag is what the else branch casts back, so a view passed in later must have come
            // from this same builder.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SmallAdViewHolder) convertView.getTag();
            viewBinder = viewHolder.viewBinder;
        }

        // Binding registers clicks and fills text first; the main image is loaded afterwards with
        // Glide, and a null image URL leaves the image view empty.
        bindData(convertView, viewHolder, ad, viewBinder);

        String imageUrl = ad.getImageUrl();
        if (imageUrl != null) {
            Glide.with(mContext).load(imageUrl).into(viewHolder.mSmallImage);
        }
        return convertView;
    }

    /**
     * 创建大图样式的广告
     */
    private View getLargeAdView(View convertView, ViewGroup parent, GMNativeAd ad) {
        // Same flow as the small-picture builder, with the large-picture layout and its image
        // view.
        LargeAdViewHolder viewHolder;
        GMViewBinder viewBinder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_large_pic, parent, false);
            viewHolder = new LargeAdViewHolder();
            viewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
            viewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
            viewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
            viewHolder.mLargeImage = convertView.findViewById(R.id.iv_listitem_image);
            viewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
            viewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
            viewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
            viewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);
            viewHolder.app_info = convertView.findViewById(R.id.app_info);
            viewHolder.app_name = convertView.findViewById(R.id.app_name);
            viewHolder.author_name = convertView.findViewById(R.id.author_name);
            viewHolder.package_size = convertView.findViewById(R.id.package_size);
            viewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
            viewHolder.permissions_content = convertView.findViewById(R.id.permissions_content);
            viewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
            viewHolder.version_name = convertView.findViewById(R.id.version_name);
            viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_large_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .mainImageId(R.id.iv_listitem_image)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            viewHolder.viewBinder = viewBinder;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LargeAdViewHolder) convertView.getTag();
            viewBinder = viewHolder.viewBinder;
        }

        bindData(convertView, viewHolder, ad, viewBinder);

        String imageUrl = ad.getImageUrl();
        if (imageUrl != null) {
            Glide.with(mContext).load(imageUrl).into(viewHolder.mLargeImage);
        }
        return convertView;
    }

    /**
     * 创建组图样式的广告
     */
    private View getGroupAdView(View convertView, ViewGroup parent, GMNativeAd ad) {
        // Same flow as the other picture builders, but with three image views; the binder names
        // only the first as the main image.
        GroupAdViewHolder viewHolder;
        GMViewBinder viewBinder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_group_pic, parent, false);
            viewHolder = new GroupAdViewHolder();
            viewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
            viewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
            viewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
            viewHolder.mGroupImage1 = convertView.findViewById(R.id.iv_listitem_image1);
            viewHolder.mGroupImage2 = convertView.findViewById(R.id.iv_listitem_image2);
            viewHolder.mGroupImage3 = convertView.findViewById(R.id.iv_listitem_image3);
            viewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
            viewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
            viewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
            viewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);
            viewHolder.app_info = convertView.findViewById(R.id.app_info);
            viewHolder.app_name = convertView.findViewById(R.id.app_name);
            viewHolder.author_name = convertView.findViewById(R.id.author_name);
            viewHolder.package_size = convertView.findViewById(R.id.package_size);
            viewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
            viewHolder.permissions_content = convertView.findViewById(R.id.permissions_content);
            viewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
            viewHolder.version_name = convertView.findViewById(R.id.version_name);
            viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_group_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .mainImageId(R.id.iv_listitem_image1)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .callToActionId(R.id.btn_listitem_creative)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            viewHolder.viewBinder = viewBinder;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupAdViewHolder) convertView.getTag();
            viewBinder = viewHolder.viewBinder;
        }

        bindData(convertView, viewHolder, ad, viewBinder);

        // Images are loaded only when the ad supplies at least three URLs; with fewer, all three
        // image views stay empty. Each URL is checked for null separately.
        List<String> list = ad.getImageList();
        if (list != null && list.size() >= 3) {
            String image1 = list.get(0);
            String image2 = list.get(1);
            String image3 = list.get(2);

            if (image1 != null) {
                Glide.with(mContext).load(image1).into(viewHolder.mGroupImage1);
            }
            if (image2 != null) {
                Glide.with(mContext).load(image2).into(viewHolder.mGroupImage2);
            }
            if (image3 != null) {
                Glide.with(mContext).load(image3).into(viewHolder.mGroupImage3);
            }
        }
        return convertView;
    }

    /**
     * 创建视频广告
     */
    private View getVideoView(View convertView, ViewGroup parent, GMNativeAd ad) {
        // Any exception while building or binding is printed and swallowed. The returned view is
        // whatever was inflated by then, or null if inflation itself failed, in which case
        // onAdLoaded reports failure.
        try {
            VideoAdViewHolder viewHolder;
            GMViewBinder viewBinder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_large_video, parent, false);
                viewHolder = new VideoAdViewHolder();
                viewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
                viewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
                viewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
                viewHolder.videoView = convertView.findViewById(R.id.iv_listitem_video);
                viewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
                viewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
                viewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
                viewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);
                viewHolder.app_info = convertView.findViewById(R.id.app_info);
                viewHolder.app_name = convertView.findViewById(R.id.app_name);
                viewHolder.author_name = convertView.findViewById(R.id.author_name);
                viewHolder.package_size = convertView.findViewById(R.id.package_size);
                viewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
                viewHolder.permissions_content = convertView.findViewById(R.id.permissions_content);
                viewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
                viewHolder.version_name = convertView.findViewById(R.id.version_name);
                viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                        .titleId(R.id.tv_listitem_ad_title)
                        .sourceId(R.id.tv_listitem_ad_source)
                        .descriptionTextId(R.id.tv_listitem_ad_desc)
                        .mediaViewIdId(R.id.iv_listitem_video)
                        .callToActionId(R.id.btn_listitem_creative)
                        .logoLayoutId(R.id.tt_ad_logo)
                        .iconImageId(R.id.iv_listitem_icon)
                        .build();
                viewHolder.viewBinder = viewBinder;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (VideoAdViewHolder) convertView.getTag();
                viewBinder = viewHolder.viewBinder;
            }

            // The video listener is set before binding, so video events go to the empty callbacks
            // of this class; the video itself plays in the frame named as the media view in the
            // binder, so no image is loaded here.
            ad.setVideoListener(this);
            bindData(convertView, viewHolder, ad, viewBinder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 创建垂直样式的广告
     */
    private View getVerticalAdView(View convertView, ViewGroup parent, GMNativeAd ad) {
        // Same flow as the small-picture builder, with the vertical-picture layout and its image
        // view.
        VerticalAdViewHolder viewHolder;
        GMViewBinder viewBinder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_vertical_pic, parent, false);
            viewHolder = new VerticalAdViewHolder();
            viewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
            viewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
            viewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
            viewHolder.mVerticalImage = convertView.findViewById(R.id.iv_listitem_image);
            viewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
            viewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
            viewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
            viewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);
            viewHolder.app_info = convertView.findViewById(R.id.app_info);
            viewHolder.app_name = convertView.findViewById(R.id.app_name);
            viewHolder.author_name = convertView.findViewById(R.id.author_name);
            viewHolder.package_size = convertView.findViewById(R.id.package_size);
            viewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
            viewHolder.permissions_content = convertView.findViewById(R.id.permissions_content);
            viewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
            viewHolder.version_name = convertView.findViewById(R.id.version_name);
            viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_vertical_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mainImageId(R.id.iv_listitem_image)
                    .iconImageId(R.id.iv_listitem_icon)
                    .callToActionId(R.id.btn_listitem_creative)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .build();
            viewHolder.viewBinder = viewBinder;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VerticalAdViewHolder) convertView.getTag();
            viewBinder = viewHolder.viewBinder;
        }

        bindData(convertView, viewHolder, ad, viewBinder);

        String imageUrl = ad.getImageUrl();
        if (imageUrl != null) {
            Glide.with(mContext).load(imageUrl).into(viewHolder.mVerticalImage);
        }
        return convertView;
    }

    /**
     * 创建模板渲染样式的广告
     */
    private View getExpressAdView(View convertView, ViewGroup parent, GMNativeAd ad) {
        // Express ads are not bound through bindData; the SDK renders its own view, and this
        // builder only supplies a frame to put it in. Exceptions are printed and the frame, or
        // null, is returned.
        try {
            ExpressAdViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_native_express, parent, false);
                viewHolder = new ExpressAdViewHolder();
                viewHolder.mAdContainerView = convertView.findViewById(R.id.iv_listitem_express);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ExpressAdViewHolder) convertView.getTag();
            }
            // Casting the context to Activity means an express ad that offers dislike must be
            // loaded with an Activity context, or this throws and the catch below swallows it.
            if (ad.hasDislike()) {
                ad.setDislikeCallback((Activity) mContext, this);
            }
            // Copied to a final local so the anonymous listener can reach the frame when rendering
            // finishes.
            ExpressAdViewHolder adViewHolderF = viewHolder;
            // A wrapper listener instead of this object, so that a successful render also places
            // the SDK's view; click, show and failure are passed straight through.
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdClick() {
                    FAdsNativeATListener.this.onAdClick();
                }

                @Override
                public void onAdShow() {
                    FAdsNativeATListener.this.onAdShow();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    FAdsNativeATListener.this.onRenderFail(view, msg, code);
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    // Tracking and listener notification happen before the view is placed.
                    FAdsNativeATListener.this.onRenderSuccess(width, height);
                    if (adViewHolderF.mAdContainerView != null) {
                        View dislikeView = ad.getExpressView();
                        int adViewWidth;
                        int adViewHeight;

                        // -1 / -2 means the ad asks for match_parent / wrap_content
                        if (width == -1.0F && height == -2.0F) {
                            // The SDK signals match_parent and wrap_content by reporting width -1
                            // and height -2, which map directly to the Android constants.
                            adViewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                            adViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            // Otherwise the ad fills the screen width and keeps its aspect ratio:
                            // a render size of 360 by 240 on a 1080 pixel wide screen gives a
                            // height of 1080 times 240 divided by 360, that is 720 pixels.
                            adViewWidth = UIUtils.getScreenWidth(mContext);
                            adViewHeight = (int) (adViewWidth * height / width);
                        }
                        if (dislikeView != null) {
                            // Passed through FAdsPxUtil.removeFromParent before addView, since
                            // Android throws when a view that still has a parent is added to
                            // another one.
                            FAdsPxUtil.removeFromParent(dislikeView);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adViewWidth, adViewHeight);
                            // The frame is emptied first so a second render success does not stack
                            // two copies.
                            adViewHolderF.mAdContainerView.removeAllViews();
                            adViewHolderF.mAdContainerView.addView(dislikeView, params);
                        }
                    }
                }
            });
            // Both listeners are set before render so no result of rendering is missed.
            ad.setVideoListener(this);
            // Starts template rendering; the outcome arrives through onRenderSuccess or
            // onRenderFail of the wrapper above.
            ad.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 创建普通item 非广告
     */
    private View getNormalView(View convertView, ViewGroup parent, int position) {
        // Builds a non-ad list row whose text is a decrypted prefix followed by the given
        // position; it uses the same tag-based reuse as the ad builders.
        NormalViewHolder viewHolder;
        View rootView;
        if (convertView == null) {
            viewHolder = new NormalViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_normal, parent, false);
            rootView = convertView;
            viewHolder.idle = convertView.findViewById(R.id.text_idle);
            rootView.setTag(viewHolder);
        } else {
            viewHolder = (NormalViewHolder) convertView.getTag();
            rootView = convertView;
        }
        viewHolder.idle.setText(StringFog.decrypt("") + position);
        return rootView;
    }

    /**
     * Shared fields for every self-rendered layout, which is what lets bindData fill any of them
     * through one type.
     */
    private static class AdViewHolder {
        TextView mTitle;
        TextView mDescription;
        TextView mSource;
        ImageView mIcon;
        Button mCreativeButton;
        ImageView mDislike;
        RelativeLayout mLogo;
        /**
         * Kept with the holder so a reused view can be registered again with the same binder.
         */
        GMViewBinder viewBinder;

        /**
         * Views for the download-app details block, filled or hidden by setDownLoadAppInfo.
         */
        LinearLayout app_info;
        TextView app_name;
        TextView author_name;
        TextView package_size;
        TextView permissions_url;
        TextView permissions_content;
        TextView privacy_agreement;
        TextView version_name;
    }

    /**
     * Each subclass adds only its main image views; bindData tells them apart with instanceof to
     * add those views as clickable.
     */
    private static class LargeAdViewHolder extends AdViewHolder {
        ImageView mLargeImage;
    }

    private static class GroupAdViewHolder extends AdViewHolder {
        ImageView mGroupImage1;
        ImageView mGroupImage2;
        ImageView mGroupImage3;
    }

    private static class VideoAdViewHolder extends AdViewHolder {
        FrameLayout videoView;
    }

    private static class SmallAdViewHolder extends AdViewHolder {
        ImageView mSmallImage;
    }

    private static class VerticalAdViewHolder extends AdViewHolder {
        ImageView mVerticalImage;
    }

    /**
     * Not an AdViewHolder because express ads have no text or image slots of their own, only a
     * frame for the SDK's view.
     */
    private static class ExpressAdViewHolder {
        FrameLayout mAdContainerView;
    }

    private static class NormalViewHolder {
        TextView idle;
    }

    /**
     * 设置广告的交互类型
     */
    private void bindData(View convertView, AdViewHolder adViewHolder, GMNativeAd ad, GMViewBinder viewBinder) {
        // Dislike handling needs an Activity for the dialog, so the context must be an Activity
        // whenever the ad offers dislike.
        if (ad.hasDislike()) {
            final GMAdDislike ttAdDislike = ad.getDislikeDialog((Activity) mContext);

            adViewHolder.mDislike.setVisibility(View.VISIBLE);
            adViewHolder.mDislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is attached when the icon is tapped, right after the dialog is
                    // shown; a chosen reason then reaches onSelected, which clears the container.
                    ttAdDislike.showDislikeDialog();
                    ttAdDislike.setDislikeCallback(FAdsNativeATListener.this);
                }
            });
        } else {
            // Guarded here but not in the branch above, so a layout without a dislike view only
            // works for ads that have no dislike option.
            if (adViewHolder.mDislike != null) {
                adViewHolder.mDislike.setVisibility(View.GONE);
            }
        }

        // Runs before registerView so the app-info texts are filled, or the block hidden, before
        // the SDK takes over the views.
        setDownLoadAppInfo(ad, adViewHolder);

        // Makes this object receive show and click events for self-rendered ads, which drive the
        // impression and click tracking.
        ad.setNativeAdListener(this);

        // Taps on any of these views count as ad clicks: the root view, title, source,
        // description, icon and the layout's own image or video views.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(convertView);
        clickViews.add(adViewHolder.mSource);
        clickViews.add(adViewHolder.mTitle);
        clickViews.add(adViewHolder.mDescription);
        clickViews.add(adViewHolder.mIcon);

        if (adViewHolder instanceof LargeAdViewHolder) {
            clickViews.add(((LargeAdViewHolder) adViewHolder).mLargeImage);
        } else if (adViewHolder instanceof SmallAdViewHolder) {
            clickViews.add(((SmallAdViewHolder) adViewHolder).mSmallImage);
        } else if (adViewHolder instanceof VerticalAdViewHolder) {
            clickViews.add(((VerticalAdViewHolder) adViewHolder).mVerticalImage);
        } else if (adViewHolder instanceof VideoAdViewHolder) {
            //视频
            clickViews.add(((VideoAdViewHolder) adViewHolder).videoView);
        } else if (adViewHolder instanceof GroupAdViewHolder) {
            GroupAdViewHolder groupViewHolder = (GroupAdViewHolder) adViewHolder;
            clickViews.add(groupViewHolder.mGroupImage1);
            clickViews.add(groupViewHolder.mGroupImage2);
            clickViews.add(groupViewHolder.mGroupImage3);
        }

        // The call-to-action button is registered separately as the creative view, so the SDK can
        // treat it as the download or action trigger.
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(adViewHolder.mCreativeButton);

        // Registration needs the root as a ViewGroup and the binder's ids to match views inside
        // it; the text and icon are filled afterwards.
        ad.registerView((ViewGroup) convertView, clickViews, creativeViews, viewBinder);
        adViewHolder.mTitle.setText(ad.getTitle());
        adViewHolder.mDescription.setText(ad.getDescription());
        // An empty source from the ad is replaced with a fixed fallback text.
        adViewHolder.mSource.setText(TextUtils.isEmpty(ad.getSource()) ? StringFog.decrypt("") : ad.getSource());
        String iconUrl = ad.getIconUrl();
        if (iconUrl != null) {
            Glide.with(mContext).load(iconUrl).into(adViewHolder.mIcon);
        }

        Button button = adViewHolder.mCreativeButton;
        // Interaction types 2, 3 and 4 show the button with the ad's action text, or a fallback
        // when it is empty; type 5 shows a fixed label; any other type hides the button.
        switch (ad.getInteractionType()) {
            case 4:
                button.setVisibility(View.VISIBLE);
                button.setText(TextUtils.isEmpty(ad.getActionText()) ? StringFog.decrypt("") : ad.getActionText());
                break;
            case 2:
            case 3:
                button.setVisibility(View.VISIBLE);
                button.setText(TextUtils.isEmpty(ad.getActionText()) ? StringFog.decrypt("") : ad.getActionText());
                break;
            case 5:
                button.setVisibility(View.VISIBLE);
                button.setText(StringFog.decrypt(""));
                break;
            default:
                button.setVisibility(View.GONE);
        }
    }

    /**
     * A null holder is ignored. Without an ad or app info the whole block is hidden; otherwise
     * every field is shown with a decrypted label followed by the SDK value.
     */
    private void setDownLoadAppInfo(GMNativeAd ad, AdViewHolder adViewHolder) {
        if (adViewHolder == null) {
            return;
        }
        if (ad == null || ad.getNativeAdAppInfo() == null) {
            adViewHolder.app_info.setVisibility(View.GONE);
        } else {
            adViewHolder.app_info.setVisibility(View.VISIBLE);
            TTNativeAdAppInfo appInfo = ad.getNativeAdAppInfo();
            adViewHolder.app_name.setText(StringFog.decrypt("") + appInfo.getAppName());
            adViewHolder.author_name.setText(StringFog.decrypt("") + appInfo.getAuthorName());
            adViewHolder.package_size.setText(StringFog.decrypt("") + appInfo.getPackageSizeBytes());
            adViewHolder.permissions_url.setText(StringFog.decrypt("") + appInfo.getPermissionsUrl());

            adViewHolder.privacy_agreement.setText(StringFog.decrypt("") + appInfo.getPrivacyAgreement());
            adViewHolder.version_name.setText(StringFog.decrypt("") + appInfo.getVersionName());
            // The permission map is flattened into one multi-line string by getPermissionsContent.
            adViewHolder.permissions_content.setText(StringFog.decrypt("") + getPermissionsContent(appInfo.getPermissionsMap()));
        }
    }


    /**
     * A null map gives an empty string; an empty map also gives an empty string because the loop
     * adds nothing.
     */
    private String getPermissionsContent(Map<String, String> appInfoMap) {
        if (appInfoMap == null) {
            return "";
        }
        StringBuffer appInfo = new StringBuffer();
        for (String key : appInfoMap.keySet()) {
            // Each entry becomes key, separator and value followed by a space and a newline, in
            // the iteration order of the map's key set, so with a hash-based map the order is not
            // fixed.
            appInfo.append(key + StringFog.decrypt("") + appInfoMap.get(key) + " \n");
        }
        return appInfo.toString();
    }
}
