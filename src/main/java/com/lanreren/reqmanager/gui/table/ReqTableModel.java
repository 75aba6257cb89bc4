/*
 * Presents the requirements of one category as a three-column table of name, ID and level. With no
 * category set, it shows zero rows. Swapping the category refreshes the whole table. Editing the
 * current category's requirements needs a call to tableUpdated afterwards.
 */
package com.lanreren.reqmanager.gui.table;

import com.lanreren.reqmanager.data.Category;
import com.lanreren.reqmanager.data.Requirement;

import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

/**
 * Requirements Table Model.
 * <p>
 *
 */

public class ReqTableModel extends AbstractTableModel{

	/**
	 * May be null, and null means an empty table.
	 */
	private Category cat;
    /**
     * The header order must match the switch cases in getValueAt: 0 is name, 1 is ID and 2 is
     * level.
     */
    private String[] columnNames = {
    ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Name"),
    ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ID"),
    ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Level")};

	public ReqTableModel(Category catin){

		super();
		cat = catin;

	}

	public ReqTableModel(){

		super();
		cat = null;

	}

	public int getRowCount(){

		if (cat!=null){

			return cat.getRequirements().size();

		}else{

			return 0;

		}

	}

	public int getColumnCount(){

		return columnNames.length;

	}

	public Object getValueAt(int rowIndex,int columnIndex){

		if (cat!=null){

			// A row past the end gives an empty string rather than an exception; with 3
			// requirements, row 3 fails 3<=2.
			if (rowIndex<=cat.getRequirements().size()-1){

				switch(columnIndex){

					case 0:
					return ( (Requirement)cat.getRequirements().elementAt(rowIndex)).getName();

					case 1:
					return ( (Requirement)cat.getRequirements().elementAt(rowIndex)).getID();

					case 2:
					return ( (Requirement)cat.getRequirements().elementAt(rowIndex)).getLevel();

					default:
					return "";

				}

			}else{

				return "";

			}

		}else{

			return "";

		}

	}

    public String getColumnName(int column) {

		if (column<=columnNames.length-1){

			return columnNames[column];

		}else{

			return "";

		}

    }

	  public void setCategory(Category catin){

		  cat=catin;

		// The structure event makes the table rebuild both its columns and its rows.
		fireTableStructureChanged();
	}

	public void tableUpdated(){

		// Use this when requirements in the same category change, since only data is refreshed
		// here.
		fireTableDataChanged();

	}

}
