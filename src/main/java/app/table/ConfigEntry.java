/*
 * One named label configuration: each component is the caller's, or the default one where the
 * caller gives none.
 */
package app.table;

import java.util.Map;

import b.i.*;

final class ConfigEntry {
  final String name;
  final ko renderer;
  final jR drawable;
  final i7 sizer;
  final hs boundsListener;
  final iv validator;

  ConfigEntry(Map configs, Map defaults, String name) {
    this.name = name;
    this.renderer = (ko) pick(configs, defaults, ko.class);
    this.drawable = (jR) pick(configs, defaults, jR.class);
    this.sizer = (i7) pick(configs, defaults, i7.class);
    this.boundsListener = (hs) pick(configs, defaults, hs.class);
    this.validator = (iv) pick(configs, defaults, iv.class);
  }

  private static Object pick(Map configs, Map defaults, Class role) {
    Object component = configs.get(role);
    return component != null ? component : defaults.get(role);
  }
}
