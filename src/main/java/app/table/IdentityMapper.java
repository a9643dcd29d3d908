/*
 * A data provider whose get returns each key unchanged, mapping every object to itself.
 */
package app.table;

class IdentityMapper extends b.util.DataProviderAdapter {
  private final GraphMapping owner;

  IdentityMapper(GraphMapping owner) {
    this.owner = owner;
  }

  public Object get(Object key) {
    return key;
  }
}
