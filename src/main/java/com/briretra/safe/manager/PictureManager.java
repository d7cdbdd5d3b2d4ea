/*
 * Scans four picture folders under external storage and reports the growing size of what it finds
 * as styled text. executeScan returns an Observable that does nothing until subscribed. On
 * subscription it resets the total and lists, then walks each folder without recursion on a new
 * thread and emits every size found. The map step adds each size to totalCleanSize and formats the
 * total with the number in large type. The found files stay in four lists, which are null before a
 * scan and after release. One shared instance is created through a holder class.
 */
package com.briretra.safe.manager;

import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.briretra.safe.StringFog;
import com.briretra.safe.utils.ImHelper;
import com.briretra.safe.utils.file.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.MessageFormat;
import java.util.LinkedList;

/***************************************************************
 * @描述 : 图片垃圾扫描
 ***************************************************************/
public class PictureManager extends BaseCleanManager {

    /**
     * Each list is replaced by a new scan and set to null by releaseList, so getters may return
     * null.
     */
    private LinkedList<File> thumbnailPics;
    private LinkedList<File> dataPics;
    private LinkedList<File> dcimScreens;
    private LinkedList<File> picturesScreens;

    public LinkedList<File> getThumbnailPics() {
        return thumbnailPics;
    }

    public LinkedList<File> getDataPics() {
        return dataPics;
    }

    public LinkedList<File> getDcimScreens() {
        return dcimScreens;
    }

    public LinkedList<File> getPicturesScreens() {
        return picturesScreens;
    }

    /**
     * Holder idiom: the JVM creates the instance once, on first access to InnerHolder, without
     * explicit locking.
     */
    public static PictureManager getInstance() {
        return PictureManager.InnerHolder.instance;
    }

    private PictureManager() {
        //do nothing
    }

    private static final class InnerHolder{
        private static final PictureManager instance = new PictureManager();
    }

    /**
     * 释放所有资源
     */
    public void release() {
        resetStatus();
    }

    /**
     * doOnSubscribe clears the state before the scan starts. subscribeOn runs the scan and the map
     * step on a fresh thread for each subscription.
     */
    public Observable<SpannableStringBuilder> executeScan() {
        // Each subscriber triggers its own scan, and all scans write the same fields and total.
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                String thumbnailPath = MessageFormat.format(StringFog.decrypt(""),
                        Environment.getExternalStorageDirectory());
                String dataPath = MessageFormat.format(StringFog.decrypt(""),
                        Environment.getExternalStorageDirectory());
                String dcimPath = MessageFormat.format(StringFog.decrypt(""),
                        Environment.getExternalStorageDirectory());
                String picturesPath = MessageFormat.format(StringFog.decrypt(""),
                        Environment.getExternalStorageDirectory());

                // Folders are scanned one after another, so thumbnail sizes arrive first. Each
                // list field is assigned only when its folder's scan returns.
                thumbnailPics = ImHelper.scanDirNoRecursion(thumbnailPath, l -> onScannedFile(emitter, l));
                dataPics = ImHelper.scanDirNoRecursion(dataPath, l -> onScannedFile(emitter, l));
                dcimScreens = ImHelper.scanDirNoRecursion(dcimPath, l -> onScannedFile(emitter, l));
                picturesScreens = ImHelper.scanDirNoRecursion(picturesPath, l -> onScannedFile(emitter, l));

                // Completes after the last folder; an exception thrown above reaches onError
                // instead, since create catches it.
                emitter.onComplete();
            }

            private void onScannedFile(ObservableEmitter<Long> emitter, Long l) {
                // Stops emitting once the subscriber has disposed, but the scan calls still run to
                // the end.
                if (!emitter.isDisposed()) emitter.onNext(l);
            }
        }).map(aLong -> {
            // Runs once per emitted size, so the total grows file by file. Example: sizes 100 and
            // 200 produce totals 100, then 300.
            totalCleanSize += aLong;

            String cacheSize = FileUtil.formatFileSize(totalCleanSize)
                    .replace(StringFog.decrypt(""), " ");

            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(StringFog.decrypt(""));
            int len = sb.length();
            sb.append(cacheSize);
            // Only the formatted size gets 72-pixel text, from the prefix length to the current
            // end. INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins it, but text
            // appended after it does not.
            sb.setSpan(new AbsoluteSizeSpan(72), len, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(StringFog.decrypt(""));

            return sb;
        }).doOnSubscribe(disposable -> resetStatus())
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * A private method of this class; it zeroes the total and drops all four lists.
     */
    private void resetStatus() {
        totalCleanSize = 0L;
        releaseList();
    }

    private void releaseList() {
        // Clearing before nulling also empties the list for any caller still holding it from a
        // getter.
        if (thumbnailPics != null){
            thumbnailPics.clear();
            thumbnailPics = null;
        }

        if (dataPics != null) {
            dataPics.clear();
            dataPics = null;
        }

        if (dcimScreens != null){
            dcimScreens.clear();
            dcimScreens = null;
        }

        if (picturesScreens != null){
            picturesScreens.clear();
            picturesScreens = null;
        }
    }

}
