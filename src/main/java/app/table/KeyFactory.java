/*
 * Mixes two seeds into a key that derive mixes with one more value.
 */
package app.table;

class KeyFactory {
  private final long key;

  KeyFactory(long key) {
    this.key = key;
  }

  static KeyFactory create(long seed, long salt, Object unused) {
    return new KeyFactory(seed ^ salt);
  }

  long derive(long value) {
    return key ^ value;
  }
}
