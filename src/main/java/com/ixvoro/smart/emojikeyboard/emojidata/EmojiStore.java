/*
 * Keeps recents and the last tab in memory, one store per application context. The constructor
 * loads both; add and setLastTab change memory only, and nothing persists until save joins the
 * recents with single spaces.
 */
package com.ixvoro.smart.emojikeyboard.emojidata;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvoro.smart.emojikeyboard.data.EmojiCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent emoji, newest first and without repeats, and the last tab that was open. save()
 * writes both to SharedPreferences, and the next instance reads them back.
 */
public class EmojiStore {

    static final int MAX_RECENTS = 40;
    private static final String SEPARATOR = " ";
    private static EmojiStore instance;

    private final Context appContext;
    private final SharedPreferences prefs;
    private final List<EmojiCategory> recents = new ArrayList<>();
    private int lastTab;

    private EmojiStore(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences("emoji_store", Context.MODE_PRIVATE);
        String saved = prefs.getString("recents", "");
        // Splitting an empty string would give one empty entry, so a missing or empty value yields
        // no recents.
        if (!saved.isEmpty()) {
            for (String emoji : saved.split(SEPARATOR)) {
                recents.add(new EmojiCategory(emoji));
            }
        }
        lastTab = prefs.getInt("last_tab", 0);
    }

    /**
     * One store a running application.
     */
    public static synchronized EmojiStore getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context replaces the store, so it never writes through another
        // application's preferences.
        if (instance == null || instance.appContext != appContext) {
            instance = new EmojiStore(appContext);
        }
        return instance;
    }

    /**
     * Puts the emoji first, dropping an earlier copy and the oldest past MAX_RECENTS.
     */
    public void add(EmojiCategory emoji) {
        for (int i = 0; i < recents.size(); i++) {
            if (recents.get(i).emoji.equals(emoji.emoji)) {
                recents.remove(i);
                break;
            }
        }
        // Example: with recents A, B, C, picking C removes it from index 2 and reinserts it first,
        // giving C, A, B. Duplicates are matched by text, not by object.
        recents.add(0, emoji);
        if (recents.size() > MAX_RECENTS) {
            // Each call adds at most one entry, so at 41 entries removing index 40 drops exactly
            // the oldest one.
            recents.remove(MAX_RECENTS);
        }
    }

    public List<EmojiCategory> getRecents() {
        // Returns a copy, so callers such as the recents page can't change the stored order.
        return new ArrayList<>(recents);
    }

    public int size() {
        return recents.size();
    }

    public int getLastTab() {
        return lastTab;
    }

    public void setLastTab(int lastTab) {
        this.lastTab = lastTab;
    }

    public void save() {
        StringBuilder saved = new StringBuilder();
        for (EmojiCategory emoji : recents) {
            if (saved.length() > 0) {
                saved.append(SEPARATOR);
            }
            saved.append(emoji.emoji);
        }
        // apply writes in the background. The in-memory fields already hold the values, so this
        // instance sees them at once.
        prefs.edit().putString("recents", saved.toString()).putInt("last_tab", lastTab).apply();
    }
}
