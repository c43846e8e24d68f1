// Stand-in for a library value type (obfuscated name) that only passes through TaggedCallback.
package n1;

public class p_2 {
}
