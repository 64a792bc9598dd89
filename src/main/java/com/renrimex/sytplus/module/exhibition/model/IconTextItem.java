/*
 * Pairs an int icon resource id with a title string, both public and mutable.
 */
package com.renrimex.sytplus.module.exhibition.model;

public class IconTextItem {

    public int iconResource;
    public String title;

    public IconTextItem(int iconResource, String title) {
        this.iconResource = iconResource;
        this.title = title;
    }

}
