/*
 * Provides the button row for a requirement frame in view mode. Edit asks the owning
 * RequirementFrame to swap this panel for an EditPanel and enable its fields. Close calls its
 * cancel, which disposes the frame and removes a requirement still flagged as new.
 */
package com.lanreren.reqmanager.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The south panel that allows the user to edit or close the requirement Frame.
 */
public class ViewPanel extends JPanel {
    
    /**
     * The owning frame, set in the constructor; both buttons call back into it.
     */
    RequirementFrame parent;
    
    /**
     * Creates a new instance of ViewPanel 
     */
    public ViewPanel(RequirementFrame parentin) {
        parent=parentin;
        initComponents();
    }
    
    private void initComponents()//GEN-BEGIN:initComponents
    {
        editButton = new JButton();
        closeButton = new JButton();

        setLayout(new GridBagLayout());

        editButton.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Edit"));
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(10, 10, 10, 5);
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        // weightx 1.0 with an EAST anchor on the first column pushes both buttons to the right
        // edge of the panel.
        gridBagConstraints1.weightx = 1.0;
        add(editButton, gridBagConstraints1);

        closeButton.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Close"));
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(10, 5, 10, 10);
        add(closeButton, gridBagConstraints1);

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton closeButton;
    private JButton editButton;
    // End of variables declaration//GEN-END:variables
    
    private void closeButtonActionPerformed(ActionEvent evt) {
        // cancel saves nothing, and in view mode the fields are disabled, so there are no edits to
        // lose.
        parent.cancel();
    }
    
    private void editButtonActionPerformed(ActionEvent evt) {
        // changeToEdit removes this panel from the frame, so it is not used after this call.
        parent.changeToEdit();
    }
}
