package com.lanreren.reqmanager.gui.tree;

import java.awt.Color;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws the requirement set and its categories by name (their toString). Rows that are not
 * selected get a fully transparent background, so the gradient and title of the scroll pane
 * behind the tree show through.
 */
public class CustomCellRenderer extends DefaultTreeCellRenderer {

	public CustomCellRenderer() {
		super();
		setBackgroundNonSelectionColor(new Color(0, 0, 0, 0));
	}

}
