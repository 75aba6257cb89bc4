/*
 * Scroll pane that paints a vertical white-to-light-gray gradient and draws the localized
 * ShortTitle text turned on its side. Every constructor leads to the three-argument one. That
 * constructor makes a JComponent view non-opaque, so the view does not fill its own background
 * over this painting.
 */
package com.lanreren.reqmanager.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

class ImageScrollPane extends JScrollPane {
    String title;
    
    public ImageScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
      super(view, vsbPolicy, hsbPolicy);
      if(view instanceof JComponent) {
        ((JComponent)view).setOpaque(false);
      }
      title=ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ShortTitle");
    }

    public ImageScrollPane(Component view) {
      this(view, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
               JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    public ImageScrollPane(int vsbPolicy, int hsbPolicy) {
      this(null, vsbPolicy, hsbPolicy);
    }

    public ImageScrollPane() {
      this(null, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    }
    ImageIcon image=null;
    
    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      Graphics2D  g2=(Graphics2D)g;
      Rectangle   d = getViewport().getViewRect();
	  // The gradient runs from white at y 0 to light gray at the visible height plus 2, and the
	  // fill covers the visible size plus 2 pixels each way.
	  GradientPaint gp=new GradientPaint(0, 0, Color.white, 0, d.height+2, Color.lightGray);
      g2.setPaint(gp);
      g2.fillRect(0, 0, d.width+2, d.height+2);

      // Draw the title vertically along the left side
      g2.setPaint(new Color(143,147,177));
      g2.setFont(new Font("Arial", Font.BOLD, 22));
      // After this negative quarter turn, a user point (x, y) lands on screen at (y, -x). So the
      // start point (-height+10, width-10) lands at (width-10, height-10), and the text reads
      // upward from 10 pixels inside the bottom-right corner.
      g2.rotate(-1.5707985066942198);
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      g2.drawString(title, -d.height+10, d.width-10);
      // Turning back restores the orientation for later painting with this Graphics.
      g2.rotate(1.5707985066942198);
    }
    public void setBackgroundImage(ImageIcon image){
    	this.image=image;	
    }
  }
