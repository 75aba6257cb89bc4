package com.lanreren.reqmanager.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * This is a dialog that shows the information about the program.
 * It reads it from a html file inside the program.
 */
public class AboutDialog extends JDialog {

	private JScrollPane infoScrollPane;
	private JEditorPane infoEditorPane;

	public AboutDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		try{
			// A failed load is only printed, and the dialog still opens with an empty pane.
			infoEditorPane.setPage(getClass().getResource("/com/lanreren/reqmanager/gui/resources/license.html"));
		}catch(IOException ie){
			ie.printStackTrace();
		}
		// This runs after the pack() in initComponents, so the fixed 500x300 size replaces the
		// packed size.
		setSize(500,300);
	}


	/** 
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		infoScrollPane=new JScrollPane();
		infoEditorPane=new JEditorPane();


		setTitle(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("About"));
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});



		infoEditorPane.setEditable(false);
		infoScrollPane.setViewportView(infoEditorPane);

		getContentPane().add(infoScrollPane, BorderLayout.CENTER);

		pack();
	}

	/** Closes the dialog */
	final void closeDialog(WindowEvent evt) {
		setVisible(false);
	}


	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		new AboutDialog(new Frame(), true).setVisible(true);
		System.exit(0);
	}



}
