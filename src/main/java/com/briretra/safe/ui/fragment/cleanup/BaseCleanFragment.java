/*
 * Base page for one category of a file cleanup list. A subclass fills cleanUpUiModels in initList,
 * and this class keeps the delete label, the save-to link and the select-all box in step with
 * which models are selected. Selection changes, and results carrying a count after delete or copy
 * work, arrive as EventBus messages on the main thread. Each handler filters them by message type
 * and by whether this page is visible. Both bottom actions are confirmed in a dialog and then
 * passed to the subclass hooks, which can call deleteSelectedFiles or copySelectedFiles to run
 * WXManager on FileExecutor.
 */
package com.briretra.safe.ui.fragment.cleanup;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.custom.dynamic.uicomponents.DialogBuilder;
import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.custom.dynamic.uicomponents.option.DismissOption;
import com.custom.dynamic.uicomponents.option.PositiveButtonStyleOption;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.CleanupAdapter;
import com.briretra.safe.base.BaseFragment;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.manager.WXManager;
import com.briretra.safe.model.CleanUpUiModel;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileExecutor;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the list content and the delete and save actions through the abstract hooks.
 * The constructor arguments stay fixed for the fragment's life.
 */
public abstract class BaseCleanFragment extends BaseFragment {

    @BindView(R.id.file_list)
    RecyclerView fileList;
    @BindView(R.id.no_content_container)
    LinearLayout noContentContainer;
    @BindView(R.id.bottom_action_container)
    LinearLayout bottomActionContainer;
    @BindView(R.id.delete_suggest)
    TextView deleteSuggest;
    @BindView(R.id.save_to)
    TextView saveTo;
    @BindView(R.id.delete_button)
    Button deleteButton;
    @BindView(R.id.select_all)
    CheckBox selectAll;

    /**
     * Assigned by the subclass in initList. The select-all listener and the delete handler both
     * call notifyDataSetChanged on it, so it must be set before either can run.
     */
    protected CleanupAdapter cleanupAdapter;

    /**
     * Compared in onBottomClick to choose the save destination. A value matching no branch there
     * makes the save-to click throw IllegalArgumentException.
     */
    protected final String cleanType;
    /**
     * Stored only for subclasses; nothing in this class reads it.
     */
    protected final int position;
    /**
     * Rows shown in the list. Every selection check, size sum and removal here walks this list,
     * and the whole list, not just the selected entries, is handed to WXManager for delete and
     * copy.
     */
    protected List<CleanUpUiModel> cleanUpUiModels = new LinkedList<>();
    protected List<File> files = new LinkedList<>();

    public BaseCleanFragment(String cleanType, int position) {
        this.cleanType = cleanType;
        this.position = position;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clean_up;
    }

    @Override
    protected void attachFragment() {
        // Loading stays up until a subclass or a delete or copy message calls hideLoading.
        showLoading();
        // Paired with unregister in onDestroy; handlers receive nothing until this runs.
        EventBus.getDefault().register(this);
        // Applies the box's new checked state to every model, so unchecking it clears all
        // selections. The label is then recomputed and the whole list redrawn.
        selectAll.setOnClickListener(v -> {
            for (CleanUpUiModel cleanUpUiModel : cleanUpUiModels) {
                cleanUpUiModel.setSelected(selectAll.isChecked());
            }
            updateSelectedSize();
            cleanupAdapter.notifyDataSetChanged(cleanUpUiModels);

        });
    }

