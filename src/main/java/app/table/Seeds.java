/*
 * Mixes two seeds into a key that derive mixes with one more value.
 */
package app.table;

final class Seeds extends KeyFactory {
  private Seeds(long key) {
    super(key);
  }

  static Seeds of(long seed, long salt, Object unused) {
    return new Seeds(seed ^ salt);
  }
}
