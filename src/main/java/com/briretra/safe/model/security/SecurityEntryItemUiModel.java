/*
 * One list entry: icon resource, title, content, action text and type, all fixed at construction.
 * Two flags can change afterwards: needTodo starts true and recommendTag starts false.
 * CleanMoreViewModel sets needTodo for each entry and sets recommendTag on the first entry still
 * needing work. SecurityEntryAdapter posts the type when the entry's row is tapped.
 */
package com.briretra.safe.model.security;

/**
 * One entry of the security check and of the clean-more list: what it is and whether it still needs doing.
 */
public class SecurityEntryItemUiModel {

    /**
     * Constants fall into SUGGEST_ entries, USE_ entries and single tools. Receivers of a row tap
     * get one of these values and act on it.
     */
    public enum SecurityEntryItemType {
        SUGGEST_FIREWALL, SUGGEST_LOCKER, SUGGEST_STORAGE, SUGGEST_APP_LIST, SUGGEST_OVRELAY, SUGGEST_NOTI, SUGGEST_OPS,
        USE_WX, USE_APP_MANAGER, USE_NOTI_CLEAN, USE_PIC, USE_RUBBISH,
        VIRUS_SCANNER, RUBBISH_CLEAN, QQ_CLEAN, WX_CLEAN, WIFI_SPEED, CPU_COOL, PIC_CLEAN, XIGUA_CLEAN, TIKTOK_CLEAN,
        PHONE_SPEED, NOTIFI_CLEAN
    }

    private final int securityImageRes;
    private final String securityTitle;
    private final String securityContent;
    private final String securityActionText;
    private final SecurityEntryItemType securityEntryItemType;
    /**
     * True by default, so an entry counts as needing work unless something sets it false.
     */
    private boolean needTodo = true;
    /**
     * False by default. CleanMoreViewModel sets it on at most one entry per list.
     */
    private boolean recommendTag;

    public SecurityEntryItemUiModel(int securityImageRes, String securityTitle, String securityContent,
                                    String securityActionText, SecurityEntryItemType securityEntryItemType) {
        this.securityImageRes = securityImageRes;
        this.securityTitle = securityTitle;
        this.securityContent = securityContent;
        this.securityActionText = securityActionText;
        this.securityEntryItemType = securityEntryItemType;
    }

    public int getSecurityImageRes() {
        return securityImageRes;
    }

    public String getSecurityTitle() {
        return securityTitle;
    }

    public String getSecurityContent() {
        return securityContent;
    }

    public String getSecurityActionText() {
        return securityActionText;
    }

    public SecurityEntryItemType getSecurityEntryItemType() {
        return securityEntryItemType;
    }

    /**
     * Because of the getNeedTodo and setNeedTodo names, Kotlin code reads and writes this flag as
     * the property needTodo.
     */
    public boolean getNeedTodo() {
        return needTodo;
    }

    public void setNeedTodo(boolean needTodo) {
        this.needTodo = needTodo;
    }

    public boolean getRecommendTag() {
        return recommendTag;
    }

    public void setRecommendTag(boolean recommendTag) {
        this.recommendTag = recommendTag;
    }
}
