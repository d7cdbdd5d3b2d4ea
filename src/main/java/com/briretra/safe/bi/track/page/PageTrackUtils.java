/*
 * Wraps a fresh PageBrowseEventModel in a BiEventModel and hands it to Bi.track, either as a click
 * (EventType.CLICK_ACTION) or as a page view (EventType.PAGE_APP). Each call builds new objects,
 * so the static methods share no state. The two trackElement overloads differ only in the source,
 * which is either a given string or the activity's class name.
 */
package com.briretra.safe.bi.track.page;

import android.app.Activity;
import android.content.Context;

import com.library.bi.Bi;
import com.library.bi.BiEventModel;
import com.briretra.safe.StringFog;
import com.briretra.safe.bi.track.EventType;

public class PageTrackUtils {
    private PageTrackUtils() {
        // Throwing here also blocks creation through reflection, which the private modifier alone
        // does not stop.
        throw new IllegalStateException(StringFog.decrypt(""));
    }

    /**
     * 某个页面中的某个位置被点击了
     *
     * @param fromLocationName 在什么位置
     * @param clickName        点击了
     * @param elementDetail    点击的具体元素
     */
    public static void trackElement(String fromLocationName, String clickName, String elementDetail) {
        BiEventModel<PageBrowseEventModel> pageEventModel = new BiEventModel<>();
        pageEventModel.setEventName(EventType.CLICK_ACTION.getEventName());
        PageBrowseEventModel pageBrowseEvent = new PageBrowseEventModel();
        pageBrowseEvent.setElementSource(fromLocationName);
        pageBrowseEvent.setElementName(clickName);
        pageBrowseEvent.setElementDetail(elementDetail);
        pageEventModel.setPropertiesObject(pageBrowseEvent);
        Bi.track(pageEventModel);
    }

    /**
     * 某个页面中的某个位置被点击了
     *
     * @param activity      在什么位置
     * @param clickName     点击了
     * @param elementDetail 点击的具体元素
     */
    public static void trackElement(Activity activity, String clickName, String elementDetail) {
        BiEventModel<PageBrowseEventModel> pageEventModel = new BiEventModel<>();
        pageEventModel.setEventName(EventType.CLICK_ACTION.getEventName());
        PageBrowseEventModel pageBrowseEvent = new PageBrowseEventModel();
        // This records the fully qualified runtime class name, such as com.example.MainActivity,
        // and a null activity throws NullPointerException before anything is tracked.
        pageBrowseEvent.setElementSource(activity.getClass().getName());
        pageBrowseEvent.setElementName(clickName);
        pageBrowseEvent.setElementDetail(elementDetail);
        pageEventModel.setPropertiesObject(pageBrowseEvent);
        Bi.track(pageEventModel);
    }

    public static void trackPage(Context context, String pageName) {
        BiEventModel<PageBrowseEventModel> pageEventModel = new BiEventModel<>();
        pageEventModel.setEventName(EventType.PAGE_APP.getEventName());
        PageBrowseEventModel pageBrowseEvent = new PageBrowseEventModel();
        // A subclass or an Application context reports its own runtime class name here, not the
        // declared parameter type.
        pageBrowseEvent.setElementSource(context.getClass().getName());
        pageBrowseEvent.setPageName(pageName);
        pageEventModel.setPropertiesObject(pageBrowseEvent);
        Bi.track(pageEventModel);
    }
}
