/*
 * Keeps named Context objects, each holding at most one provider per role, with every role keyed
 * by its Class. It also owns a separate default context that has only a bend handler and a path
 * calculator. Callers build a provider map (getDefaultProviders gives a starting one), register it
 * under a name with addContext, and then read single providers with lookup or switch a
 * ContextOwner over with attach. The Class object for each role is loaded on first use and cached
 * in static fields of ContextOwner, and all three methods share that cache. contextNames is a live
 * read-only view of the keys of contexts, so it follows every add and remove.
 */
package app.table;

import b.i.*;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The only constructor outside this class takes a ContextRegistryAccess, so code in this package
 * needs one to create an instance.
 */
public final class ContextRegistry {
   /**
    * Built once in the constructor and never put into contexts, so lookup and attach cannot reach
    * it by name.
    */
   private final Context defaultContext;
   /**
    * Maps each registered name to its Context. It is a plain HashMap, so adding an existing name
    * replaces the older context.
    */
   Map contexts;
   /**
    * Read-only view over the keys of contexts. Callers can watch names come and go but cannot
    * change the set through it.
    */
   Set contextNames;
   private static final long SEED = Codes.create(-8931090858291645376L, -6681337805975331357L, null).mixIn(272021058605354L);

   /**
    * Returns a new map on every call with exactly two entries, the bend handler class mapped to a
    * new DefaultBendHandler and the path calculator class mapped to a new DefaultPathCalculator.
    * These are the two roles addContext requires, so this map passes its check as it is and can be
    * extended before it is registered. Each call creates fresh instances, so two contexts built
    * from separate calls never share these providers.
    */
   public Map getDefaultProviders() {
      long mixed = SEED ^ 0x5275cfcc32fL;
      HashMap providers = new HashMap();
      // class literals are resolved lazily and cached in ContextOwner
      Class type;
      // The class is loaded only while the cached field is still null. After that, every method in
      // this class reuses the stored Class object.
      if(ContextOwner.bendHandlerClass == null) {
         type = ContextOwner.bendHandlerClass = ContextOwner.loadClass("b.i.jn");
      } else {
         type = ContextOwner.bendHandlerClass;
      }

      providers.put(type, new DefaultBendHandler());
      if(ContextOwner.pathCalculatorClass == null) {
         type = ContextOwner.pathCalculatorClass = ContextOwner.loadClass("b.i.fS");
      } else {
         type = ContextOwner.pathCalculatorClass;
      }

      providers.put(type, new DefaultPathCalculator());
      return providers;
   }

