/*
 * Groups themes under one heading. The themes screen shows the name, then a row for each theme in
 * list order.
 */
package com.ixvoro.smart.emojikeyboard.data;

import java.util.List;

public class ThemeCategory {

    public final String id;
    public final String name;
    public final List<Theme> themes;

    public ThemeCategory(String id, String name, List<Theme> themes) {
        this.id = id;
        this.name = name;
        this.themes = themes;
    }
}
