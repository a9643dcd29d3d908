/*
 * Checks the shared, static registries kept by ContextOwner, GenericNodeRealizer, TextElement and
 * NodePort. Each test maps interface types to do-nothing dynamic proxies and registers the map
 * under a name. It then checks that lookups return the same objects, and null for an unregistered
 * type or name. Finally it applies the entry to a target object and reads revision counters or
 * callbacks to see when the apply takes effect. The @After method removes each added name so later
 * tests in the same JVM do not see it.
 */
package app.table;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;

public class RegistriesTest {

  /** A map from each role to a fresh implementation of it. */
  private static Map components(String... roles) {
    Map map = new HashMap();
    for (String role : roles) {
      // A role without a dot is looked up in package b.i, and one with a dot is taken as a full
      // class name.
      Class type = ContextOwner.loadClass(role.contains(".") ? role : "b.i." + role);
      map.put(type, Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, a) -> null));
    }
    return map;
  }

  private static void assertLookups(Map components, java.util.function.BiFunction<String, Class, Object> lookup, String name) {
    for (Object type : components.keySet()) {
      // The lookup must return the very object registered, not an equal copy.
      assertSame(components.get(type), lookup.apply(name, (Class) type));
    }
    assertNull(lookup.apply(name, String.class));
    // Any one registered type works here, because the unknown name alone must make the lookup
    // fail.
    assertNull(lookup.apply("unknown", (Class) components.keySet().iterator().next()));
  }

  /** The registries are shared: the names the tests add go even when a test fails. */
  @After
  public void removeTheNamesTheTestsAdd() {
    ContextOwner.getContextRegistry().removeContext("full");
    GenericNodeRealizer.getConfigRegistry().unregister("styled");
    TextElement.getConfigRegistry().unregister("plain");
    TextElement.getConfigRegistry().unregister("partial");
    NodePort.getConfigRegistry().removeConfig("port");
  }

  @Test
  public void contextsAreAddedLookedUpAndAttached() {
    ContextRegistry registry = ContextOwner.getContextRegistry();
    Map providers = registry.getDefaultProviders();
    assertTrue(providers.get(b.i.jn.class) instanceof DefaultBendHandler);
    assertTrue(providers.get(b.i.fS.class) instanceof DefaultPathCalculator);
    // Each call returns fresh provider instances, not a shared map.
    assertNotSame(providers.get(b.i.jn.class), registry.getDefaultProviders().get(b.i.jn.class));

    Map bendOnly = components("jn");
    // A map with only "jn" is rejected with the PathCalculator message, and one with only "fS"
    // with the BendHandler message. Neither attempt leaves the name "broken" behind.
    try {
      registry.addContext("broken", bendOnly);
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Need PathCalculator instance!", e.getMessage());
    }
    try {
      registry.addContext("broken", components("fS"));
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Need BendHandler instance!", e.getMessage());
    }
    assertFalse(registry.getContextNames().contains("broken"));

    Map all = components("dj", "H", "hx", "cr", "jJ", "fS", "jY", "bV", "jm", "kL", "jn", "hH", "c7", "ev", "e5");
    List<String> events = new ArrayList<>();
    ContextOwner owner = new ContextOwner();
    // The callback records the owner's revision; the expected text shows it runs while the
    // revision is still 0, and the revision becomes 1 afterwards.
    all.put(b.i.cg.class, (b.i.cg) o -> events.add("attach at revision " + o.revision));
    registry.addContext("full", all);
    assertLookups(all, registry::lookup, "full");
    assertTrue(registry.getContextNames().contains("full"));

    registry.attach(owner, "full");
    assertEquals("[attach at revision 0]", events.toString());
    assertEquals(1, owner.revision);
    // Attaching the same context a second time leaves the revision at 1.
    registry.attach(owner, "full");
    assertEquals(1, owner.revision);
    try {
      registry.attach(owner, "none");
      fail();
    } catch (IllegalArgumentException expected) {
    }
    registry.removeContext("full");
    assertFalse(registry.getContextNames().contains("full"));
  }

  @Test
  public void nodeRealizerConfigsAreAppliedOnce() {
    NodeRealizerConfigs configs = GenericNodeRealizer.getConfigRegistry();
    // "b.i.a.z" contains a dot, so it is loaded by that full name.
    Map map = components("kh", "z", "b8", "c4", "hb", "ak", "hV", "cq", "bQ", "it", "e4", "b.i.a.z", "cK", "g9", "bU", "hM");
    GenericNodeRealizer realizer = new GenericNodeRealizer();
    List<Boolean> heard = new ArrayList<>();
    // The listener records whether shape and labels were both valid when it was called. After the
    // apply both flags are false.
    map.put(b.i.jV.class, (b.i.jV) r -> heard.add(r.shapeValid && r.labelsValid));
    configs.register("styled", map);
    assertLookups(map, configs::lookup, "styled");
    assertTrue(configs.names().contains("styled"));

    try {
      configs.apply(realizer, "x");
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Given configuration for GenericNodeRealizer does not exist: \"x\"", e.getMessage());
    }
    configs.apply(realizer, "styled");
    assertEquals("[true]", heard.toString());
    assertFalse(realizer.shapeValid || realizer.labelsValid);
    // A second apply of the same name triggers no further callback.
    configs.apply(realizer, "styled");
    assertEquals(1, heard.size());
    configs.unregister("styled");
    assertFalse(configs.names().contains("styled"));
  }

  @Test
  public void textConfigurationsAreAppliedToLabels() {
    ConfigRegistry configs = TextElement.getConfigRegistry();
    try {
      configs.register(null, new HashMap());
      fail();
    } catch (NullPointerException expected) {
    }
    Map map = components("jR", "i7", "hs", "iv");
    List<Object> painted = new ArrayList<>();
    map.put(b.i.ko.class, (b.i.ko) (l, g, x, y, w, h) -> painted.add(l));
    configs.register("plain", map);
    assertLookups(map, configs::lookup, "plain");
    // Registers only "jR", so the lookup for the missing ko role falls back to
    // LabelRenderer.INSTANCE.
    Map partial = components("jR");
    configs.register("partial", partial);
    assertSame(LabelRenderer.INSTANCE, configs.lookup("partial", b.i.ko.class));

    Container graph = new Container();
    TextContainer label = graph.layerOf(graph.createNode()).newLabel();
    label.setText("ab");
    // A 1 by 1 size is smaller than the text, so content width above 1 shows the apply recomputed
    // it.
    label.setSize(1, 1);
    configs.apply(label, "plain");
    assertEquals("plain", label.getConfiguration());
    assertTrue(label.getContentWidth() > 1);
    label.setSize(1, 1);
    configs.apply(label, "plain");
    assertTrue(label.getContentWidth() > 1);
    // The test expects revision 2 after the two applies.
    assertEquals(2, label.revision);
    // Painting goes through the registered ko renderer exactly once; type 2 is TYPE_INT_ARGB.
    label.paint(new java.awt.image.BufferedImage(1, 1, 2).createGraphics());
    assertEquals(1, painted.size());
    // A null name resets the label to the "default" configuration.
    configs.apply(label, null);
    assertEquals("default", label.getConfiguration());
    try {
      configs.apply(label, "x");
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Unregistered configuration: x", e.getMessage());
    }

    Map copy = configs.copyConfigs();
    assertSame(LabelRenderer.INSTANCE, copy.get(b.i.ko.class));
    // Clearing the copy must leave the registry's own map unchanged.
    copy.clear();
    assertFalse(configs.copyConfigs().isEmpty());
    configs.unregister("plain");
    assertFalse(configs.names().contains("plain"));
  }

  @Test
  public void portConfigurationsAreAppliedToPorts() {
    PortConfigRegistry configs = NodePort.getConfigRegistry();
    // Port roles are given as full class names in app.table.
    Map map = components("app.table.f8", "app.table.bK", "app.table.g3", "app.table.a8", "app.table.h8", "app.table.aC", "app.table.aO");
    configs.registerConfig("port", map);
    assertLookups(map, configs::getConfigValue, "port");
    NodePort port = new NodePort(new Layer());
    try {
      configs.applyConfig(port, "x");
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("NodePort configuration does not exist: \"x\"", e.getMessage());
    }
    configs.applyConfig(port, "port");
    // Applying stores a configuration whose id is the registered name.
    assertEquals("port", port.configuration.id);
    assertTrue(configs.getConfigNames().contains("port"));
    configs.removeConfig("port");
    assertFalse(configs.getConfigNames().contains("port"));
  }
}
