/*
 * A node realizer styled by a RealizerConfig of the shared NodeRealizerConfigs, starting with the
 * registry's default config. The component classes are loaded on first use and cached here for
 * the registry. A new config marks the realizer's shape and labels for recomputing.
 */
package app.table;

public class GenericNodeRealizer {
  static Class shapeSpecClass;
  static Class nodeStyleClass;
  static Class fillStyleClass;
  static Class geometryClass;
  static Class handleSetClass;
  static Class arrowStyleClass;
  static Class borderStyleClass;
  static Class edgeStyleClass;
  static Class portStyleClass;
  static Class textStyleClass;
  static Class labelStyleClass;
  static Class shapeStyleClass;
  static Class clipStyleClass;
  static Class listenerClass;
  static Class modelStyleClass;
  static Class tooltipStyleClass;
  static Class extraStyleClass;

  private static final NodeRealizerConfigs CONFIGS = new NodeRealizerConfigs((ConfigAccess) null);

  RealizerConfig config = CONFIGS.defaultConfigOf();
  boolean shapeValid = true;
  boolean labelsValid = true;

  public static NodeRealizerConfigs getConfigRegistry() {
    return CONFIGS;
  }

  static Class loadClass(String name) {
    return ContextOwner.loadClass(name);
  }

  void invalidateShape() {
    shapeValid = false;
  }

  void invalidateLabels() {
    labelsValid = false;
  }
}
