/*
 * Turns a class name written by ClassNameEncoder back into a loadable one: a name without a
 * package is a java.lang class.
 */
package app.diagram.io;

class ClassResolver {
  static String resolve(String className) {
    return className.indexOf('.') < 0 ? "java.lang." + className : className;
  }
}
