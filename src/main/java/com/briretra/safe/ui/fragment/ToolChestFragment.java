/*
 * Builds the tool-box screen as a list of four sections (three groups of tool entries and one ad
 * slot) and opens the matching screen when a tool is tapped. attachFragment registers with the
 * default EventBus, builds toolChestUIModels and hands them to a new ToolChestAdapter; onDestroy
 * unregisters. Both subscribers take EventBusMessage, so EventBus hands every such message to
 * both, and each one filters by getType. Type 9001 carries a tapped ClickType, and type 1020
 * records the current time in shared preferences and rebuilds the models and the adapter. Each
 * time the fragment becomes visible, the ad row is redrawn.
 */
package com.briretra.safe.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.locker.app.security.applocker.ui.main.LockerMainActivity;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.ToolChestAdapter;
import com.briretra.safe.base.BaseFragment;
import com.briretra.safe.model.ToolChestUIModel;
import com.briretra.safe.model.ToolUIModel;
import com.briretra.safe.ui.activity.AppManagerActivity;
import com.briretra.safe.ui.activity.BatteryOptimizationActivity;
import com.briretra.safe.ui.activity.CPUCoolActivity;
import com.briretra.safe.ui.activity.KSActivity;
import com.briretra.safe.ui.activity.NotificationActivity;
import com.briretra.safe.ui.activity.PictureScanningActivity;
import com.briretra.safe.ui.activity.RubbishActivity;
import com.briretra.safe.ui.activity.TikTokActivity;
import com.briretra.safe.ui.activity.VirusScanningActivity;
import com.briretra.safe.ui.activity.VolumeActivity;
import com.briretra.safe.ui.activity.WaterMelonVideoActivity;
import com.briretra.safe.ui.activity.im.QQScanActivity;
import com.briretra.safe.ui.activity.im.WXScanActivity;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.views.recycleview.decoration.LinearItemDecoration;
import com.module.component.inapp.manager.ModuleId;
import com.module.component.inapp.manager.ModuleManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工具箱
 */

public class ToolChestFragment extends BaseFragment {

