/*
 * Reads and writes the Urdu keyboard flag in a private preferences file.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.constant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The keyboard choice, kept in SharedPreferences: Urdu until set off.
 */
public class PreferenceData {

    private static final String PREFS = "PreferenceData";
    private static final String URDU_KEYBOARD = "urdu_keyboard";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getUrduKeyBoard(Context context) {
        // True when the flag was never written, so a fresh install starts on the Urdu keyboard.
        return preferences(context).getBoolean(URDU_KEYBOARD, true);
    }

    public static void setUrduKeyBoard(Context context, boolean urdu) {
        // apply updates the in-memory value at once and writes to disk later, so a get right after
        // sees the new value.
        preferences(context).edit().putBoolean(URDU_KEYBOARD, urdu).apply();
    }
}
