/* Stand-in for Firebase Remote Config's FirebaseRemoteConfig, not served by any registry here: a small working local client with no network; defaults come from an XML resource, the "server side" is a map only tests fill through putServerValue, and fetchAndActivate activates it. */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Application app;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private final Map<String, String> server = new HashMap<>();

    private FirebaseRemoteConfig(Application app) {
        this.app = app;
    }

    /** Returns the instance for the current application, making a fresh one when the application has changed. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        // No FirebaseApp is needed here: the SDK's getInstance throws IllegalStateException when
        // the default app is not initialized, while this one only tracks the current Application.
        Application current = ActivityThread.currentApplication();
        if (instance == null || instance.app != current) {
            instance = new FirebaseRemoteConfig(current);
        }
        return instance;
    }

    /** The settings change nothing here: there is no fetch interval or timeout to honour. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads {@code <defaultsMap><entry><key>K</key><value>V</value></entry>...</defaultsMap>} into the defaults. */
    public Task<Void> setDefaultsAsync(int xmlResId) {
        if (app == null) {
            return Tasks.forException(new IllegalStateException("No current application"));
        }
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = app.getResources().getXml(xmlResId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = append(key, parser.getText());
                    } else if ("value".equals(tag)) {
                        value = append(value, parser.getText());
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        parsed.put(key.trim(), value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /** Activates the server-side values; the result is true when any activated value changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        boolean changed = !activated.equals(server);
        activated.clear();
        activated.putAll(server);
        return Tasks.forResult(changed);
    }

    /** Test hook for the server side, which does not exist here: sets a value the next fetchAndActivate() will activate. Nothing in the app calls it. */
    public synchronized void putServerValue(String key, String value) {
        server.put(key, value);
    }

    public String getString(String key) {
        String value = lookup(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        String value = lookup(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        String value = lookup(key);
        if (value == null) {
            return false;
        }
        // Here "t" counts as false, while the SDK reads it as true along with the five spellings
        // below.
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "true":
            case "1":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    private synchronized String lookup(String key) {
        String value = activated.get(key);
        return value != null ? value : defaults.get(key);
    }

    private static String append(String sofar, String text) {
        return sofar == null ? text : sofar + text;
    }
}
