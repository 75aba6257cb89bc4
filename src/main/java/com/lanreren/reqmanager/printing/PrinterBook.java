package com.lanreren.reqmanager.printing;

import com.lanreren.reqmanager.gui.PreviewPanel;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Vector;

/**
 * Book for Printer Manager.
 * <p>
 *
 */

public class PrinterBook extends Book{

	/**
	 * Kept in step with the Book's own pages: addPanel appends to both, so panel i is printed page
	 * i.
	 */
	Vector thepages;
	/**
	 * Preview cursor, starting at the first page; only the navigation getters move it.
	 */
	int index=0;

    /**
     * Standard constructor.
     */
	public PrinterBook(){

		super();
		thepages=new Vector(5,3);

	}

    /**
     * Adds JPanels as pages.
     * @param pane JPanel.
     */
	public void addPanel(PreviewPanel pane){

		// Lays the panel out again before it is appended, so its components have current sizes
		// when printed or previewed.
		pane.invalidate();
		pane.validate();
		// Every page gets a default PageFormat.
		append((Printable) pane, new PageFormat());
		thepages.addElement(pane);

	}

    /**
     * Getter method.
     * @param index Index of required page.
     * @return Page content.
     */
	public PreviewPanel getPanel(int index){

		// Does not move the cursor.
		return (PreviewPanel)thepages.elementAt(index);

	}

    /**
     * Getter method.
     * @return Next page.
     */
	public PreviewPanel getNext(){

		// No bounds check: call hasNext first, or elementAt throws after the cursor has already
		// moved. getPrevious needs hasPrevious in the same way.
		index++;
		return (PreviewPanel)thepages.elementAt(index);

	}

    /**
     * Getter method.
     * @return Previous page.
     */
	public PreviewPanel getPrevious(){

		index--;
		return (PreviewPanel)thepages.elementAt(index);

	}

    /**
     * Getter method.
     * @return Last page.
     */
	public PreviewPanel getLast(){

		index=thepages.size()-1;
		return (PreviewPanel)thepages.lastElement();

	}

    /**
     * Getter method.
     * @return First page.
     */
	public PreviewPanel getFirst(){

		index=0;
		return (PreviewPanel)thepages.firstElement();

	}

    /**
     * Accessor method.
     * @return True if it has a next page.
     */
	public boolean hasNext(){

		if (index>=thepages.size()-1){

			return false;

		}

			return true;

	}

    /**
     * Accessor method.
     * @return true if it has a previous page.
     */
	public boolean hasPrevious(){

		if (index==0){

			return false;

		}

			return true;

	}

    public int getCurrentIndex(){

        return index;

    }

}
