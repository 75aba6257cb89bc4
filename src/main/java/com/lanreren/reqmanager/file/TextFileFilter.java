/*
 * Lets a Swing file chooser list only folders and .txt files, under a description read from the
 * program's text bundle.
 */
package com.lanreren.reqmanager.file;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter that shows folders and text (.txt) files.
 */
public class TextFileFilter extends FileFilter {

	/**
	 * Lower-casing first lets NOTES.TXT pass; folders pass so the user can browse into them.
	 */
	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".txt");
	}

	public String getDescription() {
		return ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("TextFiles");
	}
}
