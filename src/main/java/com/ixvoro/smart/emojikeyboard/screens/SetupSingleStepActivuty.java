/*
 * Shows a title and a button that opens the system input-method settings. Each time the screen
 * returns to the foreground, as after the user comes back from those settings, onResume checks
 * whether an enabled input method belongs to this package. If one does, it records setup as done,
 * opens the main screen and finishes, so back doesn't return here.
 */
package com.ixvoro.smart.emojikeyboard.screens;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.smart.emojikeyboard.MainActivity;
import com.ixvoro.smart.emojikeyboard.R;
import com.ixvoro.smart.emojikeyboard.main.BaseActivity;

/**
 * The one setup step: the user enables this keyboard in the system's settings. Once it is among
 * the enabled input methods, setup is done and the main screen opens.
 */
public class SetupSingleStepActivuty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setText(R.string.setup_title);
        content.addView(title);
        Button enable = new Button(this);
        enable.setText(R.string.setup_enable);
        enable.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)));
        content.addView(enable);
        setContentView(content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isKeyboardEnabled()) {
            // Sends the splash straight to the main screen from now on.
            settings.putBoolean("show_setup_screen", true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private boolean isKeyboardEnabled() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Matches by package name alone, so any input method of this app counts. An empty list
        // leaves the screen open.
        for (InputMethodInfo method : manager.getEnabledInputMethodList()) {
            if (getPackageName().equals(method.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
