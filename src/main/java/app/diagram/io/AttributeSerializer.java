/*
 * Writes the attributes of one graph element.
 */
package app.diagram.io;

import java.io.IOException;

public interface AttributeSerializer {
  void write(Object object, AttributeWriter writer) throws IOException;
}
