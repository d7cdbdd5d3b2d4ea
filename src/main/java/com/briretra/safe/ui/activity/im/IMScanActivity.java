/*
 * Abstract scan-and-clean screen for one IM app. On attach it registers with EventBus, lets the
 * subclass create imManager and starts a scan. Results come back as typed EventBusMessage events
 * on the main thread: codes 4002–4006 append found files to the list, 4007, 4008 and 6001 refresh
 * the size texts, and 4011 ends the scan and shows the clear button. The clear button calls
 * imManager.deleteCache, and codes 4009 and 4010 lower the shown total as files are deleted. Back
 * and toolbar presses are redirected to a persuade dialog while the scan animation is visible.
 */
package com.briretra.safe.ui.activity.im;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.library.ads.FAdsInterstitial;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.DeepCleanAdapter;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.manager.ImManager;
import com.briretra.safe.model.DeepCleanUiModel;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class IMScanActivity extends BaseActivity {

  @BindView(R.id.top_layout)
  RelativeLayout topLayout;

  @BindView(R.id.deep_clean_list)
  RecyclerView deepCleanList;

  @BindView(R.id.total_size)
  TextView totalSize;


  @BindView(R.id.total_unit)
  TextView totalUnit;

  @BindView(R.id.scanning_text)
  TextView scanningText;

  @BindView(R.id.cache_size_text)
  TextView assuredSize;

  @BindView(R.id.btn_clear)
  Button btnClear;

  @BindView(R.id.clean_animation_view)
  LottieAnimationView cleanAnimationView;

  @BindView(R.id.clean_animation_text)
  TextView cleanAnimationText;

  @BindView(R.id.deep_clean_title)
  TextView deepCleanTitle;
  /**
   * Created by the subclass in setupImManager; it is null until then, and scan, the size updates
   * and delete all use it.
   */
  protected ImManager imManager;
  private DeepCleanAdapter deepCleanAdapter;
  /**
   * Backing list shared with DeepCleanAdapter. Rows are appended only inside updateUI's posted
   * runnable, on the main thread.
   */
  List<DeepCleanUiModel> deepCleanUiModels = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_im_scan;
  }

  @Override
  protected void attachActivity() {
    // Registering before init starts the scan means any event the scan posts finds a subscriber;
    // onDestroy unregisters.
    EventBus.getDefault().register(this);

    showToolbarIcon();
    init();
  }

  private void init() {
    // setupImManager has to run first, because scan calls imManager.scan.
    setupImManager();
    // The adapter is created right after scan returns. updateUI defers its work with post, so the
    // adapter is already set when rows are inserted.
    scan();

    deepCleanList.setLayoutManager(new LinearLayoutManager(this));
    deepCleanAdapter = new DeepCleanAdapter(this, deepCleanUiModels);
    deepCleanList.setAdapter(deepCleanAdapter);
  }



  private void scan() {
    btnClear.setVisibility(View.GONE);
    cleanAnimationText.setVisibility(View.VISIBLE);
    cleanAnimationView.setVisibility(View.VISIBLE);
    // Integer.MAX_VALUE repeats make the animation loop until event 4011 hides and cancels it.
    cleanAnimationView.setRepeatCount(Integer.MAX_VALUE);
    imManager.scan();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScan(EventBusMessage eventBusMessage) {
    int type = eventBusMessage.getType();

    switch (type) {
      // The 6001 pair holds two sizes: second sets the large total and first sets the smaller size
      // text. It also hides the loading shown by onDeleteClick.
      case 6001: {
        hideLoading();
        btnClear.setVisibility(View.GONE);
        Pair message = (Pair) eventBusMessage.getMessage();
        updateTotalSize((Long) message.second);
        // The formatted size has a separator replaced by a space before it is shown in the smaller
        // text.
        assuredSize.setText(
            FileUtil.formatFileSize((Long) message.first).replace(StringFog.decrypt(""), " "));
        break;
      }
      // Event 4008 uses the first value both as the total and as the smaller size text.
      case 4008: {
        Pair message = (Pair) eventBusMessage.getMessage();
        updateTotalSize((Long) message.first);
        assuredSize.setText(
            FileUtil.formatFileSize((Long) message.first).replace(StringFog.decrypt(""), " "));
        break;
      }
      // This case has no braces, so the message declared here stays in scope for the switch cases
      // below, which reuse it without redeclaring it; wrapping this case in braces would stop them
      // compiling.
      case 4007:
        Pair message = (Pair) eventBusMessage.getMessage();
        updateTotalSize((Long) message.second);
        break;
      // Cases 4002 through 4006 differ only in the category label they pass to updateUI; each
      // message is a (size, file) pair.
      case 4002:
        message = (Pair) eventBusMessage.getMessage();
        updateUI((Long) message.first, (File) message.second, StringFog.decrypt(""));

        break;
      case 4003:
        message = (Pair) eventBusMessage.getMessage();
        updateUI((Long) message.first, (File) message.second, StringFog.decrypt(""));
        break;
      case 4004:
        message = (Pair) eventBusMessage.getMessage();
        updateUI((Long) message.first, (File) message.second, StringFog.decrypt(""));
        break;
      case 4005:
        message = (Pair) eventBusMessage.getMessage();
        updateUI((Long) message.first, (File) message.second, StringFog.decrypt(""));
        break;
      case 4006:
        message = (Pair) eventBusMessage.getMessage();
        updateUI((Long) message.first, (File) message.second, StringFog.decrypt(""));
        break;
      case 4011: {
        Pair<Long, Long> pair = (Pair<Long, Long>) eventBusMessage.getMessage();
        // A zero first value hides the list title; the scan-done text, clear button and animation
        // change either way.
        if (pair.first == 0) {
          deepCleanTitle.setVisibility(View.GONE);
        }
        scanningText.setText(getString(R.string.scan_done_wechat_text));
        btnClear.setVisibility(View.VISIBLE);
        cleanAnimationText.setVisibility(View.GONE);
        cleanAnimationView.setVisibility(View.GONE);
        if (cleanAnimationView != null) {
          cleanAnimationView.cancelAnimation();
        }
        // Closes the persuade dialog if it was opened while scanning, since leaving no longer
        // needs confirmation once the animation is gone.
        dismissPersuadeDialog();
        break;
      }
    }
  }

  /**
   * Splits the formatted size at a separator: the first part goes to totalSize and the second to
   * totalUnit. For example, number, separator, unit puts the number in one view and the unit in
   * the other; with no separator the unit is blank.
   */
  private void updateTotalSize(Long length) {
    String size = FileUtil.formatFileSize(length);
    totalSize.setText(size.split(StringFog.decrypt(""))[0]);
    totalUnit.setText((size.split(StringFog.decrypt("")).length > 1 ? size.split(StringFog.decrypt(""))[1] : ""));
  }

  /**
   * Uses imManager's running total instead of a value carried by an event.
   */
  private void updateTotalSize() {
    updateTotalSize(imManager.getTotalCleanSize());
  }

  private void updateUI(long fileSize, File absoluteFile, String type) {
    // Posting to the list's message queue defers the insert, and notifyItemInserted with the last
    // index matches the single add.
    deepCleanList.post(
        () ->
            {
              updateTotalSize();
              deepCleanUiModels.add(
                  new DeepCleanUiModel(
                      absoluteFile == null ? null : absoluteFile.getAbsolutePath(), type, fileSize));
              deepCleanAdapter.notifyItemInserted(deepCleanUiModels.size() - 1);
            });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onItemClick(EventBusMessage<Integer, String> eventBusMessage) {
    Pair<Integer, String> pair = eventBusMessage.getMessage();

    // EventBus picks subscribers by parameter class, and generics are erased, so all three
    // subscriber methods receive every EventBusMessage. The type check keeps only 3001 here.
    if (eventBusMessage.getType() == 3001) {
      String type = pair.second;
      trackGoToClean();
      invokeClean(type);
    }
  }

  protected abstract void trackGoToClean();

  protected abstract void invokeClean(String type);

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFileDeleted(EventBusMessage<String, Long> eventBusMessage) {

    if (eventBusMessage.getType() == 4009
        || eventBusMessage.getType() == 4010) {
      Pair<String, Long> messageData = eventBusMessage.getMessage();

      long deletedSize = messageData.second;
      // The shown remainder is the manager's total minus this deletion; for example, a total of 10
      // MB and a deletion of 3 MB shows 7 MB.
      long last = imManager.getTotalCleanSize() - deletedSize;
      totalSize.setText(FileUtil.formatFileSize(last).split(StringFog.decrypt(""))[0]);
      totalUnit.setText(FileUtil.formatFileSize(last).split(StringFog.decrypt("")).length > 1 ? FileUtil.formatFileSize(last).split(StringFog.decrypt(""))[1] : "");
    }
  }

  @Override
  protected void onToolbarClick() {
    // A visible animation means the scan is still running, so leaving goes through the persuade
    // dialog instead.
    if (cleanAnimationView.getVisibility() == View.VISIBLE) {
      showPersuadeDialog();
    } else {
      super.onToolbarClick();
    }
  }

  @Override
  public void onBackPressed() {
    if (cleanAnimationView.getVisibility() == View.VISIBLE) {
      showPersuadeDialog();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    FAdsInterstitial.onDestroy();
    // Matches the register call in attachActivity; otherwise EventBus would keep a reference to
    // the destroyed activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @OnClick(R.id.btn_clear)
  public void onDeleteClick(View view) {
    // This loading indicator is hidden again when event 6001 arrives.
    showLoading();
    trackDeleteNow();
    imManager.deleteCache();
  }

  protected abstract void trackDeleteNow();

  protected abstract void setupImManager();
}
