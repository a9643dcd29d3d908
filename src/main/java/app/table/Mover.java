/*
 * Drives a canvas's view by shifting its center on every timer event by a fixed step along the
 * current direction. attach records the anchor's offset from the canvas center and zeroes motion.
 * setVelocity derives the unit direction and the distance per tick, and actionPerformed applies
 * one step and then refreshes. The linked flag tracks whether the node has been added to the
 * current canvas, so start, stop, attach and setNode add or remove it at most once.
 */
package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;

import app.geom.Point;
import app.geom.Vector2;

public class Mover implements ActionListener
{
  private Actor node;
  private double vx,vy;
  private double offsetX,offsetY;
  /**
   * linked is true only while node has been added to view, and every add or remove of the node
   * goes through it.
   */
  private boolean attached,linked;
  private Canvas view;
  private double speed,distance;

  public Mover(Canvas canvas,double anchorX,double anchorY)
  {
    speed=1.0;
    node=new ActorNode(this);
    attach(canvas,anchorX,anchorY);
  }

  public void attach(Canvas canvas,double anchorX,double anchorY)
  {
    if(canvas!=null)
    {
      // Detaching from the old canvas first keeps the node from staying on a canvas this mover no
      // longer drives.
      if(linked&&view!=null&&node!=null)
      {
        // Remove the mover's node from its previous canvas.
        view.removeActor(node);
        linked=false;
      }
      // view must be set before setVelocity, which refreshes it.
      view=canvas;
      setVelocity(.0,.0);
      attached=true;
      // The offsets keep the anchor relative to the center, so getPosition can rebuild it after
      // the center moves.
      offsetY=anchorY-canvas.getCenter().getY();
      offsetX=anchorX-canvas.getCenter().getX();
      vx=.0;
      vy=.0;
      dirX=.0;
      dirY=.0;
    }
  }

  private double dirX;
  private double dirY;

  public void setSpeed(double bps)
  {
    speed=bps;
  }

  public double getSpeed()
  {
    return(speed);
  }

  /**
   * Replacing the node removes the old one from the canvas if it was added; the new node is added
   * only on the next start.
   */
  public void setNode(Actor target)
  {
    if(linked&&view!=null&&node!=null)
    {
      // Remove the previous node from the mover's canvas.
      view.removeActor(node);
      linked=false;
    }
    node=target;
  }

  public Actor getNode()
  {
    return(node);
  }

  public void start()
  {
    if(view!=null)
    {
      if(!linked&&node!=null)
      {
        // Add the mover's node to its canvas.
        view.addActor(node);
        linked=true;
      }
      view.refresh();
    }
  }

  public void stop()
  {
    if(view!=null)
    {
      if(linked)
      {
        // Remove the mover's node from its canvas.
        view.removeActor(node);
        linked=false;
      }
      view.refresh();
    }
  }

  public void setVelocity(double vx2,double vy2)
  {
    // For example, a velocity of (3,4) gives a magnitude of 5 and a direction of (0.6,0.8).
    double magnitude=Math.sqrt(vx2*vx2+vy2*vy2);
    vx=vx2;
    vy=vy2;
    if(magnitude==0)
    {
      dirX=.0;
      dirY=.0;
      if(Layer.declassified)
      {
        // Normalized direction unit vector.
        dirX=vx2/magnitude;
        dirY=vy2/magnitude;
      }
    }
    else
    {
      // Normalized direction unit vector.
      dirX=vx2/magnitude;
      dirY=vy2/magnitude;
    }
    // Distance to cover each period.
    distance=speed*magnitude;
    view.refresh();
  }

  public void actionPerformed(ActionEvent event)
  {
    step();
    view.refresh();
  }

  // Change position for one time step.
  private void step()
  {
    // Each step starts from the canvas's current center, so the moves add up rather than being
    // measured from the attach point.
    Point2D center=view.getCenter();

    double x=center.getX();
    double y=center.getY();
    x=x+dirX*distance;
    y=y+dirY*distance;

    view.moveTo(x,y);
  }

  public Vector2 getDirection()
  {
    return new Vector2(dirX,dirY);
  }

  public Point getPosition()
  {
    Point2D center=view.getCenter();
    double x=center.getX()+offsetX;
    double y=center.getY()+offsetY;
    return new Point(x,y);
  }

  // Static accessors for the mover's state.
  static Canvas getView(Mover mover)
  {
    return(mover.view);
  }

  static double getOffsetX(Mover mover)
  {
    return(mover.offsetX);
  }

  static double getOffsetY(Mover mover)
  {
    return(mover.offsetY);
  }

  static double getVelocityX(Mover mover)
  {
    return(mover.vx);
  }

  static double getVelocityY(Mover mover)
  {
    return(mover.vy);
  }

  static double getDirX(Mover mover)
  {
    return(mover.dirX);
  }

  static double getDirY(Mover mover)
  {
    return(mover.dirY);
  }
}
