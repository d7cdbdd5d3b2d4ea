/*
 * Gives cleaners shared delete and backup operations over the CleanUpUiModel entries the user
 * selected. Both run on FileExecutor instead of the caller's thread, and results leave only
 * through the default EventBus. Deletion posts code 7002 with the deleted count and bytes. Copying
 * posts 7001 with the backup path and copied count. totalCleanSize is the running size that
 * subclasses fill during scans.
 */
package com.briretra.safe.manager;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.core.util.Pair;

import com.briretra.safe.StringFog;
import com.briretra.safe.model.CleanUpUiModel;
import com.briretra.safe.utils.ImHelper;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileExecutor;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***************************************************************
 * @描述 : 所有涉及删除文件的基类
 ***************************************************************/
public abstract class BaseCleanManager {

    /**
     * Running byte total that subclasses reset and add to while scanning; deleteFiles leaves it
     * unchanged.
     */
    protected long totalCleanSize;

    public long getTotalCleanSize() {
        return totalCleanSize;
    }

    /**
     * 删除
     */
    public void deleteFiles(List<CleanUpUiModel> filesAll) {
        // The list is read later on the executor, so callers should not change it until the 7002
        // event arrives.
        FileExecutor.execute(() -> {
            int deletedFileCount = 0;
            long cleanSize = 0L;
            for (CleanUpUiModel model : filesAll) {
                if (model.isSelected()) {
                    File file = new File(model.getFilePath());
                    // An entry counts only if its file existed and delete returned true. Missing
                    // or undeletable files are skipped silently, and the bytes added are the
                    // model's recorded size. Example: selected entries of 10, 20 and 30 bytes
                    // where the second delete fails post (2, 40).
                    if (file.exists() && file.delete()) {
                        deletedFileCount++;
                        cleanSize += model.getFileSize();
                    }
                }
            }

            // Posted even when nothing was selected, as (0, 0).
            EventBus.getDefault().post(new EventBusMessage<>(7002,
                    new Pair<>(deletedFileCount, cleanSize)));
        });
    }

    /**
     * 复制到sd卡
     */
    public void copyFiles(Context context, List<CleanUpUiModel> filesAll, String dirName) {
        FileExecutor.execute(() -> {
            // Substitutes the external storage root and dirName into a format pattern. Each file
            // name is later appended directly to this string.
            String backupPath = MessageFormat.format(StringFog.decrypt(""),
                    Environment.getExternalStorageDirectory(), dirName);
            File backupDir = new File(backupPath);
            // mkdirs also creates any missing parent folders.
            if (!backupDir.exists()) backupDir.mkdirs();

            int copiedFileCount = 0;
            for (CleanUpUiModel model : filesAll) {
                if (model.isSelected()) {
                    // Counted before the copy runs, so the count reflects selected entries rather
                    // than copy results.
                    copiedFileCount++;
                    ImHelper.copyFileUsingFileChannels(new File(model.getFilePath()),
                            new File(backupPath + model.getFileName()));
                    // Asks the media scanner to index the new copy, passing no completion
                    // listener.
                    MediaScannerConnection.scanFile(context, new String[]{backupPath + model.getFileName()},
                            new String[]{StringFog.decrypt(""),
                                    StringFog.decrypt(""),
                                    StringFog.decrypt(""),
                                    StringFog.decrypt(""),
                                    StringFog.decrypt("")}, null);
                }
            }

            EventBus.getDefault().post(new EventBusMessage<>(7001,
                    new Pair<>(backupPath, copiedFileCount)));
        });
    }

}
