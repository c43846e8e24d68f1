// Stands in for Gson's Gson (R8-renamed); hands on to the served Gson jar.
package n5;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

public final class m_2 {
    public final Gson gson;

    public m_2(Gson gson) {
        this.gson = gson;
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
