/*
 * Something that works with one Context of the shared ContextRegistry, starting with the
 * registry's default context. The role classes are loaded on first use and cached here for the
 * registry. A switch of context refreshes the owner, which counts its revisions.
 */
package app.table;

public class ContextOwner {
  static Class bindingsClass;
  static Class mapperClass;
  static Class routerClass;
  static Class decoratorClass;
  static Class factoryClass;
  static Class pathCalculatorClass;
  static Class painterClass;
  static Class sorterClass;
  static Class layoutClass;
  static Class collectorClass;
  static Class bendHandlerClass;
  static Class locatorClass;
  static Class clipperClass;
  static Class resolverClass;
  static Class pipelineClass;
  static Class finderClass;

  private static final ContextRegistry REGISTRY = new ContextRegistry((ContextRegistryAccess) null);

  private Context context = REGISTRY.getDefaultContext();
  int revision;

  public static ContextRegistry getContextRegistry() {
    return REGISTRY;
  }

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static Context getContext(ContextOwner owner) {
    return owner.context;
  }

  static void setContext(ContextOwner owner, Context context) {
    owner.context = context;
  }

  void refresh() {
    revision++;
  }
}
