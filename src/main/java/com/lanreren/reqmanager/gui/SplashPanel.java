package com.lanreren.reqmanager.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Splash screen message to users.
 */
public class SplashPanel extends JPanel {
    
    /** Creates new form SplashPanel */
    public SplashPanel() {
        initComponents();
    }
    
    //<editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        textPanel = new JPanel();
        initLabel = new JLabel();
        logoLabel = new JLabel();

        setLayout(new BorderLayout());

        setBackground(Color.white);
        setBorder(new LineBorder(Color.black, 3));
        initLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // The label has a fixed 300 by 16 size, so changing the text never resizes the splash.
        // Longer text is cut short.
        initLabel.setMaximumSize(new Dimension(300, 16));
        initLabel.setMinimumSize(new Dimension(300, 16));
        initLabel.setPreferredSize(new Dimension(300, 16));
        textPanel.add(initLabel);

        add(textPanel, BorderLayout.SOUTH);

        logoLabel.setBackground(Color.white);
        // The absolute path is looked up from the classpath root, so the image must be packaged at
        // exactly this location.
        logoLabel.setIcon(new ImageIcon(getClass().getResource("/com/lanreren/reqmanager/gui/images/splash.gif")));
        add(logoLabel, BorderLayout.CENTER);

    }
    //</editor-fold>
    
    
    /**
     * Changes the description of the work being done.
     */
    public void setText(String textin){
        initLabel.setText(textin);
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel textPanel;
    private JLabel initLabel;
    private JLabel logoLabel;
    // End of variables declaration//GEN-END:variables
    
}
