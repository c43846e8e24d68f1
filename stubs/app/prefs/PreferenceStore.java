// Stands in for the Play services measurement preferences holder.
package app.prefs;

import android.content.SharedPreferences;

public interface PreferenceStore {
    SharedPreferences preferences();
}
