/*
 * Describes one selectable purpose with an icon URL and a name, plus a checked flag for selection
 * state.
 */
package com.mellador.tiptoe.api.entity;

public class RegPurposeInfo {
    private String regPurposeIconUrl;
    private String regPurposeName;
    /**
     * Being transient, checked is skipped by Java serialization and starts false on each new or
     * deserialized instance.
     */
    private transient boolean checked;

    public String getRegPurposeIconUrl() {
        return regPurposeIconUrl;
    }

    public String getRegPurposeName() {
        return regPurposeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setRegPurposeIconUrl(String regPurposeIconUrl) {
        this.regPurposeIconUrl = regPurposeIconUrl;
    }

    public void setRegPurposeName(String regPurposeName) {
        this.regPurposeName = regPurposeName;
    }
}
