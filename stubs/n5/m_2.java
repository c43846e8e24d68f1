// Stands in for Gson's Gson (R8-renamed); hands on to the served Gson jar.
package n5;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

public final class m_2 {
    public final Gson gson;

    public m_2() {
        this(new Gson());
    }

    public m_2(Gson gson) {
        this.gson = gson;
    }

    // toJsonTree(Object). Both callers pass a converter (an R8 artefact): that gives an empty object.
    public Object e(Object value) {
        if (value instanceof m_2) {
            return new r_2(new JsonObject());
        }
        JsonElement tree = gson.toJsonTree(value);
        return tree.isJsonObject() ? new r_2(tree.getAsJsonObject()) : tree;
    }

    public Object toJsonTree(Object value) {
        return e(value);
    }

    // newJsonWriter(Writer)
    public JsonWriter c(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    // toJson(Object, Type, JsonWriter)
    public void d(Object value, Type type, JsonWriter writer) {
        gson.toJson(value, type, writer);
    }
}
