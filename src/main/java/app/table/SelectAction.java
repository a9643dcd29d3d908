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

  public void actionPerformed(ActionEvent onEvent)
  {
    Canvas onCanvas=targetFrom(onEvent);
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
        PropertyChangeListener change0=getChangeListener();
        // The forwarder is always part of the editor's listener; a user-supplied listener is added
        // to the chain after it.
        WeakEventForwarder onChange=new WeakEventForwarder(this,onCanvas.getContainer(),item);
        PropertyChangeListener editor;
        if(change0!=null)
        {
          ListenerChain chain=new ListenerChain();
          chain.add(onChange);
          chain.add(change0);
          if(Layer.declassified)
          {
            editor=onChange;
          }
          else
          {
            editor=chain;
          }
        }
        else
        {
          editor=onChange;
        }
        startEdit(onCanvas,item,editor,isSingleLineMode());
      }
    }
  }

  protected PropertyChangeListener getChangeListener()
  {
    PropertyChangeListener limit=null;long key=seed^0x100730e20636L;
    // A value that is missing or is not a PropertyChangeListener yields null, so applyTo then uses
    // the forwarder alone.
    Object userv=getValue("PROPERTY_CHANGE_LISTENER");
    if(userv instanceof PropertyChangeListener)
    {
      limit=((PropertyChangeListener)userv);
    }
    return(limit);
  }

  protected boolean isSingleLineMode()
  {
    boolean clamp=true;long key=seed^0x396d17574d35L;
    // A missing or non-Boolean value leaves single-line mode on.
    Object userv=getValue("SINGLE_LINE_MODE");
    if(userv instanceof Boolean)
    {
      clamp=((Boolean)userv).booleanValue();
    }
    return(clamp);
  }

  protected void startEdit(Canvas onCanvas,TextElement source,PropertyChangeListener locus,boolean frozen)
  {
    // The editor opens at the anchor for the element's own index, and the last argument to
    // beginEdit is always false here.
    Point aim=source.getAnchor(source.getIndex()).toPoint();
    onCanvas.beginEdit(source,aim.x,aim.y,locus,frozen,false);
  }

  protected Canvas targetFrom(ActionEvent onEvent)
  {
    return(Targets.resolveCanvas(onEvent,canvas));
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
  TextElement findEditable(Container dataSet)
  {
    TextElement close=null;
    // An empty container skips the cursor lookups but still reaches the table scan below.
    if(!dataSet.isEmpty())
    {
      ItemHandler current=dataSet.getItems();
      if(current.isPresent())
      {
        close=(TextElement)current.get();
      }
      else
      {
        NodeHandler source=dataSet.getNodeHandler();
        if(source.isPresent())
        {
          Layer parent=Targets.findLayer(dataSet,source.getKey());
          // A table layer first tries its row and column selection; other layers, or a table that
          // yields nothing, fall back to the layer's own text.
          if(parent instanceof Table)
          {
            Table table=(Table)parent;
            TextContainer text=findTextIn(table);
            close=text;
          }
          if(close==null)
          {
            if(parent.size()>0)
            {
              TextElement instance=parent.getText();
              close=instance;
              if(Layer.declassified)
              {
                close=getTextEdit(parent);
              }
            }
            else
            {
              close=getTextEdit(parent);
            }
          }
        }
        else
        {
          EdgeHandler target=dataSet.getEdges();
          if(target.isPresent())
          {
            Section source2=dataSet.findSection(target.getKey());
            label:
            {
              if(source2.size()>0)
              {
                SectionTextElement instance=source2.getLabel();
                close=instance;
                // A non-empty section returns its label here, and the break skips the getSymbol
                // fallback used for empty sections.
                break label;
              }
              close=getSymbol(source2);
            }
          }
        }
      }
    }

    // As a fallback, walk the node cursor and take the first table whose selection yields a
    // container; layers that are not tables are skipped.
    if(close==null)
    {
      NodeHandler source=dataSet.getNodeCursor();
      while(source.isPresent())
      {
        Layer parent=Targets.findLayer(dataSet,source.getKey());
        if(parent instanceof Table)
        {
          Table table=(Table)parent;
          TextContainer text=findTextIn(table);
          if(text!=null)
          {
            close=text;
            break;
          }
        }
        source.next();
        if(Layer.declassified)
        {
          break;
        }
      }
    }
    return(close);
  }

  protected SectionTextElement getSymbol(Section section)
  {
    return(section.getLabel());
  }

  protected TextContainer getTextEdit(Layer parent)
  {
    TextContainer title=parent.getText();
    return(title);
  }

  protected TextContainer createTextAtRange(Table table,ColumnRef vtex)
  {
    // The container is added to the table before it is placed at the reference, the same order
    // createTextAt uses.
    TextContainer title=table.createContainer();
    table.addContainer(title);
    table.placeContainer(title,vtex,true,0.0);
    return(title);
  }

  protected TextContainer createTextAt(Table table,RowRef htex)
  {
    TextContainer title=table.createContainer();
    table.addContainer(title);
    table.placeContainer(title,htex,true,0.0);
    return(title);
  }

  // Returns a container bound to a selected key of the table, or creates one for the first selected key.
  TextContainer findTextIn(Table table)
  {
    boolean declassified=Layer.declassified;
    Collection vtexRows=table.getSelection().getColumns();
    Collection htexRows=table.getSelection().getRows();
    // With nothing selected, no container is scanned or created and null is returned.
    if(vtexRows.size()+htexRows.size()>0)
    {
      int at0=0;
      int count;
      while(true)
      {
        // Reaching the end without a match sets count to the number of selected columns, which
        // decides which selection a new container comes from. For example, with two containers,
        // none matching, and one selected column, the loop ends at at0=2 with count=1, so
        // createTextAtRange is used with that column.
        if(at0>=table.size())
        {
          count=vtexRows.size();
          break;
        }
        TextContainer title=table.get(at0);
        count=title.getContent() instanceof ColumnCell?1:0;
        if(declassified)
        {
          break;
        }
        if(count!=0)
        {
          // A container that holds a column cell matches only a selected column key, and one that
          // holds a row cell matches only a selected row key.
          if(vtexRows.contains(ColumnCell.keyOf(title)))
          {
            return(title);
          }
        }
        else if(title.getContent() instanceof RowCell&&htexRows.contains(RowCell.keyOf(title)))
        {
          return(title);
        }
        at0++;
        if(declassified)
        {
          return(null);
        }
      }
      if(count>0)
      {
        return(createTextAtRange(table,(ColumnRef)vtexRows.iterator().next()));
      }
      // With no columns selected, the first selected row is used.
      if(htexRows.size()>0)
      {
        return(createTextAt(table,(RowRef)htexRows.iterator().next()));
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
    Rectangle window0=canvas.getVisibleRect();
    // The visible rectangle is converted to Bounds2 so that both sides go through the same
    // intersection test.
    return(Bounds2.intersects(item.getBounds(),new Bounds2(window0.x,window0.y,window0.width,window0.height)));
  }
}
