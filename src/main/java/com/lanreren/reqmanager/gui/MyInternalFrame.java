/*
 * Internal frame with an empty border-layout content pane and a public type tag, which callers set
 * to one of the three constants.
 */
package com.lanreren.reqmanager.gui;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;

public class MyInternalFrame extends JInternalFrame {

	public int type=0;
	
	public final static int REQ_FRAME=1;
	public final static int PREV_FRAME=2;
	public final static int INV_FRAME=3;
	
	public MyInternalFrame() {
		initComponents();
	}

	private void initComponents() {

		getContentPane().setLayout(new BorderLayout());

		pack();
	}

	public int getType(){
		return type;
	}
}
