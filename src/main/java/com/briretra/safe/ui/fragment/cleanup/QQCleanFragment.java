/*
 * Specializes IMCleanFragment by pointing it at QQManager and supplying the voice page title. It
 * also puts interstitial-ad gating in front of both deletion and copying. When
 * AppCacheHelper.needShowQQAds is true, the ad is shown and the file operation runs once it closes
 * or fails to show; otherwise the operation runs immediately. Either way, showLoading is called
 * before the file work starts.
 */
package com.briretra.safe.ui.fragment.cleanup;

import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.manager.QQManager;
import com.briretra.safe.utils.sp.helper.AppCacheHelper;

public class QQCleanFragment extends IMCleanFragment {
    public QQCleanFragment(String cleanType, int position) {
        super(cleanType, position);
    }

    @Override
    protected String getVoicePageTitle() {
        return getString(R.string.cleaner_qq_voice_page_title);
    }

    @Override
    protected void onDeleteSelected() {
        // Deletion runs in the ad's close or show-failure callback, so it happens only after the
        // ad flow ends.
        if (AppCacheHelper.needShowQQAds(requireContext())) {
            FAdsInterstitial.show(requireActivity(), StringFog.decrypt(""), new FAdsInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                    showLoading();//用户看完广告后做删除操作
                    deleteSelectedFiles();
                }

                @Override
                public void onInterstitialAdShowFailed(String error) {
                    showLoading();
                    deleteSelectedFiles();
                }
            }, StringFog.decrypt(""));
            // The timestamp is updated right after show is requested, whatever the ad's outcome.
            AppCacheHelper.updateQQCleanInterstitialTime(requireContext());
        } else {
            showLoading();
            deleteSelectedFiles();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the interstitial after the base class teardown.
        FAdsInterstitial.onDestroy();
    }

    @Override
    protected void onSaveTrack() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
    }

    @Override
    protected void onDeleteTrack() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
    }

    @Override
    protected void onSaveToSelected(String targetPath) {
        // Uses the same gating as deletion, with targetPath captured by the listener for
        // copySelectedFiles.
        if (AppCacheHelper.needShowQQAds(requireContext())) {
            FAdsInterstitial.show(requireActivity(), StringFog.decrypt(""), new FAdsInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                    showLoading();
                    copySelectedFiles(targetPath);
                }

                @Override
                public void onInterstitialAdShowFailed(String error) {
                    showLoading();
                    copySelectedFiles(targetPath);
                }
            }, StringFog.decrypt(""));
            AppCacheHelper.updateQQCleanInterstitialTime(requireContext());
        } else {
            showLoading();
            copySelectedFiles(targetPath);
        }
    }

    @Override
    protected void setupManager() {
        // Points imManager at the QQManager singleton so the inherited logic works on QQManager's
        // files.
        imManager = QQManager.getInstance();
    }
}
