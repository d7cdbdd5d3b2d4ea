/*
 * Carries the properties of one tracked page or click event for Gson, which maps the m-prefixed
 * fields to the keys elementSource, elementName, elementDetail and pagename.
 */
package com.briretra.safe.bi.track.page;

import com.google.gson.annotations.SerializedName;

/**
 * 页面统计事件模型
 */
public class PageBrowseEventModel {

    /**
     * 从哪里进入了
     */
    @SerializedName("elementSource")
    private String mElementSource;

    /**
     * 点击了
     */
    @SerializedName("elementName")
    private String mElementName;

    /**
     * 元素的详细
     */
    @SerializedName("elementDetail")
    private String mElementDetail;


    /**
     * 页面名称
     */
    @SerializedName("pagename")
    private String pageName;

    public String getElementSource() {
        return mElementSource;
    }

    /**
     * The accessors drop the m prefix, but the JSON keys come from the annotations, so renaming a
     * field or accessor leaves the payload unchanged.
     */
    public void setElementSource(String mElementSource) {
        this.mElementSource = mElementSource;
    }

    public String getElementName() {
        return mElementName;
    }

    public void setElementName(String mElementName) {
        this.mElementName = mElementName;
    }

    public String getElementDetail() {
        return mElementDetail;
    }

    public void setElementDetail(String mElementDetail) {
        this.mElementDetail = mElementDetail;
    }

    /**
     * Only trackPage sets the page name, so click events leave it null, and page events leave the
     * element name and detail null.
     */
    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
