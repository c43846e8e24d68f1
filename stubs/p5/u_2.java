// Stands in for Gson's UnsafeAllocator (R8-renamed); hands on to the served Gson jar.
package p5;

import com.google.gson.internal.UnsafeAllocator;

public final class u_2 {
    public static final u_2 a = new u_2();

    public Object a(Class type) throws Exception {
        return UnsafeAllocator.INSTANCE.newInstance(type);
    }
}
