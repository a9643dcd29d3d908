/*
 * A port of a node, styled by a PortConfiguration of the shared PortConfigRegistry, starting with
 * the registry's default configuration.
 */
package app.table;

public class NodePort {
  private static final PortConfigRegistry CONFIGS = new PortConfigRegistry();

  PortConfiguration configuration = CONFIGS.getDefaultConfig();

  public static PortConfigRegistry getConfigRegistry() {
    return CONFIGS;
  }
}
