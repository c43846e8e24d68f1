// Stand-in for the nemosofts library's ThemeEngine: remembers the chosen theme mode and page.
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeEngine {
    public final SharedPreferences prefs;

    public ThemeEngine(Context context) {
        prefs = context.getSharedPreferences("theme_engine", Context.MODE_PRIVATE);
    }

    public int getThemePage() {
        return prefs.getInt("theme_page", 0);
    }

    public void setThemeMode(Boolean darkMode) {
        prefs.edit().putBoolean("theme_mode", Boolean.TRUE.equals(darkMode)).apply();
    }

    public void setThemePage(int page) {
        prefs.edit().putInt("theme_page", page).apply();
    }
}
