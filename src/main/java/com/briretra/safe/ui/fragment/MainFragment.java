/*
 * Drives a home screen: a recycler list with a header that shows one of several states.
 * updateArcLayout picks the state from a permission check, Utils.checkRubbish and
 * Utils.checkCpuCool, and headerType stops the same state from being rebuilt. In the scan state,
 * EventBus type 1008 events update the size while isFinish is false. When the scan ends, handler
 * shows the summed size of the first four results, which are kept in the static mArrayList. A
 * broadcast receiver, registered in attachFragment and unregistered in onDestroy, keeps
 * batteryTemperature current for the type 3 header.
 */
package com.briretra.safe.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.custom.permission.StormPermission;
import com.custom.permission.option.PermissionRationaleOption;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.MainAdapter;
import com.briretra.safe.base.BaseFragment;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.model.RubbishUiModel;
import com.briretra.safe.ui.activity.CPUCoolActivity;
import com.briretra.safe.ui.activity.CleanMoreActivity;
import com.briretra.safe.ui.activity.DefaultPermissionActivity;
import com.briretra.safe.ui.activity.RubbishActivity;
import com.briretra.safe.ui.activity.WifiSpeedScannerActivity;
import com.briretra.safe.utils.Utils;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileMain;
import com.briretra.safe.utils.file.FileRubbish;
import com.briretra.safe.utils.file.FileUtil;
import com.briretra.safe.views.recycleview.LRecyclerView;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {

    /**
     * Message code that handler uses to show the final scan size.
     */
    private static final int SCAN_FINISH = 101;
    /**
     * Static, so it is shared by every instance. It is false while a scan runs, which is the only
     * time 1008 progress events change the header.
     */
    private static boolean isFinish = true;
    /**
     * True while a scan is running. It stops updateRubbishUi from starting a second scan, and
     * clean() uses it to choose between opening RubbishActivity and only refreshing the header.
     */
    private boolean startAnimation = false;
    /**
     * The header state last built: 0 means none yet, 1 rubbish scan, 3 battery value, 4 all checks
     * passed. The no-permission branch leaves it unchanged.
     */
    private int headerType = 0;
    private TextView txtTag;
    private Button btnAction;

    /**
     * Holds the broadcast extra divided by 10, and stays 0 until a broadcast arrives.
     */
    private int batteryTemperature = 0;

    /**
     * 头部展示
     */
    AppCompatImageView mCleanImageView;
    /**
     * These header views are looked up by hand in attachFragment, so they are null before it runs.
     */
    TextView mArcSize;
    TextView mArcUnit;
    TextView mArcNoPermission;

    @BindView(R.id.lrv_linear)
    LRecyclerView mRecyclerView;
    MainAdapter mMainAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Can be called before the views are bound, hence the null check. Any exception from notifying
     * position 4 is only printed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mRecyclerView != null) {
                try {
                    mRecyclerView.notifyItemChanged(4);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is checked again on every resume. Because of headerType, an unchanged state
        // is not rebuilt, so a scan is not restarted.
        updateArcLayout();
    }

    @Override
    protected void attachFragment() {
        // root serves only as the parent for inflating with attach set to false, so the header's
        // layout parameters can be resolved.
        ViewGroup root = (ViewGroup) requireActivity().getWindow().getDecorView();
        EventBus.getDefault().register(this);
        // The receiver is registered on the activity, and onDestroy must unregister it from that
        // same activity.
        requireActivity().registerReceiver(mBroadcastReceiver, new IntentFilter(StringFog.decrypt("")));

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mMainAdapter = new MainAdapter(this, requireActivity());
        mRecyclerView.setAdapter(mMainAdapter);

        View headerView = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_main_header, root, false);
        mCleanImageView = headerView.findViewById(R.id.cleanImageView);
        btnAction = headerView.findViewById(R.id.btn_action);
        mArcSize = headerView.findViewById(R.id.sizeTextView);
        mArcUnit = headerView.findViewById(R.id.junkUnitTextView);
        mArcNoPermission = headerView.findViewById(R.id.tv_arc_no_permission);
        txtTag = headerView.findViewById(R.id.txt_tag);

        // The header is added after the adapter is set.
        mRecyclerView.addHeaderView(headerView);
    }

    /**
     * With both permissions, opens RubbishActivity unless a scan is still running, in which case
     * it only refreshes the header. Without them, it asks through StormPermission and refreshes
     * the header once they are granted.
     */
    private void clean() {
        if (AndPermission.hasPermissions(requireActivity(), StringFog.decrypt(""), StringFog.decrypt(""))) {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            if (!startAnimation) {
                RubbishActivity.start(requireActivity());
            } else {
                updateArcLayout();
            }
        } else {
            StormPermission.with(requireActivity())
                    .rationaleOption(PermissionRationaleOption.DIALOG)
                    .withCustomLackPermissionPage(DefaultPermissionActivity.class)
                    .permission(StringFog.decrypt(""), StringFog.decrypt(""))
                    .withPersuadePage(false)
                    .withPersuadeDialog(false)
                    .onGranted(permissions -> updateArcLayout())
                    .request();
        }
    }

    private void updateAllCheckUi() {
        mArcNoPermission.setVisibility(View.VISIBLE);
        mArcSize.setVisibility(View.GONE);
        mArcUnit.setVisibility(View.GONE);
        mArcNoPermission.setText(getString(R.string.cache_good));
        mCleanImageView.setImageResource(R.mipmap.all_check_ok);
        txtTag.setVisibility(View.GONE);
        // The button is hidden in this state, although its text and listener are still set.
        btnAction.setVisibility(View.GONE);
        btnAction.setText(StringFog.decrypt(""));
        btnAction.setOnClickListener(v -> {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            CleanMoreActivity.Companion.startAction(requireActivity());
        });
    }

    private void updateRubbishUi() {
        mCleanImageView.setImageResource(R.mipmap.main_top_bg);
        btnAction.setVisibility(View.GONE);
        // Returns early while a scan runs, so the image and button change but no new scan starts.
        if (startAnimation) {
            return;
        }
        startAnimation = true;
        mArcNoPermission.setText(StringFog.decrypt(""));
        mArcSize.setVisibility(View.VISIBLE);
        mArcUnit.setVisibility(View.VISIBLE);
        mArcSize.setText(StringFog.decrypt(""));
        mArcUnit.setText(StringFog.decrypt(""));
        isFinish = false;
        // The callback clears the static mArrayList before refilling it. A non-empty result needs
        // at least four entries, because indexes 0 to 3 are summed. For example, values 10, 20, 30
        // and 40 are formatted from 100.
        FileMain.scanner(requireActivity(), list -> {
            startAnimation = false;
            isFinish = true;
            mArrayList.clear();
            if (list != null && list.size() > 0) {
                mArrayList.addAll(list);
                String size = FileUtil.formatFileSize(list.get(0).getMb() + list.get(1).getMb()
                        + list.get(2).getMb() + list.get(3).getMb());
                // The result goes through handler, which runs on the main looper, so the text
                // changes on the UI thread whatever thread the scanner calls back on.
                Message msg = new Message();
                msg.what = SCAN_FINISH;
                msg.obj = size;
                handler.sendMessage(msg);
            }
        });

        // The button is shown once the scan has started, and tapping it goes through clean().
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setText(StringFog.decrypt(""));
        btnAction.setOnClickListener(v -> {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            clean();
        });
    }

    private void updateCpuCoolUI() {
        mCleanImageView.setImageResource(R.mipmap.main_top_bg);
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setText(StringFog.decrypt(""));
        btnAction.setOnClickListener(v -> {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            CPUCoolActivity.start(requireActivity());
        });
        mArcNoPermission.setText(StringFog.decrypt(""));
        mArcSize.setVisibility(View.VISIBLE);
        mArcUnit.setVisibility(View.VISIBLE);
        // Shows the last value from the receiver, which is 0 until the first broadcast.
        mArcSize.setText(String.valueOf(batteryTemperature));
        mArcUnit.setText(StringFog.decrypt(""));
    }

    private void updateWifiSpeedUi() {
        mCleanImageView.setImageResource(R.mipmap.wifi_speed_ok);
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setText(StringFog.decrypt(""));
        btnAction.setOnClickListener(v -> {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            WifiSpeedScannerActivity.start(requireActivity());
        });
        mArcNoPermission.setText(StringFog.decrypt(""));
        mArcSize.setVisibility(View.GONE);
        mArcUnit.setVisibility(View.GONE);
    }

    /**
     * Checks are made in a fixed order: rubbish first, then the battery state, and all checks
     * passed last. Without permission, only the message views change, and headerType is kept.
     */
    private void updateArcLayout() {
        if (AndPermission.hasPermissions(this, StringFog.decrypt(""), StringFog.decrypt(""))) {
            if (!Utils.checkRubbish(requireActivity())) {
                if (headerType != 1) {
                    headerType = 1;
                    updateRubbishUi();
                }
            } else if (!Utils.checkCpuCool(requireActivity())) {
                if (headerType != 3) {
                    headerType = 3;
                    updateCpuCoolUI();
                }
            } else {
                if (headerType != 4) {
                    headerType = 4;
                    updateAllCheckUi();
                }
            }
        } else {
            mArcNoPermission.setVisibility(View.VISIBLE);
            mArcSize.setVisibility(View.GONE);
            mArcUnit.setVisibility(View.GONE);
            mArcNoPermission.setText(getString(R.string.cache_arc_text_no_permission));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull EventBusMessage message) {
        // Type 1014 re-evaluates the header and drops the stored scan results.
        if (message.getType() == 1014) {
            updateArcLayout();
            if (mArrayList != null) {
                mArrayList.clear();
            }
        }
        if (message.getType() == 1008) {
            // Ignores progress once the scan has finished, so late events cannot overwrite the
            // final total.
            if (isFinish) {
                return;
            }
            // The second element of the message Pair must be a Long.
            String size = FileUtil.formatFileSize((Long) message.getMessage().second);
            mArcSize.setText(size.split(StringFog.decrypt(""))[0]);
            // The formatted size is split into a number and a unit. If the split gives only one
            // part, the unit text is cleared.
            mArcUnit.setText((size.split(StringFog.decrypt("")).length > 1 ? size.split(StringFog.decrypt(""))[1] : ""));
        }
    }

    /**
     * Bound to the main looper explicitly, so UI updates do not depend on the thread that sends
     * the message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == SCAN_FINISH) {
                String size = (String) msg.obj;
                mArcSize.setText(size.split(StringFog.decrypt(""))[0]);
                mArcUnit.setText((size.split(StringFog.decrypt("")).length > 1 ? size.split(StringFog.decrypt(""))[1] : ""));
            }
        }
    };

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            requireActivity();
            String action = intent.getAction();
            if (StringFog.decrypt("").equals(action)) {
                try {
                    // Integer division by 10: an extra of 355 gives 35. A missing extra gives -1,
                    // and -1 / 10 is 0.
                    batteryTemperature = intent.getIntExtra(StringFog.decrypt(""), -1) / 10;
                    // The text changes only while the battery header (type 3) is showing. In other
                    // states the value is just stored.
                    if (headerType == 3) {
                        mArcSize.setText(String.valueOf(batteryTemperature));
                    }
                } catch (Exception ignored) {
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration from attachFragment, stops FileRubbish, and leaves the
        // EventBus, which was joined in attachFragment.
        requireActivity().unregisterReceiver(mBroadcastReceiver);
        FileRubbish.stop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, so scan results outlive this fragment. It is filled by the scan callback and cleared
     * by 1014 events.
     */
    public static ArrayList<RubbishUiModel> mArrayList = new ArrayList<>();
}
