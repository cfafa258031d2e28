/*
 * Checks the keyboard popup through ImeHost under Robolectric: the page count and tab memory,
 * typing and recents, backspace repeat timing, panel switching, the settings panel's links, the
 * banner choice and the theme tints. Each test writes its settings through AppSettings before
 * creating ImeHost, and a setting change is followed by a new ImeHost so the new popup picks it
 * up.
 */
package com.ixvoro.smart.emojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixvoro.smart.emojikeyboard.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EmojiKeyboardTest {

    /**
     * Robolectric gives each test a fresh application, so settings written here don't carry into
     * other tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppSettings settings = new AppSettings(app);

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs whatever falls due, which is
        // how the backspace repeat is timed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static PorterDuffColorFilter tint(int color) {
        // The expected filter must match the view's filter in both colour and MULTIPLY mode.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    @Test
    public void theKeyboardShowsSixPagesAndReopensTheLastTab() {
        ImeHost keyboard = new ImeHost();
        ViewPager pager = keyboard.find(R.id.emojis_pager);
        assertTrue(keyboard.popup().isShowing());
        // The popup spans the full width and takes its height from the keyboard_height dimension.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, keyboard.popup().getWidth());
        assertEquals((int) app.getResources().getDimension(R.dimen.keyboard_height), keyboard.popup().getHeight());
        // Page 0 is the recents page; with no recents, the keyboard opens on page 1.
        assertEquals(6, pager.getAdapter().getCount());
        // no recents: people
        assertEquals(1, pager.getCurrentItem());
        assertTrue(keyboard.find(ImeHost.TABS[1]).isSelected());

        // Clicking tab 4 moves the pager to page 4 and moves the selected state with it.
        keyboard.find(ImeHost.TABS[4]).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertTrue(keyboard.find(ImeHost.TABS[4]).isSelected());
        assertFalse(keyboard.find(ImeHost.TABS[1]).isSelected());

        // Dismissing through this icon keeps the last tab, so a new keyboard opens at page 4
        // again.
        keyboard.find(R.id.emojis_tab_keyboard).performClick();
        assertEquals(4, ((ViewPager) new ImeHost().find(R.id.emojis_pager)).getCurrentItem());
    }

    @Test
    public void aTappedEmojiIsTypedRecordedAndSavedOnDismiss() {
        ImeHost keyboard = new ImeHost();
        String emoji = keyboard.pickEmoji();
        // The pick is committed to the focused field, so the field holds exactly the emoji.
        assertEquals(emoji, keyboard.edit.getText().toString());

        ((ViewPager) keyboard.find(R.id.emojis_pager)).setCurrentItem(0, false);
        // The new pick is the first entry of the recents page.
        assertEquals(emoji, keyboard.shownPage().getAdapter().getItem(0).toString());
        keyboard.find(R.id.emojis_tab_keyboard1).performClick();
        // This click dismisses the popup, after which the stored recents start with the pick,
        // since the newest comes first.
        assertTrue(app.getSharedPreferences("emoji_store", 0).getString("recents", "").startsWith(emoji));

        // with recents, the recents tab that was last open opens again
        assertEquals(0, ((ViewPager) new ImeHost().find(R.id.emojis_pager)).getCurrentItem());
    }

    @Test
    public void backspaceDeletesOnPressThenRepeatsWhileHeld() {
        ImeHost keyboard = new ImeHost();
        // The selection at 8 puts the cursor after the last character, which is where backspace
        // deletes.
        keyboard.edit.setText("abcdefgh");
        keyboard.edit.setSelection(8);
        View backspace = keyboard.find(R.id.emojis_backspace);

        // Touch down deletes one character at once.
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("abcdefg", keyboard.edit.getText().toString());
        // Nothing more is deleted until 1000 ms after the press; then one character goes, and two
        // more within the following 100 ms: abcdefg, abcdef, then abcd.
        idle(999);
        assertEquals("abcdefg", keyboard.edit.getText().toString());
        idle(1);
        assertEquals("abcdef", keyboard.edit.getText().toString());
        idle(100);
        assertEquals("abcd", keyboard.edit.getText().toString());
        // Lifting the finger stops the repeat, and a further second leaves the text unchanged.
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(1000);
        assertEquals("abcd", keyboard.edit.getText().toString());
    }

    @Test
    public void theHeaderButtonsSwitchPanelsAndTheKeyboardIconsClose() {
        ImeHost keyboard = new ImeHost();
        // The settings and emoji header buttons switch which of the two panels is visible; the
        // other becomes GONE.
        keyboard.find(R.id.ibSettings).performClick();
        assertEquals(View.VISIBLE, keyboard.find(R.id.llSettings).getVisibility());
        assertEquals(View.GONE, keyboard.find(R.id.llEmoji).getVisibility());
        keyboard.find(R.id.ibEmoji).performClick();
        assertEquals(View.GONE, keyboard.find(R.id.llSettings).getVisibility());
        assertEquals(View.VISIBLE, keyboard.find(R.id.llEmoji).getVisibility());

        // This icon dismisses the popup, and the service's dismiss listener then hides the
        // keyboard, which ImeHost records in hidden.
        keyboard.find(R.id.emojis_tab_keyboard1).performClick();
        assertFalse(keyboard.popup().isShowing());
        assertTrue(keyboard.hidden);
    }

    @Test
    public void theSettingsPanelSharesTheAppAndOpensTheMainScreens() {
        ImeHost keyboard = new ImeHost();
        keyboard.find(R.id.llShareApp).performClick();
        // Sharing goes through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        int[] buttons = {R.id.llAppSettings, R.id.llThemes, R.id.llLanguage, R.id.llFonts};
        String[] titles = {"Settings", "Themes", "Language", "Fonts"};
        // Each button opens MainActivity with an intent whose extra selects its screen. The
        // expected titles are Settings, Themes, Language and Fonts.
        for (int i = 0; i < buttons.length; i++) {
            keyboard.find(buttons[i]).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
            assertEquals(titles[i], main.getTitle().toString());
        }
    }

    @Test
    public void theBannerFollowsTheAdsType() {
        // With show_ads and emoji_popup_banner both on, ads_type decides which banner view is
        // shown.
        settings.putBoolean("show_ads", true);
        settings.putBoolean("emoji_popup_banner", true);
        settings.putInt("ads_type", 1);
        ImeHost keyboard = new ImeHost();
        assertEquals(View.VISIBLE, keyboard.find(R.id.adView).getVisibility());
        assertEquals(View.GONE, keyboard.find(R.id.adViewFacebook).getVisibility());

        settings.putInt("ads_type", 2);
        keyboard = new ImeHost();
        assertEquals(View.GONE, keyboard.find(R.id.adView).getVisibility());
        // With type 2, the second container is checked by its single child rather than by
        // visibility.
        assertEquals(1, ((ViewGroup) keyboard.find(R.id.adViewFacebook)).getChildCount());

        settings.putInt("ads_type", 0);
        keyboard = new ImeHost();
        assertEquals(View.GONE, keyboard.find(R.id.adView).getVisibility());
        // Type 0 leaves both banners hidden.
        assertEquals(View.GONE, keyboard.find(R.id.adViewFacebook).getVisibility());
    }

    @Test
    public void aBuiltInThemeTintsTheSelectedTabAndTheHeader() {
        // The layout id is stored as decimal text, just as the themes screen writes it.
        settings.putString("pref_keyboard_layout", String.valueOf(R.layout.input_trans_theme4));
        ImeHost keyboard = new ImeHost();
        int selected = ContextCompat.getColor(app, R.color.candidate_4_selected);
        int normal = ContextCompat.getColor(app, R.color.candidate_4_default);
        // With theme4, the selected tab, the emoji header button and backspace take the selected
        // colour, while the other tab and the settings button take the default colour.
        assertEquals(tint(selected), ((ImageView) keyboard.find(ImeHost.TABS[1])).getColorFilter());
        assertEquals(tint(normal), ((ImageView) keyboard.find(ImeHost.TABS[0])).getColorFilter());
        assertEquals(tint(selected), ((ImageView) keyboard.find(R.id.ibEmoji)).getColorFilter());
        assertEquals(tint(normal), ((ImageView) keyboard.find(R.id.ibSettings)).getColorFilter());
        assertEquals(tint(selected), ((ImageView) keyboard.find(R.id.emojis_backspace)).getColorFilter());

        settings.putString("pref_keyboard_layout", String.valueOf(R.layout.input_trans_theme1));
        keyboard = new ImeHost();
        // With theme1, the views keep no colour filter at all.
        assertNull(((ImageView) keyboard.find(ImeHost.TABS[1])).getColorFilter());
        assertNull(((ImageView) keyboard.find(R.id.ibSettings)).getColorFilter());
    }

    @Test
    public void anImportedThemeGivesTheTints() {
        settings.setOtherAppTheme(true);
        // Imported themes give their colours as hex strings; each six-digit value is expected as
        // an opaque colour, for example #FF0000 as 0xFFFF0000.
        settings.putString("other_app_candidate_tint_selected_color", "#FF0000");
        settings.putString("other_app_candidate_tint_default_color", "#00FF00");
        settings.putString("other_app_candidate_tint_back_color", "#0000FF");
        ImeHost keyboard = new ImeHost();
        assertEquals(tint(0xFFFF0000), ((ImageView) keyboard.find(ImeHost.TABS[1])).getColorFilter());
        assertEquals(tint(0xFF00FF00), ((ImageView) keyboard.find(ImeHost.TABS[0])).getColorFilter());
        assertEquals(tint(0xFF00FF00), ((ImageView) keyboard.find(R.id.ibSettings)).getColorFilter());
        // The back colour goes to backspace, while unselected tabs and the settings button share
        // the default colour.
        assertEquals(tint(0xFF0000FF), ((ImageView) keyboard.find(R.id.emojis_backspace)).getColorFilter());
    }
}
