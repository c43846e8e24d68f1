// Stand-in for AppCompat's MenuItemHoverListener (obfuscated name).
package app.ui;

import android.view.MenuItem;

public interface J0_2 {
    void p(p.k menu, MenuItem item);

    void q(p.k menu, p.m_2 item);
}
