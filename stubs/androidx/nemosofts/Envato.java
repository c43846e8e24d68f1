// Stand-in for the nemosofts library's Envato licence helper: it only keeps the purchase key the panel sends.
package androidx.nemosofts;

import android.content.Context;

/**
 * The key goes where the licence check (SeriesLicenseTask) reads it. Nothing here writes an
 * activation key or marks the licence as checked, so the check always goes to the licence server,
 * which refuses.
 */
public class Envato {
    public final Context context;

    public Envato(Context context) {
        this.context = context;
    }

    public void setEnvatoKEY(String key) {
        // Looked up by name, as this library is built without the app's R.
        String prefsName = context.getString(context.getResources().getIdentifier("nemosofts_pref", "string", context.getPackageName()));
        String keyName = context.getString(context.getResources().getIdentifier("pref_key", "string", context.getPackageName()));
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(keyName, key).apply();
    }
}
