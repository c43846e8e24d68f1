// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener (obfuscated name).
package q;

public interface l_2 {
}
