/*
 * Each of the three getters reads one value through DeviceUtil.getMetaValue and returns one of two
 * decoded strings, chosen by whether that value equals a decoded constant. The methods share this
 * shape and differ only in their keys and results.
 */
package com.briretra.safe.utils;

import android.content.Context;

import com.briretra.safe.StringFog;
import com.briretra.safe.utils.device.DeviceUtil;

public class PolicyUtil {

    public static String getPrivacy(Context context){
        String value = DeviceUtil.getMetaValue(context,StringFog.decrypt(""));
        // equals is called on the fetched value, so getMetaValue must not return null here.
        if (value.equals(StringFog.decrypt(""))){
            return StringFog.decrypt("");
        }
        return StringFog.decrypt("");
    }

    public static String getRight(Context context){
        String value = DeviceUtil.getMetaValue(context,StringFog.decrypt(""));
        if (value.equals(StringFog.decrypt(""))){
            return StringFog.decrypt("");
        }
        return StringFog.decrypt("");
    }

    public static String getUser(Context context){
        String value = DeviceUtil.getMetaValue(context,StringFog.decrypt(""));
        if (value.equals(StringFog.decrypt(""))){
            return StringFog.decrypt("");
        }
        return StringFog.decrypt("");
    }

}
