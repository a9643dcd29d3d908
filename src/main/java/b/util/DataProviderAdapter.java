/*
 * A data provider that answers for keys; subclasses give the values they have. A boolean is a
 * value of Boolean.TRUE.
 */
package b.util;

public class DataProviderAdapter {
  public Object get(Object key) {
    throw new UnsupportedOperationException("no values");
  }

  public boolean getBool(Object key) {
    return Boolean.TRUE.equals(get(key));
  }
}
