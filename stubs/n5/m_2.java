// Stands in for Gson's Gson (under the name the licence check calls it by); hands on to the served Gson jar.
package n5;

import com.google.gson.Gson;

public final class m_2 {
    public final Gson gson;

    public m_2(Gson gson) {
        this.gson = gson;
    }
}
