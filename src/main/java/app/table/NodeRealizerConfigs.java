/*
 * Manages named style bundles for GenericNodeRealizer. A caller fills a map keyed by component
 * class (newConfigMap gives an empty one), and register turns it into a RealizerConfig through
 * build and stores it by name. apply or assign sets a realizer's config and runs refresh, so the
 * config's listener hears of the change and the realizer's shape and labels are invalidated.
 * lookup reads one component back by class. The class keys are loaded on first use and cached in
 * GenericNodeRealizer's static fields, which build and lookup share.
 */
package app.table;

import b.i.*;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NodeRealizerConfigs {
    /**
     * A config named DEFAULT whose components all stay null; it is never put in configMap, so
     * names() does not list it and configFor cannot return it.
     */
    private final RealizerConfig defaultConfig;
    Map configMap;
    Set configNameSet;
    // Computed once per class; the values the methods below derive from it are never used.
    private static final long decryptKey = KeyFactory.create(1079106471343021018L, -377447926094773064L, null).derive(158780100279453L);

    private NodeRealizerConfigs() {
        long key = decryptKey ^ 0x19e57ac642eeL;
        this.defaultConfig = new RealizerConfig("DEFAULT");
        this.configMap = new HashMap();
        // A read-only live view of configMap's keys, so names() follows register and unregister
        // without copying.
        this.configNameSet = Collections.unmodifiableSet(this.configMap.keySet());
    }

    /**
     * Gives a fresh empty map on each call; this instance keeps no reference to it, so filling it
     * has no effect until it is passed to register.
     */
    public Map newConfigMap() {
        return new HashMap();
    }

    public void register(String name, Map map) {
        // The map is read once here, so later edits to it do not reach the stored config.
        // Re-registering a name replaces its config, but realizers that already hold the old
        // object keep it until apply runs again.
        RealizerConfig config = build(name, map);
        this.configMap.put(name, config);
    }

    /**
     * Each branch compares the requested class by identity with one cached key and returns the
     * matching component; the first match wins. Null comes back for an unregistered name, for a
     * class with no branch and for a component the source map lacked, so the caller cannot tell
     * these cases apart.
     */
    public Object lookup(String name, Class clazz) {
        long key = decryptKey ^ 0x2964e531657cL;
        RealizerConfig config = (RealizerConfig)this.configMap.get(name);
        if(config == null) {
            return null;
        } else if(clazz == (GenericNodeRealizer.shapeSpecClass != null?GenericNodeRealizer.shapeSpecClass:(GenericNodeRealizer.shapeSpecClass = GenericNodeRealizer.loadClass("b.i.kh")))) {
            return config.shapeStyle;
        } else if(clazz == (GenericNodeRealizer.nodeStyleClass != null?GenericNodeRealizer.nodeStyleClass:(GenericNodeRealizer.nodeStyleClass = GenericNodeRealizer.loadClass("b.i.z")))) {
            return config.nodeStyle;
        } else if(clazz == (GenericNodeRealizer.fillStyleClass != null?GenericNodeRealizer.fillStyleClass:(GenericNodeRealizer.fillStyleClass = GenericNodeRealizer.loadClass("b.i.b8")))) {
            return config.fillStyle;
        } else if(clazz == (GenericNodeRealizer.geometryClass != null?GenericNodeRealizer.geometryClass:(GenericNodeRealizer.geometryClass = GenericNodeRealizer.loadClass("b.i.c4")))) {
            return config.geometry;
        } else if(clazz == (GenericNodeRealizer.handleSetClass != null?GenericNodeRealizer.handleSetClass:(GenericNodeRealizer.handleSetClass = GenericNodeRealizer.loadClass("b.i.hb")))) {
            return config.handles;
        } else if(clazz == (GenericNodeRealizer.arrowStyleClass != null?GenericNodeRealizer.arrowStyleClass:(GenericNodeRealizer.arrowStyleClass = GenericNodeRealizer.loadClass("b.i.ak")))) {
            return config.arrowStyle;
        } else if(clazz == (GenericNodeRealizer.borderStyleClass != null?GenericNodeRealizer.borderStyleClass:(GenericNodeRealizer.borderStyleClass = GenericNodeRealizer.loadClass("b.i.hV")))) {
            return config.borderStyle;
        } else if(clazz == (GenericNodeRealizer.edgeStyleClass != null?GenericNodeRealizer.edgeStyleClass:(GenericNodeRealizer.edgeStyleClass = GenericNodeRealizer.loadClass("b.i.cq")))) {
            return config.edgeStyle;
        } else if(clazz == (GenericNodeRealizer.portStyleClass != null?GenericNodeRealizer.portStyleClass:(GenericNodeRealizer.portStyleClass = GenericNodeRealizer.loadClass("b.i.bQ")))) {
            return config.portStyle;
        } else if(clazz == (GenericNodeRealizer.textStyleClass != null?GenericNodeRealizer.textStyleClass:(GenericNodeRealizer.textStyleClass = GenericNodeRealizer.loadClass("b.i.it")))) {
            return config.textStyle;
        } else if(clazz == (GenericNodeRealizer.labelStyleClass != null?GenericNodeRealizer.labelStyleClass:(GenericNodeRealizer.labelStyleClass = GenericNodeRealizer.loadClass("b.i.e4")))) {
            return config.labelStyle;
        } else if(clazz == (GenericNodeRealizer.shapeStyleClass != null?GenericNodeRealizer.shapeStyleClass:(GenericNodeRealizer.shapeStyleClass = GenericNodeRealizer.loadClass("b.i.a.z")))) {
            return config.paintStyle;
        } else if(clazz == (GenericNodeRealizer.clipStyleClass != null?GenericNodeRealizer.clipStyleClass:(GenericNodeRealizer.clipStyleClass = GenericNodeRealizer.loadClass("b.i.cK")))) {
            return config.clipStyle;
        } else if(clazz == (GenericNodeRealizer.listenerClass != null?GenericNodeRealizer.listenerClass:(GenericNodeRealizer.listenerClass = GenericNodeRealizer.loadClass("b.i.jV")))) {
            return config.listener;
        } else if(clazz == (GenericNodeRealizer.modelStyleClass != null?GenericNodeRealizer.modelStyleClass:(GenericNodeRealizer.modelStyleClass = GenericNodeRealizer.loadClass("b.i.g9")))) {
            return config.modelStyle;
        } else if(clazz == (GenericNodeRealizer.tooltipStyleClass != null?GenericNodeRealizer.tooltipStyleClass:(GenericNodeRealizer.tooltipStyleClass = GenericNodeRealizer.loadClass("b.i.bU")))) {
            return config.tooltipStyle;
        } else {
            return clazz == (GenericNodeRealizer.extraStyleClass != null?GenericNodeRealizer.extraStyleClass:(GenericNodeRealizer.extraStyleClass = GenericNodeRealizer.loadClass("b.i.hM")))?config.extraStyle:null;
        }
    }

    RealizerConfig defaultConfigOf() {
        return this.defaultConfig;
    }

    RealizerConfig configFor(String name) {
        long key = decryptKey ^ 0x46103bee61d4L;
        RealizerConfig config = (RealizerConfig)this.configMap.get(name);
        // Unlike lookup, a missing name is an error here; the message quotes the name, so a null
        // name shows as "null".
        if(config == null) {
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
        } else {
            return config;
        }
    }

    public void apply(GenericNodeRealizer target, String config) {
        RealizerConfig realizerConfig = this.configFor(config);
        // Compared by reference: reapplying the name a realizer already uses does nothing, but a
        // name re-registered since the last apply gives a new object and triggers refresh.
        if(target.config != realizerConfig) {
            target.config = realizerConfig;
            refresh(target);
        }

    }

    public Set names() {
        return this.configNameSet;
    }

    /**
     * Removes only the registry entry; realizers that already hold the config keep it.
     */
    public void unregister(String name) {
        this.configMap.remove(name);
    }

    static void refresh(GenericNodeRealizer target) {
        jV listener;
        // The listener comes from the newly installed config and runs before the shape and labels
        // are marked invalid; a config without a listener goes straight to invalidation.
        if((listener = target.config.listener) != null) {
            listener.onConfigChanged(target);
        }

        target.invalidateShape();
        target.invalidateLabels();
    }

    /**
     * Builds an anonymous config that is never stored in configMap, so names() and lookup never
     * see it, and refreshes even if the realizer held an equal config.
     */
    static void assign(GenericNodeRealizer target, String name, Map map) {
        target.config = build(name, map);
        refresh(target);
    }

    private static RealizerConfig build(String name, Map map) {
        long key = decryptKey ^ 0x65f470627558L;
        RealizerConfig config = new RealizerConfig(name);
        // Each component is fetched by its class key and cast to its field's type. An absent key
        // leaves the field null, and a value of another type makes the cast throw
        // ClassCastException before any config is returned.
        config.shapeStyle = (kh)map.get(GenericNodeRealizer.shapeSpecClass != null?GenericNodeRealizer.shapeSpecClass:(GenericNodeRealizer.shapeSpecClass = GenericNodeRealizer.loadClass("b.i.kh")));
        config.nodeStyle = (z)map.get(GenericNodeRealizer.nodeStyleClass != null?GenericNodeRealizer.nodeStyleClass:(GenericNodeRealizer.nodeStyleClass = GenericNodeRealizer.loadClass("b.i.z")));
        config.fillStyle = (b8)map.get(GenericNodeRealizer.fillStyleClass != null?GenericNodeRealizer.fillStyleClass:(GenericNodeRealizer.fillStyleClass = GenericNodeRealizer.loadClass("b.i.b8")));
        config.geometry = (c4)map.get(GenericNodeRealizer.geometryClass != null?GenericNodeRealizer.geometryClass:(GenericNodeRealizer.geometryClass = GenericNodeRealizer.loadClass("b.i.c4")));
        config.handles = (hb)map.get(GenericNodeRealizer.handleSetClass != null?GenericNodeRealizer.handleSetClass:(GenericNodeRealizer.handleSetClass = GenericNodeRealizer.loadClass("b.i.hb")));
        config.arrowStyle = (ak)map.get(GenericNodeRealizer.arrowStyleClass != null?GenericNodeRealizer.arrowStyleClass:(GenericNodeRealizer.arrowStyleClass = GenericNodeRealizer.loadClass("b.i.ak")));
        config.borderStyle = (hV)map.get(GenericNodeRealizer.borderStyleClass != null?GenericNodeRealizer.borderStyleClass:(GenericNodeRealizer.borderStyleClass = GenericNodeRealizer.loadClass("b.i.hV")));
        config.edgeStyle = (cq)map.get(GenericNodeRealizer.edgeStyleClass != null?GenericNodeRealizer.edgeStyleClass:(GenericNodeRealizer.edgeStyleClass = GenericNodeRealizer.loadClass("b.i.cq")));
        config.portStyle = (bQ)map.get(GenericNodeRealizer.portStyleClass != null?GenericNodeRealizer.portStyleClass:(GenericNodeRealizer.portStyleClass = GenericNodeRealizer.loadClass("b.i.bQ")));
        config.textStyle = (it)map.get(GenericNodeRealizer.textStyleClass != null?GenericNodeRealizer.textStyleClass:(GenericNodeRealizer.textStyleClass = GenericNodeRealizer.loadClass("b.i.it")));
        config.labelStyle = (e4)map.get(GenericNodeRealizer.labelStyleClass != null?GenericNodeRealizer.labelStyleClass:(GenericNodeRealizer.labelStyleClass = GenericNodeRealizer.loadClass("b.i.e4")));
        config.paintStyle = (b.i.a.z)map.get(GenericNodeRealizer.shapeStyleClass != null?GenericNodeRealizer.shapeStyleClass:(GenericNodeRealizer.shapeStyleClass = GenericNodeRealizer.loadClass("b.i.a.z")));
        config.clipStyle = (cK)map.get(GenericNodeRealizer.clipStyleClass != null?GenericNodeRealizer.clipStyleClass:(GenericNodeRealizer.clipStyleClass = GenericNodeRealizer.loadClass("b.i.cK")));
        config.listener = (jV)map.get(GenericNodeRealizer.listenerClass != null?GenericNodeRealizer.listenerClass:(GenericNodeRealizer.listenerClass = GenericNodeRealizer.loadClass("b.i.jV")));
        config.modelStyle = (g9)map.get(GenericNodeRealizer.modelStyleClass != null?GenericNodeRealizer.modelStyleClass:(GenericNodeRealizer.modelStyleClass = GenericNodeRealizer.loadClass("b.i.g9")));
        config.tooltipStyle = (bU)map.get(GenericNodeRealizer.tooltipStyleClass != null?GenericNodeRealizer.tooltipStyleClass:(GenericNodeRealizer.tooltipStyleClass = GenericNodeRealizer.loadClass("b.i.bU")));
        config.extraStyle = (hM)map.get(GenericNodeRealizer.extraStyleClass != null?GenericNodeRealizer.extraStyleClass:(GenericNodeRealizer.extraStyleClass = GenericNodeRealizer.loadClass("b.i.hM")));
        return config;
    }

    /**
     * The ConfigAccess argument is not read; it only gives package code a way past the private
     * constructor.
     */
    NodeRealizerConfigs(ConfigAccess access) {
        this();
    }
}
