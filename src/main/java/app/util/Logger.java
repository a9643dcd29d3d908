/*
 * Writes diagnostic lines to standard error.
 */
package app.util;

public class Logger {
  public static void log(String message) {
    System.err.println(message);
  }

  public static void warning(String message) {
    System.err.println("warning: " + message);
  }
}
