// Stands in for media3 MatroskaExtractor as R8 left it (its parser callbacks live in app.dispatch.TypedDispatcher; compile-only).
package l1;

import android.util.SparseArray;

import java.io.IOException;

public class e_2 {
    public long T, z, s, r, K, J, D, t, u, v, B;
    public int y, I, O, P, M, L, Q, R;
    public boolean S, x, d, A, G;
    public SparseArray c = new SparseArray();
    public d_2 w;
    public F0.A_2 E, F;
    public r0.o_2 i, p, k;
    public f_2 b_2;
    public int[] N;
    public Output d0;

    // ExtractorOutput
    public interface Output {
        void h(U0.s_2 seekMap);
    }

    // assertInTrackEntry(id)
    public void g(int id) {
    }

    // assertInCues(id)
    public void c(int id) {
    }

    // readScratch(input, requiredLength)
    public void k(U0.l_2 input, int length) throws IOException {
    }

    // scaleTimecodeToUs(timecode)
    public long m(long timecode) {
        return timecode;
    }

    // writeSampleData(input, track, size, isBlockGroup)
    public int n(U0.l_2 input, d_2 track, int size, boolean isBlockGroup) throws IOException {
        return 0;
    }

    // commitSampleToOutput(track, timeUs, flags, size, offset)
    public void i(d_2 track, long timeUs, int flags, int size, int offset) {
    }
}
