/*
 * Builds one grid page of emoji as large centered text in eight columns. A tap first reaches the
 * popup's page listener, which types the emoji, then the page's selection listener, where recents
 * get recorded. Either may be null and is then skipped. Subclasses can reach the adapter and
 * listener, which lets the recents page refill its grid and handle taps itself.
 */
package com.ixvoro.smart.emojikeyboard.emojidata;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ixvoro.smart.emojikeyboard.data.EmojiCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One pager page: a grid of emoji. A tap types the emoji through the popup's page listener and
 * hands it to the OnEmojiSelectedListener.
 */
public class EmojiPage {

    /**
     * The keyboard that types what is tapped.
     */
    public interface PageListener {
        void onEmojiClicked(String emoji);
    }

    public final View view;
    protected OnEmojiSelectedListener listener;
    protected final ArrayAdapter<EmojiCategory> adapter;

    public EmojiPage(Context context, EmojiCategory[] data, OnEmojiSelectedListener listener, EmojiKeyboardPopup popup) {
        this.listener = listener;
        List<EmojiCategory> items = new ArrayList<>();
        // A null array gives an empty page. The copy into a growable ArrayList matters because an
        // adapter backed by Arrays.asList throws when subclasses add to it.
        if (data != null) {
            items.addAll(Arrays.asList(data));
        }
        // Resource id 0 is never inflated, because getView builds or reuses a plain TextView
        // itself.
        adapter = new ArrayAdapter<EmojiCategory>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused only if it is a TextView. Its text is always reset, so
                // a scrolled cell never keeps the previous emoji.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(26);
                cell.setText(getItem(position).emoji);
                return cell;
            }
        };
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, cell, position, id) -> {
            EmojiCategory emoji = adapter.getItem(position);
            // Read at tap time: the keyboard sets the popup's page listener after creating it.
            if (popup.pageListener != null) {
                popup.pageListener.onEmojiClicked(emoji.emoji);
            }
            if (this.listener != null) {
                this.listener.onEmojiSelected(context, emoji);
            }
        });
        view = grid;
    }
}
