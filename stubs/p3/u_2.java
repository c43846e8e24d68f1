// Stands in for a Play services GoogleApiClient internal state interface (R8-renamed).
package p3;

import android.os.Bundle;

public interface u_2 {
    void e(Bundle connectionHint);

    void f(int cause);

    void g();

    void h();

    void j(common.ConnectionResult result, o3.d_2 api, boolean dataNeeded);
}
