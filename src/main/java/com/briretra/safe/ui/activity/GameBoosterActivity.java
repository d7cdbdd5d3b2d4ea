/*
 * Runs the game booster screen from a cached list of selected game packages. handleGameData reads
 * the list from shared preferences and cleans it. With games cached, it shows them in a six-column
 * grid and enables a pulsing boost button; with none, it shows the add-game prompt and disables
 * the button. Tapping a game area requests a permission, and only once it is granted opens
 * GameBoosterDetailActivity for a result. On return, onActivityResult reloads the cache and
 * redraws. Tapping boost shows an interstitial ad, then starts SpeedUpActivity and closes this
 * screen.
 */
package com.briretra.safe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.custom.permission.StormPermission;
import com.custom.permission.option.PermissionRationaleOption;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;
import com.library.ads.FAdsSplash;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.GameSelectedAdapter;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.Utils;
import com.briretra.safe.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.util.Arrays;
import java.util.List;

public class GameBoosterActivity extends BaseActivity {

    @BindView(R.id.btn_game_booster)
    LinearLayout btnBooster;
    /**
     * Preference key for the selected-package string that filterCacheDate reads.
     */
    public static final String S_SELECTED_APP_CACHE_KEY = StringFog.decrypt("");
    @BindView(R.id.rv_selected_game_list)
    RecyclerView rvSelectedGameList;
    @BindView(R.id.ll_add_game_container)
    LinearLayout llAddGameContainer;
    @BindView(R.id.ll_selected_game)
    LinearLayout llSelectedGameContainer;
    @BindView(R.id.tv_add_game_tips)
    TextView tvAddGameTips;
    @BindView(R.id.tv_selected_game_tips)
    TextView tvSelectedGameTips;
    @BindView(R.id.rl_game_speed_ads)
    RelativeLayout rlGameSpeedAds;
    @BindView(R.id.tv_double_speed_up)
    TextView tvDoubleSpeedUp;
    @BindView(R.id.tv_free_use)
    TextView tvFreeUse;

    /**
     * Request code for the game picker; onActivityResult only reacts to results carrying this
     * value.
     */
    private int mCode = 1024;
    private String selectedAppArrayStr;

