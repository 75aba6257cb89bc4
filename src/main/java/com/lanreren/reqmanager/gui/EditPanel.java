/*
 * Row of OK and Cancel buttons that passes each click to the owning RequirementFrame: OK calls
 * saveAndClose and Cancel calls cancel, so that frame does all the saving and closing.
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

public class EditPanel extends JPanel {
	/**
	 * Set once in the constructor and used by both button handlers; a null frame fails only when a
	 * button is clicked.
	 */
	RequirementFrame parent;
	private JButton okButton;
	private JButton cancelButton;
	
	public EditPanel(RequirementFrame parentin) {
		parent=parentin;
		initComponents();
	}
	private void initComponents() {
		okButton = new JButton();
		cancelButton = new JButton();

		setLayout(new GridBagLayout());

		okButton.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("OK"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});
		
		GridBagConstraints gridBagConstraints1=new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.insets = new Insets(10, 10, 10, 5);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		// OK's column takes all the spare width and the button sits at the right end of it, so
		// both buttons stay together at the right edge.
		gridBagConstraints1.weightx = 1.0d;
		add(okButton,gridBagConstraints1);
		        
		cancelButton.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Cancel"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});

		gridBagConstraints1=new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		// The inner gaps of 5 on each button add up to a 10-pixel space between them, which
		// matches the 10-pixel outer margins.
		gridBagConstraints1.insets = new Insets(10, 5, 10, 10);
		add(cancelButton,gridBagConstraints1);
	}
	private void cancelButtonActionPerformed(ActionEvent evt) {
		parent.cancel();
	}
	private void okButtonActionPerformed(ActionEvent evt) {
		parent.saveAndClose();
	}
	
	
	

}
