/*
 * Saves and reads the member index and the last latitude and longitude as strings in a single
 * SharedPreferences file. Each setter commits at once, and the getters fall back to "" for the
 * member index and "0.0" for the coordinates.
 */
package evtevex.rentdream.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class RTPreference {
    private static String PREF_NAME = "_pref_rentdream";

    @SuppressLint("WrongConstant")
    public static SharedPreferences getPrefrence(Context context) {
        // Both helpers open the same file by name, so values written through the editor are seen
        // by later reads.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_APPEND);
    }

    @SuppressLint("WrongConstant")
    public static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_APPEND).edit();
    }

    public static final int REQUEST_TYPE_REFRESH = 4372;

    public static String getMemIdx(Context context) {
        SharedPreferences sharedPreferences = getPrefrence(context);
        return sharedPreferences.getString("pMemIdx", "");
    }

    public static void setMemIdx(Context context, String str) {
        // commit writes the change before returning, so a read right after sees the new value.
        getEditor(context).putString("pMemIdx", str).commit();
    }

    public static String getLat(Context context) {
        SharedPreferences sharedPreferences = getPrefrence(context);
        // Coordinates are stored as text, so callers parse them; the "0.0" default parses cleanly
        // when nothing has been saved.
        return sharedPreferences.getString("pLat", "0.0");
    }

    public static void setLat(Context context, String str) {
        getEditor(context).putString("pLat", str).commit();
    }

    public static String getLng(Context context) {
        SharedPreferences sharedPreferences = getPrefrence(context);
        return sharedPreferences.getString("pLng", "0.0");
    }

    public static void setLng(Context context, String str) {
        getEditor(context).putString("pLng", str).commit();
    }
}
