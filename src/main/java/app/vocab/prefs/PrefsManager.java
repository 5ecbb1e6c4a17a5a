/*
 * Lazily created singleton around the private "SharedPref" preferences file, reading and storing
 * boolean flags.
 */
package app.vocab.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    public static PrefsManager instance;
    Context appContext;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    int mode = Context.MODE_PRIVATE;

    private PrefsManager(Context context) {
        // Keeps the application context, so the singleton holds no reference to a caller's
        // activity.
        this.appContext = context.getApplicationContext();
        this.prefs = this.appContext.getSharedPreferences("SharedPref", this.mode);
        this.editor = this.prefs.edit();
    }

    /**
     * The first call creates the instance; later calls return it and ignore their context.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously through the one editor that every call shares.
        editor.commit();
    }
}
