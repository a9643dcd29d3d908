/*
 * Extends the text serializer with label placement. After the inherited attributes, it writes free
 * coordinates, a lone anchor, or a model name plus anchor, followed by the border distance when it
 * differs from 4.0. Numeric model and position codes become names through two static maps filled
 * once at class load. autoSizePolicyName is the shared name table that the parent class also
 * calls.
 */
package app.diagram.io;

import app.table.EdgeLabelTarget;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes the label placement (explicit position, model and anchor, border
 * distance) in addition to the attributes written by {@link TextNodeWriter}.
 */
public class LabelNodeWriter extends TextNodeWriter
{
    /**
     * Keys are Byte objects, so a lookup must box a byte, not an int, to find a match; an unknown
     * code returns null.
     */
    public static final Map modelNames = new HashMap( 11 );
    /**
     * Holds two groups of position codes with their short names; codes not listed return null.
     */
    public static final Map anchorNames = new HashMap( 23 );
    
    public LabelNodeWriter()
    {
    }
    
    static
    {
        // model names
        modelNames.put( new Byte( (byte) 4 ), "free" );
        modelNames.put( new Byte( (byte) 3 ), "sides" );
        modelNames.put( new Byte( (byte) 0 ), "corners" );
        modelNames.put( new Byte( (byte) 5 ), "eight_pos" );
        modelNames.put( new Byte( (byte) 2 ), "sandwich" );
        modelNames.put( new Byte( (byte) 1 ), "internal" );
        modelNames.put( new Byte( (byte) 6 ), "edge_opposite" );
        
        // anchor names
        anchorNames.put( new Byte( (byte) 108 ), "n" );
        anchorNames.put( new Byte( (byte) 104 ), "nw" );
        anchorNames.put( new Byte( (byte) 105 ), "ne" );
        anchorNames.put( new Byte( (byte) 111 ), "w" );
        anchorNames.put( new Byte( (byte) 110 ), "e" );
        anchorNames.put( new Byte( (byte) 107 ), "sw" );
        anchorNames.put( new Byte( (byte) 109 ), "s" );
        anchorNames.put( new Byte( (byte) 106 ), "se" );
        anchorNames.put( new Byte( (byte) 114 ), "anywhere" );
        anchorNames.put( new Byte( (byte) 100 ), "c" );
        
        anchorNames.put( new Byte( (byte) 117 ), "tl" );
        anchorNames.put( new Byte( (byte) 102 ), "t" );
        anchorNames.put( new Byte( (byte) 118 ), "tr" );
        anchorNames.put( new Byte( (byte) 116 ), "r" );
        anchorNames.put( new Byte( (byte) 115 ), "l" );
        anchorNames.put( new Byte( (byte) 119 ), "bl" );
        anchorNames.put( new Byte( (byte) 101 ), "b" );
        anchorNames.put( new Byte( (byte) 120 ), "br" );
    }
    
    public void write(Object object, AttributeWriter writer) throws IOException
    {
        // The parent writes text and styling first, so placement attributes follow them.
        super.write( object, writer);
        EdgeLabelTarget label = (EdgeLabelTarget)object;
        // The parent returns silently on empty text, so the same check is repeated here to keep
        // empty labels free of placement data.
        if ( label.getText() == null || label.getText().equals( ""))
        {
            return;
        }
        // Model 4, named "free" in modelNames, stores explicit coordinates and no model or anchor
        // attribute.
        if (label.getModel() == 4)
        {
            app.geom.Point tp = label.getTextLocation();
            writer.writeAttribute( "x", tp.x );
            writer.writeAttribute( "y", tp.y );
        }
        else if ( label.getModel() == 1
               || label.getModel() == 5 )
        {
            // For models 1 and 5 only the anchor is written, with no model attribute.
            writer.writeAttribute( "anchor", anchorNames.get( new Byte( label.getPosition() ) ) );
        }
        else
        {
            // For the remaining models the model name is always written; the anchor is added only
            // when the position code is in the table.
            writer.writeAttribute( "model", modelNames.get( new Byte( label.getModel() ) ) );
            Object anchor = anchorNames.get( new Byte( label.getPosition() ) );
            if (anchor != null)
            {
                writer.writeAttribute( "anchor", anchor );
            }
        }
        // A border distance of 4.0 is treated as the default and omitted.
        if (label.getBorderDistance() != 4.0 )
        {
            writer.writeAttribute("borderDistance", label.getBorderDistance());
        }
    }
    
    public static String autoSizePolicyName( byte autoSizePolicy )
    {
        String autoSizePolicyName = null;
        // Example: 3 gives "node_size"; 0 and any unlisted value give "content".
        switch ( autoSizePolicy )
        {
            case 1:
                autoSizePolicyName = "node_width";
                break;
            case 2:
                autoSizePolicyName = "node_height";
                break;
            case 3:
                autoSizePolicyName = "node_size";
                break;
            case 4:
                autoSizePolicyName = "none";
                break;
            default:
                autoSizePolicyName = "content";
        }
        return autoSizePolicyName;
    }
    
}
