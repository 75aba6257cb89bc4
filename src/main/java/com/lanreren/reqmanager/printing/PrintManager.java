package com.lanreren.reqmanager.printing;

import com.lanreren.reqmanager.gui.ReqFrame;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ResourceBundle;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.swing.JOptionPane;

/**
 * Main Print Manager.
 * <p>
 *
 */

public class PrintManager {

	ReqFrame theframe;

    /**
     * Standard Constructor.
     */
	public PrintManager(){

		super();

	}

    /**
     * Constructor taking the main ReqFrame as argument.
     * @param theframein Main ReqFrame.
     */
	public PrintManager(ReqFrame theframein){

		super();
		theframe=theframein;

	}

    /**
     * Print method.
     * @param book Required pages to print.
     */
	public void print(PrinterBook book){

		// get a default set of attributes
		PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
		// create and add the PageRanges attribute
		PageRanges ranges = new PageRanges(1,book.getNumberOfPages());

		attributes.add(ranges);
		// add a few more attributes
		attributes.add(new Copies(1));

		attributes.add(OrientationRequested.PORTRAIT);
		// get a printer job
		PrinterJob job = PrinterJob.getPrinterJob();
		// set the book to be printed
		job.setPageable(book);
		// display the print dialog
		if (job.printDialog(attributes))
		{
			// print the pages
			try
			{
				job.print(attributes);
			}
			catch (PrinterException pe)
			{
			   // Printer failures are shown to the user over the main frame.
			   pe.printStackTrace();
			   JOptionPane.showMessageDialog(theframe,ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("PrintErrorMessage"),
				ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Print"),JOptionPane.ERROR_MESSAGE);
			}
		}

	}

}
