// Stand-in for AppCompat's Toolbar menu-item listener (obfuscated name): the ActionMenuView's listener that owns its Toolbar.
package app.ui;

import androidx.appcompat.widget.Toolbar;

public class i1_2 implements q.l_2 {
    public Toolbar v;
}
