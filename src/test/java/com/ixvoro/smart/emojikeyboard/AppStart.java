/*
 * Drives the app end to end under Robolectric and prints what it sees instead of asserting. It
 * opens the launcher activity and advances the main looper until that activity starts another
 * screen, then builds that screen and prints its visible texts. It then brings up the keyboard
 * through ImeHost, reports the popup, the page count and the selected tab, and prints the text
 * field after one emoji pick.
 */
package com.ixvoro.smart.emojikeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, not a test: runs the app in its host, Robolectric, as the system does. It launches
 * the manifest's launcher activity, lets the splash open the next screen, then starts the keyboard
 * for a focused text field and picks an emoji. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start and resume, so the splash runs its own
        // start logic here.
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        Intent next = null;
        // Advances simulated time in 100 ms steps, up to 10,000 ms, and stops at the first started
        // activity. Delayed posts in the splash run during these idles.
        for (int waited = 0; next == null && waited < 10_000; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("Splash " + splash.getClass().getSimpleName() + " finished: " + splash.isFinishing());
        System.out.println("Opened screen: " + next.getComponent().getShortClassName());
        // The screen is built from the exact intent it was started with, so extras such as
        // openScreen reach it.
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("It shows: " + String.join(" | ", texts));

        ImeHost keyboard = new ImeHost();
        System.out.println("Keyboard popup showing: " + keyboard.popup().isShowing());
        ViewPager pager = keyboard.find(R.id.emojis_pager);
        System.out.println("Emoji pages: " + pager.getAdapter().getCount());
        System.out.println("Selected tab: " + selectedTab(keyboard));
        String emoji = keyboard.pickEmoji();
        System.out.println("Picked " + emoji + "; the text field holds: " + keyboard.edit.getText());
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Loads the class from the intent's component name, so this works for whatever screen the
        // app opens.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static String selectedTab(ImeHost keyboard) {
        for (int tab : ImeHost.TABS) {
            View view = keyboard.find(tab);
            // The first selected tab wins and is named by its content description. "none" means no
            // tab is selected.
            if (view.isSelected()) {
                return view.getContentDescription().toString();
            }
        }
        return "none";
    }

    private static void collectTexts(View view, List<String> texts) {
        // Collects only visible TextViews, buttons included since they are TextViews. View groups
        // are walked in child order whatever their own visibility.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
