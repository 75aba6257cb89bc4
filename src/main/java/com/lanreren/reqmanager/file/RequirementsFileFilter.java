package com.lanreren.reqmanager.file;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter that shows folders and requirement set (.req) files.
 */
public class RequirementsFileFilter extends FileFilter {

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".req");
	}

	public String getDescription() {
		return ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("RequirementsFiles");
	}
}
