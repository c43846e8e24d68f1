// Stand-in for Guava's base.Function (obfuscated name).
package n4;

public interface h_2 {
    Object apply(Object input);
}
