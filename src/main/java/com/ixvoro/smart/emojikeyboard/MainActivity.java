/*
 * Builds the main screen in code, inside a scroll view. The extra picks the title, and only under
 * the themes title does it list every registered category, with a tappable row per theme. A tapped
 * row saves that theme's layout id, which the keyboard service reads the next time it inflates its
 * input view.
 */
package com.ixvoro.smart.emojikeyboard;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvoro.smart.emojikeyboard.data.Theme;
import com.ixvoro.smart.emojikeyboard.data.ThemeCategory;
import com.ixvoro.smart.emojikeyboard.main.BaseActivity;
import com.ixvoro.smart.emojikeyboard.utils.CategoryRegistry;

/**
 * Opens on the screen that the "openScreen" extra names: "setting", "themes", "language" or
 * "fonts", and themes when there is none. Only the themes screen has content.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String screen = getIntent().getStringExtra("openScreen");

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // A missing or unknown extra, "themes" included, keeps the themes title.
        int title = R.string.screen_themes;
        if ("setting".equals(screen)) {
            title = R.string.screen_setting;
        } else if ("language".equals(screen)) {
            title = R.string.screen_language;
        } else if ("fonts".equals(screen)) {
            title = R.string.screen_fonts;
        }
        setTitle(title);
        content.addView(text(getString(title), 22));
        // The registry is read only here. Categories added after the screen opens don't appear
        // until it is created again, and an empty registry leaves only the heading.
        if (title == R.string.screen_themes) {
            for (ThemeCategory category : CategoryRegistry.categories) {
                content.addView(text(category.name, 18));
                for (Theme theme : category.themes) {
                    content.addView(themeRow(theme));
                }
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
    }

    /**
     * The text size is in sp; the padding is in pixels.
     */
    private TextView text(String text, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    /**
     * A tap applies the theme: its layout id becomes "pref_keyboard_layout" and the imported theme
     * is switched off.
     */
    private LinearLayout themeRow(Theme theme) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        ImageView thumbnail = new ImageView(this);
        thumbnail.setImageResource(theme.thumbnail);
        // A fixed 160 by 120 pixel thumbnail keeps the rows aligned whatever the drawable's own
        // size.
        row.addView(thumbnail, new LinearLayout.LayoutParams(160, 120));
        row.addView(text(theme.name, 16));
        row.setOnClickListener(v -> {
            // Stored as text because the keyboard service reads it with getString and parses it
            // back into an int.
            settings.putString("pref_keyboard_layout", String.valueOf(theme.layout));
            settings.setOtherAppTheme(false);
        });
        return row;
    }
}
