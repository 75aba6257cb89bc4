/*
 * Asks the user for a path to open, save or export to, using one shared JFileChooser shown over
 * the parent window. Each of the four methods follows the same steps. It clears the chooser's
 * filters, installs the filter for its kind of file and starts in the directory of the passed
 * path. It then shows a modal dialog and returns the chosen path, or null when the user does not
 * approve.
 */
package com.lanreren.reqmanager.file;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class FileManager {
	private JFileChooser chooser=new JFileChooser();
	private JFrame parent;
	private RequirementsFileFilter reqfilter;
	private TextFileFilter textfilter;
	private HtmlFileFilter HTMLfilter;
	
	public FileManager(JFrame parentin){
		parent=parentin;
		reqfilter=new RequirementsFileFilter();
		textfilter=new TextFileFilter();
		HTMLfilter=new HtmlFileFilter();
	}
	public String openFile(String lastfilein){
		// Show open dialog; this method does not return until the dialog is closed
		chooser.resetChoosableFileFilters();
		// Resetting first drops the filter that an earlier call installed, so the dialog offers
		// only this kind plus the accept-all entry.
		chooser.setFileFilter(reqfilter);
		// If the path names a file rather than a directory, the chooser opens in that file's
		// parent; a null path throws from the File constructor.
		chooser.setCurrentDirectory(new File(lastfilein));
		int returnVal = chooser.showOpenDialog(parent);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile().getPath();
		}else{
			return null;
		}
	}
	public String saveFileAs(String lastfilein){
		// Show save dialog; this method does not return until the dialog is closed
		chooser.resetChoosableFileFilters();
		chooser.setFileFilter(reqfilter);
		chooser.setCurrentDirectory(new File(lastfilein));
		int returnVal = chooser.showSaveDialog(parent);
		if(returnVal == JFileChooser.APPROVE_OPTION) {			
			return chooser.getSelectedFile().getPath();
		}else{
			return null;
		}
	}
	public String exportTextFileAs(String lastfilein){
		chooser.resetChoosableFileFilters();
		chooser.setFileFilter(textfilter);
		chooser.setCurrentDirectory(new File(lastfilein));
		int returnVal = chooser.showSaveDialog(parent);
		if(returnVal == JFileChooser.APPROVE_OPTION) { 
			return chooser.getSelectedFile().getPath();
		}else{
			return null;
		}
	}
	public String exportHTMLFileAs(String lastfilein){
		chooser.resetChoosableFileFilters();
		chooser.setFileFilter(HTMLfilter);
		chooser.setCurrentDirectory(new File(lastfilein));
		int returnVal = chooser.showSaveDialog(parent);
		if(returnVal == JFileChooser.APPROVE_OPTION) { 
			return chooser.getSelectedFile().getPath();
		}else{
			return null;
		}
	}
}
