// Stands in for a Play services client internal interface (R8-renamed).
package q3;

public interface s_2 {
    boolean c();

    boolean n();
}
