// Stands in for Gson's GsonBuilder (under the name the licence check calls it by); hands on to the served Gson jar.
package n5;

import com.google.gson.GsonBuilder;

public final class n_2 {
    public final GsonBuilder builder = new GsonBuilder();

    public n_2() {
    }

    // A no-arg setting whose name is not known; HTML escaping off keeps the output plain and parseable.
    public void b() {
        builder.disableHtmlEscaping();
    }

    // create()
    public m_2 a() {
        return new m_2(builder.create());
    }
}
