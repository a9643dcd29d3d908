/*
 * A port of a node, styled by a PortConfiguration of the shared PortConfigRegistry, starting with
 * the registry's default configuration. It sits on its node's box where its location parameter
 * says.
 */
package app.table;

public class NodePort {
  private static final PortConfigRegistry CONFIGS = new PortConfigRegistry();

  PortConfiguration configuration = CONFIGS.getDefaultConfig();
  private final Layer owner;
  LocationParameter location;

  public NodePort(Layer owner) {
    this.owner = owner;
  }

  public static PortConfigRegistry getConfigRegistry() {
    return CONFIGS;
  }

  public Layer getOwner() {
    return owner;
  }

  /**
   * The box the port sits on: its owner's.
   */
  public Realizer getRealizer() {
    return owner;
  }

  public void setLocationParameter(LocationParameter location) {
    this.location = location;
  }
}
