package com.briretra.safe.ui.activity;

import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.custom.permission.StormPermission;
import com.custom.permission.manager.PermissionManager;
import com.custom.permission.option.PermissionRationaleOption;
import com.custom.permission.utils.PermissionUtil;
import com.library.ads.FAdsSplash;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.VirusResultAdapter;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.model.VirusUiModel;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.sp.helper.AppCacheHelper;
import com.briretra.safe.views.recycleview.LRecyclerView;
import com.briretra.safe.views.recycleview.decoration.StaggeredGridItemDecoration;
import com.mid.ability.extrap.utils.IAccessibilityService;
import com.module.component.inapp.manager.ModuleId;
import com.module.component.inapp.manager.ModuleManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VirusKillingActivity extends BaseActivity {
    @BindView(R.id.virus_result_list)
    LRecyclerView virusResultList;
    private VirusResultAdapter virusResultAdapter;

    TextView riskText;
    private Integer clickPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virus_killing;
    }

    @Override
    protected void attachActivity() {
        EventBus.getDefault().register(this);
        showToolbarIcon();
        setToolbarTitle(getString(R.string.virus_title));
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        virusResultList.setLayoutManager(layoutManager);
        virusResultList.addItemDecoration(new StaggeredGridItemDecoration(this));
        ArrayList<VirusUiModel> appItemUiModels = new ArrayList<>();
        if (AppCacheHelper.needPrivacyKilling(getApplicationContext())) {
            appItemUiModels.add(new VirusUiModel().setVirusType(VirusUiModel.VirusType.PRIVACY));
        }
        if (AppCacheHelper.needNetworkKilling(getApplicationContext())) {
            appItemUiModels.add(new VirusUiModel().setVirusType(VirusUiModel.VirusType.NETWORK));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean accessibilitySettingsOn = PermissionUtil.isAccessibilitySettingsOn(this, IAccessibilityService.class);
            if (!accessibilitySettingsOn) {
                appItemUiModels.add(new VirusUiModel().setVirusType(VirusUiModel.VirusType.SECURITY));
            }
        }
        virusResultAdapter = new VirusResultAdapter(appItemUiModels);
        virusResultList.setAdapter(virusResultAdapter);
        View top = LayoutInflater.from(this).inflate(R.layout.virus_result_top, null);
        riskText = top.findViewById(R.id.risk_text);
        riskText.setText(getString(R.string.virus_risk_text, String.valueOf(AppCacheHelper.getRiskCount(getApplicationContext()))));
        virusResultList.addHeaderView(top);
    }

    @OnClick(R.id.deal_all_btn)
    public void onDealAllClick() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
        showLoading();
        new Handler().postDelayed(() -> {
            AppCacheHelper.updateNextPrivacyVirusTime(getApplicationContext());
            onSingleVirusKilling(1);
            new Handler().postDelayed(() -> {
                AppCacheHelper.updateNextNetworkVirusTime(getApplicationContext());
                onSingleVirusKilling(1);
                new Handler().postDelayed(() -> {
                    hideLoading();
                    FAdsSplash.TURN_OFF = true;
                    PermissionManager permissionManager = StormPermission.with(VirusKillingActivity.this)
                            .rationaleOption(PermissionRationaleOption.DIALOG)
                            .withCustomLackPermissionPage(DefaultPermissionActivity.class)
                            .withPersuadePage(false)
                            .withPersuadeDialog(false);
                    if (ModuleManager.isModuleEnable(ModuleId.ACCESSIBILITY)) {
                        permissionManager
                                .permission(IAccessibilityService.class, StringFog.decrypt(""), StringFog.decrypt(""));
                    } else {
                        permissionManager.permission(StringFog.decrypt(""),
                                StringFog.decrypt(""));
                    }
                    permissionManager.withPersuadePage(false)
                            .withPersuadeDialog(false)
                            .onGranted(list -> {
                                FAdsSplash.TURN_OFF = false;
                                onVirusKilled();
                                EventBus.getDefault().post(new EventBusMessage<>(1006, new Pair<>("", "")));
                            })
                            .onDenied(list -> {
                                FAdsSplash.TURN_OFF = false;
                                FinishAnimationActivity.start(VirusKillingActivity.this,
                                        StringFog.decrypt(""));
                                finish();
                            })
                            .request();
                }, 1000);
            }, 1000);
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClick(EventBusMessage eventBusMessage) {
        if (eventBusMessage.getType() == 2001
                || eventBusMessage.getType() == 2002
                || eventBusMessage.getType() == 2003) {
            clickPosition = (Integer) ((Pair) eventBusMessage.getMessage()).first;
        }

        switch (eventBusMessage.getType()) {
            case 2001:
                AppCacheHelper.updateNextPrivacyVirusTime(getApplicationContext());
                EventBus.getDefault().post(new EventBusMessage<>(1004, new Pair<>("", "")));
                onSingleVirusKilling(clickPosition);
                break;
            case 2002:
                AppCacheHelper.updateNextNetworkVirusTime(getApplicationContext());
                EventBus.getDefault().post(new EventBusMessage<>(1005, new Pair<>("", "")));
                onSingleVirusKilling(clickPosition);
                break;
            case 2003:
                FAdsSplash.TURN_OFF = true;
                PermissionManager permissionManager = StormPermission.with(VirusKillingActivity.this)
                        .rationaleOption(PermissionRationaleOption.DIALOG)
                        .withCustomLackPermissionPage(DefaultPermissionActivity.class);
                if (ModuleManager.isModuleEnable(ModuleId.ACCESSIBILITY)) {
                    permissionManager
                            .permission(IAccessibilityService.class, StringFog.decrypt(""), StringFog.decrypt(""));
                } else {
                    permissionManager.permission(StringFog.decrypt(""),
                            StringFog.decrypt(""));
                }
                permissionManager.withPersuadePage(false)
                        .withPersuadeDialog(false)
                        .onGranted(list -> {
                            FAdsSplash.TURN_OFF = false;
                            onVirusKilled();
                            EventBus.getDefault().post(new EventBusMessage<>(1006, new Pair<>("", "")));
                        })
                        .onDenied(list -> {
                            FAdsSplash.TURN_OFF = false;
                            FinishAnimationActivity.start(VirusKillingActivity.this,
                                    StringFog.decrypt(""));
                            finish();
                        })
                        .request();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onVirusKilled() {
        SharePreferenceUtil.put(VirusKillingActivity.this,
                StringFog.decrypt(""), System.currentTimeMillis());
        AppCacheHelper.updateNextKillingVirusTime(getApplicationContext());
        EventBus.getDefault().post(new EventBusMessage<>(1002, new Pair<>("", "")));
        FinishAnimationActivity.start(VirusKillingActivity.this,
                StringFog.decrypt(""));
        finish();
    }

    private void onSingleVirusKilling(int position) {
        virusResultAdapter.updateDataRemoved(position - 1);
        virusResultList.notifyItemRemoved(position);
        EventBus.getDefault().post(new EventBusMessage<>(1002, new Pair<>("", "")));
        riskText.setText(getString(R.string.virus_risk_text, String.valueOf(AppCacheHelper.getRiskCount(getApplicationContext()))));
    }
}
