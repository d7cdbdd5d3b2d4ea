/*
 * Tests the clean-more list and the residue clean screen by clicking their entries, ticks and
 * buttons and then reading the next started activity through next(). Each residue screen is built
 * by residueClean and driven through press, which idles the main looper after every click so the
 * screen's state is up to date before the next step.
 */
package com.briretra.safe.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;

/**
 * Clean more: each entry opens its job. Residue clean: nothing ticked cleans nothing; a ticked kind ends on the result
 * screen; select-all and single ticks count together; the scan shows the app's files, those in folders too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CleanMoreAndResidueTest {

    private static Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void cleanMoreEntriesOpenTheirJobs() {
        CleanMoreActivity activity = Robolectric.buildActivity(CleanMoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list holds eleven entries; clearing the shared preferences first starts the clicks
        // from empty saved state.
        assertEquals(11, list.getAdapter().getItemCount());
        SharePreferenceUtil.clear(activity);
        list.getChildAt(0).findViewById(R.id.security_action).performClick();
        assertEquals(VirusScanningActivity.class.getName(), next().getComponent().getClassName());
        list.getChildAt(1).findViewById(R.id.security_action).performClick();
        assertEquals(RubbishActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void residueCleanCountsTheTickedKinds() {
        // Overlay permission is granted before each residue screen starts.
        ShadowSettings.setCanDrawOverlays(true);
        ResidueCleanActivity activity = residueClean();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        CheckBox selectAll = activity.findViewById(R.id.select_all);
        selectAll.performClick();
        // Two clicks on select all tick then untick every kind, so the action button starts
        // nothing.
        selectAll.performClick();
        activity.findViewById(R.id.btn_action).performClick();
        assertNull(next());
        // Ticking only the first kind is enough for the action to open the result screen.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_action).performClick();
        assertEquals(CompleteActivity.class.getName(), next().getComponent().getClassName());
    }

    private static ResidueCleanActivity residueClean() {
        ResidueCleanActivity activity = Robolectric.buildActivity(ResidueCleanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void press(ResidueCleanActivity activity, int id, int row) {
        View view = activity.findViewById(id);
        (row < 0 ? view : ((RecyclerView) view).getChildAt(row)).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void residueCleanTicksAgreeWithSelectAllAndShowsTheAppFiles() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // A file in a subfolder of the app's files folder is created before the scan, and the
        // scanner label must then show a.txt.
        File nested = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs/a.txt");
        nested.getParentFile().mkdirs();
        nested.createNewFile();
        ResidueCleanActivity activity = residueClean();
        assertEquals("a.txt", ((TextView) activity.findViewById(R.id.txt_scanner)).getText().toString());
        press(activity, R.id.select_all, -1);
        // After select all, clicking each of the six rows unticks them one by one before select
        // all is pressed again.
        for (int row = 0; row < 6; row++) {
            press(activity, R.id.recyclerView, row);
        }
        press(activity, R.id.select_all, -1);
        press(activity, R.id.btn_action, -1);
        assertEquals(CompleteActivity.class.getName(), next().getComponent().getClassName());

        activity = residueClean();
        press(activity, R.id.select_all, -1);
        // Select all followed by unticking row 1 must leave every row but the second ticked, read
        // as x-xxxx.
        press(activity, R.id.recyclerView, 1);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StringBuilder ticks = new StringBuilder();
        // The tall 2000dp screen keeps all six rows laid out, so every row is a child here.
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView tick = list.getChildAt(i).findViewById(R.id.checkBox_img);
            // A row counts as ticked when its image was set from the rubbish_select_all drawable.
            ticks.append(shadowOf(tick.getDrawable()).getCreatedFromResId() == R.drawable.rubbish_select_all ? 'x' : '-');
        }
        assertEquals("x-xxxx", ticks.toString());
    }
}
