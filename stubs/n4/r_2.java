// Stand-in for Guava's base.Supplier (obfuscated name).
package n4;

public interface r_2 {
    Object get();
}
