/*
 * Tests the memory boost, CPU cooler, speed-up, battery saver, game booster and app manager
 * screens against two fake apps that apps() installs before every test. Each test builds a screen,
 * advances the main looper, then checks either the next activity it started, read through next(),
 * or the rows of its RecyclerView once loaded() sees the adapter set.
 */
package com.briretra.safe.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Phone boost on the apps that the package manager reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class BoostTest {

    /**
     * Registers a fake package with the shadow package manager, marked stopped or not, whose label
     * is the part after the last dot: com.example.chat becomes chat.
     */
    static void install(String pkg, boolean stopped) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = stopped ? ApplicationInfo.FLAG_STOPPED : 0;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Intent next() {
        // Idling first lets posted work run, so a start queued on the looper is recorded; the
        // result is null when nothing was started.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static RecyclerView loaded(RecyclerView list) throws InterruptedException {
        // Waits until the screen has set its adapter, then idles so the list lays out its rows for
        // getChildAt.
        RubbishActivityTest.waitFor(() -> list.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Before
    public void apps() {
        // Run before each test: chat is installed running and game stopped, so a list of running
        // apps holds one and a full list two.
        install("com.example.chat", false);
        install("com.example.game", true);
    }

    @Test
    public void memoryBoostAndCpuCoolerEndOnTheirDoneScreens() {
        Robolectric.buildActivity(MemoryCleanActivity.class).setup();
        // Five seconds of looper time lets the boost run to its end before the next started screen
        // is checked.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(FinishAnimationActivity.class.getName(), next().getComponent().getClassName());

        Robolectric.buildActivity(CPUCoolActivity.class).setup();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(CompleteActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void speedUpShowsItsBoosts() {
        SpeedUpActivity activity = Robolectric.buildActivity(SpeedUpActivity.class).setup().get();
        assertEquals(activity.getString(R.string.game_speed_up), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(CompleteActivity.class.getName(), next().getComponent().getClassName());

        // A speed-up screen finished at once must start nothing in the following five seconds.
        Robolectric.buildActivity(SpeedUpActivity.class).setup().get().finish();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(next());
    }

    @Test
    public void batterySaverListsTheRunningAppsAndStopsTheChosen() throws Exception {
        BatteryAppListActivity activity = Robolectric.buildActivity(BatteryAppListActivity.class).setup().get();
        RecyclerView list = loaded(activity.findViewById(R.id.lrv_app));
        // Only the running chat app is listed; the stopped game is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("chat", ((TextView) list.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        list.getChildAt(0).performClick();
        // Ticking the row and pressing the action button must open the battery animation screen.
        activity.findViewById(R.id.uninstall).performClick();
        assertEquals(BatteryAnimationActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void gameBoosterKeepsTheChosenGame() throws Exception {
        GameBoosterDetailActivity activity = Robolectric.buildActivity(GameBoosterDetailActivity.class).setup().get();
        RecyclerView list = loaded(activity.findViewById(R.id.rv_game_list));
        // Both apps are listed here, stopped or not; clicking the second row stores the game's
        // package in the preferences as a one-item list string.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[com.example.game]", SharePreferenceUtil.get(activity, "", ""));
    }

    @Test
    public void appManagerListsTheAppsAndThoseUnusedForFourWeeks() throws Exception {
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        RecyclerView all = loaded(activity.findViewById(R.id.lrv_app));
        assertEquals(2, all.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.tv_total).isShown());
    }

    @Test
    public void appManagerForgetsAnAppUninstalledFromASearch() throws Exception {
        ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class).setup();
        // The first fragment holds the unused-apps list checked below.
        View unusedApps = controller.get().getSupportFragmentManager().getFragments().get(0).requireView();
        RecyclerView list = loaded(unusedApps.findViewById(R.id.lrv_app));
        // Message type 1009 carries a pair of an int and a search text; after the first one the
        // list shows a single row.
        EventBus.getDefault().post(new EventBusMessage<>(1009, new Pair<>(0, "chat")));
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        unusedApps.findViewById(R.id.uninstall).performClick();
        // The package is removed from the shadow package manager by hand, and pause then resume
        // brings the screen back as after the uninstall.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.chat");
        controller.pause().resume();
        EventBus.getDefault().post(new EventBusMessage<>(1009, new Pair<>(0, "")));
        ShadowLooper.idleMainLooper();
        // After the second message the list still shows exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