   /**
    * Copies one provider per role out of the map into a new Context, reading each role by its
    * Class key. A role with no key stays null. A value of the wrong type fails its cast with a
    * ClassCastException. For example, the map from getDefaultProviders gives a context in which
    * only bendHandler and pathCalculator are set and the other twelve roles are null.
    */
   public void addContext(String name, Map providers) {
      long mixed = SEED ^ 0x7b1aa209e0a4L;
      Context context = new Context(name);
      Class type;
      if(ContextOwner.bindingsClass == null) {
         type = ContextOwner.bindingsClass = ContextOwner.loadClass("b.i.dj");
      } else {
         type = ContextOwner.bindingsClass;
      }

      // The map is raw, so this cast is where a wrongly typed provider is first detected.
      context.bindings = (dj)providers.get(type);
      if(ContextOwner.mapperClass == null) {
         type = ContextOwner.mapperClass = ContextOwner.loadClass("b.i.H");
      } else {
         type = ContextOwner.mapperClass;
      }

      context.mapper = (H)providers.get(type);
      if(ContextOwner.routerClass == null) {
         type = ContextOwner.routerClass = ContextOwner.loadClass("b.i.hx");
      } else {
         type = ContextOwner.routerClass;
      }

      context.router = (hx)providers.get(type);
      if(ContextOwner.decoratorClass == null) {
         type = ContextOwner.decoratorClass = ContextOwner.loadClass("b.i.cr");
      } else {
         type = ContextOwner.decoratorClass;
      }

      context.decorator = (cr)providers.get(type);
      if(ContextOwner.factoryClass == null) {
         type = ContextOwner.factoryClass = ContextOwner.loadClass("b.i.jJ");
      } else {
         type = ContextOwner.factoryClass;
      }

      context.factory = (jJ)providers.get(type);
      if(ContextOwner.pathCalculatorClass == null) {
         type = ContextOwner.pathCalculatorClass = ContextOwner.loadClass("b.i.fS");
      } else {
         type = ContextOwner.pathCalculatorClass;
      }

      context.pathCalculator = (fS)providers.get(type);
      if(ContextOwner.painterClass == null) {
         type = ContextOwner.painterClass = ContextOwner.loadClass("b.i.jY");
      } else {
         type = ContextOwner.painterClass;
      }

      context.painter = (jY)providers.get(type);
      if(ContextOwner.sorterClass == null) {
         type = ContextOwner.sorterClass = ContextOwner.loadClass("b.i.bV");
      } else {
         type = ContextOwner.sorterClass;
      }

      context.sorter = (bV)providers.get(type);
      if(ContextOwner.layoutClass == null) {
         type = ContextOwner.layoutClass = ContextOwner.loadClass("b.i.jm");
      } else {
         type = ContextOwner.layoutClass;
      }

      context.layout = (jm)providers.get(type);
      if(ContextOwner.collectorClass == null) {
         type = ContextOwner.collectorClass = ContextOwner.loadClass("b.i.kL");
      } else {
         type = ContextOwner.collectorClass;
      }

      context.collector = (kL)providers.get(type);
      if(ContextOwner.bendHandlerClass == null) {
         type = ContextOwner.bendHandlerClass = ContextOwner.loadClass("b.i.jn");
      } else {
         type = ContextOwner.bendHandlerClass;
      }

      context.bendHandler = (jn)providers.get(type);
      if(ContextOwner.locatorClass == null) {
         type = ContextOwner.locatorClass = ContextOwner.loadClass("b.i.hH");
      } else {
         type = ContextOwner.locatorClass;
      }

      context.locator = (hH)providers.get(type);
      if(ContextOwner.clipperClass == null) {
         type = ContextOwner.clipperClass = ContextOwner.loadClass("b.i.c7");
      } else {
         type = ContextOwner.clipperClass;
      }

      context.clipper = (c7)providers.get(type);
      if(ContextOwner.resolverClass == null) {
         type = ContextOwner.resolverClass = ContextOwner.loadClass("b.i.cg");
      } else {
         type = ContextOwner.resolverClass;
      }

      context.resolver = (cg)providers.get(type);
      if(ContextOwner.pipelineClass == null) {
         type = ContextOwner.pipelineClass = ContextOwner.loadClass("b.i.ev");
      } else {
         type = ContextOwner.pipelineClass;
      }

      context.pipeline = (ev)providers.get(type);
      if(ContextOwner.finderClass == null) {
         type = ContextOwner.finderClass = ContextOwner.loadClass("b.i.e5");
      } else {
         type = ContextOwner.finderClass;
      }

      context.finder = (e5)providers.get(type);
      // The check runs only after every role has been copied. The path calculator is tested first,
      // so a map that lacks both roles reports the PathCalculator message. On either failure
      // nothing is stored.
      if(context.pathCalculator == null) {
         throw new IllegalArgumentException("Need PathCalculator instance!");
      } else {
         if(context.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
         } else {
            // Overwrites any context already registered under this name.
            this.contexts.put(name, context);
         }
      }
   }

