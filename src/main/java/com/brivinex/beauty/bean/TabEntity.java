/*
 * Tab entry for the flyco tab layout, built from a title alone.
 */
package com.brivinex.beauty.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab; both icons are 0.
 */
public class TabEntity implements CustomTabEntity {
    /**
     * Stored as given, so a null title gives a null tab title.
     */
    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    public int getTabSelectedIcon() {
        return 0;
    }

    public int getTabUnselectedIcon() {
        return 0;
    }
}
