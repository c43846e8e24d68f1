// Stands in for Gson's JsonObject (under the name the licence check calls it by); hands on to the served Gson jar.
package n5;

import com.google.gson.JsonObject;

public final class r_2 {
    public final JsonObject object;

    public r_2(JsonObject object) {
        this.object = object;
    }

    // addProperty(String, String)
    public void c(String name, String value) {
        object.addProperty(name, value);
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
