package com.briretra.safe.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps a list of RubbishUiModel in a Serializable holder. The list is stored and returned as
 * given, so callers share it.
 */
public class RubbishModel implements Serializable {
    private ArrayList<RubbishUiModel> arrayList;

    public ArrayList<RubbishUiModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<RubbishUiModel> arrayList) {
        this.arrayList = arrayList;
    }
}
