/*
 * Settings screen that shows a formatted version string, opens the privacy, user-agreement and
 * rights pages in WebViewActivity, and sends analytics. A page-browse event is sent when the
 * screen is set up and again for each new intent. The update row only records a click event.
 */
package com.briretra.safe.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.bi.Bi;
import com.library.bi.BiEventModel;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.bi.track.EventType;
import com.briretra.safe.bi.track.model.PageBrowseEventModel;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.utils.PolicyUtil;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.update_layout)
    RelativeLayout updateLayout;
    @BindView(R.id.policy)
    TextView privacy;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.rights)
    TextView rights;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.me_setting));
        version.setText(String.format(StringFog.decrypt(""), StringFog.decrypt("")));
        trackPageBrowseBiEvent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance that receives a new intent reports another page browse.
        trackPageBrowseBiEvent();
    }

    @OnClick({R.id.update_layout, R.id.policy, R.id.agreement, R.id.rights})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.policy:
                WebViewActivity.start(this, PolicyUtil.getPrivacy(this), StringFog.decrypt(""));
                break;
            case R.id.agreement:
                WebViewActivity.start(this, PolicyUtil.getUser(this), StringFog.decrypt(""));
                break;
            case R.id.rights:
                WebViewActivity.start(this, PolicyUtil.getRight(this), StringFog.decrypt(""));
                break;
            // Tapping the update row sends a tracking event and does nothing else.
            case R.id.update_layout:
                trackUpgradeClickBiEvent();
                break;
        }
    }


    /**
     * 上报页面打开埋点
     */
    private void trackPageBrowseBiEvent() {
        // The event carries this class's full name as the page name and the PAGE_BROWSE event
        // name, and is sent through Bi.track.
        BiEventModel<PageBrowseEventModel> eventModel = new BiEventModel<>();
        PageBrowseEventModel pageBrowseEventModel = new PageBrowseEventModel();
        pageBrowseEventModel.setPageBrowseName(SettingActivity.class.getName());
        eventModel.setEventName(EventType.PAGE_BROWSE.getEventName());
        eventModel.setPropertiesObject(pageBrowseEventModel);
        Bi.track(eventModel);
    }

    /**
     * 上报升级入口点击事件
     */
    private void trackUpgradeClickBiEvent() {
        // Records an APP_CLICK element event for the upgrade entry through PageTrackUtils.
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
    }
}
