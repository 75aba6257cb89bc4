/*
 * Lets a Swing file chooser list only folders and HTML pages, under a description read from the
 * program's text bundle.
 */
package com.lanreren.reqmanager.file;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter that shows folders and HTML (.htm, .html) files.
 */
public class HtmlFileFilter extends FileFilter {

	public boolean accept(File f) {
		// The name is lower-cased first, so PAGE.HTM passes as well as page.html.
		String name = f.getName().toLowerCase();
		return f.isDirectory() || name.endsWith(".htm") || name.endsWith(".html");
	}

	public String getDescription() {
		return ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("HtmlFiles");
	}
}
