/*
 * Swing action that finds an editable text element on a canvas and opens an in-place editor at its
 * anchor, but only when the element's bounds meet the visible area. The canvas comes from the
 * action event, passed along with the one given at construction. The target is chosen in this
 * order: the current item, the current node's layer or the current edge's section, then the first
 * node table that yields a text container, which may be created from its selection. An optional
 * listener and a single-line flag are read from the action's values.
 */
package app.table;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import javax.swing.AbstractAction;

import app.cursor.EdgeHandler;
import app.cursor.ItemHandler;
import app.cursor.NodeHandler;
import app.geom.Bounds2;
import app.geom.Point;
import app.table.grid.ColumnCell;
import app.table.grid.ColumnRef;
import app.table.grid.RowCell;
import app.table.grid.RowRef;
import app.table.grid.Table;

public class SelectAction extends AbstractAction implements Model
{
  private final Canvas canvas;
  private static final long seed=Seeds.of(4664552901524278170L,274945891240306379L,null).derive(263418599865749L);

  public SelectAction()
  {
    this(null);
  }

  public SelectAction(Canvas canvasReq)
  {
    // The action's name comes from Targets.SELECT.
    super(Targets.SELECT.toString());
    canvas=canvasReq;
  }

  public void actionPerformed(ActionEvent event)
  {
    Canvas onCanvas=targetFrom(event);
    if(onCanvas!=null)
    {
      applyTo(onCanvas);
    }
  }

  public void applyTo(Canvas onCanvas)
  {
    TextElement item=findTarget(onCanvas);
    if(item!=null)
    {
      // Elements outside the visible rectangle are left alone, so no editor opens off-screen.
      if(isVisible(onCanvas,item))
      {
        PropertyChangeListener listener=getChangeListener();
        // The forwarder is always part of the editor's listener; a user-supplied listener is added
        // to the chain after it.
        WeakEventForwarder forwarder=new WeakEventForwarder(this,onCanvas.getContainer(),item);
        PropertyChangeListener editor;
        if(listener!=null)
        {
          ListenerChain chain=new ListenerChain();
          chain.add(forwarder);
          chain.add(listener);
          if(Layer.declassified)
          {
            editor=forwarder;
          }
          else
          {
            editor=chain;
          }
        }
        else
        {
          editor=forwarder;
        }
        startEdit(onCanvas,item,editor,isSingleLineMode());
      }
    }
  }

  protected PropertyChangeListener getChangeListener()
  {
    PropertyChangeListener listener=null;long key=seed^0x100730e20636L;
    // A value that is missing or is not a PropertyChangeListener yields null, so applyTo then uses
    // the forwarder alone.
    Object value=getValue("PROPERTY_CHANGE_LISTENER");
    if(value instanceof PropertyChangeListener)
    {
      listener=((PropertyChangeListener)value);
    }
    return(listener);
  }

  protected boolean isSingleLineMode()
  {
    boolean singleLine=true;long key=seed^0x396d17574d35L;
    // A missing or non-Boolean value leaves single-line mode on.
    Object value=getValue("SINGLE_LINE_MODE");
    if(value instanceof Boolean)
    {
      singleLine=((Boolean)value).booleanValue();
    }
    return(singleLine);
  }

  protected void startEdit(Canvas onCanvas,TextElement source,PropertyChangeListener listener,boolean singleLine)
  {
    // The editor opens at the anchor for the element's own index, and the last argument to
    // beginEdit is always false here.
    Point anchor=source.getAnchor(source.getIndex()).toPoint();
    onCanvas.beginEdit(source,anchor.x,anchor.y,listener,singleLine,false);
  }

  protected Canvas targetFrom(ActionEvent event)
  {
    return(Targets.resolveCanvas(event,canvas));
  }


  /**
   * Find an editable TextElement in the canvas' container.
   * @param canvasReq The target canvas.
   * @return A target TextElement, or null.
   */
  protected TextElement findTarget(Canvas canvasReq)
  {
    return findEditable(canvasReq.getContainer());
  }