    /**
     * Must match the position of the AD section in setupData, where it is the third entry added
     * (index 2); reordering the sections means updating this value.
     */
    private static final int ADS_INDEX = 2;
    /**
     * Filled by ToolChestFragment_ViewBinding.
     */
    @BindView(R.id.tool_entry_list)
    RecyclerView toolList;
    ToolChestAdapter toolChestAdapter;
    private List<ToolChestUIModel> toolChestUIModels;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // toolChestAdapter is null until attachFragment runs, and toolChestUIModels is assigned
        // before the adapter, so a non-null adapter guarantees the list exists. The size check
        // keeps ADS_INDEX within range.
        if (isVisibleToUser && toolChestAdapter != null && ADS_INDEX < toolChestUIModels.size()) {
            // Any exception from the adapter refresh is printed and swallowed, so a failed redraw
            // never crashes the visibility change.
            try {
                toolChestAdapter.notifyItemChanged(ADS_INDEX);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool_chest;
    }

    @Override
    protected void attachFragment() {

        // Registration happens before the data and adapter exist, so a matching event posted in
        // between would reach onEvent while toolList has no adapter.
        EventBus.getDefault().register(this);
        setupData();
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        // Without this unregister, the default EventBus would keep a reference to the destroyed
        // fragment and keep delivering to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //工具点击
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToolItemClick(EventBusMessage<ToolUIModel.ClickType, Integer> busMessage) {
        // Messages of any other type, including 1020 handled by onEvent, are ignored here, as is a
        // tap whose ClickType is null.
        if (busMessage.getType() == 9001) {
            ToolUIModel.ClickType type = busMessage.getMessage().first;
            if (type != null) {
                switch (type) {
                    case QQ:
                        //QQ清理
                        QQScanActivity.start(requireContext());
                        break;
                    case WECHAT:
                        //微信清理
                        WXScanActivity.start(requireContext());
                        break;
                    case CLEAN:
                        //清理加速
                        RubbishActivity.start(requireContext());
                        break;
                    case VOLUME:
                        //音量管理
                        VolumeActivity.start(requireContext());
                        break;
                    case CPU_COOLING:
                        //CPU降温
                        CPUCoolActivity.start(requireContext());
                        break;
                    case APP:
                        //应用管理
                        AppManagerActivity.start(requireContext());
                        break;
                    case VIRUS:
                        //病毒查杀
                        VirusScanningActivity.start(requireContext());
                        break;
                    case PIC_CLEAN:
                        //图片清理
                        PictureScanningActivity.start(requireContext());
                        break;
                    case TIKTOK:
                        //抖音清理
                        TikTokActivity.start(requireContext());
                        break;
                    case KS:
                        //快手清理
                        KSActivity.start(requireContext());
                        break;
                    case WATER_MELON:
                        //西瓜视频清理
                        WaterMelonVideoActivity.start(requireContext());
                        break;
                    case BATTERY:
                        //电池优化
                        BatteryOptimizationActivity.start(requireContext());
                        break;
                    case NOTIFY:
                        //通知管理
                        NotificationActivity.start(requireContext());
                        break;
                    // Unlike the other entries, the locker screen is opened through an Intent
                    // built by LockerMainActivity.newIntent.
                    case LOCKER:
                        //应用锁
                        startActivity(LockerMainActivity.newIntent(requireContext()));
                        break;
                    // Any ClickType without a case above throws, so adding a tool entry needs a
                    // matching case here.
                    default:
                        throw new IllegalArgumentException(StringFog.decrypt("") + type);
                }
            }
        }
    }

    /**
     * Assigns a fresh list to toolChestUIModels each call; an adapter built earlier keeps the old
     * list, which is why onEvent builds a new adapter after calling this.
     */
    private void setupData() {
        List<ToolUIModel> toolUIModels = new LinkedList<>();
        // The first software entry depends on module state: notification management when the
        // SPLASH module is enabled, app management otherwise.
        if (ModuleManager.isModuleEnable(ModuleId.SPLASH)) {
            toolUIModels.add(new ToolUIModel(getString(R.string.tool_notify), "", "", R.mipmap.ic_tool_notify, ToolUIModel.ClickType.NOTIFY));
        } else {
            toolUIModels.add(new ToolUIModel(getString(R.string.tool_app_name), StringFog.decrypt(""), StringFog.decrypt(""), R.mipmap.ic_tool_app, ToolUIModel.ClickType.APP));
        }
        toolUIModels.add(new ToolUIModel(getString(R.string.locker_app_name), "", "", R.mipmap.ic_security_locker, ToolUIModel.ClickType.LOCKER));
        toolUIModels.add(new ToolUIModel(getString(R.string.tool_wechat_name), "", "", R.mipmap.main_item_wx, ToolUIModel.ClickType.WECHAT));
        List<ToolUIModel> toolUIModels2 = new LinkedList<>();
        toolUIModels2.add(new ToolUIModel(getString(R.string.tool_clean_name), StringFog.decrypt(""), "", R.mipmap.three_tool_clean, ToolUIModel.ClickType.CLEAN));
        toolUIModels2.add(new ToolUIModel(getString(R.string.tool_battery_saving), StringFog.decrypt(""), "", R.mipmap.three_tool_battery, ToolUIModel.ClickType.BATTERY));
        toolUIModels2.add(new ToolUIModel(getString(R.string.tool_cooling_name), StringFog.decrypt(""), "", R.mipmap.three_tool_cpu, ToolUIModel.ClickType.CPU_COOLING));
        toolUIModels2.add(new ToolUIModel(getString(R.string.tool_virus_name), StringFog.decrypt(""), StringFog.decrypt(""), R.mipmap.three_tool_virus, ToolUIModel.ClickType.VIRUS));
        List<ToolUIModel> toolUIModels3 = new LinkedList<>();
        toolUIModels3.add(new ToolUIModel(getString(R.string.tool_volume_name), StringFog.decrypt(""), StringFog.decrypt(""), R.mipmap.ic_tool_volume, ToolUIModel.ClickType.VOLUME));
        toolUIModels3.add(new ToolUIModel(getString(R.string.tool_qq_name), StringFog.decrypt(""), StringFog.decrypt(""), R.mipmap.ic_tool_qq, ToolUIModel.ClickType.QQ));

        // Section order sets adapter positions: 0 software clearing, 1 phone optimisation, 2 ad, 3
        // security centre.
        toolChestUIModels = new ArrayList<>();
        toolChestUIModels.add(new ToolChestUIModel(StringFog.decrypt(""), ToolChestUIModel.SOFTWARE_CLEAR, toolUIModels));
        toolChestUIModels.add(new ToolChestUIModel(StringFog.decrypt(""), ToolChestUIModel.PHONE_OPT, toolUIModels2));
        // The ad section is built without a tool list.
        toolChestUIModels.add(new ToolChestUIModel(StringFog.decrypt(""), ToolChestUIModel.AD));
        toolChestUIModels.add(new ToolChestUIModel(StringFog.decrypt(""), ToolChestUIModel.SECURITY_CENTER, toolUIModels3));
    }

    private void setupRecyclerView() {
        // With no item animator, the notifyItemChanged on the ad row redraws it without
        // RecyclerView's default change animation.
        toolList.setItemAnimator(null);
        toolList.setLayoutManager(new LinearLayoutManager(requireContext()));
        toolList.addItemDecoration(new LinearItemDecoration(requireContext(), 1));
        // The adapter is given the list built by setupData, so setupData must run first, as
        // attachFragment ensures.
        toolChestAdapter = new ToolChestAdapter(toolChestUIModels);
        toolList.setAdapter(toolChestAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage messageEvent) {
        int type = messageEvent.getType();
        // Rebuilds the whole list, which also picks up a change in the SPLASH module state for the
        // first entry.
        if (type == 1020) {
            SharePreferenceUtil.put(requireContext(), StringFog.decrypt(""),  System.currentTimeMillis());
            setupData();
            // A new adapter is needed because the old one still holds the list that setupData has
            // just replaced.
            toolChestAdapter = new ToolChestAdapter(toolChestUIModels);
            toolList.setAdapter(toolChestAdapter);
        }
    }
}
