/*
 * Builds and runs a popup emoji keyboard: a PopupWindow whose content view is inflated from a
 * layout, themed from stored preferences, and wired with a ViewPager of six emoji pages, a
 * matching row of tab buttons, a repeating backspace key, an emoji/settings panel switch and an
 * optional ad banner. createContentView does all of that wiring, and it runs again whenever the
 * background changes, which replaces every view reference and resets the selected-tab state. Page
 * changes flow through onPageSelected, which moves the tab selection and tint and records the last
 * tab in the shared EmojiStore. Picked emojis are forwarded to the recents page, and dismiss saves
 * the store.
 */
package com.ixvoro.smart.emojikeyboard.emojidata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvoro.smart.emojikeyboard.MainActivity;
import com.ixvoro.smart.emojikeyboard.R;
import com.ixvoro.smart.emojikeyboard.data.CarEmojis;
import com.ixvoro.smart.emojikeyboard.data.EmojiCategory;
import com.ixvoro.smart.emojikeyboard.data.NatureEmojis;
import com.ixvoro.smart.emojikeyboard.data.ObjectEmojis;
import com.ixvoro.smart.emojikeyboard.data.PeopleEmojis;
import com.ixvoro.smart.emojikeyboard.emoji.PunctuationEmojis;
import com.ixvoro.smart.emojikeyboard.utils.AppSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.List;

/**
 * The popup is its own listener for pager changes, emoji picks and panel button clicks, so every
 * handler works on the fields that createContentView fills in.
 */
