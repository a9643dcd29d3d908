/*
 * Lays out, paints, measures and hit-tests a text element that can hold plain text, HTML text and
 * an icon. measureLabel must run first: it splits the text into TextLine objects, stores them in
 * e.lines as either a single TextLine or an ArrayList, and records the content size.
 * measureContent reads e.lines to get the text size. layoutIcon and layoutText turn that size into
 * icon and text offsets inside the padding. paintText, computeTextRegions and the bounds builders
 * all reuse those offsets. HTML text goes through one JLabel per RenderContext, which
 * configureLabel reconfigures on every use, and the scratch arrays also come from that context, so
 * any result written into them is overwritten by the next layout call.
 */
package app.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import graph.geom.Bounds;
import app.geom.Bounds2;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicHTML;

/**
 * Declares no fields of its own, so one instance can serve every element; all per-call scratch
 * state comes from RenderContext.current().
 */
class LabelRenderer
extends BaseRenderer
implements Renderer, BoundsChangeListener
{
    /**
     * Shared instance; it can be shared because the renderer has no instance state.
     */
    static final LabelRenderer INSTANCE  = new LabelRenderer();
    
    public
    void onBoundsChanged(LabelModel e, Rectangle2D bounds)
    {
        // Grows the given rectangle so it also covers the element's Bounds2 box.
        Bounds2 box = e.getBounds2();
        
        // A negative width or height marks the rectangle as not yet set, so it is first set to the
        // box itself; unless Layer.flag is set, the method stops there.
        if(bounds.getWidth() < 0 || bounds.getHeight() < 0)
        {
            bounds.setRect(box.x, box.y, box.width, box.height);
            
            if(!Layer.flag)
            {
                return;
            }
        }
        // Union of the two boxes, e.g. bounds (0,0,10,10) and box (5,5,10,10) give a frame from
        // (0,0) to (15,15).
        bounds.setFrameFromDiagonal(
                Math.min(box.x, bounds.getX()), 
                Math.min(box.y, bounds.getY()), 
                Math.max(box.x + box.width,  bounds.getX() + bounds.getWidth()),
                Math.max(box.y + box.height, bounds.getY() + bounds.getHeight()));
    }
    
    public
    void paintText(TextElement e, Graphics2D g2d, double x0, double y0
            , double width,  double height)
    {
        // cw and ch become the area the text is drawn and aligned in.
        double cw = width, ch = height;
        
        if(e.icon != null)
        {
            // layoutIcon fills the shared scratch array with the icon offset; measureContent then
            // overwrites that same array with the text size, so without an icon the content area
            // comes from the padding, and with one it is the text's own size.
            double[] ip = layoutIcon(e, RenderContext.current().scratchDims);
            paintIcon(g2d, e.icon, x0 + ip[0], y0 + ip[1]);
            measureContent(e, ip);
            cw = ip[0];
            ch = ip[1];
        
            if(Layer.flag)
            {
                Insets p = (e.padding == null) ? TextElement.EMPTY_INSETS : e.padding;
                cw = width - (p.left + p.right);
                ch = height - (p.top + p.bottom);
            }
        }
        else
        {
            // Content area is the element box minus padding, e.g. width 100 with left 4 and right
            // 6 gives cw 90.
            Insets p = (e.padding == null) ? TextElement.EMPTY_INSETS : e.padding;
            cw = width - (p.left + p.right);
            ch = height - (p.top + p.bottom);
        }
        
        // Empty text draws nothing past the icon and changes no graphics state.
        if(e.text.length() > 0)
        {
            // Color, font and stroke are saved so the Graphics2D is handed back as it came; the
            // color is restored only when it was changed.
            Color color = g2d.getColor();
            Font font = g2d.getFont();
            Stroke stroke = g2d.getStroke();
            // The plain-text branches below draw only when this color is non-null; the HTML branch
            // does not depend on it.
            Color textColor = e.foreground;
            double tdy = 0;
            
            if(textColor != null)
            {
                g2d.setColor(textColor);
            }
            g2d.setFont(e.font);
            g2d.setStroke(Styles.defaultStroke);
            
            // break paint skips the plain-text drawing but still restores stroke and font; break
            // restore skips those two and still restores the color.
            restore:
            {
                paint:
                {
                    if(BasicHTML.isHTMLString(e.text) && TextElement.HTML_SUPPORTED)
                    {
                        // The label is painted into the content area at the text offset, with
                        // coordinates and size cut to int as paintComponent requires.
                        RenderContext ctx = RenderContext.current();
                        JComponent comp = getHtmlComponent(e);
                        double[] tp = layoutText(e, ctx.scratchDims);
                        x0 += tp[0];
                        y0 += tp[1];
                        SwingUtilities.paintComponent(g2d
                                , comp
                                , ctx.host
                                , (int)x0, (int)y0
                                , (int)cw, (int)ch);
                        
                        if(!Layer.flag)
                        {
                            break paint;
                        }
                    }
                    
                    // Multi-line text: each line is drawn at its baseline, top plus ascent, and
                    // the next line begins at that baseline plus descent.
                    if(textColor != null && e.lines instanceof ArrayList)
                    {
                        ArrayList lines = (ArrayList)e.lines;
                        double[] tp = layoutText(e, RenderContext.current().scratchDims);
                        x0 += tp[0];
                        y0 += tp[1];
                        double dx;
                        // ArrayList:
                        for(int i = 0, line_Count = lines.size(); i < line_Count; i++)
                        {
                            TextLine line = (TextLine)lines.get(i);
                            tdy = y0 + line.ascent;
                            
                            if(Layer.flag)
                            {
                                break restore;
                            }
                        
                            // Alignment inside cw, e.g. cw 100 and line width 40 give dx 60 for 2,
                            // dx 30 for 1 and dx 0 for 0 or any other value.
                            switch(e.horizontalAlign)
                            {
                                case 2:
                                dx = cw - line.width;
                                break;

                                case 1:
                                dx = (cw - line.width)/2;
                                break;

                                case 0:
                                default:
                                dx = 0;
                            }

                            g2d.drawString(line.text, (float)(x0+dx), (float)tdy);
                            y0 = tdy + line.descent;

                            // The underline sits at the bottom of the line's descent and spans the
                            // full content width, not just the line's width.
                            if(e.drawUnderline)
                            {
                                // The scratch line is reused for every underline, so no object is
                                // allocated per line.
                                Line2D.Double p = RenderContext.current().scratchLine;
                                p.x1 = x0; 
                                p.y2 = y0; 
                                p.y1 = y0; 
                                p.x2 = x0 + cw;
                                g2d.draw(p);
                            }
                        }//for
                    }
                    //Single TextLine:
                    if(textColor != null && e.lines instanceof TextLine)
                    {
                        double[] tp = layoutText(e, RenderContext.current().scratchDims);
                        double dx;
                        
                        x0 += tp[0];
                        y0 += tp[1];

                        // Single-line text is placed the same way as one line of the list.
                        TextLine line = (TextLine)e.lines;
                        
                        tdy = y0 + line.ascent;

                        switch(e.horizontalAlign)
                        {
                            case 2:
                            dx = cw - line.width;
                            break;

                            case 1:
                            dx = (cw - line.width)/2;
                            break;

                            case 0:
                            default:
                            dx = 0;
                        }
                        
                        if(Layer.flag)
                        {
                            dx = 0;
                        }

                        g2d.drawString(line.text, (float)(x0+dx), (float)tdy);
                        y0 = tdy + line.descent;
                        if(e.drawUnderline)
                        {
                            Line2D.Double p = RenderContext.current().scratchLine;
                            p.x1 = x0; 
                            p.y2 = y0; 
                            p.y1 = y0; 
                            p.x2 = x0 + cw;
                            g2d.draw(p);
                        }
                    }
                }
                
                // Reached after the HTML break or after either plain branch, so stroke and font
                // are restored on those paths.
                g2d.setStroke(stroke);
                g2d.setFont(font);
            }
            
            if(textColor != null)
            {
                g2d.setColor(color);
            }
        }
    }
    
    /**
     * Icon.paintIcon takes int coordinates, so the fractional part is applied as a translation
     * first; for x 10.75 it translates 0.75 and paints at 10. The original transform is then put
     * back.
     */
    protected 
    void paintIcon(Graphics2D g2d, Icon icon, double x, double y)
    {
        AffineTransform origin = g2d.getTransform();
        g2d.translate(x - (int)x, y - (int)y);
        icon.paintIcon(null, g2d, (int)x, (int)y);
        g2d.setTransform(origin);
    }
    
    /**
     * Returns the text extent as {x1, y1, x2, y2} relative to the element, or null when the text
     * is empty or no branch matches e.lines.
     */
    private 
    double[] computeTextRegions(TextElement e, double  width
            , double height)
    {
        double cx, cy, cw = width, ch = height;
        double[] regions = null; 
        
        if(e.icon != null)
        {
            double[] tp = layoutIcon(e, RenderContext.current().scratchDims);
            measureContent(e, tp);
            cw = tp[0];
            ch = tp[1];
            
            if(Layer.flag)
            {
                Insets p = e.padding != null ? e.padding : TextElement.EMPTY_INSETS;
                cw = width - (p.left + p.right);
                ch = height - (p.top + p.bottom);
            }
        }
        else
        {
            Insets p = e.padding != null ? e.padding : TextElement.EMPTY_INSETS;
            cw = width - (p.left + p.right);
            ch = height - (p.top + p.bottom);
        }
        
        if(e.text.length() > 0)
        {
            double dx;

            if(BasicHTML.isHTMLString(e.text) && TextElement.HTML_SUPPORTED)
            {
                double[] tp = layoutText(e, RenderContext.current().scratchDims);
                cx = tp[0];
                cy = tp[1];

                // HTML text is taken to fill the whole content area from the text origin.
                regions = new double[]{cx, cy, cx + cw, cy + ch};
            }
            else if(e.lines instanceof ArrayList)
            {
                ArrayList lines = (ArrayList)e.lines;
                // tdy walks down the lines, starting at the text origin from layoutText.
                double tdy = 0;
                double[] tp = layoutText(e, RenderContext.current().scratchDims);
                cx = tp[0];
                tdy = tp[1];
                // ArrayList:
                for(int i = 0, line_Count = lines.size(); i < line_Count; i++)
                {
                    TextLine line = (TextLine)lines.get(i);
                
                    switch(e.horizontalAlign)
                    {
                        case 2:
                        dx = cw - line.width;
                        break;

                        case 1:
                        dx = (cw - line.width)/2;
                        break;

                        case 0:
                        default:
                        dx = 0;
                    }
                    
                    if(Layer.flag)
                    {
                        dx = 0;
                    }

                    {
                        // The first line creates the array and later lines widen it. For example,
                        // two left-aligned lines of width 30 and 50, each 12 high, starting at
                        // (4,2), give {4, 2, 54, 26}.
                        if(regions != null && !Layer.flag)
                        {
                            regions[0] = Math.min(regions[0], cx + dx);
                            regions[1] = Math.min(regions[1], tdy);
                            regions[2] = Math.max(regions[2], cx + dx + line.width);
                            regions[3] = Math.max(regions[3], tdy 
                                    + line.ascent + line.descent);
                        }
                        else
                        {
                            regions = new double[]{cx +  dx, tdy, cx + dx + line.width, tdy 
                                    + line.ascent + line.descent};
                        }
                    
                        // The next line starts right below this one: ascent plus descent.
                        tdy += line.ascent + line.descent;
                    }
                }//for
            }
            else if(e.lines instanceof TextLine)
            {
                double[] tp = layoutText(e, RenderContext.current().scratchDims);
                cx = tp[0];
                cy = tp[1];
                
                TextLine line = (TextLine)e.lines;
                
                switch(e.horizontalAlign)
                {
                    case 2:
                    dx = cw - line.width;
                    break;
                    
                    case 1:
                    dx = (cw - line.width)/2;
                    break;
                    
                    case 0:
                    default:
                    dx = 0;
                }
                
                if(Layer.flag)
                {
                    dx = 0;
                }
                
                {
                    // One line gives one box: aligned x, its width, and ascent plus descent in
                    // height.
                    regions = new double[]{cx + dx, cy
                            , cx + dx + line.width, cy 
                                + line.ascent + line.descent};
                }
            }
        }
        
        return regions;
    }
    
    /**
     * When hasBoundsAdjustment reports true, the built bounds are passed through adjustBounds
     * before being returned.
     */
    public 
    Bounds getTextBounds(TextElement e)
    {
        if(hasBoundsAdjustment())
        {
            return adjustBounds(e, buildTextBounds(e));
        }
        return buildTextBounds(e);
    }
    
    private 
    Bounds buildTextBounds(TextElement e)
    {
        double width = e.width;
        double height = e.height;
        double[] regions = null;
        double cx, cy, ch;
        
        // Text regions are computed only for auto-wrapped elements, or when Layer.flag is set;
        // other elements get the zero-size result below.
        if(!e.autoWrap && Layer.flag)
        {
            regions = computeTextRegions(e, width, height);
        }
        if(e.autoWrap)
        {
            regions = computeTextRegions(e, width, height);
        }
        
        if(regions == null)
        {
            // computeInsets may return null, which is treated as no insets.
            Insets p = e.computeInsets();
            if(p == null)
            {
                p = TextElement.EMPTY_INSETS;
            }
            
            // Zero-size bounds at the inset corner, with y shifted by minus the element height
            // like the other results.
            return new Bounds(p.left, p.top - height, 0, 0);
        }
        {
            // y is the region's bottom minus the element height, e.g. height 50 and a region from
            // y 10 to 30 give ch 20 and y = 10 + 20 - 50 = -20.
            cx = regions[0];
            cy = regions[1];
            ch = regions[3] - cy;
            
            return new Bounds(cx, cy + ch - height, regions[2] - cx, ch);
        }
    }
    
    public
    Bounds getIconBounds(TextElement e)
    {
        if(hasBoundsAdjustment())
        {
            return adjustBounds(e, buildIconBounds(e));
        }
        return buildIconBounds(e);
    }
    
    private
    Bounds buildIconBounds(TextElement e)
    {
        // Without an icon the bounds are zero-size at (0, -e.height); with one they are the icon
        // rectangle at its layout offset, with y shifted the same way as the text bounds.
        Icon icon = e.icon;
        
        if(icon == null) 
        {
            return new Bounds(0, -e.height, 0, 0);
        }
        else
        {
            int height = icon.getIconHeight();
            // A fresh array is used here rather than the context scratch array, so a caller's
            // scratch result is not overwritten.
            double[] tp = layoutIcon(e, new double[2]);

            return new Bounds(tp[0], tp[1] + height - e.height, icon.getIconWidth(), height);
        }
    }
    
    /**
     * Measures the size of the rendered text content.
     */ 
    void measureContent(TextElement e, double[] bounds)
    {
        // HTML size is the shared label's size, which configureLabel sets to the preferred size
        // for this element.
        if(BasicHTML.isHTMLString(e.text) && TextElement.HTML_SUPPORTED)
        {
            JComponent comp = getHtmlComponent(e);
            bounds[0] = comp.getWidth();
            bounds[1] = comp.getHeight();
            
            if(!Layer.flag)
            {
                return;
            }
        }
        
        double width = 0, tw = 0, th = 0;
        
        if(e.lines instanceof ArrayList)
        {
            ArrayList lines = (ArrayList)e.lines;

            // The order does not matter for the maximum or the sum, so the list is walked from the
            // end.
            for(int i = lines.size() - 1; i >= 0; i--)
            {
                TextLine line = (TextLine)lines.get(i);
                tw = line.width;

                if(Layer.flag)
                {
                    bounds[1] = th;
                    return;
                }

                if(tw > width)
                {
                    width = tw;
                }
                th += line.ascent + line.descent;
            }
        }//if
        if(e.lines instanceof TextLine)
        {
            TextLine line = (TextLine)e.lines;
            tw = line.width;

            if(tw > width)
            {
                width = tw;
            }
            th += line.ascent + line.descent;
        }

        bounds[0] = width;
        bounds[1] = th;
    }// measureContent
    
    /**
     * Returns ctrlPos filled with the icon's top-left offset, or null without an icon; ctrlPos
     * needs at least two slots and is first used for the text size from measureContent.
     */
    double[] layoutIcon(TextElement e, double[] ctrlPos)
    {
        if(e.icon != null)
        {
            Insets p = (e.padding != null) ? e.padding : TextElement.EMPTY_INSETS;
            double  cx = p.left;
            double  cy = p.top;
            double  tw = 0;
            double  th = 0;
            double iconWidth = e.icon.getIconWidth();
            double iconHeight = e.icon.getIconHeight();
            
            measureContent(e, ctrlPos);
            tw = ctrlPos[0];
            th = ctrlPos[1];
            // The icon-text gap is added only when there is text to keep apart from.
            boolean isEmpty = (tw == 0) && (th == 0);

            // Leading
            if(e.iconPosition == 2 
                    && tw > iconWidth)
            {
                // Position 2 centers the icon over wider text, e.g. text 80 and icon 20 move it 30
                // right.
                cx += 0.5 * (tw - iconWidth);
            }

            if(e.iconPosition == 8)
            {
                // Position 8 puts the icon after the text and the gap, e.g. text 50 and gap 4 give
                // cx = left + 54.
                cx += tw + ((isEmpty) ? 0 : e.iconTextGap);
            }

            if(e.iconPosition == 64)
            {
                // Position 64 lines the icon's right edge up with the wider of text and icon.
                cx += Math.max(tw, iconWidth) - iconWidth;
            }

            // Vertical:

            switch(e.iconVerticalAlign)
            {
                case 2:
                    if(th > iconHeight)
                    {
                        // Vertical align 2 centers the icon on taller text.
                        cy += 0.5 * (th - iconHeight);
                    }
                    break;

                case 1:
                    switch(e.iconPosition)
                    {
                        case 2:
                        case 32:
                        case 64:
                            // For these positions the icon goes below the text and the gap; unless
                            // Layer.flag is set, the break stops here.
                            cy += th + ((isEmpty) ? 0 : e.iconTextGap);
                            if(!Layer.flag)
                            {
                                break;
                            }
                            // falls through
                        default:
                            if(th > iconHeight)
                            {
                                // Otherwise the icon's bottom lines up with the bottom of taller
                                // text.
                                cy += th - iconHeight;
                            }
                    }
                    break;
            }

            ctrlPos[0] = cx;
            ctrlPos[1] = cy;

            return ctrlPos;
        }
        
        return null;
    }//layoutIcon
    
    /**
     * Mirror of layoutIcon for the text origin; without an icon the origin is just the top-left
     * padding. ctrlPos is returned in every case.
     */
    double[] layoutText(TextElement e, double[] ctrlPos)
    {
        Insets p = (e.padding != null) ? e.padding : TextElement.EMPTY_INSETS;
        double  cx = p.left;
        double  cy = p.top;
        double iconWidth = 0;
        double iconHeight = 0;
        double  tw = 0;
        double  th = 0;
        
        if(e.icon != null)
        {
            measureContent(e, ctrlPos);
            tw = ctrlPos[0];
            th = ctrlPos[1];
            iconWidth = e.icon.getIconWidth();
            iconHeight = e.icon.getIconHeight();
            boolean isEmpty = (tw == 0) && (th == 0);

            // Leading
            if(e.iconPosition == 2 
                    && iconWidth > tw)
            {
                // Position 2 centers the text under a wider icon.
                cx += 0.5 * (iconWidth - tw);
            }

            if(e.iconPosition == 16)
            {
                // Position 16 puts the text after the icon and the gap.
                cx += iconWidth + ((isEmpty) ? 0 : e.iconTextGap);
            }

            if(e.iconPosition == 64)
            {
                // Position 64 lines the text's right edge up with the wider of text and icon.
                cx += Math.max(tw, iconWidth) - tw;
            }

            // Vertical:

            switch(e.iconVerticalAlign)
            {
                case 2:
                    if(iconHeight > th)
                    {
                        // Vertical align 2 centers the text on a taller icon.
                        cy += 0.5 * (iconHeight - th);
                    }
                    break;

                case 4:
                    switch(e.iconPosition)
                    {
                        case 2:
                        case 32:
                        case 64:
                            // Align 4 with these positions puts the text below the icon and the
                            // gap; other positions bottom-align the text with a taller icon.
                            cy += iconHeight + ((isEmpty) ? 0 : e.iconTextGap);
                            if(!Layer.flag)
                            {
                                break;
                            }
                            // falls through
                        default:
                            if(iconHeight > th)
                            {
                                cy += iconHeight - th;
                            }
                    }
                    break;
            }
        }

        ctrlPos[0] = cx;
        ctrlPos[1] = cy;
        return ctrlPos;
    }// layout..
    
    /**
     * The JLabel is one per RenderContext and is reconfigured on each call, so the returned
     * component reflects only the latest element.
     */
    JComponent getHtmlComponent(TextElement e)
    {
        RenderContext ctx = RenderContext.current();
        JLabel htmlLabel = ctx.htmlLabel;
        configureLabel(htmlLabel, e);
        
        return htmlLabel;
    }
    
    void configureLabel(JLabel label, TextElement e)
    {
        // Clearing the text first makes the next setText a real change, so a text property change
        // fires even when the new text equals the old.
        label.setText("");
        label.setFont(e.font);
        label.setText(e.text);
        label.setBackground(e.background);
        label.setForeground(e.foreground);
        
        // Sizing the label to its preferred size lets callers read the measured size through
        // getWidth and getHeight.
        Dimension htmlDim = label.getPreferredSize();
        label.setSize(htmlDim.width, htmlDim.height);
    }
    
    /**
     * Rebuilds e.lines from e.text and stores the content size, including icon, gap and padding,
     * with setContentSize.
     */
    public 
    void measureLabel(TextElement e, FontRenderContext ctx)
    {
        double width = 0, height = 0; 
        double tw;
        // measure text: 
        
        measure:
        {
            if(BasicHTML.isHTMLString(e.text) && TextElement.HTML_SUPPORTED)
            {
                // HTML text keeps no TextLine objects; size policy 4 skips measuring because the
                // fixed element size is used below.
                e.lines = null;
                
                if(e.getSizePolicy() == 4)
                {
                    break measure;
                }
                
                JComponent comp = getHtmlComponent(e);
                
                width = comp.getWidth();
                height = comp.getHeight();
                
                if(!Layer.flag)
                {
                    break measure;
                }
            }
            
            ArrayList LINES = new ArrayList(5);
            String UNMARKED_TEXT = e.text;
            int brPos = 0;
            
            do
            {
                // Splits at each newline, e.g. "a\n\nb" gives "a", " ", "b"; an empty line becomes
                // a space so it still has a height.
                brPos = UNMARKED_TEXT.indexOf("\n");

                if(brPos < 0)
                {
                    break;
                }

                String lineStr = UNMARKED_TEXT.substring(0, brPos);

                if(lineStr.length() == 0)
                {
                    lineStr = " ";
                }

                LINES.add(new TextLine(lineStr
                            , e.font
                            , ctx));

                UNMARKED_TEXT = UNMARKED_TEXT.substring(brPos + 1);
            }
            while(brPos >= 0);

            // Text after the last newline is kept only if it is non-empty, so "a\n" gives one
            // line.
            if(UNMARKED_TEXT.length() > 0)
            {
                LINES.add(new TextLine(UNMARKED_TEXT
                        , e.font
                        , ctx));
            }

            // Measure lines
            {
                double maxWidth = 0.0;
                double totalHeight = 0.0;

                for(int i = LINES.size() - 1; i >= 0; i--)
                {
                    TextLine line = (TextLine)LINES.get(i);
                    tw = line.width;
                    
                    if(Layer.flag)
                    {
                        break;
                    }

                    // Get max width
                    if(tw > maxWidth)
                    {
                        maxWidth = line.width;
                    }

                    totalHeight += line.ascent + line.descent;
                }// for lines (measure)

                width = maxWidth;
                height = totalHeight;

                // One line is stored as a bare TextLine; zero or several lines are stored as a
                // trimmed ArrayList, so empty text leaves an empty list and a size of 0 by 0.
                if(LINES.size() == 1)
                {
                    e.lines = LINES.get(0);
                    
                    if(Layer.flag)
                    {
                        LINES.trimToSize();
                        e.lines = LINES;
                    }
                }
                else
                {
                    LINES.trimToSize();
                    e.lines = LINES;
                }
            }
        }
        
        // With no text size the icon-text gap is left out.
        boolean isEmpty = (width == 0) && (height == 0);
        
        if(e.getSizePolicy() != 4 
                && e.icon != null)
        {
            switch(e.iconPosition)
            {
                case 2:
                case 32:
                case 64:
                // Positions 2, 32 and 64 stack icon and text: width is the wider of the two and,
                // unless vertical align is 2, height adds icon height plus gap, e.g. text 60x14,
                // icon 16x16, gap 4 give 60x34.
                width = Math.max(width, e.icon.getIconWidth());
                if(e.iconVerticalAlign != 2)
                {
                    height += e.icon.getIconHeight() 
                            + ((isEmpty) ? 0 : e.iconTextGap);
                    if(!Layer.flag)
                    {
                        break;
                    }
                }
                height = Math.max(height, e.icon.getIconHeight());
                if(!Layer.flag)
                {
                    break;
                }
                if(e.iconPosition == 32)
                {
                    width = Math.max(width, e.icon.getIconWidth());

                    if(e.iconVerticalAlign != 2)
                    {
                        height += e.icon.getIconHeight() 
                                + ((isEmpty) ? 0 : e.iconTextGap);
                    }
                    height = Math.max(height, e.icon.getIconHeight());
                }
                height = Math.max(height, e.icon.getIconHeight());
                width += e.icon.getIconWidth() 
                        + ((isEmpty) ? 0 : e.iconTextGap);
                break;

                default:
                // Other positions put icon and text side by side, e.g. text 60x14, icon 16x16, gap
                // 4 give 80x16.
                height = Math.max(height, e.icon.getIconHeight());
                width += e.icon.getIconWidth() 
                        + ((isEmpty) ? 0 : e.iconTextGap);
            }//switch
        }

        if(e.getSizePolicy() == 4)
        {
            // Size policy 4 takes the element's own width and height; padding is added to them
            // only when Layer.flag is set.
            width = e.width;
            height = e.height;
            
            if(Layer.flag)
            {
                Insets pi = (e.padding != null) ? e.padding : TextElement.EMPTY_INSETS;
                width += pi.left + pi.right;
                height += pi.top + pi.bottom;
            }
        }
        else
        {
            // Padding is added around the measured content on every other policy.
            Insets pi = (e.padding != null) ? e.padding : TextElement.EMPTY_INSETS;
            width += pi.left + pi.right;
            height += pi.top + pi.bottom;
        }
        
        e.setContentSize(width, height);
    }
    
    public
    boolean containsPoint(TextElement e, double x, double y)
    {
        // Hit testing is left to the element's hit area.
        return e.getHitArea().contains(x, y, true);
    }
}
