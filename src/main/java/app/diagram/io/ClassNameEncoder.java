/*
 * Writes the name of a java.lang class without its package; ClassResolver reads it back.
 */
package app.diagram.io;

class ClassNameEncoder {
  static String encode(String className) {
    return className.startsWith("java.lang.") && className.indexOf('.', 10) < 0 ? className.substring(10) : className;
  }
}
