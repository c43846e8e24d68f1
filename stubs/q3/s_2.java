// Stands in for a Play services client internal interface (its library name is not known); what n() tells is not known.
package q3;

public interface s_2 {
    boolean isConnected();

    boolean n();
}
