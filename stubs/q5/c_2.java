// Stands in for Gson's ReflectionHelper (R8-renamed); hands on to the served Gson jar.
package q5;

import java.lang.reflect.Constructor;

import com.google.gson.internal.reflect.ReflectionHelper;

public final class c_2 {
    // A field R8 left behind; nothing sets it.
    public static y3.e_2 a;

    public static String b(Constructor constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