   /**
    * Returns the provider for one role of a named context. It returns null when the name is not
    * registered, when that role was not supplied, or when type is not one of the fourteen role
    * classes. Classes are compared with ==, so a subclass or supertype of a role class never
    * matches and the caller must pass the exact role class. For example, passing the class cached
    * in mapperClass returns that context's mapper.
    */
   public Object lookup(String name, Class type) {
      long mixed = SEED ^ 0x73910c652dbaL;
      // Only contexts added through addContext are found here, not the default context.
      Context context = (Context)this.contexts.get(name);
      if(context == null) {
         return null;
      }

      Class candidate;
      if(ContextOwner.bindingsClass == null) {
         candidate = ContextOwner.bindingsClass = ContextOwner.loadClass("b.i.dj");
      } else {
         candidate = ContextOwner.bindingsClass;
      }

      // Each role class is loaded and compared in turn, so the first identical class decides which
      // field is returned.
      if(type == candidate) {
         return context.bindings;
      }

      if(ContextOwner.mapperClass == null) {
         candidate = ContextOwner.mapperClass = ContextOwner.loadClass("b.i.H");
      } else {
         candidate = ContextOwner.mapperClass;
      }

      if(type == candidate) {
         return context.mapper;
      }

      if(ContextOwner.routerClass == null) {
         candidate = ContextOwner.routerClass = ContextOwner.loadClass("b.i.hx");
      } else {
         candidate = ContextOwner.routerClass;
      }

      if(type == candidate) {
         return context.router;
      }

      if(ContextOwner.decoratorClass == null) {
         candidate = ContextOwner.decoratorClass = ContextOwner.loadClass("b.i.cr");
      } else {
         candidate = ContextOwner.decoratorClass;
      }

      if(type == candidate) {
         return context.decorator;
      }

      if(ContextOwner.factoryClass == null) {
         candidate = ContextOwner.factoryClass = ContextOwner.loadClass("b.i.jJ");
      } else {
         candidate = ContextOwner.factoryClass;
      }

      if(type == candidate) {
         return context.factory;
      }

      if(ContextOwner.pathCalculatorClass == null) {
         candidate = ContextOwner.pathCalculatorClass = ContextOwner.loadClass("b.i.fS");
      } else {
         candidate = ContextOwner.pathCalculatorClass;
      }

      if(type == candidate) {
         return context.pathCalculator;
      }

      if(ContextOwner.painterClass == null) {
         candidate = ContextOwner.painterClass = ContextOwner.loadClass("b.i.jY");
      } else {
         candidate = ContextOwner.painterClass;
      }

      if(type == candidate) {
         return context.painter;
      }

      if(ContextOwner.sorterClass == null) {
         candidate = ContextOwner.sorterClass = ContextOwner.loadClass("b.i.bV");
      } else {
         candidate = ContextOwner.sorterClass;
      }

      if(type == candidate) {
         return context.sorter;
      }

      if(ContextOwner.layoutClass == null) {
         candidate = ContextOwner.layoutClass = ContextOwner.loadClass("b.i.jm");
      } else {
         candidate = ContextOwner.layoutClass;
      }

      if(type == candidate) {
         return context.layout;
      }

      if(ContextOwner.collectorClass == null) {
         candidate = ContextOwner.collectorClass = ContextOwner.loadClass("b.i.kL");
      } else {
         candidate = ContextOwner.collectorClass;
      }

      if(type == candidate) {
         return context.collector;
      }

      if(ContextOwner.bendHandlerClass == null) {
         candidate = ContextOwner.bendHandlerClass = ContextOwner.loadClass("b.i.jn");
      } else {
         candidate = ContextOwner.bendHandlerClass;
      }

      if(type == candidate) {
         return context.bendHandler;
      }

      if(ContextOwner.locatorClass == null) {
         candidate = ContextOwner.locatorClass = ContextOwner.loadClass("b.i.hH");
      } else {
         candidate = ContextOwner.locatorClass;
      }

      if(type == candidate) {
         return context.locator;
      }

      if(ContextOwner.clipperClass == null) {
         candidate = ContextOwner.clipperClass = ContextOwner.loadClass("b.i.c7");
      } else {
         candidate = ContextOwner.clipperClass;
      }

      if(type == candidate) {
         return context.clipper;
      }

      if(ContextOwner.resolverClass == null) {
         candidate = ContextOwner.resolverClass = ContextOwner.loadClass("b.i.cg");
      } else {
         candidate = ContextOwner.resolverClass;
      }

      if(type == candidate) {
         return context.resolver;
      }

      if(ContextOwner.pipelineClass == null) {
         candidate = ContextOwner.pipelineClass = ContextOwner.loadClass("b.i.ev");
      } else {
         candidate = ContextOwner.pipelineClass;
      }

      if(type == candidate) {
         return context.pipeline;
      }

      if(ContextOwner.finderClass == null) {
         candidate = ContextOwner.finderClass = ContextOwner.loadClass("b.i.e5");
      } else {
         candidate = ContextOwner.finderClass;
      }

      if(type == candidate) {
         return context.finder;
      }

      return null;
   }

   /**
    * Gives package code the registry's fixed default context, which is separate from every named
    * context.
    */
   Context getDefaultContext() {
      return this.defaultContext;
   }

   /**
    * Switches an owner to the named context. If the owner already uses that exact context, nothing
    * happens and refresh is not called. An unregistered name throws IllegalArgumentException.
    */
   public void attach(ContextOwner owner, String name) {
      Context context = (Context)this.contexts.get(name);
      if(context != null) {
         // nothing to do when the owner already uses this context
         if(ContextOwner.getContext(owner) != context) {
            ContextOwner.setContext(owner, context);
            // The context is read back from the owner after setContext, and its resolver is bound
            // before refresh so that the refresh already sees it.
            if(ContextOwner.getContext(owner).resolver != null) {
               ContextOwner.getContext(owner).resolver.attach(owner);
            }

            owner.refresh();
            // Returns here unless Layer.branchFlag is set, in which case control falls through to
            // the throw below.
            if(!Layer.branchFlag) {
               return;
            }
         } else {
            return;
         }
      }

      throw new IllegalArgumentException();
   }

   /**
    * Live and unmodifiable. Calling add or remove on it throws UnsupportedOperationException.
    */
   public Set getContextNames() {
      return this.contextNames;
   }

   /**
    * A name that is not registered is ignored, because HashMap.remove simply returns null.
    */
   public void removeContext(String name) {
      this.contexts.remove(name);
   }

   /**
    * Builds the default context with only the two mandatory providers and starts with no named
    * contexts.
    */
   private ContextRegistry() {
      long mixed = SEED ^ 0x3c31cf6c96a0L;
      this.defaultContext = new Context("DEFAULT");
      this.defaultContext.bendHandler = new DefaultBendHandler();
      this.defaultContext.pathCalculator = new DefaultPathCalculator();
      this.contexts = new HashMap();
      // Must run after contexts is assigned, because the view wraps that map's own key set.
      this.contextNames = Collections.unmodifiableSet(this.contexts.keySet());
   }

   /**
    * Delegates to the private constructor, which does all the setup.
    */
   ContextRegistry(ContextRegistryAccess access) {
      this();
   }
}
