/*
 * Lays out a fixed-size title page for a requirement set and prints it as a Printable. The
 * constructor fills the labels and a read-only description area from the set's name, company,
 * author, project ID and description, stamps the current date and time, and sizes the panel to 612
 * by 792. print lays the panel out again at that size and paints it into the printer's graphics.
 */
package com.lanreren.reqmanager.gui;

import com.lanreren.reqmanager.data.RequirementSet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextArea;

public class TitlePage  extends PreviewPanel implements Printable {
    
    /** Creates new form TitlePage */
    public  TitlePage(RequirementSet reqs)  {
        initComponents();
        name.setText(reqs.getName());
        company.setText(reqs.getCompany());
        author.setText(reqs.getAuthor());
        projectid.setText(reqs.getProjectID());
        description.setText(reqs.getDescription());
        // The date is taken when the page is built, so printing later still shows the construction
        // time.
        date.setText(getDate());
        setSize(612,792);
    }
    
    //<editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        name = new JLabel();
        description = new JTextArea();
        company = new JLabel();
        author = new JLabel();
        projectid = new JLabel();
        date = new JLabel();

        // With no layout manager each child keeps the bounds set below.
        setLayout(null);

        setBackground(Color.white);
        setPreferredSize(new Dimension(612, 792));
        setMinimumSize(new Dimension(612, 792));
        setMaximumSize(new Dimension(612, 792));
        name.setText("Project Title");
        name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        name.setFont(new Font("Arial Black", Font.PLAIN, 24));
        name.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        add(name);
        // Every child uses x 73 and width 466, leaving 73 on each side of the 612-wide page, so
        // the centred text sits mid-page.
        name.setBounds(73, 150, 466, 60);

        description.setWrapStyleWord(true);
        description.setLineWrap(true);
        // Read-only, and word wrap keeps long descriptions inside its 466 by 300 box.
        description.setEditable(false);
        add(description);
        description.setBounds(73, 340, 466, 300);

        company.setText("Company");
        company.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        company.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 18));
        add(company);
        company.setBounds(73, 240, 466, 25);

        author.setText("Author");
        author.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        add(author);
        author.setBounds(73, 270, 466, 17);

        projectid.setText("Project ID");
        projectid.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        add(projectid);
        projectid.setBounds(73, 290, 466, 17);

        date.setText("Date");
        date.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        date.setPreferredSize(new Dimension(612, 792));
        date.setMinimumSize(new Dimension(612, 792));
        date.setMaximumSize(new Dimension(612, 792));
        add(date);
        date.setBounds(73, 310, 466, 25);

    }
    //</editor-fold>
////GEN-END:initComponents
    
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
        // The panel may never have been displayed, so it is validated and sized before painting;
        // pageFormat and pageIndex are not used.
        invalidate();
        validate();
        setSize(612, 792);
        setVisible(true);
        print(g);
        // PAGE_EXISTS is returned for whatever pageIndex is asked.
        return PAGE_EXISTS;
    }
    
    private String getDate() {
        Date presentdate = new Date();
        // Date.toString gives day, month, time, zone and year in the default time zone.
        return presentdate.toString();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel name;
    private JTextArea description;
    private JLabel company;
    private JLabel author;
    private JLabel projectid;
    private JLabel date;
    // End of variables declaration//GEN-END:variables
    
}
