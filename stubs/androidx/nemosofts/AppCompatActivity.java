// Stand-in for the nemosofts library's base activity (over android.app.Activity, as AppCompat's AAR cannot be used).
package androidx.nemosofts;

import android.app.Activity;
import android.os.Bundle;

public abstract class AppCompatActivity extends Activity {

    public abstract int setLayoutResourceId();

    /** A theme for the screen, or 0 to keep the manifest's. */
    public abstract int setAppCompat();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = setAppCompat();
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResourceId());
    }
}
