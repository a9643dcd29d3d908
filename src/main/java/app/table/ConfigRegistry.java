/*
 * Keeps named configurations for text elements. register wraps a caller's map, together with the
 * map given at construction, in a ConfigEntry. apply installs one entry on a TextElement, then
 * relays out and notifies it, and lookup reads one component of an entry back by its class. The
 * name set is a live read-only view of the registry, so it follows every register and unregister.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigRegistry {
    private final Map configs;
    Map registry = new HashMap();
    Set configNames;
    // Computed once per class; the values the methods below derive from it are never used.
    private static final long decryptKey = KeyFactory.create(-3495598765801760557L, -132122927674816288L, null).derive(72343320513336L);

    ConfigRegistry(Map configs) {
        // This is a view, not a copy: names() sees later additions and removals, and callers
        // cannot modify the registry through it.
        this.configNames = Collections.unmodifiableSet(this.registry.keySet());
        this.configs = configs;
    }

    /**
     * Returns a fresh HashMap copy, so callers can edit it without touching the map that every
     * entry is built with.
     */
    public Map copyConfigs() {
        Map configs = new HashMap();
        configs.putAll(this.configs);
        return configs;
    }

    public void register(String name, Map configs) {
        long key = decryptKey ^ 0x345daac3c756L;
        // A null name fails before any entry is built; a repeated name replaces the earlier entry.
        if(name == null) {
            throw new NullPointerException("description");
        } else {
            ConfigEntry entry = new ConfigEntry(configs, this.configs, name);
            this.registry.put(name, entry);
        }
    }

    public void apply(TextElement target, String name) {
        long key = decryptKey ^ 0x6e337637b899L;
        boolean flag = Bounds.flag;
        if(name == null) {
            // A null name resets the target to its own default configuration instead of a registry
            // entry.
            target.configuration = target.defaultConfig();
        }

        if(name != null || flag) {
            ConfigEntry config = (ConfigEntry)this.registry.get(name);
            if(config == null) {
                // An unknown name fails here, before the target is touched.
                throw new IllegalArgumentException("Unregistered configuration: " + name);
            }

            if(target.configuration != config) {
                target.configuration = config;
                if(flag) {
                    throw new IllegalArgumentException("Unregistered configuration: " + name);
                }
            }
        }

        // Layout and change notification run on every path that reaches here, even when the
        // configuration did not change.
        target.updateLayout();
        target.notifyChanged();
    }

    public Set names() {
        return this.configNames;
    }

    public void unregister(String name) {
        this.registry.remove(name);
    }

    /**
     * Each key class is loaded once and cached in a TextElement static field, then compared by
     * identity; an unknown name or an unmatched class yields null.
     */
    public Object lookup(String name, Class clazz) {
        long key = decryptKey ^ 0x2814b3102c1aL;
        ConfigEntry config = (ConfigEntry)this.registry.get(name);
        if(config == null) {
            return null;
        } else if(clazz == (TextElement.rendererClass != null?TextElement.rendererClass:(TextElement.rendererClass = TextElement.loadClass("b.i.ko")))) {
            return config.renderer;
        } else if(clazz == (TextElement.drawableClass != null?TextElement.drawableClass:(TextElement.drawableClass = TextElement.loadClass("b.i.jR")))) {
            return config.drawable;
        } else if(clazz == (TextElement.sizerClass != null?TextElement.sizerClass:(TextElement.sizerClass = TextElement.loadClass("b.i.i7")))) {
            return config.sizer;
        } else if(clazz == (TextElement.boundsListenerClass != null?TextElement.boundsListenerClass:(TextElement.boundsListenerClass = TextElement.loadClass("b.i.hs")))) {
            return config.boundsListener;
        } else {
            return clazz == (TextElement.validatorClass != null?TextElement.validatorClass:(TextElement.validatorClass = TextElement.loadClass("b.i.iv")))?config.validator:null;
        }
    }
}
