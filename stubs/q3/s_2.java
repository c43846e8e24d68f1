// Stands in for a Play services client internal interface (obfuscated name); what n() tells is not known.
package q3;

public interface s_2 {
    boolean isConnected();

    boolean n();
}
