/*
 * Reads a settings document of nested section and attribute elements and reports its events to a
 * SettingsListener.
 */
package app.diagram.io;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class XmlSettingsReader {
  private XmlSettingsReader() {
  }

  public static void read(Reader in, SettingsListener listener) throws IOException, SAXException {
    XMLReader reader;
    try {
      reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
    } catch (ParserConfigurationException e) {
      throw new SAXException(e);
    }
    reader.setContentHandler(new XmlSettingsHandler(listener));
    reader.parse(new InputSource(in));
  }
}
