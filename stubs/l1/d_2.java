// Stands in for media3 MatroskaExtractor.Track (compile-only).
package l1;

public class d_2 {
    public String a, b, Y;
    public int c, d, e, f, g, m, n, o, p, q, r, s, x, z, A, B, C, D, P, Q, R;
    public float t, u, v, E, F, G, H, I, J, K, L, M, N;
    public long S, T;
    public boolean h, y, V, W, X;
    public byte[] i, k, w, O;
    public U0.E_2 j;
    public Object Z;

    public d_2() {
    }
}
