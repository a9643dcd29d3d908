/*
 * Mixes two seeds into a key that mixIn mixes with one more value.
 */
package app.table;

final class Codes extends KeyFactory {
  private Codes(long key) {
    super(key);
  }

  static Codes create(long seed, long salt, Object unused) {
    return new Codes(seed ^ salt);
  }

  long mixIn(long value) {
    return derive(value);
  }
}
