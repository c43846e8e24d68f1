// Stand-in for Gson's ReflectionHelper.RecordHelper (private in the Gson jar, so not handed on).
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class RecordSupport {
    public RecordSupport() {
    }

    public abstract boolean isRecord(Class clazz);

    public abstract String[] getRecordComponentNames(Class clazz);

    public abstract Constructor getCanonicalRecordConstructor(Class clazz);

    public abstract Method getAccessor(Class clazz, Field field);
}
