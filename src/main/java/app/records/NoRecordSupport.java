/*
 * Implements the record-reflection hooks of RecordSupport for a runtime without records. isRecord
 * answers false for any class, and the other three methods throw UnsupportedOperationException.
 */
package app.records;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.reflect.RecordSupport;

public final class NoRecordSupport extends RecordSupport {
  @Override
  public final boolean isRecord(Class clazz) {
    // Since every class is reported as a non-record, code that checks this first never reaches the
    // throwing methods.
    return false;
  }

  @Override
  public final String[] getRecordComponentNames(Class clazz) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }

  @Override
  public final Constructor getCanonicalRecordConstructor(Class clazz) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }

  @Override
  public final Method getAccessor(Class clazz, Field field) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }
}
