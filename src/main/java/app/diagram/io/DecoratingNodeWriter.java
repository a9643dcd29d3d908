/*
 * Wraps another AttributeSerializer for edges. When the edge's graph has grouping support that
 * requires a link for the edge, it writes the edge index as the "id" attribute. It also queues a
 * PendingLink with the ids of both end nodes in the IdRegistry. It then lets the wrapped
 * serializer write the remaining attributes.
 */
package app.diagram.io;

import app.graph.Edge;
import app.table.Container;
import app.table.grouping.GroupingSupport;

import java.io.IOException;

/**
 * This is a wrapper for {@link AttributeSerializer}s that, for edges the
 * grouping support reports, sets the "id" attribute and stores a
 * {@link PendingLink} in the {@link IdRegistry} before delegating.
 */
public class DecoratingNodeWriter implements AttributeSerializer
{
    private AttributeSerializer inner;
    private IdRegistry idBuilder;
    
    public DecoratingNodeWriter(AttributeSerializer inner, IdRegistry idBuilder)
    {
        this.inner = inner;
        this.idBuilder = idBuilder;
    }
    
    public void write(Object object, AttributeWriter writer) throws IOException
    {
        // The object must be an Edge whose graph is a Container; anything else fails with a
        // ClassCastException.
        Edge edge = (Edge)object;
        Container container = (Container)edge.getGraph();
        GroupingSupport grouping = GroupingSupport.forGraph( container );
        
        if ( grouping != null )
        {
            if ( grouping.requiresLink( edge ) )
            {
                // ids of the nodes at either end of the edge
                String id1 = idBuilder.getId( container, grouping.getSourceNode( edge ), grouping );
                String id2 = idBuilder.getId( container, grouping.getTargetNode( edge ), grouping );
                int id = edge.getIndex();
                
                PendingLink payload = new PendingLink( id1, id2, id );
                // The id is written before the wrapped serializer runs, so it comes before that
                // serializer's attributes.
                writer.writeAttribute( "id", id );
                idBuilder.getPendingLinks().add( payload );
            }
        }
        
        // When no serializer is wrapped, only the id attribute, if any, is written.
        if ( inner != null )
        {
            inner.write( object, writer );
        }
    }
}
