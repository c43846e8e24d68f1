// Stand-in for a library value type (its library name is not known) that only passes through TaggedCallback.
package n1;

public class p_2 {
}
