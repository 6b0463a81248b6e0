/*
 * Groups a category name with the list of tag names under it.
 */
package com.mellador.tiptoe.api.entity;

import java.util.ArrayList;

public class TagDetailInfo {
    private String sysTagCatagoryName;
    private ArrayList<String> sysTagName;

    public String getSysTagCatagoryName() {
        return sysTagCatagoryName;
    }

    /**
     * Returns the stored ArrayList itself, so edits through it change this object; null if never
     * set.
     */
    public ArrayList<String> getSysTagName() {
        return sysTagName;
    }

    public void setSysTagCatagoryName(String sysTagCatagoryName) {
        this.sysTagCatagoryName = sysTagCatagoryName;
    }

    public void setSysTagName(ArrayList<String> sysTagName) {
        this.sysTagName = sysTagName;
    }
}
