/*
 * Loads one category of files from an ImManager, keeps those whose age falls in the bucket chosen
 * by position, and shows them as unselected rows. initList chooses the layout, heading and save-to
 * state from cleanType, queues sortData on FileExecutor, and installs the adapter. sortData later
 * rebuilds files and cleanUpUiModels and posts the visibility switch and refresh to the main
 * thread. After a delete, postDeletedEvent reports whether the page is now empty.
 */
package com.briretra.safe.ui.fragment.cleanup;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.CleanupAdapter;
import com.briretra.safe.manager.ImManager;
import com.briretra.safe.model.CleanUpUiModel;
import com.briretra.safe.utils.MediaFileUtil;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileExecutor;
import com.briretra.safe.views.decoration.GridSpacingItemDecoration;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class IMCleanFragment extends BaseCleanFragment {

    /**
     * Assigned by setupManager. If it stays null, initList sets no adapter, starts no loading work
     * and leaves the page as it is.
     */
    protected ImManager imManager;

    public IMCleanFragment(String cleanType, int position) {
        super(cleanType, position);
    }

    @Override
    public void initList() {
        // Must run first, because every branch reads imManager.
        setupManager();
        List<File> originalFiles = null;
        if (imManager != null) {
            RecyclerView.LayoutManager layoutManager;
            if (cleanType.equals(StringFog.decrypt(""))) {
                layoutManager = new GridLayoutManager(requireContext(), 4);
                originalFiles = imManager.getImage();
                deleteSuggest.setText(getString(R.string.cleaner_page_title, StringFog.decrypt("")));
            } else if (cleanType.equals(StringFog.decrypt(""))) {
                layoutManager = new GridLayoutManager(requireContext(), 4);
                // Video entries are copied into a new list only when MediaFileUtil accepts their
                // path.
                LinkedList<File> videoFiles = imManager.getVideo();
                originalFiles = new LinkedList<>();
                for (File file : videoFiles) {
                    if (MediaFileUtil.isVideoFileType(file.getAbsolutePath())) {
                        originalFiles.add(file);
                    }
                }
                deleteSuggest.setText(getString(R.string.cleaner_page_title, StringFog.decrypt("")));
            } else if (cleanType.equals(StringFog.decrypt(""))) {
                layoutManager = new LinearLayoutManager(requireContext());
                originalFiles = imManager.getDownload();
                deleteSuggest.setText(getString(R.string.cleaner_page_title, StringFog.decrypt("")));
                // The branch using getDownload relabels save-to. The getVoice and getEmoji
                // branches hide it, so their pages never reach the save path check in
                // onBottomClick.
                saveTo.setText(requireContext().getString(R.string.text_save_to_local));
            } else if (cleanType.equals(StringFog.decrypt(""))) {
                layoutManager = new LinearLayoutManager(requireContext());
                originalFiles = imManager.getVoice();
                deleteSuggest.setText(getString(R.string.cleaner_page_title, getVoicePageTitle()));
                saveTo.setVisibility(View.GONE);
            } else if (cleanType.equals(StringFog.decrypt(""))) {
                layoutManager = new GridLayoutManager(requireContext(), 4);
                originalFiles = imManager.getEmoji();
                deleteSuggest.setText(getString(R.string.cleaner_page_title, StringFog.decrypt("")));
                saveTo.setVisibility(View.GONE);
            } else {
                // An unknown type throws before any work is queued.
                throw new IllegalArgumentException(StringFog.decrypt("") + cleanType);
            }

            List<File> finalOriginalFiles = originalFiles;
            // sortData runs on a worker while the adapter below is created on the main thread. Its
            // posted refresh runs after initList returns, and it only refreshes and hides loading
            // if an adapter is set.
            FileExecutor.execute(() -> {
                sortData(finalOriginalFiles);
            });
            // Animations are switched off, so whole-list refreshes redraw without animating.
            fileList.setItemAnimator(null);
            fileList.setLayoutManager(layoutManager);
            // grid layouts get spacing between items
            if (cleanType.equals(StringFog.decrypt(""))
                    || cleanType.equals(StringFog.decrypt(""))
                    || cleanType.equals(StringFog.decrypt(""))) {
                // Span 4 matches the grid managers above. The getDownload and getVoice branches
                // use a linear list instead.
                fileList.addItemDecoration(new GridSpacingItemDecoration(4, requireContext().getResources().getDimensionPixelSize(R.dimen.picture_clean_comment_spacing), false));
            }
            cleanupAdapter = new CleanupAdapter(cleanUpUiModels, cleanType);
            fileList.setAdapter(cleanupAdapter);
        }
    }

    /**
     * Buckets files by age (now minus lastModified). The limits are 7, 30 and 90 days, that is
     * 10080, 43200 and 129600 minutes. Position 0 keeps ages up to 7 days, 1 keeps over 7 up to
     * 30, 2 keeps over 30 up to 90, and 3 keeps anything older; any other position keeps nothing.
     * Example: a file changed 10 days ago fails the first test and passes the second, so it
     * appears only on page 1.
     */
    private void sortData(List<File> originalFiles) {
        long rangeFrom = TimeUnit.MINUTES.toMillis(10080);
        long rangeMid = TimeUnit.MINUTES.toMillis(43200);
        long rangeTo = TimeUnit.MINUTES.toMillis(129600);
        // Both lists are cleared and refilled on the worker thread, so each run rebuilds them from
        // scratch.
        files.clear();
        if (position == 0) {
            for (File file : originalFiles) {
                long lastModified = file.lastModified();
                if (System.currentTimeMillis() <= rangeFrom + lastModified) {
                    files.add(file);
                }
            }
        } else if (position == 1) {
            for (File file : originalFiles) {
                long lastModified = file.lastModified();
                if (System.currentTimeMillis() > rangeFrom + lastModified && System.currentTimeMillis() <= rangeMid + lastModified) {
                    files.add(file);
                }
            }
        } else if (position == 2) {
            for (File file : originalFiles) {
                long lastModified = file.lastModified();
                if (System.currentTimeMillis() > rangeMid + lastModified && System.currentTimeMillis() <= rangeTo + lastModified) {
                    files.add(file);
                }
            }
        } else if (position == 3) {
            for (File file : originalFiles) {
                long lastModified = file.lastModified();
                // File.lastModified returns 0 when the time cannot be read, which makes such a
                // file look very old and places it in this last bucket.
                if (System.currentTimeMillis() > rangeTo + lastModified) {
                    files.add(file);
                }
            }
        }
        cleanUpUiModels.clear();
        for (File file : files) {
            // Every row starts unselected, so the selection and the delete label begin empty.
            CleanUpUiModel cleanUpUiModel = new CleanUpUiModel(file.getName(), file.getAbsolutePath(), file.length(), file.lastModified(), false);
            cleanUpUiModels.add(cleanUpUiModel);
        }
        if (cleanUpUiModels.isEmpty()) {
            // This code runs on FileExecutor, so the view changes are posted to the main thread.
            // An empty result shows the empty view and hides loading.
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
                if (cleanupAdapter != null) {
                    cleanupAdapter.notifyDataSetChanged(cleanUpUiModels);
                    hideLoading();
                }
            });
        }
    }

    @Override
    protected void postDeletedEvent(Pair<Integer, Long> deletePair) {
        // Type 4010 is posted when no rows remain and 4009 otherwise. Both carry cleanType and the
        // pair's second value.
        Long deleteSize = deletePair.second;
        if (cleanUpUiModels.isEmpty()) {
            EventBus.getDefault().post(new EventBusMessage<>(4010, new Pair<>(cleanType, deleteSize)));
        } else {
            EventBus.getDefault().post(new EventBusMessage<>(4009, new Pair<>(cleanType, deleteSize)));
        }
    }

    /**
     * Must assign imManager; called at the start of initList.
     */
    protected abstract void setupManager();

    /**
     * Supplies the heading argument for the branch that reads getVoice.
     */
    protected abstract String getVoicePageTitle();
}
