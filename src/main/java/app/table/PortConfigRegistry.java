/*
 * Keeps named PortConfiguration bundles in a HashMap and hands them to NodePort instances.
 * registerConfig reads one instance per fixed class key from a caller map, normally from
 * createMap, and stores the bundle under its ID. applyConfig then points a NodePort's
 * configuration field at the stored bundle. getConfigNames and removeConfig work on the same map,
 * while the default bundle is held apart from it.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds a set of named {@link PortConfiguration}s. Each
 * {@link PortConfiguration} has an identifier and bundles its
 * {@link f8}, {@link bK}, {@link g3}, {@link a8}, {@link h8}, {@link aC}
 * and {@link aO} instances.
 */
public final class PortConfigRegistry {

  /**
   * The map from names to bundles of style instances for node ports.
   */
  final Map configs;

  /**
   * The configIDs.
   */
  final Set configNames;

  /**
   * The default entry for configurations.
   */
  final PortConfiguration defaultConfig;

  PortConfigRegistry() {
    super();
    configs = new HashMap();
    // An unmodifiable view of the key set, so it follows later registrations and removals without
    // being rebuilt.
    configNames = Collections.unmodifiableSet(configs.keySet());
    // The default bundle is never put into configs, so getConfigNames does not list it and
    // getConfigValue for its ID returns null unless that ID is registered separately.
    defaultConfig = new PortConfiguration("DEFAULT");
  }

  /**
   * Creates a map for registering configurations.
   * 
   * @see #registerConfig(String, Map)
   */
  public Map createMap() {
    // A new HashMap on each call; the registry keeps no reference to it.
    return new HashMap();
  }

  /**
   * Registers a new configuration.
   * 
   * @param configID
   *           the identifier for the given configuration.
   * @param map
   *           a map from 'design component classes' to style instances.
   * @see #createMap()
   * @see #applyConfig(NodePort, String)
   */
  public void registerConfig(final String configID, final Map map) {
    // Classes absent from the map leave the matching field null, and other keys are ignored; the
    // map is read only here, so later changes to it do not reach the bundle.
    final PortConfiguration config = new PortConfiguration(configID);
    config.f8Instance = (f8) map.get(f8.class);
    config.bKInstance = (bK) map.get(bK.class);
    config.g3Instance = (g3) map.get(g3.class);
    config.a8Instance = (a8) map.get(a8.class);
    config.h8Instance = (h8) map.get(h8.class);
    config.aCInstance = (aC) map.get(aC.class);
    config.aOInstance = (aO) map.get(aO.class);
    // put replaces any bundle already under configID; NodePorts that already point at the old
    // bundle keep it.
    configs.put(configID, config);
  }

  /**
   * Removes the configuration passed.
   * <p>
   * After invoking this method, the set of identifiers returned by
   * {@link #getConfigNames()} will not contain the value <code>configID</code>.
   * </p>
   * 
   * @param configID
   *           the configuration to remove.
   */
  public void removeConfig(final String configID) {
    // An unknown ID is a no-op; NodePorts already holding this bundle keep it.
    configs.remove(configID);
  }

  /**
   * Returns a set of configuration identifiers that where previously registered
   * by using {@link #registerConfig(String, Map)}.
   * <p>
   * Note: the returned set cannot be modified.
   * </p>
   * 
   * @return a set of configuration identifiers.
   * @see #registerConfig(String, Map)
   * @see #removeConfig(String)
   */
  public Set getConfigNames() {
    return configNames;
  }

  /**
   * Applies the configuration with the passed identifier to the given
   * {@link NodePort}.
   * 
   * @param nr
   *           the <code>NodePort</code> instance.
   * @param configID
   *           the configuration identifier.
   * @throws IllegalArgumentException
   *            if no configuration is registered for <code>configID</code>.
   */
  public void applyConfig(final NodePort nr, final String configID) {
    final PortConfiguration entry = (PortConfiguration) configs.get(configID);
    if (entry == null) {
      throw new IllegalArgumentException("NodePort configuration does not exist: \"" + configID + "\"");
    }
    // Compared by reference, so reapplying the same bundle leaves the field untouched.
    if (nr.configuration != entry) {
      nr.configuration = entry;
    }
  }

  /**
   * Returns the property of a certain design component for the given
   * configuration.
   * 
   * @param configID
   *           the design configuration to look up.
   * @param forClass
   *           the design component to look up.
   * @return the property of type <code>forClass</code> in the design
   *         configuration <code>configID</code>, or <code>null</code> if
   *         there is none.
   */
  public Object getConfigValue(final String configID, final Class forClass) {
    final PortConfiguration entry = (PortConfiguration) configs.get(configID);
    if (entry == null) {
      return null;
    }
    // Keys match by exact Class identity, so a subclass of one of the seven types falls through to
    // null.
    if (forClass == f8.class) {
      return entry.f8Instance;
    }
    if (forClass == bK.class) {
      return entry.bKInstance;
    }
    if (forClass == g3.class) {
      return entry.g3Instance;
    }
    if (forClass == a8.class) {
      return entry.a8Instance;
    }
    if (forClass == h8.class) {
      return entry.h8Instance;
    }
    if (forClass == aC.class) {
      return entry.aCInstance;
    }
    if (forClass == aO.class) {
      return entry.aOInstance;
    }
    return null;
  }

  PortConfiguration getDefaultConfig() {
    return defaultConfig;
  }
}
