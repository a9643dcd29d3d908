/*
 * Takes the attributes of an element, each under its key; a null value is left out.
 */
package app.diagram.io;

import java.io.IOException;

public interface AttributeWriter {
  void writeStringAttribute(String key, String value) throws IOException;

  void writeAttribute(String key, int value) throws IOException;

  void writeAttribute(String key, double value) throws IOException;

  void writeAttribute(String key, boolean value) throws IOException;

  void writeAttribute(String key, Object value) throws IOException;
}
