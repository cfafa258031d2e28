/*
 * Receives the tapped emoji and the page's context after the emoji has been typed.
 */
package com.ixvoro.smart.emojikeyboard.emojidata;

import android.content.Context;

import com.ixvoro.smart.emojikeyboard.data.EmojiCategory;

public interface OnEmojiSelectedListener {
    void onEmojiSelected(Context context, EmojiCategory category);
}