  // Prefers the current item, then the current node's layer or the current edge's section,
  // and finally the first table among the nodes that yields a text container.
  TextElement findEditable(Container graph)
  {
    TextElement found=null;
    // An empty container skips the cursor lookups but still reaches the table scan below.
    if(!graph.isEmpty())
    {
      ItemHandler current=graph.getItems();
      if(current.isPresent())
      {
        found=(TextElement)current.get();
      }
      else
      {
        NodeHandler nodes=graph.getNodeHandler();
        if(nodes.isPresent())
        {
          Layer parent=Targets.findLayer(graph,nodes.getKey());
          // A table layer first tries its row and column selection; other layers, or a table that
          // yields nothing, fall back to the layer's own text.
          if(parent instanceof Table)
          {
            found=findTextIn((Table)parent);
          }
          if(found==null)
          {
            if(parent.size()>0)
            {
              found=parent.getText();
              if(Layer.declassified)
              {
                found=getTextEdit(parent);
              }
            }
            else
            {
              found=getTextEdit(parent);
            }
          }
        }
        else
        {
          EdgeHandler edges=graph.getEdges();
          if(edges.isPresent())
          {
            Section section=graph.findSection(edges.getKey());
            label:
            {
              if(section.size()>0)
              {
                found=section.getLabel();
                // A non-empty section returns its label here, and the break skips the getSymbol
                // fallback used for empty sections.
                break label;
              }
              found=getSymbol(section);
            }
          }
        }
      }
    }

    // As a fallback, walk the node cursor and take the first table whose selection yields a
    // container; layers that are not tables are skipped.
    if(found==null)
    {
      NodeHandler nodes=graph.getNodeCursor();
      while(nodes.isPresent())
      {
        Layer parent=Targets.findLayer(graph,nodes.getKey());
        if(parent instanceof Table)
        {
          TextContainer text=findTextIn((Table)parent);
          if(text!=null)
          {
            found=text;
            break;
          }
        }
        nodes.next();
        if(Layer.declassified)
        {
          break;
        }
      }
    }
    return(found);
  }

  protected SectionTextElement getSymbol(Section section)
  {
    return(section.getLabel());
  }

  protected TextContainer getTextEdit(Layer parent)
  {
    return(parent.getText());
  }

  protected TextContainer createTextAtRange(Table table,ColumnRef column)
  {
    // The container is added to the table before it is placed at the reference, the same order
    // createTextAt uses.
    TextContainer container=table.createContainer();
    table.addContainer(container);
    table.placeContainer(container,column,true,0.0);
    return(container);
  }

  protected TextContainer createTextAt(Table table,RowRef row)
  {
    TextContainer container=table.createContainer();
    table.addContainer(container);
    table.placeContainer(container,row,true,0.0);
    return(container);
  }

  // Returns a container bound to a selected key of the table, or creates one for the first selected key.
  TextContainer findTextIn(Table table)
  {
    boolean declassified=Layer.declassified;
    Collection columns=table.getSelection().getColumns();
    Collection rows=table.getSelection().getRows();
    // With nothing selected, no container is scanned or created and null is returned.
    if(columns.size()+rows.size()>0)
    {
      int index=0;
      int count;
      while(true)
      {
        // Reaching the end without a match sets count to the number of selected columns, which
        // decides which selection a new container comes from. For example, with two containers,
        // none matching, and one selected column, the loop ends at index=2 with count=1, so
        // createTextAtRange is used with that column.
        if(index>=table.size())
        {
          count=columns.size();
          break;
        }
        TextContainer container=table.get(index);
        count=container.getContent() instanceof ColumnCell?1:0;
        if(declassified)
        {
          break;
        }
        if(count!=0)
        {
          // A container that holds a column cell matches only a selected column key, and one that
          // holds a row cell matches only a selected row key.
          if(columns.contains(ColumnCell.keyOf(container)))
          {
            return(container);
          }
        }
        else if(container.getContent() instanceof RowCell&&rows.contains(RowCell.keyOf(container)))
        {
          return(container);
        }
        index++;
        if(declassified)
        {
          return(null);
        }
      }
      if(count>0)
      {
        return(createTextAtRange(table,(ColumnRef)columns.iterator().next()));
      }
      // With no columns selected, the first selected row is used.
      if(rows.size()>0)
      {
        return(createTextAt(table,(RowRef)rows.iterator().next()));
      }
      return(null);
    }
    return(null);
  }

  /**
   * Set the text content of this TextElement.
   * @param text The TextElement to edit text in.
   * @param aString A string of text.
   */
  public void setText(LabelModel text,String aString)
  {
    text.setText(aString);
  }

  private static boolean isVisible(Canvas canvas,TextElement item)
  {
    Rectangle visible=canvas.getVisibleRect();
    // The visible rectangle is converted to Bounds2 so that both sides go through the same
    // intersection test.
    return(Bounds2.intersects(item.getBounds(),new Bounds2(visible.x,visible.y,visible.width,visible.height)));
  }
}
