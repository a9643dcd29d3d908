/*
 * Mixes two seeds into a key that derive mixes with one more value.
 */
package app.table;

final class Seeds {
  private final long key;

  private Seeds(long key) {
    this.key = key;
  }

  static Seeds of(long seed, long salt, Object unused) {
    return new Seeds(seed ^ salt);
  }

  long derive(long value) {
    return key ^ value;
  }
}
