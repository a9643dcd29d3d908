/*
 * Serializes a label's text and styling through an AttributeWriter. It writes nothing when the
 * text is null or empty, and it skips most attributes that hold their default value, so the output
 * lists only what differs. Once text exists, the text, font size and font name are always written;
 * colours are formatted by ColorFormat, and user data is turned into a string by UserDataResolver,
 * with its class name encoded. The static name helpers turn numeric style and alignment codes into
 * the written strings, and LabelNodeWriter reuses write before adding placement.
 */
package app.diagram.io;

import app.table.LabelModel;
import app.util.Logger;
import app.util.UserDataResolver;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;

/**
 * Writes the attributes of a {@link app.table.LabelModel} instance, i.e.
 * the styling and actual text.
 */
public class TextNodeWriter implements AttributeSerializer
{
    public void write(Object object, AttributeWriter writer) throws IOException
    {
        LabelModel label = (LabelModel)object;
        if ( label.getText() == null || label.getText().equals( "" ) )
        {
            // No attribute at all is written for a label without text; subclasses rely on the same
            // check.
            return;
        }
        writer.writeStringAttribute( "text", label.getText() );
        if ( label.getLineColor() != null )
        {
            writer.writeStringAttribute( "outline", app.diagram.ColorFormat.format( label.getLineColor() ) );
        }
        if ( label.getBackgroundColor() != null )
        {
            writer.writeStringAttribute( "fill", app.diagram.ColorFormat.format( label.getBackgroundColor() ) );
        }
        // Black text colour is treated as the default and omitted.
        if ( label.getTextColor() != null && !label.getTextColor().equals( Color.black ) )
        {
            writer.writeStringAttribute( "color", app.diagram.ColorFormat.format( label.getTextColor() ) );
        }
        writer.writeAttribute( "fontSize", label.getFontSize() );

        // Example: Font.BOLD writes "bold"; Font.PLAIN writes nothing.
        if ( label.getFontStyle() != Font.PLAIN )
        {
            writer.writeStringAttribute( "fontStyle", fontStyleName( label.getFontStyle() ) );
        }
        writer.writeStringAttribute( "fontName", label.getFontName() );
        // Alignment 1 is omitted; alignmentName maps 0 to left, 2 to right and any other value to
        // center.
        if ( label.getAlignment() != 1 )
        {
            writer.writeStringAttribute( "alignment", alignmentName( label.getAlignment() ) );
        }
        if ( label.getRotationAngle() != 0 )
        {
            writer.writeAttribute( "rotationAngle", label.getRotationAngle() );
        }
        if ( label.getConfiguration() != null
                && !"default".equals( label.getConfiguration() ) )
        {
            writer.writeStringAttribute( "configuration", label.getConfiguration() );
        }
        // Content size is written whenever any configuration is set, even "default", or when the
        // auto-size policy is 4, which autoSizePolicyName names "none".
        if ( label.getConfiguration() != null || label.getAutoSizePolicy() == 4 /* "none" */)
        {
            writer.writeAttribute( "contentWidth", label.getContentWidth() );
            writer.writeAttribute( "contentHeight", label.getContentHeight() );
        }
        if ( label.getAutoSizePolicy() != 0 /* "content" */)
        {
            // Policy 0 is omitted; the names come from LabelNodeWriter's shared table.
            writer.writeStringAttribute( "autoSizePolicy", LabelNodeWriter.autoSizePolicyName( label.getAutoSizePolicy() ) );
        }
        
        Object userData = label.getUserData();
        if ( userData != null )
        {
            try
            {
                // Conversion runs before either attribute is written, so a conversion failure
                // writes neither; that failure is only logged and the remaining attributes are
                // still written, while a failure of the writer goes to the caller.
                String data = UserDataResolver.getInstance().convertToString( userData, userData.getClass() );
                writer.writeStringAttribute( "userdataclass", encode( userData.getClass().getName() ) );
                writer.writeStringAttribute( "userdata", data );
            }
            catch ( IOException e )
            {
                throw e;
            }
            catch ( Exception e )
            {
                Logger.warning( "Could not write userdata "
                        + userData
                        + " " + e );
            }
        }

        // Flags are written only when they differ from not-underlined and visible.
        if (label.isUnderlined())
        {
            writer.writeAttribute( "underlineText", true );
        }
        if (!label.isVisible())
        {
            writer.writeAttribute( "visible", false );
        }

    }
    
    /**
     * Subclasses can override this to change how the user data class name is encoded.
     */
    protected String encode(String s)
    {
        return ClassNameEncoder.encode(s);
    }
    
    public static String fontStyleName( int fontStyle )
    {
        String fontStyleName = null;
        // Bold plus italic has its own case; any unknown style value falls back to "plain".
        switch ( fontStyle )
        {
            case Font.BOLD:
                fontStyleName = "bold";
                break;
            case Font.ITALIC:
                fontStyleName = "italic";
                break;
            case Font.BOLD | Font.ITALIC:
                fontStyleName = "bolditalic";
                break;
            case Font.PLAIN: //fall through
            default:
                fontStyleName = "plain";
        }
        return fontStyleName;
    }
    
    public static String alignmentName( byte alignment )
    {
        String alignmentName = null;
        switch ( alignment )
        {
            case 0:
                alignmentName = "left";
                break;
            case 2:
                alignmentName = "right";
                break;
            default:
                alignmentName = "center";
        }
        return alignmentName;
    }
    
}
