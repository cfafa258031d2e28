/*
 * Wraps one emoji's text and builds arrays of them from space-separated strings. toString returns
 * the text, so adapters and tests can show it directly.
 */
package com.ixvoro.smart.emojikeyboard.data;

/**
 * One emoji: the text that a tap on it types.
 */
public class EmojiCategory {

    public final String emoji;

    public EmojiCategory(String emoji) {
        this.emoji = emoji;
    }

    /**
     * The emoji of a space-separated list, in its order.
     */
    public static EmojiCategory[] of(String emojis) {
        // Splitting on single spaces keeps each multi-code-point emoji, such as a keycap, in one
        // entry.
        String[] parts = emojis.split(" ");
        EmojiCategory[] data = new EmojiCategory[parts.length];
        for (int i = 0; i < parts.length; i++) {
            data[i] = new EmojiCategory(parts[i]);
        }
        return data;
    }

    @Override
    public String toString() {
        return emoji;
    }
}
