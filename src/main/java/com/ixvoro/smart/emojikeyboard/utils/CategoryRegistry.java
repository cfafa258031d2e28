/*
 * Holds one static list shared by the whole process. It starts empty, so the themes screen lists
 * nothing until categories are added.
 */
package com.ixvoro.smart.emojikeyboard.utils;

import com.ixvoro.smart.emojikeyboard.data.ThemeCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The theme categories that the splash fills and the themes screen lists.
 */
public class CategoryRegistry {

    public static final List<ThemeCategory> categories = new ArrayList<>();
}
