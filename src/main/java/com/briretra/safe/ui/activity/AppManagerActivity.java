/*
 * Shows the app-management screen only once the app holds usage-access, which checkUsageStats
 * reads from AppOpsManager. attachActivity shows either the permission panel or the tabbed list.
 * The permission button asks for access through StormPermission and then runs the same check
 * again. The search box and onResume do not touch the pages directly. They post EventBus messages,
 * code 1009 or 1012, each carrying a Pair whose first item is the ViewPager's current page index,
 * so a subscriber can tell which page the message is for.
 */
package com.briretra.safe.ui.activity;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.custom.permission.StormPermission;
import com.custom.permission.action.PermissionAction;
import com.custom.permission.option.PermissionRationaleOption;
import com.google.android.material.tabs.TabLayout;
import com.library.ads.FAdsSplash;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.AppManagerAdapter;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.utils.bus.EventBusMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用管理
 */
public class AppManagerActivity extends BaseActivity {

    /**
     * Each view field below is set by AppManagerActivity_ViewBinding from the layout and set back
     * to null by its unbind, so none can be used after unbinding.
     */
    @BindView(R.id.app_adsLayout)
    RelativeLayout adsLayout;
    @BindView(R.id.rl_list)
    RelativeLayout mListLayout;
    @BindView(R.id.ll_permission)
    LinearLayout mPermissionLayout;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_appmanager;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller holding a non-Activity Context, such as an application
     * context, start this screen without a runtime error.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AppManagerActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void attachActivity() {

        showToolbarIcon();

        setToolbarTitle(getString(R.string.app_title));

        // Exactly one of the two panels is visible at a time: the permission prompt when access is
        // missing, the tabs and pager when it is present.
        if (!checkUsageStats(this)) {//权限检测
            mPermissionLayout.setVisibility(View.VISIBLE);
            mListLayout.setVisibility(View.GONE);
        } else {
            mPermissionLayout.setVisibility(View.GONE);
            mListLayout.setVisibility(View.VISIBLE);
            // The adapter is attached only in the granted branch, so while the permission panel
            // shows, the pager has no pages and getCurrentItem stays 0.
            mViewPager.setAdapter(new AppManagerAdapter(getSupportFragmentManager(), this));
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_app_manager, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = getSystemService(SearchManager.class);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.search).getActionView();
        EditText editText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // A minimum width of Integer.MAX_VALUE makes the query field stretch across all the width
        // the action bar gives it.
        editText.setMinWidth(Integer.MAX_VALUE);
        // The PX unit is used because getDimension already returns pixels; passing SP would scale
        // the size a second time.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal));
        editText.setHint(StringFog.decrypt(""));
        // Links the SearchView to the searchable configuration declared for this activity's
        // component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // This tracking call fires on every text change, not once per search.
                PageTrackUtils.trackElement(AppManagerActivity.this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
                // Each keystroke posts code 1009 with Pair(current page index, text). For example,
                // typing on the second tab sends Pair(1, "ab"), letting that page's subscriber
                // filter its own list.
                EventBus.getDefault().post(new EventBusMessage(1009, new Pair(mViewPager.getCurrentItem(), newText)));
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_permission)
    public void clickPermission () {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
        // TURN_OFF is set to true for the length of the request, and both the granted and denied
        // callbacks set it back to false.
        FAdsSplash.TURN_OFF = true;
        StormPermission.with(this)
                .rationaleOption(PermissionRationaleOption.NONE)
                .withCustomLackPermissionPage(DefaultPermissionActivity.class)
                .permission(StringFog.decrypt(""))
                .withPersuadePage(false)
                .withPersuadeDialog(false)
                .onGranted(new PermissionAction() {
                    @Override
                    public void onAction(List<String> permissions) {
                        FAdsSplash.TURN_OFF = false;
                        // The AppOps state is read again rather than relying on the callback, and
                        // the panels are switched the same way attachActivity does it.
                        if (!checkUsageStats(AppManagerActivity.this)) {//权限检测
                            mPermissionLayout.setVisibility(View.VISIBLE);
                            mListLayout.setVisibility(View.GONE);
                        } else {
                            mPermissionLayout.setVisibility(View.GONE);
                            mListLayout.setVisibility(View.VISIBLE);
                            // A new adapter is built on each grant, replacing any one set before.
                            mViewPager.setAdapter(new AppManagerAdapter(getSupportFragmentManager(), AppManagerActivity.this));
                            mTabLayout.setupWithViewPager(mViewPager);
                        }
                    }
                })
                .onDenied(new PermissionAction() {
                    @Override
                    public void onAction(List<String> permissions) {
                        FAdsSplash.TURN_OFF = false;
                    }
                })
                .request();
    }

    /**
     * From API 23 on, reads the usage-access op for this app's own uid and package. MODE_DEFAULT
     * falls back to checkCallingOrSelfPermission. Any other mode counts as granted only when it
     * equals MODE_ALLOWED, so MODE_IGNORED and MODE_ERRORED return false. Below API 23 it always
     * returns true, so the list panel is shown at once.
     */
    public boolean checkUsageStats(Activity act) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Boolean granted = false;
            AppOpsManager appOps = act
                    .getSystemService(AppOpsManager.class);
            int mode = appOps.checkOpNoThrow(StringFog.decrypt(""),
                    android.os.Process.myUid(), act.getPackageName());
            if (mode == AppOpsManager.MODE_DEFAULT) {
                granted = (act.checkCallingOrSelfPermission(StringFog.decrypt("")) == PackageManager.PERMISSION_GRANTED);
            } else {

                granted = (mode == AppOpsManager.MODE_ALLOWED);
            }
            return granted;
        } else {
            return true;
        }

    }

    /**
     * Each return to the foreground posts code 1012 with Pair(current page index, 1). The null
     * check skips the post if the pager field is not bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Resume App里面的应用数据
        if (mViewPager != null) {
            EventBus.getDefault().post(new EventBusMessage(1012, new Pair(mViewPager.getCurrentItem(), 1)));
        }
    }
}
