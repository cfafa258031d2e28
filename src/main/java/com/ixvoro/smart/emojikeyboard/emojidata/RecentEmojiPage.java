/*
 * Lists any given data first, then the stored recents, and refreshes itself from the store after
 * every pick.
 */
package com.ixvoro.smart.emojikeyboard.emojidata;

import android.content.Context;

import com.ixvoro.smart.emojikeyboard.data.EmojiCategory;

/**
 * The page of recent emoji from EmojiStore. It records every pick, its own taps included, and
 * shows it.
 */
public class RecentEmojiPage extends EmojiPage implements OnEmojiSelectedListener {

    public RecentEmojiPage(Context context, EmojiCategory[] data, OnEmojiSelectedListener listener, EmojiKeyboardPopup popup) {
        super(context, data, listener, popup);
        // Replaces the listener passed to super, so taps on this page record through this page
        // instead.
        this.listener = this;
        adapter.addAll(EmojiStore.getInstance(context).getRecents());
    }

    @Override
    public void onEmojiSelected(Context context, EmojiCategory category) {
        EmojiStore store = EmojiStore.getInstance(context);
        store.add(category);
        // Refilling from the store shows the new order at once; for example, a tapped recent moves
        // to the front.
        adapter.clear();
        adapter.addAll(store.getRecents());
    }
}
