/*
 * One named bundle of node port design components.
 */
package app.table;

final class PortConfiguration {
  final String id;
  f8 f8Instance;
  bK bKInstance;
  g3 g3Instance;
  a8 a8Instance;
  h8 h8Instance;
  aC aCInstance;
  aO aOInstance;

  PortConfiguration(String id) {
    this.id = id;
  }
}
