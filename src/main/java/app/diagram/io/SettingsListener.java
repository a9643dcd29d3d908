/*
 * Receives the events of a settings document: sections open and close as scopes, and each
 * attribute arrives as text or as a number.
 */
package app.diagram.io;

public interface SettingsListener {
  void beginScope(String scope);

  void endScope(String scope);

  void stringAttribute(String key, String value);

  void numberAttribute(String key, Number value);
}
