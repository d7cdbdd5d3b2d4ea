package com.briretra.safe.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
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

/** Clean more: each entry opens its job. Residue clean: nothing ticked cleans nothing; a ticked kind ends on the result screen. */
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
        assertEquals(11, list.getAdapter().getItemCount());
        SharePreferenceUtil.clear(activity);
        list.getChildAt(0).findViewById(R.id.security_action).performClick();
        assertEquals(VirusScanningActivity.class.getName(), next().getComponent().getClassName());
        list.getChildAt(1).findViewById(R.id.security_action).performClick();
        assertEquals(RubbishActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void residueCleanCountsTheTickedKinds() {
        ShadowSettings.setCanDrawOverlays(true);
        ResidueCleanActivity activity = Robolectric.buildActivity(ResidueCleanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        CheckBox selectAll = activity.findViewById(R.id.select_all);
        selectAll.setChecked(true);
        selectAll.setChecked(false);
        activity.findViewById(R.id.btn_action).performClick();
        assertNull(next());
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_action).performClick();
        assertEquals(CompleteActivity.class.getName(), next().getComponent().getClassName());
    }
}
