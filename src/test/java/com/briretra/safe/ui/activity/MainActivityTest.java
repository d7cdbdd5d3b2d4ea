/*
 * Drives the main screen under Robolectric on a tall 400 by 1400 dp screen, so the entries the
 * test looks for can all be laid out. The single test fakes the install time, builds the activity,
 * then walks tabs 0, 1 and 3 through tab(). On each tab it finds visible views by id with shown()
 * and collect(), and presses each through opened(). Before every press, opened() resets the stored
 * preferences and the started-activity queue, so one press's result never leaks into the next. The
 * field activity is set by the test before any helper runs, and every helper reads it.
 */
package com.briretra.safe.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briretra.safe.R;
import com.briretra.safe.ui.activity.im.WXScanActivity;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.ui.activity.security.SecurityActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The main screen: its four tabs, each entry of the home, tool and Me tabs opens its screen, the Me tab counts the days. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class MainActivityTest {

    /**
     * Assigned at the start of the test; the helpers read it, so none of them may run before
     * buildActivity has set it.
     */
    private MainActivity activity;

    /** The screen that a press opens when no job ran lately (the jobs store their times under one hidden key). */
    private String opened(View view) {
        // Clearing the preferences before each press keeps what one screen stored from changing
        // where the next press leads.
        SharePreferenceUtil.clear(activity);
        // Drops intents queued by setup or by earlier presses, so the one read below can only come
        // from this press.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.performClick();
        // Click handlers may post their work to the main looper, so it is run before the queue is
        // read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns the simple class name: the regex strips everything up to the last dot, so
        // ".ui.activity.MemoryCleanActivity" becomes "MemoryCleanActivity". Returns null when the
        // press started nothing.
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /**
     * Depth-first walk that adds every view with the given id that isShown, in tree order. Copies
     * inside hidden pages or tabs are skipped, so index 0 is the first visible match.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Searches from the decor view down, so views inside fragments and tab pages are found as
     * well.
     */
    private List<View> shown(int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    /**
     * Idling after the selection lets the chosen page attach and show before shown() searches it.
     */
    private void tab(int index) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(index).select();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo app = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA);
        // Install time is 123 days and one second ago; the extra second keeps the count from
        // sitting exactly on a day boundary, so the Me tab must read 123.
        app.firstInstallTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(123) - 1000;
        // Re-registering the altered PackageInfo makes the shadow package manager return the faked
        // firstInstallTime to the screen.
        shadowOf(pm).installPackage(app);
        // setup() runs create, start, resume and visible, so the tab layout and first page exist
        // when the count is checked.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());

        assertEquals(MemoryCleanActivity.class.getSimpleName(), opened(shown(R.id.item1).get(0)));
        assertEquals(VirusScanningActivity.class.getSimpleName(), opened(shown(R.id.item2).get(0)));
        assertEquals(BatteryOptimizationActivity.class.getSimpleName(), opened(shown(R.id.item3).get(0)));
        assertEquals(ResidueCleanActivity.class.getSimpleName(), opened(shown(R.id.item4).get(0)));
        // The item_container views sit inside the clickable rows, so the press goes to their
        // parents; the first row opens the WeChat scan and the second opens notifications.
        assertEquals(WXScanActivity.class.getSimpleName(), opened((View) shown(R.id.item_container).get(0).getParent()));
        assertEquals(NotificationActivity.class.getSimpleName(), opened((View) shown(R.id.item_container).get(1).getParent()));

        tab(1);
        List<String> tools = new ArrayList<>();
        // Each visible tool label is paired with the screen its parent row opens, in layout order,
        // so the expected string fixes the labels, their targets and their order together.
        for (View name : shown(R.id.tool_name)) {
            tools.add(((TextView) name).getText() + ">" + opened((View) name.getParent()));
        }
        assertEquals("[Notification clean>NotificationActivity, App locker>LockerMainActivity, WeChat clean>WXScanActivity,"
                + " Junk clean>RubbishActivity, Battery saver>BatteryOptimizationActivity, CPU cooler>CPUCoolActivity,"
                + " Virus scan>VirusScanningActivity, Volume>VolumeActivity, QQ clean>QQScanActivity]", tools.toString());

        tab(3);
        String days = "";
        // The day count is split over three digit views; read in this order and joined, they must
        // give "123".
        for (int id : new int[]{R.id.time_thousand, R.id.time_ten, R.id.time_one}) {
            days += ((TextView) shown(id).get(0)).getText();
        }
        assertEquals("123", days);
        assertEquals(FeedbackActivity.class.getSimpleName(), opened(shown(R.id.ll_feed).get(0)));
        assertEquals(WebViewActivity.class.getSimpleName(), opened(shown(R.id.ll_setting).get(0)));
        // The settings and user entries both open WebViewActivity; which page each one loads is
        // not checked here.
        assertEquals(WebViewActivity.class.getSimpleName(), opened(shown(R.id.ll_user).get(0)));
        assertEquals(SecurityActivity.class.getSimpleName(), opened(shown(R.id.ll_permission).get(0)));
    }
}
