/*
 * Holds one theme's id, display name, thumbnail drawable id and layout id. The themes screen shows
 * the name and thumbnail, and a tap saves the layout id for the keyboard.
 */
package com.ixvoro.smart.emojikeyboard.data;

/**
 * A keyboard theme: its thumbnail drawable and the layout that the keyboard shows with it.
 */
public class Theme {

    public final String id;
    public final String name;
    public final int thumbnail;
    public final int layout;
    public final boolean flag;

    public Theme(String id, String name, int thumbnail, int layout, boolean flag) {
        this.id = id;
        this.name = name;
        this.thumbnail = thumbnail;
        this.layout = layout;
        this.flag = flag;
    }
}
