/*
 * Turns a SAX stream of nested "section" and "attribute" elements into calls on a
 * SettingsListener. startElement pushes section names on a stack and, for an attribute, records
 * its key and value type; characters collects element text into one shared buffer; endElement pops
 * sections or converts the buffered text and reports it. The outermost section is kept on the
 * stack but never reported as a scope, so listeners see only the sections nested inside it. Any
 * other element name aborts parsing with a RuntimeException.
 */
package app.diagram.io;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * ContentHandler that reads nested "section" and "attribute" elements
 * and reports them to a {@link SettingsListener}.
 */
final class XmlSettingsHandler implements ContentHandler
{
    /**
     * Receives every scope and attribute event; set once in the constructor.
     */
    private SettingsListener handler;
    /**
     * 1 between startDocument and endDocument, 0 otherwise.
     */
    private int documentState;
    private String currentKey;
    /**
     * Shared by all elements; it is cleared when a section or attribute starts and after each
     * attribute is reported, so an attribute value holds only the characters after its start tag.
     */
    private StringBuffer text;
    /**
     * Names of the open sections, innermost last; a size of 1 means only the outermost section is
     * open.
     */
    private List sectionStack = new ArrayList();
    
    /**
     * Chosen in startElement for an attribute and read again in endElement when that attribute
     * closes.
     */
    private int valueType;
    private static final int TYPE_STRING = 1;
    private static final int TYPE_DOUBLE = 2;
    private static final int TYPE_INT = 3;
    
    public XmlSettingsHandler( SettingsListener handler )
    {
        this.handler = handler;
        text = new StringBuffer( 1024 );
    }
    
    /**
     * The parser may deliver one text node in several chunks, so they are appended rather than
     * replacing the buffer.
     */
    public void characters(char[] ch, int start, int length)
    throws SAXException
    {
        text.append( ch, start, length );
    }
    
    public void endDocument() throws SAXException
    {
        documentState = 0;
    }
    
    public void endElement(String uri, String localName, String qName)
    throws SAXException
    {
        if ( "section".equals( qName ) )
        {
            // The scope check runs after removal. Example: for root containing a, closing a turns
            // [root, a] into [root], size 1, so endScope("a") is called; closing root leaves the
            // stack empty and reports nothing.
            String oldSection = (String) sectionStack.remove( sectionStack.size()-1 );
            // the outermost section opens no scope
            if ( sectionStack.size() > 0 )
            {
                handler.endScope( oldSection );
            }
        }
        else if ( "attribute".equals( qName ) )
        {
            switch ( valueType )
            {
                case TYPE_STRING: 
                    // The finally block clears the key and buffer even if the listener throws, so
                    // the next attribute starts empty.
                    try
                    {
                    handler.stringAttribute( currentKey, text.toString() );
                    }
                    finally
                    {
                        currentKey = null;
                        text.setLength( 0 );
                    }
                    break;
                case TYPE_DOUBLE: 
                    try
                    {
                    // Text Double cannot parse, such as "abc" or an empty element, is reported as
                    // 0.0 instead of failing the parse.
                    handler.numberAttribute( currentKey, new Double( text.toString() ) );
                    }
                    catch ( NumberFormatException ignore )
                    {
                        handler.numberAttribute( currentKey, new Double( 0 ) );
                    }
                    finally
                    {
                        currentKey = null;
                        text.setLength( 0 );
                    }
                    break;
                case TYPE_INT: 
                    try
                    {
                    // Text Integer cannot parse, such as "3.5" or an empty element, is reported as
                    // 0.
                    handler.numberAttribute( currentKey, new Integer( text.toString() ) );
                    }
                    catch ( NumberFormatException ignore )
                    {
                        handler.numberAttribute( currentKey, new Integer( 0 ) );
                    }
                    finally
                    {
                        currentKey = null;
                        text.setLength( 0 );
                    }
                    break;
                default: 
                    //ignore
            }
        }
    }
    
    public void endPrefixMapping(java.lang.String prefix) throws SAXException
    {
    }
    
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
    {
    }
    
    public void processingInstruction(java.lang.String target, java.lang.String data) throws SAXException
    {
    }
    
    public void setDocumentLocator(Locator locator)
    {
    }
    
    public void skippedEntity(java.lang.String name) throws SAXException
    {
    }
    
    public void startDocument() throws SAXException
    {
        documentState = 1;
    }
    
    public void startElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, Attributes atts)
    throws SAXException
    {
        if ( "section".equals( qName ) )
        {
            // The name is pushed even if the element has no "name" attribute, so the stack depth
            // still matches the nesting.
            String newSection = atts.getValue( "name" );
            sectionStack.add( newSection ); 
            // Clears whitespace gathered between elements so it cannot leak into the next
            // attribute value.
            text.setLength( 0 );           
            // the outermost section opens no scope
            if ( sectionStack.size() > 1 )
            {
                // Example: the first section makes the size 1 and opens no scope; a child section
                // makes it 2 and calls beginScope.
                handler.beginScope( newSection );
            }
        }
        else if ( "attribute".equals( qName ) )
        {
            currentKey = atts.getValue( "key" );
            String type = atts.getValue( "type" );
            text.setLength( 0 );
            // Only "double" and "int" select numeric parsing; any other type, or a missing type,
            // is treated as a string.
            if ( "double".equals( type ) )
                valueType = TYPE_DOUBLE;
            else if ( "int".equals( type ) )
                valueType = TYPE_INT;
            else
                valueType = TYPE_STRING;
        }
        else
        {
            // Element names other than section and attribute stop the parse at once.
            throw new RuntimeException( "Unexpected element " + qName );        
        }
    }
    
    public void startPrefixMapping(java.lang.String prefix, java.lang.String uri)
    throws SAXException
    {
    }
}
