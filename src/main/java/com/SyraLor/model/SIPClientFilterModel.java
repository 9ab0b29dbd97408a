/*
 * Holds a row's label and its selection flag; selected starts false, and SIPClientFilterAdapter
 * reads both to pick the row's colour and tick.
 */
package com.SyraLor.model;

/**
 * A row of My SIP's client filter.
 */
public class SIPClientFilterModel {

    private String filterClientName;
    private boolean selected;

    public String getFilterClientName() {
        return filterClientName;
    }

    public void setFilterClientName(String filterClientName) {
        this.filterClientName = filterClientName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
