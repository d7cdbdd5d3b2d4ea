/*
 * Runs three media-cleaning screens under Robolectric and waits on their background scans with
 * RubbishActivityTest.waitFor, which polls while idling the main looper. The WeChat test waits for
 * the clear button to appear and then checks the done text. The short-video test waits until three
 * rows are bound and checks that each size equals the formatted zero. The picture test waits for
 * the scan to start the next screen and builds that screen from the captured intent. It then opens
 * a preview of a file written by picture().
 */
package com.briretra.safe.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.ui.activity.im.WXScanActivity;
import com.briretra.safe.utils.file.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Media clean: the WeChat scan (its folders are hidden, empty names here) ends with nothing found; the short-video
 * scan lists its kinds with their sizes (zero on an empty storage); the picture scan ends on the picture clean page; the preview shows a picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class MediaCleanTest {

    /**
     * Writes 2048 zero bytes under the app's external files directory and returns the file; the
     * preview test checks only that the image view is shown, not what it draws.
     */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // Creates the files directory, and any subfolder given in name, if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        return file;
    }

    @Test
    public void wechatScanWithNothingToFindEnds() throws Exception {
        WXScanActivity activity = Robolectric.buildActivity(WXScanActivity.class).setup().get();
        // The clear button turning visible is taken as the end of the scan.
        RubbishActivityTest.waitFor(() -> activity.findViewById(R.id.btn_clear).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.scan_done_wechat_text),
                ((android.widget.TextView) activity.findViewById(R.id.scanning_text)).getText().toString());
    }

    @Test
    public void shortVideoScanListsItsKindsWithSizes() throws Exception {
        TikTokActivity activity = Robolectric.buildActivity(TikTokActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lrv_linear);
        // The scan fills the rows asynchronously. The wait therefore covers the adapter, the three
        // rows, and the first row's check drawable and size text, so the reads below never see a
        // half-bound row.
        RubbishActivityTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && ((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.rubbish_check)).getDrawable() != null
                && ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.rubbish_size)).length() > 0);
        assertEquals(activity.getString(R.string.tiktok_clean_cache),
                ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.rubbish_title)).getText().toString());
        for (int i = 0; i < 3; i++) {
            // Spaces are stripped on both sides, so the check does not depend on the separator
            // between number and unit.
            assertEquals(FileUtil.formatFileSize(0).replace(" ", ""), ((android.widget.TextView) list.getChildAt(i)
                    .findViewById(R.id.rubbish_size)).getText().toString().replace(" ", ""));
        }
    }

    @Test
    public void pictureScanEndsOnTheCleanPageAndPreviewShowsAPicture() throws Exception {
        PictureScanningActivity scan = Robolectric.buildActivity(PictureScanningActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the intent is caught through a one-element
        // array; peek leaves it on the queue.
        RubbishActivityTest.waitFor(() -> (next[0] = shadowOf(scan).peekNextStartedActivity()) != null);
        assertEquals(PictureCleanActivity.class.getName(), next[0].getComponent().getClassName());
        // Building the clean page from the scan's own intent gives it the same extras the scan
        // passed.
        PictureCleanActivity clean = Robolectric.buildActivity(PictureCleanActivity.class, next[0]).setup().get();
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) clean.findViewById(R.id.tab_layout)).getTabCount());

        // start only queues an intent on the application; the preview is then built from that
        // queued intent.
        ViewPreviewActivity.start(RuntimeEnvironment.getApplication(), picture("first.jpg").getPath(), "");
        ViewPreviewActivity preview = Robolectric.buildActivity(ViewPreviewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(preview.findViewById(R.id.image).isShown());
    }
}
