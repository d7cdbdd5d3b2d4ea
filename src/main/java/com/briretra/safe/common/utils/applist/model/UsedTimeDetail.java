/*
 * Holds one package's usage record, made up of a package name, a use-time figure and the list of
 * usage events behind it, with accessors and a text form for logging.
 */
package com.briretra.safe.common.utils.applist.model;

import android.app.usage.UsageEvents;

import com.briretra.safe.StringFog;

import java.util.ArrayList;
import java.util.List;

public class UsedTimeDetail {
    private String pkgName;

    private long useTime;

    private List<UsageEvents.Event> OneTimeDetailEventList;

    /**
     * Stores the caller's event list reference as is, so later changes to that list show through
     * getOneTimeDetailEventList.
     */
    public UsedTimeDetail(String pkgName,long useTime,List<UsageEvents.Event> mEvents){
        this.pkgName = pkgName;
        this.useTime = useTime;
        this.OneTimeDetailEventList = mEvents;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public List<UsageEvents.Event> getOneTimeDetailEventList() {
        return OneTimeDetailEventList;
    }

    /**
     * Takes only an ArrayList, although the constructor and the getter work with any List.
     */
    public void setOneTimeDetailEventList(ArrayList<UsageEvents.Event> pkgUsageStatsList) {
        this.OneTimeDetailEventList = pkgUsageStatsList;
    }

    @Override
    public String toString() {
        // Joins the three fields into one string, with decrypted labels between them and a closing
        // brace.
        return StringFog.decrypt("") + pkgName + '\'' +
                StringFog.decrypt("") + useTime +
                StringFog.decrypt("") + OneTimeDetailEventList +
                '}';
    }
}
