/*
 * One named set of providers, at most one per role.
 */
package app.table;

import b.i.*;

final class Context {
  final String name;
  dj bindings;
  H mapper;
  hx router;
  cr decorator;
  jJ factory;
  fS pathCalculator;
  jY painter;
  bV sorter;
  jm layout;
  kL collector;
  jn bendHandler;
  hH locator;
  c7 clipper;
  cg resolver;
  ev pipeline;
  e5 finder;

  Context(String name) {
    this.name = name;
  }
}
