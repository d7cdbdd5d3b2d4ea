/*
 * Shows image files from PictureManager in a four-column grid and lets the user delete the
 * selected ones or copy them to a target path. The fragment's position chooses which
 * PictureManager lists go into the grid. initList sets the page title from cleanType and starts
 * sortData, which builds the item models on FileExecutor and posts view changes back through
 * fileList. Delete and save may first show an interstitial ad, and each path calls showLoading
 * before the file work starts. After a deletion, postDeletedEvent posts the position and freed
 * bytes on the default EventBus, using one of two codes depending on whether any items remain.
 */
package com.briretra.safe.ui.fragment.cleanup;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;

import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.CleanupAdapter;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.manager.PictureManager;
import com.briretra.safe.model.CleanUpUiModel;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileExecutor;
import com.briretra.safe.utils.sp.helper.AppCacheHelper;
import com.briretra.safe.views.decoration.GridSpacingItemDecoration;

import java.io.File;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class PictureCleanFragment extends BaseCleanFragment {

    public PictureCleanFragment(String cleanType, int position) {
        super(cleanType, position);
    }

    /**
     * Factory that only forwards both arguments to the constructor.
     */
    public static PictureCleanFragment newInstance(String cleanType, int position) {
        return new PictureCleanFragment(cleanType, position);
    }

    @Override
    public void initList() {
        // cleanType must equal one of five decrypted values, and any other value throws before the
        // list is built, so a new type needs its own branch here.
        if (cleanType.equals(StringFog.decrypt(""))) {
            deleteSuggest.setText(getString(R.string.cleaner_page_title, StringFog.decrypt("")));
        } else if (cleanType.equals(StringFog.decrypt(""))) {
            deleteSuggest.setText(getString(R.string.cleaner_page_title, StringFog.decrypt("")));
        } else if (cleanType.equals(StringFog.decrypt(""))) {
            deleteSuggest.setText(getString(R.string.cleaner_page_title, StringFog.decrypt("")));
        } else if (cleanType.equals(StringFog.decrypt(""))) {
            deleteSuggest.setText(getString(R.string.cleaner_page_title, StringFog.decrypt("")));
            // The last two types hide the save-to control and leave only deletion.
            saveTo.setVisibility(View.GONE);
        } else if (cleanType.equals(StringFog.decrypt(""))) {
            deleteSuggest.setText(getString(R.string.cleaner_page_title, StringFog.decrypt("")));
            saveTo.setVisibility(View.GONE);
        } else {
            throw new IllegalArgumentException(StringFog.decrypt("") + cleanType);
        }

        // All four lists are fetched on every call, and sortData decides from position which of
        // them it uses.
        LinkedList<File> thumbnailPics = PictureManager.getInstance().getThumbnailPics();
        LinkedList<File> dataPics = PictureManager.getInstance().getDataPics();
        LinkedList<File> dcimScreens = PictureManager.getInstance().getDcimScreens();
        LinkedList<File> picturesScreens = PictureManager.getInstance().getPicturesScreens();

        // files is emptied on the calling thread before the background job appends to it, so a
        // repeated initList does not add the same files twice.
        files.clear();
        sortData(thumbnailPics, dataPics, dcimScreens, picturesScreens);

        // With no item animator, adapter refreshes redraw the grid without animating.
        fileList.setItemAnimator(null);
        GridLayoutManager pictureManager = new GridLayoutManager(requireContext(), 4);
        fileList.setLayoutManager(pictureManager);
        int itemSpanCount = 4;
        int itemSpace = requireContext().getResources().getDimensionPixelSize(R.dimen.picture_clean_comment_spacing);
        // The span count passed here matches the four columns of the layout manager above, so the
        // spacing is computed per column.
        fileList.addItemDecoration(new GridSpacingItemDecoration(itemSpanCount, itemSpace, false));

        // The adapter is created after sortData has been started, so the posted refresh below may
        // find it still unset.
        cleanupAdapter = new CleanupAdapter(cleanUpUiModels, StringFog.decrypt(""));
        fileList.setAdapter(cleanupAdapter);
    }

    /**
     * Fills files and cleanUpUiModels on FileExecutor, then switches the fragment between the grid
     * and the no-content view on fileList's UI thread.
     */
    private void sortData(LinkedList<File> thumbnailPics, LinkedList<File> dataPics, LinkedList<File> dcimScreens, LinkedList<File> picturesScreens) {
        FileExecutor.execute(() -> {
            // Position 0 combines thumbnail and data pictures, and position 1 combines the two
            // screenshot lists. Any other position adds nothing, which ends in the empty state.
            if (position == 0) {
                files.addAll(thumbnailPics);
                files.addAll(dataPics);
            } else if (position == 1) {
                files.addAll(dcimScreens);
                files.addAll(picturesScreens);
            }

            cleanUpUiModels.clear();
            for (File file : files) {
                // Each model starts unselected and holds the name, absolute path, size in bytes
                // and last-modified time read from disk at this moment.
                cleanUpUiModels.add(new CleanUpUiModel(file.getName(), file.getAbsolutePath(), file.length(), file.lastModified(), false));
            }

            if (cleanUpUiModels.isEmpty()) {
                // View changes are posted to fileList because this code runs inside the
                // FileExecutor task.
                fileList.post(() -> {
                    fileList.setVisibility(View.GONE);
                    bottomActionContainer.setVisibility(View.GONE);
                    noContentContainer.setVisibility(View.VISIBLE);
                    hideLoading();
                });
            } else {
                fileList.post(() -> {
                    fileList.setVisibility(View.VISIBLE);
                    bottomActionContainer.setVisibility(View.VISIBLE);
                    noContentContainer.setVisibility(View.GONE);
                    // The refresh and hideLoading run only when cleanupAdapter has already been
                    // assigned.
                    if (cleanupAdapter != null) {
                        cleanupAdapter.notifyDataSetChanged(cleanUpUiModels);
                        hideLoading();
                    }
                });
            }
        });
    }

    @Override
    protected void onDeleteSelected() {
        // When AppCacheHelper says an ad is due, deletion waits for the interstitial to close or
        // to fail to show. Otherwise it runs at once.
        if (AppCacheHelper.needShowPictureAds(requireContext())) {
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
            // The interstitial time is recorded as soon as show is requested, not when the ad
            // closes.
            AppCacheHelper.updatePictureCleanInterstitialTime(requireContext());
        } else {
            showLoading();
            deleteSelectedFiles();
        }
    }

    @Override
    protected void onSaveToSelected(String targetPath) {
        // Uses the same ad gating as deletion. The listener captures targetPath and passes it
        // unchanged to copySelectedFiles.
        if (AppCacheHelper.needShowPictureAds(requireContext())) {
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
            AppCacheHelper.updatePictureCleanInterstitialTime(requireContext());
        } else {
            showLoading();
            copySelectedFiles(targetPath);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the interstitial after the base class has torn down the fragment.
        FAdsInterstitial.onDestroy();
    }

    @Override
    protected void postDeletedEvent(Pair<Integer, Long> deletedFileSize) {
        // Only the second value, the freed byte total, is sent on; the first value is ignored.
        Long deletedSize = deletedFileSize.second;
        // The list is checked after deletion, so code 4010 is posted when no items remain and 4009
        // otherwise, each paired with this fragment's position.
        if (cleanUpUiModels.isEmpty()) {
            EventBus.getDefault().post(new EventBusMessage<>(4010, new Pair<>(position, deletedSize)));
        } else {
            EventBus.getDefault().post(new EventBusMessage<>(4009, new Pair<>(position, deletedSize)));
        }
    }

    @Override
    protected void onSaveTrack() {
        // Records the save click as an APP_CLICK element event for the current activity.
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
    }

    @Override
    protected void onDeleteTrack() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
    }
}
