/*
 * Sends a "function" analytics event through Bi.track. Gson serialises its properties under
 * function_name and function_result. The function name is the simple class name of the given
 * context, so an Activity records its screen class. The int overload turns 1 into "1".
 */
package com.briretra.safe.bi.track.function;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.library.bi.Bi;
import com.library.bi.BiEventModel;

/**
 * 功能使用统计：哪个页面，得到了什么结果
 */
public class FunctionEventModel {
    private static final String EVENT_NAME = "function";

    @SerializedName("function_name")
    private final String functionName;

    @SerializedName("function_result")
    private final String functionResult;

    /**
     * Private, so instances are only built inside track.
     */
    private FunctionEventModel(String functionName, String functionResult) {
        this.functionName = functionName;
        this.functionResult = functionResult;
    }

    /**
     * @param result 1 表示找到了可清理的内容，0 表示没有
     */
    public static void track(Context context, int result) {
        track(context, String.valueOf(result));
    }

    public static void track(Context context, String result) {
        BiEventModel<FunctionEventModel> event = new BiEventModel<>();
        event.setEventName(EVENT_NAME);
        // An application context would record the application class name instead of a screen name.
        event.setPropertiesObject(new FunctionEventModel(context.getClass().getSimpleName(), result));
        Bi.track(event);
    }
}
