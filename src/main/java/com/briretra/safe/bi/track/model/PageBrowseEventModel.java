/*
 * Holds one page-browse name, which Gson serializes under page_browse_name; toString puts
 * StringFog.decrypt output before the name and a quote and brace after it.
 */
package com.briretra.safe.bi.track.model;

import com.google.gson.annotations.SerializedName;
import com.briretra.safe.StringFog;

public class PageBrowseEventModel {
    @SerializedName("page_browse_name")
    private String pageBrowseName;

    public String getPageBrowseName() {
        return pageBrowseName;
    }

    public void setPageBrowseName(String pageBrowseName) {
        this.pageBrowseName = pageBrowseName;
    }


    @Override
    public String toString() {
        return StringFog.decrypt("")
                + pageBrowseName
                + "'}";
    }
}