public class EmojiKeyboardPopup
        extends PopupWindow
        implements ViewPager.OnPageChangeListener, OnEmojiSelectedListener, View.OnClickListener {
    /**
     * Assigned only when the second ad branch in createContentView runs, so it stays null when
     * that banner is not shown.
     */
    public AdView facebookAdView;
    Context context;
    EmojiPage.PageListener pageListener;
    View contentView;
    /**
     * May be null; the backspace touch handler checks it before each call, so presses made before
     * a listener is set are dropped.
     */
    OnBackspaceListener backspaceListener;
    /**
     * Indexed 0 to 5 in the same order as the pages given to the adapter, so a pager position and
     * a tab index always mean the same category. updateTabColors casts every entry to ImageButton.
     */
    private View[] tabViews;
    private FrameLayout bottomTabLayout;
    private ImageButton emojiButton;
    private ImageButton settingsButton;
    private LinearLayout emojiPanel;
    private LinearLayout settingsPanel;
    private ViewPager viewPager;
    private ImageView tabKeyboardIcon;
    private ImageView tabKeyboardIcon1;
    private PagerAdapter pagerAdapter;
    /**
     * Set only in the "ads_type" 1 branch of createContentView.
     */
    private com.google.android.gms.ads.AdView adMobView;
    /**
     * Set to -1 whenever the tab views are built, so their first onPageSelected call is never
     * skipped by its same-tab check.
     */
    private int selectedTab = -1;
    private LinearLayout shareAppButton, appSettingsButton, themesButton, languageButton, fontsButton, feedbackButton, mainLayout, topLayout;
    /**
     * The EmojiStore singleton for this context; it supplies the last shown tab and the recents
     * count, and it receives the new tab on each page change.
     */
    private EmojiStore emojiStore;
    private AppSettings prefsHelper;

    /**
     * The preferences helper is created before createContentView because that method reads theme
     * and ad settings from it. The popup then takes the full width and the height of the
     * keyboard_height dimension.
     */
    public EmojiKeyboardPopup(View rootView, Context context) {
        super(context);
        this.prefsHelper = new AppSettings(context);

        this.context = context;
        this.contentView = this.createContentView();
        this.setContentView(this.contentView);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        this.setSize(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.keyboard_height));
    }

    /**
     * Inflates the layout, looks up every view, applies the ad and theme settings, and installs
     * the pager and listeners, then returns the root view. The caller must pass that view to
     * setContentView. The adapter and tabViews must exist before the first onPageSelected call,
     * which indexes tabViews.
     */
    private View createContentView() {
        View mainView =
                ((LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.view_emoj_icons, null, false);

        // Each lookup overwrites the field, so after a rebuild the fields point only at views in
        // the new layout.
        viewPager = mainView.findViewById(R.id.emojis_pager);
        emojiButton = mainView.findViewById(R.id.ibEmoji);
        tabKeyboardIcon = mainView.findViewById(R.id.emojis_tab_keyboard);
        tabKeyboardIcon1 = mainView.findViewById(R.id.emojis_tab_keyboard1);
        bottomTabLayout = mainView.findViewById(R.id.flBottomTab);
        topLayout = mainView.findViewById(R.id.llTop);
        settingsButton = mainView.findViewById(R.id.ibSettings);
        settingsPanel = mainView.findViewById(R.id.llSettings);
        emojiPanel = mainView.findViewById(R.id.llEmoji);
        mainLayout = mainView.findViewById(R.id.llMain);

        shareAppButton = mainView.findViewById(R.id.llShareApp);
        themesButton = mainView.findViewById(R.id.llThemes);
        fontsButton = mainView.findViewById(R.id.llFonts);
        languageButton = mainView.findViewById(R.id.llLanguage);
        appSettingsButton = mainView.findViewById(R.id.llAppSettings);
        feedbackButton = mainView.findViewById(R.id.llFeedback);


        // Every one of these views reports to this popup's onClick, which tells them apart by
        // identity.
        emojiButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        themesButton.setOnClickListener(this);
        fontsButton.setOnClickListener(this);
        languageButton.setOnClickListener(this);
        appSettingsButton.setOnClickListener(this);
        tabKeyboardIcon.setOnClickListener(this);
        tabKeyboardIcon1.setOnClickListener(this);
        shareAppButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);


        // The popup opens on the emoji panel; showEmojiTab below repeats this state and also sets
        // the tints.
        settingsButton.setSelected(false);
        emojiButton.setSelected(true);

        // Both banner branches also need "emoji_popup_banner". When ads are on, "ads_type" 1
        // shows the adView banner and 2 shows the adViewFacebook banner. Since 1 is checked first,
        // only one banner is ever loaded. Any other value hides both.
        if (isAdMobEnabled() && this.prefsHelper.getBoolean("emoji_popup_banner")) {
            // When the first ads branch runs, the other banner container is hidden first so that
            // only one banner slot takes space.
            mainView.findViewById(R.id.adViewFacebook).setVisibility(View.GONE);
            mainView.findViewById(R.id.adView).setVisibility(View.VISIBLE);
            adMobView = mainView.findViewById(R.id.adView);
            AdRequest adRequest = new
                    AdRequest.Builder()
                    .build();
            adMobView.loadAd(adRequest);
        } else if (isFacebookAdEnabled() && this.prefsHelper.getBoolean("emoji_popup_banner")) {
            mainView.findViewById(R.id.adView).setVisibility(View.GONE);
            mainView.findViewById(R.id.adViewFacebook).setVisibility(View.VISIBLE);


            // The placement id is read from the "facebook_banner_id" preference, and the banner
            // view is created here and then added to the container at run time rather than
            // declared in the layout.
            this.facebookAdView = new AdView(this.context, prefsHelper.getString("facebook_banner_id"), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = mainView.findViewById(R.id.adViewFacebook);

            // Add the ad view to the container
            adContainer.addView(facebookAdView);

            // The banner only starts loading after it has been attached to its container.
            facebookAdView.loadAd();
        } else {
            // With ads off, an unknown "ads_type", or "emoji_popup_banner" false, both banner
            // slots are hidden.
            mainView.findViewById(R.id.adViewFacebook).setVisibility(View.GONE);
            mainView.findViewById(R.id.adView).setVisibility(View.GONE);
        }

        // For built-in themes, the stored "pref_keyboard_layout" string is compared with
        // String.valueOf of a layout resource id. The default "0" matches none of them and falls
        // through to the final else. For example, a stored value equal to
        // String.valueOf(R.layout.input_trans_theme4) gives light gray bars, a dark gray body, and
        // icons tinted with candidate_4_selected.
        if (!prefsHelper.isOtherAppTheme()) {
            tabKeyboardIcon.clearColorFilter();
            tabKeyboardIcon1.clearColorFilter();
            ((ImageView) mainView.findViewById(R.id.emojis_backspace)).clearColorFilter();

            if (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme1))) {
                bottomTabLayout.setBackgroundResource(R.drawable.bg_dark_gray);
                topLayout.setBackgroundResource(R.drawable.bg_dark_gray);
                mainLayout.setBackgroundResource(R.drawable.bg_dark_gray);
            } else if (prefsHelper.getString("pref_keyboard_layout", "0").equals("2131492932")) {
                bottomTabLayout.setBackgroundResource(R.drawable.keyboard_background_holo);
                mainLayout.setBackgroundResource(R.drawable.keyboard_background_holo);
            } else if (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme3))) {
                bottomTabLayout.setBackgroundResource(R.drawable.bg_dark_gray);
                topLayout.setBackgroundResource(R.drawable.bg_dark_gray);
                mainLayout.setBackgroundResource(R.drawable.bg_dark_gray);
            } else if (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme4))) {
                bottomTabLayout.setBackgroundResource(R.drawable.bg_light_gray_1);
                topLayout.setBackgroundResource(R.drawable.bg_light_gray_1);
                mainLayout.setBackgroundResource(R.drawable.bg_dark_gray);
                tabKeyboardIcon.setColorFilter(ContextCompat.getColor(context, R.color.candidate_4_selected), PorterDuff.Mode.MULTIPLY);
                tabKeyboardIcon1.setColorFilter(ContextCompat.getColor(context, R.color.candidate_4_selected), PorterDuff.Mode.MULTIPLY);
                ((ImageView) mainView.findViewById(R.id.emojis_backspace)).setColorFilter(ContextCompat.getColor(context, R.color.candidate_4_selected), PorterDuff.Mode.MULTIPLY);
            } else if ((prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme51)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme52)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme53)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme54)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme55)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme56)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme57)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme58)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme59)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme510)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme511)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme512)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme513)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme514)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme515)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme516)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme517))))
            {
                // All seventeen theme5x layouts share white body and bg_emoji_tab_5 bar styling,
                // with icons tinted candidate_5_selected.
                bottomTabLayout.setBackgroundResource(R.drawable.bg_emoji_tab_5);
                topLayout.setBackgroundResource(R.drawable.bg_emoji_tab_5);
                tabKeyboardIcon.setColorFilter(ContextCompat.getColor(context, R.color.candidate_5_selected), PorterDuff.Mode.MULTIPLY);
                tabKeyboardIcon1.setColorFilter(ContextCompat.getColor(context, R.color.candidate_5_selected), PorterDuff.Mode.MULTIPLY);
                ((ImageView) mainView.findViewById(R.id.emojis_backspace)).setColorFilter(ContextCompat.getColor(context, R.color.candidate_5_selected), PorterDuff.Mode.MULTIPLY);
                mainLayout.setBackgroundResource(R.drawable.bg_white);
            } else if ((prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme61)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme62)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme63)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme64)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme65)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme66)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme67)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme68)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme69)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme71)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme72)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme73)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme74)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme75)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme91)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme92)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme93)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme94)))
                    || (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme95))))
            {
                // This group uses the same backgrounds as the theme5x group; only the icon tint
                // differs, candidate_6_selected.
                bottomTabLayout.setBackgroundResource(R.drawable.bg_emoji_tab_5);
                topLayout.setBackgroundResource(R.drawable.bg_emoji_tab_5);
                tabKeyboardIcon.setColorFilter(ContextCompat.getColor(context, R.color.candidate_6_selected), PorterDuff.Mode.MULTIPLY);
                tabKeyboardIcon1.setColorFilter(ContextCompat.getColor(context, R.color.candidate_6_selected), PorterDuff.Mode.MULTIPLY);
                ((ImageView) mainView.findViewById(R.id.emojis_backspace)).setColorFilter(ContextCompat.getColor(context, R.color.candidate_6_selected), PorterDuff.Mode.MULTIPLY);
                mainLayout.setBackgroundResource(R.drawable.bg_white);
            } else if (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme81)))
            {
                // theme81 is the only layout with its own top, bottom and body drawables; its
                // icons use the candidate_8_selected tint.
                bottomTabLayout.setBackgroundResource(R.drawable.emoji_background_bottom_81);
                topLayout.setBackgroundResource(R.drawable.emoji_background_top_81);
                mainLayout.setBackgroundResource(R.drawable.bg_3g_81);
                tabKeyboardIcon.setColorFilter(ContextCompat.getColor(context, R.color.candidate_8_selected), PorterDuff.Mode.MULTIPLY);
                tabKeyboardIcon1.setColorFilter(ContextCompat.getColor(context, R.color.candidate_8_selected), PorterDuff.Mode.MULTIPLY);
                ((ImageView) mainView.findViewById(R.id.emojis_backspace)).setColorFilter(ContextCompat.getColor(context, R.color.candidate_8_selected), PorterDuff.Mode.MULTIPLY);
            } else if (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme82)))
            {
                // theme82 mirrors theme81 with its own drawables but the same candidate_8_selected
                // tint.
                bottomTabLayout.setBackgroundResource(R.drawable.emoji_background_bottom_82);
                topLayout.setBackgroundResource(R.drawable.emoji_background_top_82);
                mainLayout.setBackgroundResource(R.drawable.bg_3g_82);
                tabKeyboardIcon.setColorFilter(ContextCompat.getColor(context, R.color.candidate_8_selected), PorterDuff.Mode.MULTIPLY);
                tabKeyboardIcon1.setColorFilter(ContextCompat.getColor(context, R.color.candidate_8_selected), PorterDuff.Mode.MULTIPLY);
                ((ImageView) mainView.findViewById(R.id.emojis_backspace)).setColorFilter(ContextCompat.getColor(context, R.color.candidate_8_selected), PorterDuff.Mode.MULTIPLY);
            } else {
                // In this fallback the top bar is left with whatever background the layout gives
                // it.
                bottomTabLayout.setBackgroundResource(R.drawable.keyboard_background_holo);
                mainLayout.setBackgroundResource(R.drawable.keyboard_background_holo);
            }
        } else {

            // For the other-app theme, the backgrounds come from drawable names stored in
            // preferences and are resolved by prefsHelper.getDrawable. setBackground exists only
            // from API 16, so older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bottomTabLayout.setBackground(prefsHelper.getDrawable(prefsHelper.getString("other_app_emoji_background_bottom")));
                mainLayout.setBackground(prefsHelper.getDrawable(prefsHelper.getString("other_app_theme_bg")));
                topLayout.setBackground(prefsHelper.getDrawable(prefsHelper.getString("other_app_emoji_background_top")));

            } else {
                // noinspection deprecation
                bottomTabLayout.setBackgroundDrawable(prefsHelper.getDrawable(prefsHelper.getString("other_app_emoji_background_bottom")));
                topLayout.setBackgroundDrawable(prefsHelper.getDrawable(prefsHelper.getString("other_app_emoji_background_top")));
                mainLayout.setBackgroundDrawable(prefsHelper.getDrawable(prefsHelper.getString("other_app_theme_bg")));
            }

            Log.e("TAG", "COLOR: " + prefsHelper.getString("other_app_candidate_tint_back_color"));
            // Color.parseColor throws IllegalArgumentException if the stored tint string is not a
            // valid color, which would abort building the whole view.
            tabKeyboardIcon.setColorFilter(Color.parseColor(prefsHelper.getString("other_app_candidate_tint_back_color")), PorterDuff.Mode.MULTIPLY);
            tabKeyboardIcon1.setColorFilter(Color.parseColor(prefsHelper.getString("other_app_candidate_tint_back_color")), PorterDuff.Mode.MULTIPLY);
            ((ImageView) mainView.findViewById(R.id.emojis_backspace)).setColorFilter(Color.parseColor(prefsHelper.getString("other_app_candidate_tint_back_color")), PorterDuff.Mode.MULTIPLY);
        }
        bottomTabLayout.invalidate();
        // The listener is registered before the adapter and before setCurrentItem so that the
        // initial jump to a non-zero tab reaches onPageSelected.
        viewPager.setOnPageChangeListener(this);

        // The order of this list fixes the tab indices: 0 recents, 1 people, 2 nature, 3 objects,
        // 4 cars, 5 punctuation.
        pagerAdapter =
                new EmojiPagerAdapter(
                        Arrays.asList(
                                new RecentEmojiPage(context, null, null, this),
                                new EmojiPage(context, PeopleEmojis.DATA, this, this),
                                new EmojiPage(context, NatureEmojis.DATA, this, this),
                                new EmojiPage(context, ObjectEmojis.DATA, this, this),
                                new EmojiPage(context, CarEmojis.DATA, this, this),
                                new EmojiPage(context, PunctuationEmojis.DATA, this, this)));

        viewPager.setAdapter(pagerAdapter);

        // A rebuild creates fresh tab views, so the selection is reset to match, as explained on
        // the field.
        tabViews = new View[6];
        selectedTab = -1;
        tabViews[0] = mainView.findViewById(R.id.emojis_tab_0_recents);
        tabViews[1] = mainView.findViewById(R.id.emojis_tab_1_people);
        tabViews[2] = mainView.findViewById(R.id.emojis_tab_2_nature);
        tabViews[3] = mainView.findViewById(R.id.emojis_tab_3_objects);
        tabViews[4] = mainView.findViewById(R.id.emojis_tab_4_cars);
        tabViews[5] = mainView.findViewById(R.id.emojis_tab_5_punctuation);

        // A tab tap tints the tab at once and then moves the pager. The pager in turn calls
        // onPageSelected, which sets the selected state and stores the tab.
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTabColors(index);
                    viewPager.setCurrentItem(index);
                }
            });
        }

        View backspaceView = mainView.findViewById(R.id.emojis_backspace);


        // A press deletes one character at once; holding it repeats after 1000 ms and then every
        // 50 ms. For example, holding for 1.2 s fires at 0, 1000, 1050, 1100, 1150 and 1200 ms,
        // six deletions in all.
        backspaceView.setOnTouchListener(new RepeatTouchListener(1000, 50, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backspaceListener != null)
                    backspaceListener.onBackspaceClick(view);
            }
        }));


        // This is the same singleton that dismiss later saves, so the tab recorded in
        // onPageSelected is kept across popups.
        emojiStore = EmojiStore.getInstance(mainView.getContext());
        int tabToDisplay = emojiStore.getLastTab();
        // Without recent emojis, start on the people tab
        if (tabToDisplay == 0 && emojiStore.size() == 0) {
            tabToDisplay = 1;
        }
        // ViewPager calls onPageSelected only when the requested item differs from its current
        // one. A fresh pager already sits on 0, so tab 0 must be selected by hand, while any other
        // tab is reached through setCurrentItem without animation.
        if (tabToDisplay == 0) {
            onPageSelected(tabToDisplay);
        } else {
            viewPager.setCurrentItem(tabToDisplay, false);
        }
        // showEmojiTab resets both header buttons and then shows only the emoji panel, so the
        // settings panel starts hidden.
        showEmojiTab();

        // This relies on the step above having set selectedTab to a real index.
        updateTabColors(selectedTab);

        return mainView;
    }

    /**
     * First gives every tab the default look, then marks tab pos. pos must be between 0 and 5,
     * because it indexes tabViews directly. Only the other-app theme and theme4 give a selected
     * tab a different tint; other themes leave every filter cleared.
     */
    private void updateTabColors(int pos) {
        if (prefsHelper.isOtherAppTheme()) {

            for (int i = 0; i < tabViews.length; i++) {
                ((ImageButton) tabViews[i]).setColorFilter(Color.parseColor(prefsHelper.getString("other_app_candidate_tint_default_color")), PorterDuff.Mode.MULTIPLY);
            }
            ((ImageButton) tabViews[pos]).setColorFilter(Color.parseColor(prefsHelper.getString("other_app_candidate_tint_selected_color")), PorterDuff.Mode.MULTIPLY);

        } else {
            //default color

            for (int i = 0; i < tabViews.length; i++) {
                ((ImageButton) tabViews[i]).clearColorFilter();
            }
            ((ImageButton) tabViews[pos]).clearColorFilter();

            // For theme4, every tab is tinted candidate_4_default and then the chosen tab is
            // overwritten with candidate_4_selected, so the order of the two steps matters.
            if (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme4))) {
                for (int i = 0; i < tabViews.length; i++) {
                    ((ImageButton) tabViews[i]).clearColorFilter();

                    ((ImageButton) tabViews[i]).setColorFilter(ContextCompat.getColor(context, R.color.candidate_4_default), PorterDuff.Mode.MULTIPLY);
                }
                ((ImageButton) tabViews[pos]).setColorFilter(ContextCompat.getColor(context, R.color.candidate_4_selected), PorterDuff.Mode.MULTIPLY);
            } else if (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme51))) {
            }
        }
    }

    /**
     * hideTabPanels runs first, giving both header buttons their default tint and hiding both
     * panels. Only after that does the emoji button get its selected tint and its panel get shown.
     */
    private void showEmojiTab() {
        emojiButton.setSelected(true);
        settingsButton.setSelected(false);
        hideTabPanels();
        if (prefsHelper.isOtherAppTheme()) {
            emojiButton.setColorFilter(Color.parseColor(prefsHelper.getString("other_app_candidate_tint_selected_color")), PorterDuff.Mode.MULTIPLY);
        } else {
            emojiButton.clearColorFilter();

            // theme4 tints the selected emoji button; other built-in themes leave it unfiltered.
            if (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme4))) {
                emojiButton.setColorFilter(ContextCompat.getColor(context, R.color.candidate_4_selected), PorterDuff.Mode.MULTIPLY);
            } else if (!prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme51))) {
                emojiButton.clearColorFilter();
            }
        }
        emojiPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Used by both the emoji and the settings switch: it puts both header buttons in their
     * unselected tint and hides both panels. Callers then show one panel and tint one button.
     */
    private void hideTabPanels() {

        if (prefsHelper.isOtherAppTheme()) {

            settingsButton.setColorFilter(Color.parseColor(prefsHelper.getString("other_app_candidate_tint_default_color")), PorterDuff.Mode.MULTIPLY);
            emojiButton.setColorFilter(Color.parseColor(prefsHelper.getString("other_app_candidate_tint_default_color")), PorterDuff.Mode.MULTIPLY);

        } else {

            emojiButton.clearColorFilter();
            settingsButton.clearColorFilter();

            if (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme4))) {
                settingsButton.setColorFilter(ContextCompat.getColor(context, R.color.candidate_4_default), PorterDuff.Mode.MULTIPLY);
                emojiButton.setColorFilter(ContextCompat.getColor(context, R.color.candidate_4_default), PorterDuff.Mode.MULTIPLY);

            } else if (!prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme51))) {
                emojiButton.clearColorFilter();
                settingsButton.clearColorFilter();

            }
        }
        // Both panels are hidden here, so callers must show one of them afterwards or the area
        // stays empty.
        emojiPanel.setVisibility(View.GONE);
        settingsPanel.setVisibility(View.GONE);
    }

    /**
     * Both values are passed straight to PopupWindow, so layout constants such as MATCH_PARENT are
     * allowed alongside pixel sizes.
     */
    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Scroll progress and state are not used; only page selection matters here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Hands every picked emoji to the recents page so it is recorded there. This relies on the
     * adapter holding a RecentEmojiPage, because getRecentEmojiPage returns null when there is
     * none.
     */
    @Override
    public void onEmojiSelected(Context context, EmojiCategory category) {
        // The cast holds because createContentView always installs an EmojiPagerAdapter on this
        // pager.
        EmojiPagerAdapter pagerAdapter = (EmojiPagerAdapter) viewPager.getAdapter();
        RecentEmojiPage recentPage = pagerAdapter.getRecentEmojiPage();
        recentPage.onEmojiSelected(context, category);
    }

    /**
     * Setting the background also rebuilds the whole content view: new pages, tabs and listeners,
     * and the ads load again. References to views from the previous content, including an earlier
     * banner, are no longer on screen.
     */
    public void setPopupBackground(Drawable drawable) {
        setBackgroundDrawable(drawable);
        contentView = createContentView();
        setContentView(this.contentView);
    }

    public void setPageListener(EmojiPage.PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setBackspaceListener(OnBackspaceListener backspaceListener) {
        this.backspaceListener = backspaceListener;
    }

    /**
     * True only when "show_ads" is set and "ads_type" is 1; createContentView also requires
     * "emoji_popup_banner" before showing the banner.
     */
    public boolean isAdMobEnabled() {

        if (areAdsEnabled() && (prefsHelper.getInt("ads_type") == 1)) {
            return true;
        }
        return false;
    }

    /**
     * Called by the pager on page changes and directly for tab 0 at start. It moves the selected
     * state from the old tab to the new one, records the tab in EmojiStore, and re-tints the tabs.
     * Repeated or out-of-range indices change nothing.
     */
    @Override
    public void onPageSelected(int index) {
        /*
                index 0: recents
                index 1: people
                index 2: nature
                index 3: objects
                index 4: cars
                index 5: punctuation
                 */

        if (selectedTab == index) {
            return; // nothing to do.
        }
        // An index outside 0 to 5 is ignored, so tabViews is never read out of bounds here.
        int numTabs = tabViews.length;
        if (index < 0 || index >= numTabs) {
            return;
        }
        // The bounds check skips the -1 start value, since no tab has been selected yet.
        if (selectedTab >= 0 && selectedTab < tabViews.length) {
            tabViews[selectedTab].setSelected(false);
        }
        tabViews[index].setSelected(true);
        selectedTab = index;
        // The tab is recorded in the store, which dismiss saves, so the next popup opens on this
        // tab.
        emojiStore.setLastTab(index);

        updateTabColors(index);
    }

    /**
     * True only when "show_ads" is set and "ads_type" is 2; since isAdMobEnabled is tested first,
     * the two cannot both apply.
     */
    public boolean isFacebookAdEnabled() {
        if (areAdsEnabled() && (prefsHelper.getInt("ads_type") == 2)) {
            return true;
        }
        return false;
    }

    /**
     * Works like setPopupBackground but loads the drawable from a resource id, then rebuilds the
     * whole content view with the same effects.
     */
    public void setBackgroundResourceId(int resId) {
        setBackgroundDrawable(this.context.getResources().getDrawable(resId));
        contentView = createContentView();
        setContentView(this.contentView);
    }

    /**
     * Both ad checks read this flag, so clearing "show_ads" turns off every banner branch.
     */
    public boolean areAdsEnabled() {
        return prefsHelper.getBoolean("show_ads");
    }

    /**
     * Every close, including taps on either keyboard icon, saves the store, so recents and the
     * last tab survive to the next popup.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EmojiStore.getInstance(context).save();
    }

    /**
     * Each page owns one view that is built up front. The adapter attaches that view when the
     * pager asks for a position and detaches it when the pager drops it, so page contents persist
     * while off screen.
     */
    private static class EmojiPagerAdapter extends PagerAdapter {
        private List<EmojiPage> pages;

        public EmojiPagerAdapter(List<EmojiPage> pages) {
            super();
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's view is reused as the key object, which is why isViewFromObject compares
            // by identity.
            View v = pages.get(position).view;
            container.addView(v, 0);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the page keeps it, so the next instantiateItem can add it
            // again.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            return o == v;
        }

        /**
         * Returns the first RecentEmojiPage in list order, or null when the list holds none.
         */
        public RecentEmojiPage getRecentEmojiPage() {
            for (EmojiPage emojiPage : pages) {
                if (emojiPage instanceof RecentEmojiPage) {
                    return (RecentEmojiPage) emojiPage;
                }
            }
            return null;
        }
    }

    /**
     * Implemented by the owner of the popup to delete text; it is called once per press and once
     * per repeat while backspace is held.
     */
    public interface OnBackspaceListener {
        void onBackspaceClick(View v);
    }

    /**
     * Dispatches on the identity of the clicked view among the buttons found in createContentView;
     * views with no matching branch do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == shareAppButton) {
            try {
                // Builds a plain-text share with the app's store page, formed from the package
                // name, and shows a chooser. FLAG_ACTIVITY_NEW_TASK is needed to start an activity
                // from a non-Activity context, and any exception thrown here is caught, so a
                // failed share does not close the keyboard.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Smart Emoji Keyboard");

                shareIntent.putExtra(
                        Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName() + " \n\n");
                Intent chooserIntent = Intent.createChooser(shareIntent, "Open With");
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.shareAppButton.getContext().startActivity(chooserIntent);
            } catch (Exception e) {
                e.toString();
            }

        } else if (v == tabKeyboardIcon || v == tabKeyboardIcon1) {
            // Either keyboard icon returns to the text keyboard by closing the popup, which also
            // saves the store.
            this.dismiss();
        } else if (v == emojiButton) {
            showEmojiTab();
        } else if (v == settingsButton) {
            // This mirrors showEmojiTab for the settings side: reset both buttons and panels, then
            // tint the settings button and show its panel.
            emojiButton.setSelected(false);
            settingsButton.setSelected(true);
            hideTabPanels();

            if (prefsHelper.isOtherAppTheme()) {
                settingsButton.setColorFilter(Color.parseColor(prefsHelper.getString("other_app_candidate_tint_selected_color")), PorterDuff.Mode.MULTIPLY);
            } else {
                settingsButton.clearColorFilter();
                if (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme4))) {
                    settingsButton.setColorFilter(ContextCompat.getColor(context, R.color.candidate_4_selected), PorterDuff.Mode.MULTIPLY);


                } else if (prefsHelper.getString("pref_keyboard_layout", "0").equals(String.valueOf(R.layout.input_trans_theme51))) {

                }
            }

            settingsPanel.setVisibility(View.VISIBLE);
        } else if (v == appSettingsButton) {
            // The four settings buttons each open MainActivity from the keyboard; they differ only
            // in the "openScreen" extra, and "isFromKeyboard" marks where the launch came from.
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isFromKeyboard", true);
            intent.putExtra("openScreen", "setting");

            context.startActivity(intent);
        } else if (v == themesButton) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isFromKeyboard", true);
            intent.putExtra("openScreen", "themes");

            context.startActivity(intent);
        } else if (v == languageButton) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isFromKeyboard", true);
            intent.putExtra("openScreen", "language");

            context.startActivity(intent);
        } else if (v == fontsButton) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isFromKeyboard", true);
            intent.putExtra("openScreen", "fonts");

            context.startActivity(intent);
        }
    }

    /**
     * Turns a held press into repeated clicks: one click on touch down, another after
     * initialInterval, then one every repeatInterval until the touch ends.
     */
    public static class RepeatTouchListener implements View.OnTouchListener {


        /**
         * The Handler is bound to the looper of the thread that creates the listener, so repeats
         * run there.
         */
        private Handler handler = new Handler();

        private int initialInterval;
        private final int repeatInterval;
        private View touchedView;
        private final View.OnClickListener clickListener;

        /**
         * Each run first re-posts itself and then clicks. The post uses touchedView as its token,
         * so removeCallbacksAndMessages(touchedView) cancels the chain whenever the touch ends.
         */
        private Runnable repeatRunnable = new Runnable() {
            public void run() {
                if (touchedView == null) {
                    return;
                }

                // Clears any pending run for this view before posting the next one, so only one
                // repeat is ever queued per view.
                handler.removeCallbacksAndMessages(touchedView);
                handler.postAtTime(this, touchedView, SystemClock.uptimeMillis() + repeatInterval);
                clickListener.onClick(touchedView);
            }
        };

        /**
         * A null listener or a negative interval is rejected at construction; zero intervals are
         * allowed.
         */
        public RepeatTouchListener(int initialInterval, int repeatInterval, View.OnClickListener clickListener) {
            if (clickListener == null) {
                throw new IllegalArgumentException("null runnable");
            }
            if (initialInterval < 0 || repeatInterval < 0) {
                throw new IllegalArgumentException("negative interval");
            }

            this.initialInterval = initialInterval;
            this.repeatInterval = repeatInterval;
            this.clickListener = clickListener;
        }

        /**
         * Consumes down, up, cancel and outside events; anything else, such as moves, returns
         * false and is left to the view.
         */
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchedView = view;
                    // Drops any repeat left from an earlier press before starting a new chain.
                    handler.removeCallbacks(repeatRunnable);
                    // The first repeat is timed from touch down, so the initial delay counts from
                    // the press itself.
                    handler.postAtTime(repeatRunnable, touchedView, SystemClock.uptimeMillis() + initialInterval);
                    // The click happens right away on touch down, ahead of any delayed repeat.
                    clickListener.onClick(view);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Cancels the repeat chain by its view token before clearing touchedView; a
                    // run that still fires after this sees null and stops.
                    handler.removeCallbacksAndMessages(touchedView);
                    touchedView = null;
                    return true;
            }
            return false;
        }
    }

}
