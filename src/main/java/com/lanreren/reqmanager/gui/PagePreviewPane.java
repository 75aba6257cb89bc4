/*
 * Lays out one Requirement as a fixed 612 by 792 white page of read-only fields, and can print
 * that page. The constructor builds the components and then fills them from the Requirement's
 * getters and the category string. print then sizes and validates the panel off screen and paints
 * it straight into the printer's Graphics.
 */
package com.lanreren.reqmanager.gui;

import com.lanreren.reqmanager.data.Requirement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class PagePreviewPane extends PreviewPanel implements Printable {
    
  /**
   * Kept only so the constructor can read its values; the fields are filled once, so later changes
   * to this Requirement do not show.
   */
  Requirement data;
  
  private JTextArea descriptionTextArea;
  private JTextField nameTextField;
  private JLabel nameLabel;
  private JLabel descriptionLabel;
  private JLabel IDLabel;
  private JTextField IDTextField;
  private JLabel testIDLabel;
  private JTextField testIDTextField;
  private JLabel testableLabel;
  private JCheckBox testableCheckBox;
  private JLabel levelLabel;
  private JTextField levelTextField;
  private JLabel categoryLabel;

  public PagePreviewPane(Requirement datain,String cat ) {
    // Must run before the setText calls below, because it creates every component they write to.
    initComponents();
    data=datain;
    nameTextField.setText(data.getName());
    descriptionTextArea.setText(data.getDescription());
    IDTextField.setText(data.getID());
    testIDTextField.setText(data.getTestID());
    testableCheckBox.setSelected(data.getTestable());
    levelTextField.setText(data.getLevel());
    // Overwrites the "Category" placeholder set in initComponents.
    categoryLabel.setText(cat);

  }
  private void initComponents() {


    descriptionTextArea = new JTextArea();
    nameTextField = new JTextField();
    nameLabel = new JLabel();
    descriptionLabel = new JLabel();
    IDLabel = new JLabel();
    IDTextField = new JTextField();
    testIDLabel = new JLabel();
    testIDTextField = new JTextField();
    testableLabel = new JLabel();
    testableCheckBox = new JCheckBox();
    levelLabel = new JLabel();
    levelTextField = new JTextField();
    categoryLabel = new JLabel();
    
    // With no layout manager each child is placed only by its setBounds call, and preferred,
    // minimum and maximum are all equal, so a containing layout cannot stretch or shrink the page.
    setLayout(null);
    setBackground(Color.white);
    setPreferredSize(new Dimension(612, 792));
    setMinimumSize(new Dimension(612, 792));
    setMaximumSize(new Dimension(612, 792));
        descriptionTextArea.setWrapStyleWord(true);
        descriptionTextArea.setLineWrap(true);
        descriptionTextArea.setEditable(false);
        descriptionTextArea.setPreferredSize(new Dimension(460, 500));
        descriptionTextArea.setBorder(new EtchedBorder());
        descriptionTextArea.setMaximumSize(new Dimension(460, 500));
        descriptionTextArea.setMinimumSize(new Dimension(460, 500));
        add(descriptionTextArea);
        // The bounds decide the drawn size of 460 by 440, from y 160 to 600; the size hints above
        // are not used by this panel's null layout. The field row below starts at y 610.
        descriptionTextArea.setBounds(76, 160, 460, 440);

        nameTextField.setEditable(false);
        nameTextField.setBackground(new Color(254, 255, 255));
        nameTextField.setBorder(new EtchedBorder());
        // Once it is non-opaque, the field does not fill its background, so the white page shows
        // through.
        nameTextField.setOpaque(false);
        add(nameTextField);
        nameTextField.setBounds(140, 110, 396, 20);

        nameLabel.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Name"));
        add(nameLabel);
        nameLabel.setBounds(76, 110, 50, 17);

        descriptionLabel.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Description"));
        add(descriptionLabel);
        descriptionLabel.setBounds(76, 140, 100, 17);

        IDLabel.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ID"));
        add(IDLabel);
        IDLabel.setBounds(76, 610, 40, 17);

        IDTextField.setEditable(false);
        IDTextField.setBackground(new Color(254, 255, 255));
        IDTextField.setBorder(new EtchedBorder());
        IDTextField.setOpaque(false);
        add(IDTextField);
        IDTextField.setBounds(76, 630, 110, 21);

        testIDLabel.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Testid"));
        add(testIDLabel);
        testIDLabel.setBounds(200, 610, 70, 17);

        testIDTextField.setEditable(false);
        testIDTextField.setBackground(new Color(254, 255, 255));
        testIDTextField.setBorder(new EtchedBorder());
        testIDTextField.setOpaque(false);
        add(testIDTextField);
        testIDTextField.setBounds(200, 630, 110, 21);

        testableLabel.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Testable"));
        add(testableLabel);
        testableLabel.setBounds(330, 610, 60, 17);

        // The checkbox is not set non-opaque, so it paints this white to blend with the page.
        testableCheckBox.setBackground(Color.white);
        add(testableCheckBox);
        testableCheckBox.setBounds(330, 630, 21, 21);

        levelLabel.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Level"));
        add(levelLabel);
        levelLabel.setBounds(400, 610, 60, 17);

        levelTextField.setEditable(false);
        levelTextField.setBackground(new Color(254, 255, 255));
        levelTextField.setBorder(new EtchedBorder());
        levelTextField.setOpaque(false);
        add(levelTextField);
        levelTextField.setBounds(400, 630, 136, 21);

        categoryLabel.setText("Category");
        // Right-aligned inside a 300-wide label that starts at x 220, so the category text ends at
        // x 520.
        categoryLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        categoryLabel.setFont(new Font("Arial Black", Font.ITALIC, 12));
        add(categoryLabel);
        categoryLabel.setBounds(220, 80, 300, 18);

  }

  /**
   * Ignores pf and pi and returns PAGE_EXISTS for any index, so the calling print job decides how
   * many pages it asks for. It draws at whatever origin and scale g already has.
   */
  public int print(Graphics g, PageFormat pf, int pi) 
		throws PrinterException
	{
          	// Laying out and sizing here lets the panel paint correctly even when it is not shown
          	// on screen.
          	invalidate();
            validate();
            setSize(612, 792);
            setVisible(true);
            // This is the one-argument component print, not a recursive call to this method; it
            // paints the panel and its children into g.
            print(g);
             g.dispose();
             
             return PAGE_EXISTS;
	}
  
  
}
