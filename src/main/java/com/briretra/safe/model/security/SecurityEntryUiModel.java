/*
 * A section with a fixed title and type, plus a mutable list of entries. SecurityEntryAdapter uses
 * the type's ordinal as the RecyclerView view type.
 */
package com.briretra.safe.model.security;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the security check: the entries to repair, the features to use, or the ad slot.
 */
public class SecurityEntryUiModel {

    /**
     * Order matters: ordinals are the adapter's view types, and ADS selects the ad layout.
     */
    public enum SecurityEntryType {
        REPAIR, USE, ADS
    }

    private final String title;
    private final SecurityEntryType securityEntryType;
    /**
     * Starts as an empty list. The getter returns the live list, so adding to it changes the
     * section without calling the setter.
     */
    private List<SecurityEntryItemUiModel> itemUiModelList = new ArrayList<>();

    public SecurityEntryUiModel(String title, SecurityEntryType securityEntryType) {
        this.title = title;
        this.securityEntryType = securityEntryType;
    }

    public String getTitle() {
        return title;
    }

    public SecurityEntryType getSecurityEntryType() {
        return securityEntryType;
    }

    public List<SecurityEntryItemUiModel> getItemUiModelList() {
        return itemUiModelList;
    }

    public void setItemUiModelList(List<SecurityEntryItemUiModel> itemUiModelList) {
        this.itemUiModelList = itemUiModelList;
    }
}
