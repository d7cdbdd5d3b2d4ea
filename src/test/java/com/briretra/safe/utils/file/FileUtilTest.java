/*
 * Robolectric tests of FileUtil's age-based cleanup and of its folder walk, using real files under
 * the test application's cache directory. The write helper makes files of a chosen size and
 * modification time, so each test decides which files count as old.
 */
package com.briretra.safe.utils.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilTest {

    /**
     * Creates any missing parent folders and fills the file with the given number of zero bytes.
     * The modification time is set only after the stream is closed, because writing sets it to the
     * current time.
     */
    private static File write(File dir, String name, int bytes, long modified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void clearFolderDeletesOnlyFilesOlderThanTheLimitInEveryLevel() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File cache = new File(context.getCacheDir(), "junk");
        // Times are milliseconds since the epoch: against the limit 2,000,000, both files at
        // 1,000,000 are older and the file at 5,000,000 is newer.
        File old = write(cache, "old.log", 10, 1_000_000L);
        File oldDeep = write(new File(cache, "sub"), "old.tmp", 20, 1_000_000L);
        File fresh = write(cache, "new.log", 30, 5_000_000L);

        // The result is the number of deleted files: old.log plus sub/old.tmp gives 2, and the
        // second shows the cleanup also reaches subfolders.
        assertEquals(2, FileUtil.clearFolder(cache, 2_000_000L));
        assertFalse(old.exists());
        assertFalse(oldDeep.exists());
        assertTrue(fresh.exists());
    }

    @Test
    public void traversingAPlainFileFindsNothing() throws IOException {
        File plain = write(RuntimeEnvironment.getApplication().getCacheDir(), "plain.txt", 5, 1_000_000L);
        // A path that names a file rather than a folder gives an empty list, not the file itself.
        assertTrue(FileUtil.traverseFolderByLevel(plain.getPath()).isEmpty());
    }
}
