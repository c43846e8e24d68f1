// Stand-in for a library value type (its library name is not known) that only passes through TaggedCallback.
package q1;

public class a_2 {
}
