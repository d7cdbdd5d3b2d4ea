package com.briretra.safe.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedane.pangle.flipped.core.publish.CoreAdSdk;
import com.bytedane.pangle.flipped.core.publish.CoreConstant;
import com.bytedane.pangle.flipped.core.util.DeviceUtilsKt;
import com.bytedane.pangle.flipped.core.util.LogUtils;
import com.custom.permission.StormPermission;
import com.custom.permission.action.PermissionAction;
import com.custom.permission.option.Permission;
import com.custom.permission.option.PermissionRationaleOption;
import com.custom.permission.utils.PermissionUtil;
import com.google.android.material.tabs.TabLayout;
import com.library.ads.FAdsFullVideoInterstitial;
import com.library.ads.FAdsFullVideoInterstitialListener;
import com.library.ads.FAdsInterstitial;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.MainPagerAdapter;
import com.briretra.safe.common.ConstId;
import com.briretra.safe.service.NotificationCleanListener;
import com.briretra.safe.ui.activity.ads.VerticalNativeActivity;
import com.briretra.safe.ui.activity.guide.GuideFirstActivity;
import com.briretra.safe.ui.activity.im.WXScanActivity;
import com.briretra.safe.ui.activity.security.SecurityActivity;
import com.briretra.safe.ui.fragment.MainFragment;
import com.briretra.safe.ui.fragment.MeFragment;
import com.briretra.safe.ui.fragment.NewsFragment;
import com.briretra.safe.ui.fragment.ToolChestFragment;
import com.briretra.safe.utils.DateUtilsKt;
import com.briretra.safe.utils.NotificationUtil;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.Utils;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.device.DeviceUtil;
import com.briretra.safe.views.viewpager.NoAnimationViewPager;
import com.mid.ability.extrap.utils.IAccessibilityService;
import com.mid.ability.extrap.utils.TaskUtil;
import com.module.component.inapp.manager.ModuleId;
import com.module.component.inapp.manager.ModuleManager;
import com.ndpzero.wallpaper.WallpaperResources;
import com.ndpzero.wallpaper.WallpaperResourcesImpl;
import com.ndpzero.wallpaper.IWallpaperMgr;
import com.ndpzero.wallpaper.IWallpaperMgrListener;
import com.ndpzero.wallpaper.WallpaperFactory;
import com.ndpzero.wallpaper.WallpaperUtils;
import com.niubi.guide.manager.UserGuideManager;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.main_view_pager)
    NoAnimationViewPager mViewPager;

    @BindView(R.id.security_warning)
    LottieAnimationView securityWarning;

    @BindView(R.id.security_no_warning)
    AppCompatImageView securityNoWarning;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private int[] tabTitle;

    private int[] tabIcon;

    private int[] tabSelectedIcon;

    private MainPagerAdapter mainPagerAdapter;

    @Override
    public void onBackPressed() {
        // For the matching meta value, the interstitial is only shown after a fixed point in time
        if (StringFog.decrypt("").
                equals(DeviceUtil.getMetaValue(this, StringFog.decrypt("")))) {
            if (System.currentTimeMillis() >= ConstId.INIT_SDK) {
                showFullVideoInterstitial();
            }
        } else {
            showFullVideoInterstitial();
        }
    }

    private void showFullVideoInterstitial() {
        FAdsFullVideoInterstitial.show(this, StringFog.decrypt(""), new FAdsFullVideoInterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {
                TaskUtil.moveAppTaskToBack(MainActivity.this);
            }

            @Override
            public void onInterstitialAdShowFailed(String error) {
                TaskUtil.moveAppTaskToBack(MainActivity.this);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        renderSecurity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        attachActivity();
    }

    private void attachActivity() {
        setSupportActionBar(toolbar);
        if (!NotificationUtil.isNotificationListenerServiceEnabled(this)) {
            NotificationUtil.toggleNotificationListenerService(this, NotificationCleanListener.class);
        }
        NotificationUtil.initWhiteList(this);
        initViewPager();
        initListener();
        FAdsFullVideoInterstitial.load(this, StringFog.decrypt(""));
        FAdsFullVideoInterstitial.load(this, StringFog.decrypt(""));

        if (ModuleManager.isModuleEnable(ModuleId.SPLASH)) {
            initPermission();
        }

        UserGuideManager.observeUserGuideDialog(this, (userGuideId) -> {
            switch (userGuideId) {
                case GARBAGE_CLEAN:
                    RubbishActivity.start(this);
                    break;
                case NOTIFICATION_CLEANING:
                    NotificationActivity.start(this);
                    break;
                case MEMORY_ACCELERATION:
                    MemoryCleanActivity.start(this);
                    break;
                case CPU_COOLING:
                    CPUCoolActivity.start(this);
                    break;
                case WECHAT_CLEAN:
                    WXScanActivity.start(this);
                    break;
                case VIDEO_CLEAN:
                    switch (DeviceUtilsKt.filterVideoPlatform(this)) {
                        case 1:
                            TikTokActivity.start(this);
                            break;
                        case 2:
                            WaterMelonVideoActivity.start(this);
                            break;
                        case 3:
                            KSActivity.start(this);
                            break;
                    }
                    break;
                case VIRUS_KILL:
                    VirusScanningActivity.start(this);
                    break;
                case WIFI_ACCELERATION:
                    WifiSpeedScannerActivity.start(this);
                    break;
                case POWER_SAVING:
                    BatteryOptimizationActivity.start(this);
                    break;
                case APPLICATION_ACCELERATION:
                    Intent intent = new Intent(this, GameBoosterActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
            }
            return null;
        });

        firstInit();
    }

    private void checkWallpaperService() {
        if (!ModuleManager.isModuleEnable(ModuleId.WALLPAPER)) return;

        IWallpaperMgr iWallpaperMgr = (IWallpaperMgr) WallpaperFactory.getInstance()
                .getImplClass(IWallpaperMgr.class);
        if (iWallpaperMgr.isLiveWallpaperRunning()) {
            releaseRes();
        } else if (!WallpaperUtils.checkCalendar(this)) {
            releaseRes();
        } else {
            // Offer the live wallpaper with a preview sized to the full screen
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getRealSize(point);
            iWallpaperMgr.setPreviewSize(point.x, point.y);
            iWallpaperMgr.setPreviewRes(R.drawable.bg_wall_preview);
            iWallpaperMgr.startSetWallPage(this);
            iWallpaperMgr.addListener(new IWallpaperMgrListener() {
                @Override
                public void onJump(Context context) {
                    LogUtils.e(CoreConstant.TAG, StringFog.decrypt(""));
                }

                @Override
                public void onSuccess() {
                    LogUtils.e(CoreConstant.TAG, StringFog.decrypt(""));
                }
            });
        }
    }

    private void releaseRes() {
        try {
            WallpaperResourcesImpl resources = (WallpaperResourcesImpl) WallpaperFactory.getInstance()
                    .getImplClass(WallpaperResources.class);
            resources.destroy();
        } catch (Exception ignored) {

        }
    }


    private void initViewPager() {
        if (ModuleManager.isModuleEnable(ModuleId.NEWS)) {
            initNonVideoViewPager();
        } else {
            initNonNewsAndNonVideoViewPager();
        }

        long lastHotTime = (long) SharePreferenceUtil.get(this, StringFog.decrypt(""), 0L);
        boolean isResident = System.currentTimeMillis() - lastHotTime < TimeUnit.MINUTES.toMillis(30);

        // The dot on the third tab shows when it was not opened within the last 30 minutes
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setCustomView(getTabView(i, i == 0, i == 2 && !isResident));
        }

        mViewPager.setOffscreenPageLimit(-1);
    }

    private void initNonVideoViewPager() {
        tabTitle = new int[]{
                R.string.tab1, R.string.tab2,
                R.string.tab4, R.string.tab5
        };
        tabIcon = new int[]{
                R.mipmap.ic_tab_clean, R.mipmap.ic_tab_tools,
                R.mipmap.ic_tab_hot, R.mipmap.ic_tab_me
        };
        tabSelectedIcon = new int[]{
                R.mipmap.ic_tab_clean_selected, R.mipmap.ic_tab_tools_selected,
                R.mipmap.ic_tab_hot_selected, R.mipmap.ic_tab_me_selected
        };

        List<Fragment> list = new ArrayList<>();
        list.add(new MainFragment());
        list.add(new ToolChestFragment());
        list.add(new NewsFragment());
        list.add(new MeFragment());

        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mainPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initNonNewsAndNonVideoViewPager() {
        tabTitle = new int[]{
                R.string.tab1, R.string.tab2, R.string.tab5};
        tabIcon = new int[]{R.mipmap.ic_tab_clean, R.mipmap.ic_tab_tools, R.mipmap.ic_tab_me};
        tabSelectedIcon = new int[]{R.mipmap.ic_tab_clean_selected, R.mipmap.ic_tab_tools_selected, R.mipmap.ic_tab_me_selected};

        List<Fragment> list = new ArrayList<>();
        list.add(new MainFragment());
        list.add(new ToolChestFragment());
        list.add(new MeFragment());

        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mainPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }


    private void initListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                toolbarTitle.setText(getString(pos == 0 ? R.string.app_name : tabTitle[pos]));
                ImageView imageView = tab.getCustomView().findViewById(R.id.tabIcon);
                imageView.setImageResource(tabSelectedIcon[pos]);

                TextView textView = tab.getCustomView().findViewById(R.id.tabText);
                textView.setTextColor(getResources().getColor(R.color.color_tab_text_select));

                if (pos == 2) {
                    tab.getCustomView().findViewById(R.id.tabCircle).setVisibility(View.GONE);
                    SharePreferenceUtil.put(MainActivity.this, StringFog.decrypt(""), System.currentTimeMillis());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                ImageView imageView = tab.getCustomView().findViewById(R.id.tabIcon);
                imageView.setImageResource(tabIcon[pos]);
                TextView textView = tab.getCustomView().findViewById(R.id.tabText);
                textView.setTextColor(getResources().getColor(R.color.color_tab_text_unSelect));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    public View getTabView(int position, boolean isSelected, boolean isShowCircle) {
        View v = LayoutInflater.from(this).inflate(R.layout.view_tabbar_item, null);
        ImageView icon = v.findViewById(R.id.tabIcon);
        TextView text = v.findViewById(R.id.tabText);
        ImageView circle = v.findViewById(R.id.tabCircle);
        icon.setImageResource(isSelected ? tabSelectedIcon[position] : tabIcon[position]);
        text.setText(getString(tabTitle[position]));
        text.setTextColor(getResources().getColor(isSelected ? R.color.color_tab_text_select : R.color.color_tab_text_unSelect));
        circle.setVisibility(isShowCircle ? View.VISIBLE : View.GONE);

        return v;
    }


    private void initPermission() {
        boolean isOpenPrivacyPolicy = ModuleManager.isModuleEnable(ModuleId.PRIVACY_POLICY);

        StormPermission.with(this)
                .rationaleOption(isOpenPrivacyPolicy ? PermissionRationaleOption.MAIN_DIALOG : PermissionRationaleOption.NONE)
                .withCustomLackPermissionPage(DefaultPermissionActivity.class)
                .permission(StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""))
                .withPersuadePage(false)
                .withPersuadeDialog(false)
                .onGranted(new PermissionAction() {
                    @Override
                    public void onAction(List<String> permissions) {
                        CoreAdSdk.updateAgreePrivacyState();
                        EventBus.getDefault().post(new EventBusMessage<>(1015, new Pair<>(1, 1)));

                        checkWallpaperService();
                        checkShouldGuide();
                    }
                })
                .onDenied(new PermissionAction() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasPermissions(MainActivity.this, StringFog.decrypt(""), StringFog.decrypt(""))) {
                            EventBus.getDefault().post(new EventBusMessage<>(1015, new Pair<>(1, 1)));
                        }

                        checkWallpaperService();
                        checkShouldGuide();
                    }
                }).request();
    }

    /**
     * Back on any page but the first returns to the first page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(value = {R.id.security_warning, R.id.security_no_warning})
    public void onClick(View v) {
        SecurityActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        FAdsInterstitial.onDestroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        if (message.getType() == 110021) {
            if (mViewPager != null && mainPagerAdapter != null) {
                int count = mainPagerAdapter.getCount();
                for (int i = 0; i < count - 1; i++) {
                    Fragment item = mainPagerAdapter.getItem(i);
                    if (item instanceof ToolChestFragment) {
                        mViewPager.setCurrentItem(i);
                    }
                }
            }
        }

        if (message.getType() == 1050) {
            if (!ModuleManager.isModuleEnable(ModuleId.SPLASH)) return;
            VerticalNativeActivity.start(this);
        }

        if (message.getType() == 1051) {
            checkShouldGuide();
        }
    }

    private void checkShouldGuide() {
        boolean guided = Utils.checkGuideFirst(this);
        if (!guided) {
            GuideFirstActivity.start(this);
        }
    }

    /**
     * Whether every permission the app relies on is granted.
     */
    private boolean isNoWarningStatus() {
        boolean isAccessibilityOn = PermissionUtil.isAccessibilitySettingsOn(this, IAccessibilityService.class);
        boolean isStorageOn = AndPermission.hasPermissions(this, Permission.Group.STORAGE);
        boolean isUsageStat = PermissionUtil.isUsageStatsEnable(this);
        boolean isNotifyOn = PermissionUtil.isNotificationServiceEnable(this);
        boolean isWindowOverlay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PermissionUtil.isOverlayEnable(this) : true;
        boolean isOPSEnabled = PermissionUtil.isOpsEnabled(this);
        return isAccessibilityOn
                && isStorageOn
                && isWindowOverlay
                && isUsageStat
                && isNotifyOn
                && isOPSEnabled;
    }

    private void renderSecurity() {

    }


    // On the first start, or when the stored time is not from today, reset the stored timestamps
    private void firstInit() {
        long sTime = (long) SharePreferenceUtil.get(this, StringFog.decrypt(""), 0L);
        if (sTime == 0 || !DateUtilsKt.isToday((long) SharePreferenceUtil.get(this, StringFog.decrypt(""), 0L))) {
            SharePreferenceUtil.put(this, StringFog.decrypt(""), System.currentTimeMillis());
            SharePreferenceUtil.put(this, StringFog.decrypt(""), System.currentTimeMillis());
            SharePreferenceUtil.put(this, StringFog.decrypt(""), System.currentTimeMillis());
            SharePreferenceUtil.put(this, StringFog.decrypt(""), System.currentTimeMillis());
            SharePreferenceUtil.put(this, StringFog.decrypt(""), System.currentTimeMillis());
        }
    }

    @Deprecated
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GuideFirstActivity.GUIDE_FIRST_CODE) {
                RubbishActivity.start(this);
            }
        }
    }
}
