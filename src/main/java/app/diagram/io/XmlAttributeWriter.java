/*
 * Writes attributes in the XML form the settings reader reads: nested section elements holding
 * attribute elements, int and double values with their type and every other value as text.
 */
package app.diagram.io;

import java.io.IOException;
import java.io.Writer;

/**
 * Each call writes one complete line at once; the caller must pair every beginSection with an
 * endSection, since nothing here tracks nesting.
 */
public class XmlAttributeWriter implements AttributeWriter {
  private final Writer out;

  public XmlAttributeWriter(Writer out) {
    this.out = out;
  }

  public void beginSection(String name) throws IOException {
    out.write("<section name=\"" + escape(name) + "\">\n");
  }

  public void endSection() throws IOException {
    out.write("</section>\n");
  }

  public void writeStringAttribute(String key, String value) throws IOException {
    write(key, "String", value);
  }

  public void writeAttribute(String key, int value) throws IOException {
    write(key, "int", String.valueOf(value));
  }

  public void writeAttribute(String key, double value) throws IOException {
    // String.valueOf gives forms such as "12.0" or "1.0E10".
    write(key, "double", String.valueOf(value));
  }

  /**
   * A boolean is typed as String, so it is read back as the text "true" or "false".
   */
  public void writeAttribute(String key, boolean value) throws IOException {
    write(key, "String", String.valueOf(value));
  }

  public void writeAttribute(String key, Object value) throws IOException {
    if (value != null) {
      write(key, "String", value.toString());
    }
  }

  private void write(String key, String type, String value) throws IOException {
    out.write("<attribute key=\"" + escape(key) + "\" type=\"" + type + "\">" + escape(value) + "</attribute>\n");
  }

  /**
   * The ampersand is replaced first so the entities added for the other characters are not escaped
   * again, e.g. "<" becomes "&lt;" and not "&amp;lt;".
   */
  private static String escape(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
