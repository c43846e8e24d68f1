// Stands in for Gson's ObjectConstructor (R8-renamed).
package p5;

public interface m_2 {
    Object t();
}
