/*
 * Builds a security screen that lists permission "repair" suggestions and tool shortcuts in a
 * RecyclerView, under a header that shows how many suggestions remain. Each onResume re-reads the
 * permission states into the boolean fields and rebuilds entryUiModels and suggestedRepairItems in
 * setupDataSource. It then redraws the header from the suggestion count and hands the new list to
 * the adapter created in onCreate. Item taps arrive as EventBus messages on the main thread, and
 * onSecurityItemClick either starts a StormPermission request, holding FAdsSplash.TURN_OFF true
 * until a grant or denial callback runs, or opens another activity. The EventBus registration
 * lasts from onCreate to onDestroy.
 */
package com.briretra.safe.ui.activity.security;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.custom.dynamic.uicomponents.model.rule.LinkRule;
import com.custom.permission.StormPermission;
import com.custom.permission.factory.PermissionDialogFactory;
import com.custom.permission.option.PermissionRationaleOption;
import com.custom.permission.utils.PermissionUtil;
import com.library.ads.FAdsSplash;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.security.SecurityEntryAdapter;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.common.utils.DeviceUtil;
import com.briretra.safe.model.security.SecurityEntryItemUiModel;
import com.briretra.safe.model.security.SecurityEntryUiModel;
import com.briretra.safe.ui.activity.AppManagerActivity;
import com.briretra.safe.ui.activity.NotificationActivity;
import com.briretra.safe.ui.activity.PictureScanningActivity;
import com.briretra.safe.ui.activity.RubbishActivity;
import com.briretra.safe.ui.activity.im.WXScanActivity;
import com.briretra.safe.uicomponents.utils.UIUtils;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.mid.ability.extrap.utils.IAccessibilityService;
import com.module.component.inapp.manager.ModuleId;
import com.module.component.inapp.manager.ModuleManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Content is never built in onCreate; every onResume rebuilds it from freshly read permission
 * flags, so returning from a system settings screen shows the new state.
 */
public class SecurityActivity extends AppCompatActivity {
  
