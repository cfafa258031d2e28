/*
 * Runs the keyboard as an input method. Each time input starts, it builds a fresh emoji popup over
 * the theme layout from onCreateInputView and registers itself as the popup's page and backspace
 * listener, so taps reach the current input connection. Only one popup lives at a time: closePopup
 * drops the old one on restart and on finish.
 */
package com.ixvoro.smart.emojikeyboard;

import android.inputmethodservice.InputMethodService;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.ixvoro.smart.emojikeyboard.emojidata.EmojiKeyboardPopup;
import com.ixvoro.smart.emojikeyboard.emojidata.EmojiPage;
import com.ixvoro.smart.emojikeyboard.utils.AppSettings;

/**
 * The keyboard: its input view is the chosen theme's layout, and the emoji popup is shown over it
 * whenever input starts. Picked emoji and backspace go to the text field; closing the popup hides
 * the keyboard.
 */
public class EmojiKeyboardService extends InputMethodService
        implements EmojiPage.PageListener, EmojiKeyboardPopup.OnBackspaceListener {

    private View inputView;
    EmojiKeyboardPopup popup;

    @Override
    public View onCreateInputView() {
        // The layout is kept as the decimal text of a layout resource id, written by the themes
        // screen. When nothing is saved, the theme1 layout is used.
        String layout = new AppSettings(this).getString("pref_keyboard_layout", String.valueOf(R.layout.input_trans_theme1));
        inputView = getLayoutInflater().inflate(Integer.parseInt(layout), null);
        return inputView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        closePopup();
        // The input view has no window token until the keyboard window is laid out.
        inputView.post(() -> {
            popup = new EmojiKeyboardPopup(inputView, this);
            popup.setPageListener(this);
            popup.setBackspaceListener(this);
            popup.setOnDismissListener(() -> requestHideSelf(0));
            popup.showAtLocation(inputView, Gravity.BOTTOM, 0, 0);
        });
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        closePopup();
    }

    /**
     * Closes the popup without hiding the keyboard.
     */
    private void closePopup() {
        if (popup != null) {
            // Without this, dismissing the old popup on a restart would call requestHideSelf and
            // hide the keyboard that is just opening.
            popup.setOnDismissListener(null);
            popup.dismiss();
            popup = null;
        }
    }

    @Override
    public void onEmojiClicked(String emoji) {
        InputConnection connection = getCurrentInputConnection();
        if (connection != null) {
            // A cursor position of 1 leaves the cursor just after the emoji, so successive picks
            // line up in order.
            connection.commitText(emoji, 1);
        }
    }

    @Override
    public void onBackspaceClick(View v) {
        InputConnection connection = getCurrentInputConnection();
        if (connection != null) {
            // Removes one code point before the cursor. An emoji that is one surrogate pair goes
            // in a single press, while one built from several code points needs one press per code
            // point.
            connection.deleteSurroundingTextInCodePoints(1, 0);
        }
    }
}