    /**
     * Sums getFileSize over the selected models on FileExecutor, then posts the label change back
     * through deleteButton so it runs on the main thread. Example: selected items of 1,000 and
     * 2,500 bytes give 3,500, which Formatter turns into a short size string that is upper-cased
     * and added to the label.
     */
    private void updateSelectedSize() {
        FileExecutor.execute(() -> {
            long selectedSize = 0;
            for (CleanUpUiModel cleanUpUiModel : cleanUpUiModels) {
                if (cleanUpUiModel.isSelected()) {
                    selectedSize += cleanUpUiModel.getFileSize();
                }
            }
            long finalSelectedSize = selectedSize;
            deleteButton.post(() -> {
                // A zero total falls back to the bare label. This happens when nothing is
                // selected, and also when all the selected files are empty.
                if (finalSelectedSize != 0) {
                    deleteButton.setText(MessageFormat.format(StringFog.decrypt(""), requireContext().getString(R.string.delete_text), Formatter.formatShortFileSize(requireContext(), finalSelectedSize).toUpperCase()));
                } else {
                    deleteButton.setText(requireContext().getString(R.string.delete_text));
                }
            });
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so subclasses can use the bound views in initList.
        initList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelectChanged(EventBusMessage event) {
        // Acts only on type 6003, and only while this page is the visible one, so hidden instances
        // ignore the message.
        if (event.getType() == 6003 && getUserVisibleHint()) {
            updateSelectedSize();
            // Two separate scans: hasSelected means at least one model is selected, and
            // hasUnSelected means at least one is not. On an empty list both stay false, so delete
            // and save are disabled and select-all shows checked.
            boolean hasSelected = false;
            boolean hasUnSelected = false;
            for (CleanUpUiModel cleanUpUiModel : cleanUpUiModels) {
                if (cleanUpUiModel.isSelected()) {
                    hasSelected = true;
                    break;
                }
            }
            for (CleanUpUiModel cleanUpUiModel : cleanUpUiModels) {
                if (!cleanUpUiModel.isSelected()) {
                    hasUnSelected = true;
                    break;
                }
            }
            deleteButton.setEnabled(hasSelected);
            saveTo.setEnabled(hasSelected);
            // Save-to is a TextView, so besides enabling it the code recolours it to show its
            // state.
            saveTo.setTextColor(hasSelected ? getResources().getColor(R.color.btn_blue) : getResources().getColor(R.color.font_disable));
            selectAll.setChecked(!hasUnSelected);


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemDeleted(EventBusMessage<Integer, Long> event) {
        // On type 7002 every selected model is removed from the list before the adapter is
        // refreshed.
        if (event.getType() == 7002 && getUserVisibleHint()) {
            hideLoading();
            Iterator<CleanUpUiModel> iterator = cleanUpUiModels.iterator();
            while (iterator.hasNext()) {
                CleanUpUiModel cleanUpUiModel = iterator.next();
                if (cleanUpUiModel.isSelected()) {
                    iterator.remove();
                }
            }
            cleanupAdapter.notifyDataSetChanged(cleanUpUiModels);
            if (cleanUpUiModels.isEmpty()) {
                // Posted to fileList's queue; when nothing is left, the list and bottom bar give
                // way to the empty view.
                fileList.post(() -> {
                    fileList.setVisibility(View.GONE);
                    bottomActionContainer.setVisibility(View.GONE);
                    noContentContainer.setVisibility(View.VISIBLE);
                });
            }
            // The first value is the count shown in the toast. The whole pair is forwarded to
            // postDeletedEvent at the end.
            Pair<Integer, Long> pair = event.getMessage();
            int count = pair.first;
            String toast;
            // A count of zero or less picks a separate message. A positive count is put in front
            // of its text.
            if (count <= 0) {
                toast = StringFog.decrypt("");
            } else {
                toast = count + StringFog.decrypt("");
            }
            Toast.makeText(requireContext(), toast, Toast.LENGTH_LONG).show();
            // The selected models were just removed, so hasSelected comes out false here. The
            // delete label is therefore reset directly instead of through updateSelectedSize.
            boolean hasSelected = false;
            boolean hasUnSelected = false;
            for (CleanUpUiModel cleanUpUiModel : cleanUpUiModels) {
                if (cleanUpUiModel.isSelected()) {
                    hasSelected = true;
                    break;
                }
            }
            for (CleanUpUiModel cleanUpUiModel : cleanUpUiModels) {
                if (!cleanUpUiModel.isSelected()) {
                    hasUnSelected = true;
                    break;
                }
            }
            deleteButton.setEnabled(hasSelected);
            if (!hasSelected) {
                deleteButton.setText(requireContext().getString(R.string.delete_text));
            }
            saveTo.setEnabled(hasSelected);
            saveTo.setTextColor(hasSelected ? getResources().getColor(R.color.btn_blue) : getResources().getColor(R.color.font_disable));
            selectAll.setChecked(!hasUnSelected);
            // Runs after the list has been pruned, so the subclass sees whether it is now empty.
            postDeletedEvent(pair);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemCopied(EventBusMessage<String, Integer> event) {
        // Type 7001 carries the destination path and the copied count, and both appear only in the
        // toast. The selection is left unchanged.
        if (event.getType() == 7001 && getUserVisibleHint()) {
            Pair<String, Integer> pair = event.getMessage();
            String toPath = pair.first;
            int count = pair.second;
            hideLoading();
            Toast.makeText(requireContext(), count + StringFog.decrypt("") + toPath + StringFog.decrypt(""), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Each action opens a confirmation dialog and acts only when the dialog is dismissed with the
     * positive option. Any other dismissal does nothing.
     */
    @OnClick({R.id.save_to, R.id.delete_button})
    void onBottomClick(View v) {
        int id = v.getId();
        if (id == R.id.delete_button) {
            String title = StringFog.decrypt("");
            DialogMessageBuilder dialogMessageBuilder = DialogMessageBuilder.create().addMessage(StringFog.decrypt(""));
            DialogBuilder.create(title).titleImageRes(R.mipmap.ic_launcher).message(dialogMessageBuilder).positiveButtonStyleOption(PositiveButtonStyleOption.FRAMEWORK_DIALOG_POSITIVE_RED).showCloseImage(false).dismissAction(dismissOption -> {
                if (dismissOption == DismissOption.POSITIVE) {
                    // The tracking hook runs before the subclass's delete.
                    onDeleteTrack();
                    onDeleteSelected();
                }
            }).build().show(requireFragmentManager(), StringFog.decrypt(""));

        } else if (id == R.id.save_to) {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            String path;
            // The destination depends on cleanType. Any other category throws here, so pages of
            // other types need the save-to control hidden.
            if (cleanType.equals(StringFog.decrypt("")) || cleanType.equals(StringFog.decrypt(""))) {
                path = StringFog.decrypt("");
            } else if (cleanType.equals(StringFog.decrypt(""))) {
                path = StringFog.decrypt("");
            } else {
                throw new IllegalArgumentException(StringFog.decrypt("") + cleanType);
            }
            DialogMessageBuilder dialogMessageBuilder = DialogMessageBuilder.create().addMessage(MessageFormat.format(StringFog.decrypt(""), path));
            String finalPath = path;
            DialogBuilder.create(StringFog.decrypt("")).titleImageRes(R.mipmap.ic_launcher).message(dialogMessageBuilder).showCloseImage(false).dismissAction(dismissOption -> {
                if (dismissOption == DismissOption.POSITIVE) {
                    onSaveTrack();
                    onSaveToSelected(finalPath);
                }
            }).build().show(requireFragmentManager(), StringFog.decrypt(""));
        }
    }

    /**
     * Called from onViewCreated. It must assign cleanupAdapter, which the select-all and delete
     * handlers use.
     */
    public abstract void initList();

    protected abstract void onDeleteSelected();

    protected abstract void onDeleteTrack();

    protected abstract void onSaveToSelected(String path);

    protected abstract void onSaveTrack();

    /**
     * Receives the same pair as onItemDeleted, after the list has been pruned.
     */
    protected abstract void postDeletedEvent(Pair<Integer, Long> deletePair);

    /**
     * The whole model list goes to WXManager on FileExecutor. This fragment prunes its own list
     * only when a type 7002 message arrives.
     */
    protected void deleteSelectedFiles() {
        FileExecutor.execute(() -> {
            WXManager.getInstance().deleteFiles(cleanUpUiModels);
        });
    }

    /**
     * requireContext is called inside the task on the worker thread, so the fragment must still be
     * attached when the task runs.
     */
    protected void copySelectedFiles(String toPath) {
        FileExecutor.execute(() -> {
            WXManager.getInstance().copyFiles(requireContext().getApplicationContext(), cleanUpUiModels, toPath);
        });
    }

    @Override
    public void onDestroy() {
        // Ends bus delivery to this fragment and calls FileExecutor.removeAll before the
        // superclass teardown.
        EventBus.getDefault().unregister(this);
        FileExecutor.removeAll();
        super.onDestroy();
    }

}
