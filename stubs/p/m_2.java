// Stand-in for AppCompat's MenuItemImpl (obfuscated name).
package p;

public class m_2 {
}