    /**
     * When Utils.checkGameBooster returns true, the booster screen is skipped and CompleteActivity
     * opens instead. FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity launch this
     * screen.
     */
    public static void start(Context context) {
        if (Utils.checkGameBooster(context)) {
            CompleteActivity.start(context, StringFog.decrypt(""), false);
        } else {
            Intent intent = new Intent(context, GameBoosterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick methods through
        // GameBoosterActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_speed_up;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.game_speed_up));
        handleGameData();
    }

    /**
     * Redraws the whole screen from the preference cache, so it can run again after each return
     * from the picker. Exactly one of the two containers is visible afterwards, and the button's
     * enabled state always matches whether any games are cached.
     */
    private void handleGameData() {
        selectedAppArrayStr = filterCacheDate();
        if (!TextUtils.isEmpty(selectedAppArrayStr)) {
            llAddGameContainer.setVisibility(View.GONE);
            llSelectedGameContainer.setVisibility(View.VISIBLE);
            String tips = StringFog.decrypt("");
            tvSelectedGameTips.setText(Html.fromHtml(tips));
            // Six columns per row, so seven cached games fill one row and one cell of the next.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
            rvSelectedGameList.setLayoutManager(gridLayoutManager);
            // handleGameData runs again after each return from the picker; add the decoration only once
            if (rvSelectedGameList.getItemDecorationCount() == 0) {
                rvSelectedGameList.addItemDecoration(new LinearHeaderFooterItemDecoration(this,
                        LinearLayoutManager.VERTICAL, new int[]{1, 1}));
            }
            // Splits the cleaned string into package names for GameSelectedAdapter. A fresh
            // adapter replaces any earlier one on each redraw.
            List<String> selectedAppList = Arrays.asList(selectedAppArrayStr.split(StringFog.decrypt("")));
            GameSelectedAdapter gameSelectedAdapter = new GameSelectedAdapter(this);
            gameSelectedAdapter.setData(selectedAppList);
            rvSelectedGameList.setAdapter(gameSelectedAdapter);
            // The enabled flag must be set before setButtonAnim runs, because that method picks
            // between pulsing and still by reading isEnabled.
            btnBooster.setBackground(getResources().getDrawable(R.drawable.btn_yellow_background));
            btnBooster.setEnabled(true);
            tvDoubleSpeedUp.setTextColor(getResources().getColor(R.color.speed_button_text_color));
            tvFreeUse.setTextColor(getResources().getColor(R.color.speed_button_text_color));
        } else {
            llAddGameContainer.setVisibility(View.VISIBLE);
            llSelectedGameContainer.setVisibility(View.GONE);
            String tips = StringFog.decrypt("");
            tvAddGameTips.setText(Html.fromHtml(tips));
            btnBooster.setBackground(getResources().getDrawable(R.drawable.btn_un_enable_gray_bg));
            btnBooster.setEnabled(false);
            tvDoubleSpeedUp.setTextColor(getResources().getColor(R.color.white));
            tvFreeUse.setTextColor(getResources().getColor(R.color.white));
        }
        setButtonAnim(btnBooster);
    }

    /**
     * When the button is enabled, it scales it from 100% to 80% around its centre over 500 ms. The
     * animation reverses and repeats forever, so one full shrink-and-grow cycle takes 1000 ms.
     */
    private void setButtonAnim(LinearLayout realtimeBtn) {
        if (realtimeBtn.isEnabled()) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f,
                    1.0f, 0.8f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(500);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            btnBooster.setAnimation(scaleAnimation);
        } else {
            // Clears a pulse left over from an earlier redraw when the cache has just become
            // empty.
            btnBooster.clearAnimation();
        }
    }

    /**
     * Both the add-game area and the selected-games area lead to the same permission check before
     * the picker opens.
     */
    @OnClick({R.id.ll_game_container, R.id.ll_selected_game})
    public void selectGame() {
        PageTrackUtils.trackElement(GameBoosterActivity.this,
                PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
        checkPermission();
    }

    private void checkPermission() {
        // TURN_OFF stays true only while the permission request is pending. The granted and denied
        // callbacks both reset it, so neither outcome leaves it set.
        FAdsSplash.TURN_OFF = true;
        StormPermission.with(this)
                .rationaleOption(PermissionRationaleOption.DIALOG)
                .withCustomLackPermissionPage(DefaultPermissionActivity.class)
                .permission(StringFog.decrypt(""))
                .withPersuadeDialog(false)
                .withPersuadePage(false)
                .onGranted(permissions -> {
                    FAdsSplash.TURN_OFF = false;
                    openGameDetail();
                })
                .onDenied(permissions -> {
                    FAdsSplash.TURN_OFF = false;
                    // A denied permission closes the booster screen entirely rather than staying
                    // on it.
                    finish();
                }).request();
    }

    private void openGameDetail() {
        Intent intent = new Intent(this, GameBoosterDetailActivity.class);
        // The picker saves every change straight to preferences, so the result only signals that a
        // reload is due.
        startActivityForResult(intent, mCode);
    }

    @OnClick(R.id.btn_game_booster)
    public void gameBooster() {
        PageTrackUtils.trackElement(GameBoosterActivity.this,
                PageClickType.APP_CLICK.getEventName(),
                StringFog.decrypt(""));
        // Both listener callbacks lead to startSpeedUp, so the boost goes ahead whether the ad
        // closes normally or fails to show.
        FAdsInterstitial.show(GameBoosterActivity.this,
                StringFog.decrypt(""),
                new FAdsInterstitialListener() {
                    @Override
                    public void onInterstitialAdClosed() {
                        startSpeedUp();
                    }

                    @Override
                    public void onInterstitialAdShowFailed(String message) {
                        startSpeedUp();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the interstitial's static state when this screen goes away.
        FAdsInterstitial.onDestroy();
    }

    private void startSpeedUp() {
        Intent intent = new Intent(this, SpeedUpActivity.class);
        intent.putExtra(StringFog.decrypt(""), StringFog.decrypt(""));
        startActivity(intent);
        // Finishing here keeps back navigation from SpeedUpActivity from landing on this screen.
        finish();
    }

    /**
     * Returns the cached string with two marker strings and all spaces removed. A missing entry
     * falls back to the default "", which passes through unchanged and leads handleGameData into
     * the empty state.
     */
    private String filterCacheDate() {
        String selectedApp = (String) SharePreferenceUtil.get(GameBoosterActivity.this, S_SELECTED_APP_CACHE_KEY, "");
        if (!TextUtils.isEmpty(selectedApp)) {
            selectedApp = selectedApp.replace(StringFog.decrypt(""), "");
            selectedApp = selectedApp.replace(StringFog.decrypt(""), "");
            selectedApp = selectedApp.replace(" ", "");
        }
        return selectedApp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so even a back press from the picker reloads the cache.
        if (requestCode == mCode) {
            selectedAppArrayStr = filterCacheDate();
            handleGameData();
        }
    }

}
