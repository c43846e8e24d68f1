// Stand-in for AppCompat's Toolbar.OnMenuItemClickListener (obfuscated name).
package app.ui;

public interface m1_2 {
}
