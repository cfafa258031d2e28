/*
 * Plays the system's part in bringing up EmojiKeyboardService for tests. The constructor builds a
 * focused EditText in a Robolectric activity and then calls the keyboard's InputMethod interface
 * in the order the system does: initialize with a token and privileged operations, bind the
 * field's input connection, start input and show. The privileged operations record a
 * hideMySoftInput request in hidden, so a test can see that the keyboard closed itself. After
 * construction, shownPage lays the popup out and finds the grid on screen, and pickEmoji taps that
 * grid's first cell.
 */
package com.ixvoro.smart.emojikeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Binder;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ImeTracker;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.GridView;
import android.window.WindowContextController;

import com.android.internal.infra.AndroidFuture;
import com.android.internal.inputmethod.IInputMethod;
import com.android.internal.inputmethod.IInputMethodPrivilegedOperations;
import androidx.viewpager.widget.ViewPager;

import com.ixvoro.smart.emojikeyboard.emojidata.EmojiKeyboardPopup;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the system's part for the keyboard under Robolectric: a text field takes focus, the
 * system binds the keyboard service to it and shows it.
 */
class ImeHost {

    /** The tab buttons, in the order of the pager's pages. */
    static final int[] TABS = {R.id.emojis_tab_0_recents, R.id.emojis_tab_1_people, R.id.emojis_tab_2_nature,
            R.id.emojis_tab_3_objects, R.id.emojis_tab_4_cars, R.id.emojis_tab_5_punctuation};

    final EditText edit;
    final EmojiKeyboardService ime;
    /**
     * Starts false and turns true only when the keyboard calls hideMySoftInput through the
     * privileged operations set up in the constructor.
     */
    boolean hidden;

    ImeHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        edit = new EditText(activity);
        activity.setContentView(edit);
        // Focus is requested before the connection is made, so the connection and EditorInfo
        // belong to the field that has focus.
        edit.requestFocus();
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills info with the field's editor attributes, and that same
        // info is passed to startInput below.
        InputConnection connection = edit.onCreateInputConnection(info);
        // setupService creates the service and runs its onCreate before any input-method call is
        // made.
        ime = Robolectric.setupService(EmojiKeyboardService.class);
        // Robolectric's window manager gives no window context: mark it attached.
        ((WindowContextController) ReflectionHelpers.getField(ime, "mController")).mAttachedToDisplayArea = 1;
        // The calls on method below are the ones the system makes when it binds a keyboard to a
        // focused field.
        InputMethod method = ime.onCreateInputMethodInterface();
        IInputMethod.InitParams init = new IInputMethod.InitParams();
        // Any Binder will serve as the token, because no real window manager issues one here.
        init.token = new Binder();
        init.privilegedOperations = new IInputMethodPrivilegedOperations.Default() {
            @Override
            public void hideMySoftInput(ImeTracker.Token token, int flags, int reason, AndroidFuture future) {
                hidden = true;
                // The future is completed so that whatever waits on the hide request goes on
                // instead of staying pending.
                future.complete(null);
            }
        };
        // Initialization comes first because it hands over the token and the privileged
        // operations. Bind, start input and show then follow in the system's order.
        method.initializeInternal(init);
        method.bindInput(new InputBinding(connection, null, 0, 0));
        method.startInput(connection, info);
        method.showSoftInputWithToken(InputMethod.SHOW_EXPLICIT, null, new Binder(), null);
        // Drains the main looper, so work that showing posted has run before a test looks at the
        // popup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    EmojiKeyboardPopup popup() {
        return ime.popup;
    }

    <T extends View> T find(int id) {
        // Searches only the popup's content view, so an id that is not in the popup gives null.
        return popup().getContentView().findViewById(id);
    }

    /**
     * Lays the popup out by hand, as Robolectric attaches no popup content, and returns the grid
     * of the page that the pager shows.
     */
    GridView shownPage() {
        View content = popup().getContentView();
        // Measures the content at exactly 1080 px wide and at the popup's own height, so the pager
        // gives its pages a fixed width.
        content.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(popup().getHeight(), MeasureSpec.EXACTLY));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        ViewPager pager = find(R.id.emojis_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager places each page one page-width further right and scrolls to the current
            // one, so the page shown has its left edge at scrollX. For example, with 1080 px
            // pages, the third page has left 2160 and is the one shown when scrollX is 2160.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (GridView) pager.getChildAt(i);
            }
        }
        // Reached when no child lines up with the scroll position, for example when the pager has
        // no pages.
        throw new AssertionError("the pager shows no page");
    }

    /**
     * Taps the first emoji of the page shown and returns it.
     */
    String pickEmoji() {
        GridView page = shownPage();
        // A null view with position 0 and id 0 is enough to fire the grid's item-click listener as
        // a tap on the first cell would.
        page.performItemClick(null, 0, 0);
        // Reads the same adapter item that was tapped, so a test can compare it with the text that
        // reached the field.
        return page.getAdapter().getItem(0).toString();
    }
}
