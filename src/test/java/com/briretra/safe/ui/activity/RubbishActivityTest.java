/*
 * Drives the junk scan over files written straight into Robolectric's external storage directory.
 * It also defines waitFor, which the other screen tests in this package use to wait on background
 * work. Each test writes its files with file(), builds the activity, then polls until the list
 * reaches its expected row count: five rows when there are files and one on an empty storage. The
 * clean test ticks the row at index 3, presses clear and waits for that file to be deleted.
 */
package com.briretra.safe.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Junk clean on the files of the storage: the scan groups them with their sizes (in this build the hidden
 * names put every non-empty file of the storage's top level with the logs, empty ones with the empty files),
 * cleaning deletes the ticked group only; an empty storage lists nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class RubbishActivityTest {

    /**
     * Checks the condition and, while it is false, sleeps 20 ms and then runs the main looper. The
     * sleep gives background threads time, and the idle delivers what they posted. This repeats at
     * most 250 times, about 5 seconds plus looper time. The final assert fails the test if the
     * condition still does not hold.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Writes size zero bytes to name under the external storage root; a size of 0 gives an empty
     * file.
     */
    private static File file(String name, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void scanListsTheJunkAndCleanDeletesTheTickedGroup() throws Exception {
        File log = file("app.log", 300);
        File empty = file("empty.txt", 0);
        RubbishActivity activity = Robolectric.buildActivity(RubbishActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lrv_linear);
        // Five rows once the scan has grouped the files; the log group is at index 3.
        waitFor(() -> list.getChildCount() == 5);

        View logRow = list.getChildAt(3);
        // The size is shown as the plain byte count: "300" for the one 300-byte file.
        assertEquals("300", ((TextView) logRow.findViewById(R.id.rubbish_size)).getText().toString());
        // Pressing the row ticks its group for cleaning.
        logRow.performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_rubbish_clear).performClick();
        ShadowLooper.idleMainLooper();
        // The deletion is awaited rather than assumed to finish within the idle.
        waitFor(() -> !log.exists());
        // The empty file belongs to another, unticked group, so it must survive the clean.
        assertTrue(empty.exists());
        assertEquals(RubbishAnimationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanPutsLongUntouchedFilesWithTheEmptyOnes() throws Exception {
        File old = file("old.txt", 200);
        // Thirty days is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which is above the int
        // maximum of 2,147,483,647, so the 30L literal keeps the product in long arithmetic.
        old.setLastModified(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000);
        RubbishActivity activity = Robolectric.buildActivity(RubbishActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lrv_linear);
        // The old file is expected to land in the group at index 2 with its 200 bytes.
        waitFor(() -> list.getChildCount() == 5
                && "200".equals(((TextView) list.getChildAt(2).findViewById(R.id.rubbish_size)).getText().toString()));
    }

    @Test
    public void emptyStorageListsNothing() throws Exception {
        // Only the directory exists, with no files inside.
        Environment.getExternalStorageDirectory().mkdirs();
        RubbishActivity activity = Robolectric.buildActivity(RubbishActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lrv_linear);
        // A single row remains, and the screen stays open instead of closing.
        waitFor(() -> list.getChildCount() == 1);
        assertFalse(activity.isFinishing());
    }
}
