// Stand-in for a library value type (obfuscated name) that only passes through TaggedCallback.
package q1;

public class a_2 {
}
