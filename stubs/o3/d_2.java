// Stands in for Play services Api (R8-renamed).
package o3;

public class d_2 {
}