  /**
   * These views are filled by ButterKnife.bind in onCreate and are null before it runs.
   */
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.risk_done_star) ImageView riskDoneStar;
  @BindView(R.id.risk_count_text) TextView riskCountText;
  @BindView(R.id.risk_count_subtitle) TextView riskCountSubtitle;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.toolbar_back) AppCompatImageView toolbarBack;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.top_bg) AppCompatImageView mTopBg;
  
  /**
   * A new list is made on each onResume, and onDestroy clears it and drops the reference.
   */
  private List<SecurityEntryUiModel> entryUiModels;
  /**
   * Its size drives the header count, the star icon and the APP_WARNING tracking value.
   */
  private List<SecurityEntryItemUiModel> suggestedRepairItems;
  private SecurityEntryAdapter securityEntryAdapter;
  /**
   * The permission flags are written only in onResume. All of them are false until then, which
   * would make every gated suggestion appear.
   */
  private boolean notificationServiceEnable;
  private boolean isAssistServiceEnable = false;
  private boolean storageEnable;
  private boolean overlayEnable;
  private boolean usageStatsEnable;
  private boolean opsEnabled;
  
  /**
   * The intent carries no extras, so the screen always starts in the same state and builds its
   * content in onResume.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, SecurityActivity.class);
    context.startActivity(intent);
  }
  
  @Override
  protected void onStart() {
    // The window flags are set before super.onStart. LIGHT_STATUS_BAR needs API 23, which is why
    // it is nested inside the API 21 check that guards setStatusBarColor. LAYOUT_FULLSCREEN lets
    // the header image draw under the transparent status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
      }
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
    super.onStart();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_security);
    // Binding has to come before setSupportActionBar and renderWidget, because both use the bound
    // views.
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    toolbarTitle.setText(getString(R.string.security_title));
    // Registration is needed for onSecurityItemClick to receive item taps, and it is undone in
    // onDestroy.
    EventBus.getDefault().register(this);
    // The adapter is created here with no data; its first list arrives in onResume.
    renderWidget();
    
    toolbarBack.setOnClickListener(view -> this.onBackPressed());
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // The flags are re-read on every resume so that a permission granted or revoked in system
    // settings changes the list as soon as the user comes back.
    isAssistServiceEnable =
        PermissionUtil.isAccessibilitySettingsOn(this, IAccessibilityService.class);
    storageEnable = AndPermission.hasPermissions(this, Permission.Group.STORAGE);
    usageStatsEnable = PermissionUtil.isUsageStatsEnable(this);
    notificationServiceEnable = PermissionUtil.isNotificationServiceEnable(this);
    // Below API 23 overlay is treated as granted, so SUGGEST_OVRELAY is never listed on those
    // devices.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      overlayEnable = PermissionUtil.isOverlayEnable(this);
    } else {
      overlayEnable = true;
    }
    opsEnabled = PermissionUtil.isOpsEnabled(this);
    // setupDataSource must run before renderRiskUI, because getRiskCount reads the
    // suggestedRepairItems list it rebuilds.
    setupDataSource();
    renderRiskUI();
    if (securityEntryAdapter != null) {
      // This passes the freshly built list to the adapter's own overload rather than
      // RecyclerView's no-argument method.
      securityEntryAdapter.notifyDataSetChanged(entryUiModels);
    }
  }
  
  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    // An empty list is left in place rather than nulled; either way it is replaced on the next
    // onResume.
    if (null != entryUiModels && !entryUiModels.isEmpty()) {
      entryUiModels.clear();
      entryUiModels = null;
    }
    super.onDestroy();
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSecurityItemClick(EventBusMessage<SecurityEntryItemUiModel.SecurityEntryItemType, Integer> busMessage) {
    // EventBus matches events by class, so with generic erasure every EventBusMessage posted
    // reaches this method, including the 1015 message this class posts itself. The 10021 check
    // keeps only item taps.
    if (busMessage.getType() == 10021) {
      // The first element of the Pair carries the tapped item type; the Integer in the second
      // element is not read here.
      SecurityEntryItemUiModel.SecurityEntryItemType securityEntryItemType =
          busMessage.getMessage().first;
      if (securityEntryItemType != null) {
        switch (securityEntryItemType) {
          // The suggestion cases share one shape: set TURN_OFF, track the click, then request a
          // permission with no rationale and no built-in persuade page or dialog, showing a custom
          // dialog instead. The cases differ only in the permission, the label, the dialog text
          // and the LinkRule arguments.
          case SUGGEST_FIREWALL:
            //跳转系统无障碍页面开启权限
            FAdsSplash.TURN_OFF = true;
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
            // This is the only request made with a service class instead of a permission string.
            StormPermission.with(this)
                .permission(IAccessibilityService.class)
                .rationaleOption(PermissionRationaleOption.NONE)
                .withPersuadePage(false)
                .withPersuadeDialog(false)
                .withCustomPersuadeDialog(permissions -> PermissionDialogFactory.createPersuadeDialog(this,
                    R.string.permission_request_dialog_title,
                    DialogMessageBuilder.create().addMessageWithLink(
                        StringFog.decrypt(""),
                        new LinkRule(0, 5, null))))
                .onGranted(permissions -> {
                  FAdsSplash.TURN_OFF = false;
                })
                .onDenied(permissions -> {
                  FAdsSplash.TURN_OFF = false;
                })
                .request();
            break;
          case SUGGEST_LOCKER:
            FAdsSplash.TURN_OFF = true;
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
            StormPermission.with(this)
                .permission(StringFog.decrypt(""))
                .rationaleOption(PermissionRationaleOption.NONE)
                .withPersuadePage(false)
                .withPersuadeDialog(false)
                .withCustomPersuadeDialog(permissions -> PermissionDialogFactory.createPersuadeDialog(this,
                    R.string.permission_request_dialog_title,
                    DialogMessageBuilder.create().addMessageWithLink(
                        StringFog.decrypt(""),
                        new LinkRule(2, 7, null))))
                .onGranted(permissions -> {
                  FAdsSplash.TURN_OFF = false;
                })
                .onDenied(permissions -> {
                  FAdsSplash.TURN_OFF = false;
                })
                .request();
            break;
          // Storage is the only case that does more on grant: it also posts a type 1015 message.
          case SUGGEST_STORAGE:
            FAdsSplash.TURN_OFF = true;
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
            StormPermission.with(this)
                .rationaleOption(PermissionRationaleOption.NONE)
                .permission(StringFog.decrypt(""))
                .withCustomPersuadeDialog(permissions -> PermissionDialogFactory.createPersuadeDialog(this,
                    R.string.permission_request_dialog_title,
                    DialogMessageBuilder.create().addMessageWithLink(
                        StringFog.decrypt(""),
                        new LinkRule(2, 7, null))))
                .withPersuadePage(false)
                .withPersuadeDialog(false)
                .onGranted(permissions -> {
                  FAdsSplash.TURN_OFF = false;
                  // This activity receives its own post too, but the type 10021 filter ignores it.
                  EventBus.getDefault().post(
                      new EventBusMessage<>(1015,
                          new Pair<>(1, 1)));
                })
                .onDenied(permissions -> {
                  FAdsSplash.TURN_OFF = false;
                })
                .request();
            break;
          // The grant callback only resets TURN_OFF. The list updates on the next onResume, not
          // here.
          case SUGGEST_APP_LIST:
            FAdsSplash.TURN_OFF = true;
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
            StormPermission.with(this)
                .rationaleOption(PermissionRationaleOption.NONE)
                .permission(StringFog.decrypt(""))
                .withPersuadePage(false)
                .withPersuadeDialog(false)
                .withCustomPersuadeDialog(permissions -> PermissionDialogFactory.createPersuadeDialog(this,
                    R.string.permission_request_dialog_title,
                    DialogMessageBuilder.create().addMessageWithLink(
                        StringFog.decrypt(""),
                        new LinkRule(2, 12,
                            null))))
                .onGranted(permissions -> {
                  FAdsSplash.TURN_OFF = false;
        
                })
                .onDenied(permissions -> {
                  FAdsSplash.TURN_OFF = false;
        
                })
                .request();
            break;
          case SUGGEST_OVRELAY:
            FAdsSplash.TURN_OFF = true;
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
            StormPermission.with(this)
                .rationaleOption(PermissionRationaleOption.NONE)
                .permission(StringFog.decrypt(""))
                .withPersuadePage(false)
                .withPersuadeDialog(false)
                .withCustomPersuadeDialog(permissions -> PermissionDialogFactory.createPersuadeDialog(this,
                    R.string.permission_request_dialog_title,
                    DialogMessageBuilder.create().addMessageWithLink(
                        StringFog.decrypt(""),
                        new LinkRule(2, 7, null))))
                .onGranted(permissions -> {
                  FAdsSplash.TURN_OFF = false;
                })
                .onDenied(permissions -> {
                  FAdsSplash.TURN_OFF = false;
                })
                .request();
            break;
          case SUGGEST_NOTI:
            FAdsSplash.TURN_OFF = true;
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
            StormPermission.with(this)
                .rationaleOption(PermissionRationaleOption.NONE)
                .permission(StringFog.decrypt(""))
                .withPersuadePage(false)
                .withPersuadeDialog(false)
                .withCustomPersuadeDialog(permissions -> PermissionDialogFactory.createPersuadeDialog(this,
                    R.string.permission_request_dialog_title,
                    DialogMessageBuilder.create().addMessageWithLink(
                        StringFog.decrypt(""),
                        new LinkRule(2, 9,
                            null))))
                .onGranted(permissions -> {
                  FAdsSplash.TURN_OFF = false;
                })
                .onDenied(permissions -> {
                  FAdsSplash.TURN_OFF = false;
                })
                .request();
             break;
          case SUGGEST_OPS:
            FAdsSplash.TURN_OFF = true;
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
            StormPermission.with(this)
                .rationaleOption(PermissionRationaleOption.NONE)
                .permission(StringFog.decrypt(""))
                .withPersuadePage(false)
                .withPersuadeDialog(false)
                .withCustomPersuadeDialog(permissions -> PermissionDialogFactory.createPersuadeDialog(this,
                    R.string.permission_request_dialog_title,
                    DialogMessageBuilder.create().addMessageWithLink(
                        StringFog.decrypt(""),
                        new LinkRule(2, 10, null))))
                .onGranted(permissions -> {
                  FAdsSplash.TURN_OFF = false;
                })
                .onDenied(permissions -> {
                  FAdsSplash.TURN_OFF = false;
                })
                .request();
            break;
          // The USE cases request nothing and leave TURN_OFF untouched; they track the click and
          // open the matching screen.
          case USE_WX:
            //跳转到微信清理
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
          
            WXScanActivity.start(this);
            break;
          case USE_APP_MANAGER:
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
            //跳转到应用管理器
            AppManagerActivity.start(this);
            break;
          case USE_NOTI_CLEAN:
            //跳转到通知清理
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
            NotificationActivity.start(this);
            break;
          case USE_RUBBISH:
            //垃圾清理
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
            RubbishActivity.start(this);
            break;
          case USE_PIC:
            //图片清理
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
            PictureScanningActivity.start(this);
            break;
          // Any other item type is ignored without tracking.
          default:
            break;
        }
      }
    }
  }
  
  /**
   * The recycler is prepared here once per creation, while its data is set on each resume.
   */
  private void renderWidget() {
    setupRecycleView();
   
  }
  
  private void renderRiskUI() {
    // The star is visible only when the suggestion count is zero.
    UIUtils.setViewVisibility(riskDoneStar, getRiskCount() == 0 ? View.VISIBLE : View.GONE);
    renderRiskCountText();
  }
  
  /**
   * This switches the header image, the text and the subtitle between the no-risk state and the
   * risk-count state.
   */
  private void renderRiskCountText() {
    if (getRiskCount() == 0) {
      riskCountText.setText(StringFog.decrypt(""));
      mTopBg.setImageResource(R.mipmap.bg_security_header_safety);
      // INVISIBLE keeps the subtitle's layout space, so the header does not shift between the two
      // states.
      riskCountSubtitle.setVisibility(View.INVISIBLE);
    } else {
      mTopBg.setImageResource(R.mipmap.bg_security_header);
      SpannableStringBuilder spannableStringBuilder =
          SpannableStringBuilder.valueOf(MessageFormat.format(StringFog.decrypt(""), getRiskCount()));
      if (spannableStringBuilder.length() > 0) { // the hidden text and colour of this build are empty
      // The size, colour and bold spans all cover only index 0 to 1, the first character. Setting
      // that range on an empty builder would throw, which is what the length check above prevents.
      spannableStringBuilder.setSpan(
          new AbsoluteSizeSpan(
              UIUtils.getPixelDimensionRes(this, R.dimen.risk_count_text_size)),
          0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableStringBuilder.setSpan(
          new ForegroundColorSpan(Color.parseColor(StringFog.decrypt(""))), 0, 1,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 1,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      riskCountText.setText(spannableStringBuilder);
      // This lets any ClickableSpan in the text respond to taps.
      riskCountText.setMovementMethod(LinkMovementMethod.getInstance());
      riskCountSubtitle.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Null or empty gives 0; otherwise the result is the list size as a float, so four suggestions
   * return 4.0f.
   */
  private float getRiskCount() {
    return null == suggestedRepairItems || suggestedRepairItems.isEmpty() ? 0
        : suggestedRepairItems.size();
  }
  
  private void setupDataSource() {
    // Both lists are recreated on every call, so the adapter always receives a fresh list, not one
    // that was changed in place.
    entryUiModels = new LinkedList<>();
    
    SecurityEntryUiModel repairModel = new SecurityEntryUiModel(StringFog.decrypt(""),
        SecurityEntryUiModel.SecurityEntryType.REPAIR);
    
    suggestedRepairItems = new LinkedList<>();
    
    // The order of the adds sets the display order: firewall, storage, app list, overlay,
    // notification, then OPS. Firewall is offered only when the accessibility module is on and the
    // service is off.
    if (ModuleManager.isModuleEnable(ModuleId.ACCESSIBILITY)) {
      if (!isAssistServiceEnable) {
        suggestedRepairItems.add(new SecurityEntryItemUiModel(R.mipmap.ic_security_firewall,
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_FIREWALL));
      }
    }
    if (!storageEnable) {
      suggestedRepairItems.add(new SecurityEntryItemUiModel(R.mipmap.ic_security_storage_suggest,
          StringFog.decrypt(""),
          StringFog.decrypt(""),
          StringFog.decrypt(""),
          SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_STORAGE));
    }
    
    if (!usageStatsEnable) {
      suggestedRepairItems.add(new SecurityEntryItemUiModel(R.mipmap.ic_security_applist_suggest,
          StringFog.decrypt(""),
          StringFog.decrypt(""),
          StringFog.decrypt(""),
          SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_APP_LIST));
    }
    
    if (!overlayEnable) {
      suggestedRepairItems.add(new SecurityEntryItemUiModel(R.mipmap.ic_security_ovrelay_suggest,
          StringFog.decrypt(""),
          StringFog.decrypt(""),
          StringFog.decrypt(""),
          SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_OVRELAY));
    }
  
    // The notification suggestion depends on the SPLASH module being enabled as well as on the
    // missing permission.
    if (ModuleManager.isModuleEnable(ModuleId.SPLASH)) {
      if (!notificationServiceEnable) {
        suggestedRepairItems.add(new SecurityEntryItemUiModel(R.mipmap.main_item_noti,
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_NOTI));
      }
    }
   
  
    // The OPS suggestion appears only on manufacturers for which DeviceUtil.isOpsManufacturer
    // returns true.
    if (DeviceUtil.isOpsManufacturer()) {
      if (!opsEnabled) {
        suggestedRepairItems.add(new SecurityEntryItemUiModel(R.mipmap.ic_security_ops_suggest,
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_OPS));
      }
    }

    
    repairModel.setItemUiModelList(suggestedRepairItems);
    
    // USE items need their permission to be granted, which is the opposite of the matching repair
    // check. Storage and usage stats therefore each show either as a suggestion or as a tool,
    // never both.
    SecurityEntryUiModel useModel = new SecurityEntryUiModel(StringFog.decrypt(""),
        SecurityEntryUiModel.SecurityEntryType.USE);
    
    List<SecurityEntryItemUiModel> useItemUiModel = new LinkedList<>();
    
    if (storageEnable) {
      useItemUiModel.add(
          new SecurityEntryItemUiModel(R.mipmap.main_item_wx, StringFog.decrypt(""),
              StringFog.decrypt(""),
              StringFog.decrypt(""),
              SecurityEntryItemUiModel.SecurityEntryItemType.USE_WX));
    }
    
    if (usageStatsEnable) {
      useItemUiModel.add(
          new SecurityEntryItemUiModel(R.mipmap.ic_tool_app, StringFog.decrypt(""),
              StringFog.decrypt(""),
              StringFog.decrypt(""),
              SecurityEntryItemUiModel.SecurityEntryItemType.USE_APP_MANAGER));
    }
    useModel.setItemUiModelList(useItemUiModel);
    
    // Empty sections are left out, while the ADS section is always added last. With storage and
    // usage stats both denied the list is [REPAIR, ADS]. With every checked permission granted it
    // is [USE, ADS].
    if (!repairModel.getItemUiModelList().isEmpty()) {
      entryUiModels.add(repairModel);
    }
    if (!useModel.getItemUiModelList().isEmpty()) {
      entryUiModels.add(useModel);
    }
    SecurityEntryUiModel adsModel = new SecurityEntryUiModel(StringFog.decrypt(""),
        SecurityEntryUiModel.SecurityEntryType.ADS);
    entryUiModels.add(adsModel);
    
    // The number of suggestions is sent as a string on every resume, not only when it changes.
    PageTrackUtils.trackElement(this, PageClickType.APP_WARNING.getEventName(),
        String.valueOf(suggestedRepairItems.size()));
  }
  
  private void setupRecycleView() {
    // With no item animator, the full refresh on each resume redraws rows without change
    // animations.
    recyclerView.setItemAnimator(null);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The adapter is created once here, and onResume supplies its data.
    securityEntryAdapter = new SecurityEntryAdapter();
    recyclerView.setAdapter(securityEntryAdapter);
  }
  
}
