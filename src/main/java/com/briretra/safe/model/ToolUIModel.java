/*
 * Immutable row of the tool tab. All five values are set once in the constructor and only read
 * afterwards.
 */
package com.briretra.safe.model;

/**
 * One tool of the tool tab: its name, description, tag, icon and the screen it opens.
 */
public class ToolUIModel {

    /**
     * One constant per tool. Each ToolUIModel carries exactly one, fixed at construction.
     */
    public enum ClickType {
        QQ, WECHAT, CLEAN, VOLUME, CPU_COOLING, APP, VIRUS, PIC_CLEAN, TIKTOK, KS, WATER_MELON, BATTERY, NOTIFY, LOCKER
    }

    private final String name;
    private final String desc;
    private final String tag;
    private final int iconRes;
    private final ClickType clickType;

    public ToolUIModel(String name, String desc, String tag, int iconRes, ClickType clickType) {
        this.name = name;
        this.desc = desc;
        this.tag = tag;
        this.iconRes = iconRes;
        this.clickType = clickType;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getTag() {
        return tag;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ClickType getClickType() {
        return clickType;
    }
}
