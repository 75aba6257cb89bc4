/*
 * Builds the main window of a requirements editor and sends every menu, toolbar, tree, table and
 * desktop event to handler methods that work on one shared RequirementSet. The constructor loads
 * the icons, builds the Swing components, restores window geometry from a properties file in the
 * user's home folder and starts in the NOSET state. From then on, setFileState enables or disables
 * controls as documents are created, opened, saved or edited. Clicks in the category tree and the
 * requirement table store selectedCat and selectedReq; the edit, view, add and delete handlers
 * read these to find a Requirement and to open, reuse or close RequirementFrame windows on the
 * desktop. Save, export and print serialize or paginate the same set, and both exit paths ask to
 * save, store the GUI settings and end the JVM.
 */
package com.lanreren.reqmanager.gui;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.lanreren.reqmanager.data.Category;
import com.lanreren.reqmanager.data.DataUtils;
import com.lanreren.reqmanager.data.Requirement;
import com.lanreren.reqmanager.data.RequirementSet;
import com.lanreren.reqmanager.file.FileManager;
import com.lanreren.reqmanager.gui.table.ReqTableModel;
import com.lanreren.reqmanager.gui.tree.CustomCellRenderer;
import com.lanreren.reqmanager.printing.PrintManager;
import com.lanreren.reqmanager.printing.PrinterBook;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/** Main REquirements Manager frame where all opertaions are performed 
 */
public class ReqFrame extends javax.swing.JFrame
{
	// preference file constants
	private final String GUI_PREF="reqmanager.prop";
	/**
	 * Keys read from and written to the preferences file. WIDTH, HEIGHT, HORLOC and VERLOC are
	 * also looked up under the same names in the e_guitext bundle to supply defaults, so renaming
	 * one changes both the stored key and the default lookup.
	 */
	private final String WIDTH="width";
	private final String HEIGHT="height";
	private final String LOCX="locx";
	private final String LOCY="locy";
	private final String HORLOC="horloc";
	private final String VERLOC="verloc";
	/**
	 * LASFIL holds the path last opened or saved, which the file choosers use as their starting
	 * point. It has no bundle default and falls back to the user.home folder.
	 */
	private final String LASFIL="lastfile";
	
	// Possible states of the last opened vile, important for save
	// and save as control
	public final String NOSET="noset";
	/**
	 * setFileState compares these with equals, so any other string is stored but changes no
	 * control. NEW, EXISTING and SAVED give the same set of enabled controls. Only EDITED enables
	 * Save, and NOSET disables everything except New and Open.
	 */
	public final String NEW="new";
	public final String EXISTING="existing";
	public final String EDITED="edited";
	public final String SAVED="saved";
	
	/**
	 * Preference values loaded at startup and rewritten on exit; setGuiPref creates the object if
	 * loading never ran.
	 */
	private Properties guipref;
	/**
	 * The document that every handler reads. It is null until New or Open first succeeds; print,
	 * preview, properties and add check for null before using it.
	 */
	private RequirementSet requirements;
	private FileManager filemanager;
	/**
	 * The last value passed to setFileState, returned by getFileState.
	 */
	private String State;
	/**
	 * Path of the file last opened or saved, or the folder restored from preferences. It is the
	 * starting point for the open, save and export choosers and the target file of Save.
	 */
	private String lastFile="";
	/**
	 * Table model listing the requirements of the chosen category. New and Open replace it with a
	 * fresh model, so rows from the previous set disappear.
	 */
	private ReqTableModel reqmodel;
	/**
	 * Index of the category shown in the table and of the table row last clicked, with -1 meaning
	 * none. selectedCat comes from the tree row minus one, and selectedReq comes from the table
	 * selection.
	 */
	private int selectedCat=-1,selectedReq=-1;
	
	private DataUtils utils;
	/**
	 * Properties dialog that the constructor creates hidden; the popup item reuses it each time.
	 */
	private ProjectPropertiesDialog projectprop;
	
	/**
	 * Created on the first About request and reused afterwards.
	 */
	private AboutDialog aboutwindow;
	
	
	// <editor-fold defaultstate="collapsed" desc="Variables">
	
	private javax.swing.ImageIcon newIcon;
	private javax.swing.ImageIcon openIcon;
	private javax.swing.ImageIcon saveIcon;
	private javax.swing.ImageIcon saveasIcon;
	private javax.swing.ImageIcon cutIcon;
	private javax.swing.ImageIcon copyIcon;
	private javax.swing.ImageIcon pasteIcon;
	private javax.swing.ImageIcon printIcon;
	private javax.swing.ImageIcon printpreviewIcon;
	private javax.swing.ImageIcon exportIcon;
	private javax.swing.ImageIcon stopIcon;
	private javax.swing.ImageIcon helpIcon;
	private javax.swing.ImageIcon aboutIcon;
	private javax.swing.ImageIcon logoIcon;
	private javax.swing.ImageIcon smalllogoIcon;
	private javax.swing.ImageIcon editIcon;
	private javax.swing.ImageIcon viewIcon;
	private javax.swing.ImageIcon addIcon;
	private javax.swing.ImageIcon deleteIcon;
	
	private javax.swing.ImageIcon firstIcon;
	private javax.swing.ImageIcon previousIcon;
	private javax.swing.ImageIcon nextIcon;
	private javax.swing.ImageIcon lastIcon;
	private javax.swing.ImageIcon propertiesIcon;
	
	private javax.swing.JMenuBar menuBar;
	private javax.swing.JMenu fileMenu;
	private javax.swing.JMenuItem newMenuItem;
	private javax.swing.JSeparator jSeparator5;
	private javax.swing.JMenuItem openMenuItem;
	private javax.swing.JSeparator jSeparator3;
	private javax.swing.JMenuItem saveMenuItem;
	private javax.swing.JMenuItem saveAsMenuItem;
	private javax.swing.JMenu exportMenu;
	private javax.swing.JMenuItem exportHTMLMenuItem;
	private javax.swing.JMenuItem exportTextMenuItem;
	private javax.swing.JSeparator jSeparator4;
	private javax.swing.JMenuItem printMenuItem;
	private javax.swing.JMenuItem printpreviewMenuItem;
	private javax.swing.JSeparator jSeparator6;
	private javax.swing.JMenuItem exitMenuItem;
	private javax.swing.JMenu editMenu;
	private javax.swing.JMenuItem cutMenuItem;
	private javax.swing.JMenuItem copyMenuItem;
	private javax.swing.JMenuItem pasteMenuItem;
	private javax.swing.JMenu helpMenu;
	private javax.swing.JMenuItem contentsMenuItem;
	private javax.swing.JMenuItem aboutMenuItem;
	private javax.swing.JPopupMenu editpopup;
	private javax.swing.JMenuItem renamepopup;
	private javax.swing.JMenuItem projectPropertiespopup;
	private javax.swing.JPanel statusPanel;
	private javax.swing.JLabel statusLabel;
	private javax.swing.JToolBar toolBar;
	private javax.swing.JButton newButton;
	private javax.swing.JButton openButton;
	private javax.swing.JButton saveButton;
	private javax.swing.JButton saveasButton;
	private javax.swing.JSeparator jSeparator1;
	private javax.swing.JButton cutButton;
	private javax.swing.JButton copyButton;
	private javax.swing.JButton pasteButton;
	private javax.swing.JSeparator jSeparator2;
	private javax.swing.JButton printpreviewButton;
	private javax.swing.JButton printButton;
	private javax.swing.JSplitPane verticalSplitPane;
	private javax.swing.JPanel tablePanel;
	private javax.swing.JPanel reqButtonPanel;
	private javax.swing.JButton editReqButton;
	private javax.swing.JButton viewReqButton;
	private javax.swing.JButton addReqButton;
	private javax.swing.JButton deleteReqButton;
	private javax.swing.JScrollPane tableScrollPane;
	private javax.swing.JTable reqTable;
	private javax.swing.JSplitPane horizontalSplitPane;
	private javax.swing.JScrollPane deskTopScrollPane;
	private javax.swing.JDesktopPane deskTop;
	private javax.swing.JScrollPane treeScrollPane;
	private javax.swing.JTree categoriesTree;
	// End of variables declaration
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Initializiation methods">
	/** Creates new form ReqFrame */
	public ReqFrame()
	{
		// The splash screen stays up while the steps below run, shows the current step as text,
		// and is disposed once the frame is built.
		SplashScreen splash =new SplashScreen();
		splash.setVisible(true);
		splash.setText("Initializing images...");
		// The icons must be loaded before initComponents, which gives them to menu items and
		// buttons, and before setIconImage reads logoIcon, which would otherwise still be null.
		getIcons();
		splash.setText("Initializing components...");
                initComponents();
		setIconImage(logoIcon.getImage());
		splash.setText("Fetching GUI settings...");
		// Runs after initComponents because it sets divider locations on split panes created
		// there. It also works out the centred location from the frame size it has just set.
		getGuiPref();
		
		
		splash.setText("Initializing FileChooser...");
		filemanager=new FileManager(this);
		// NOSET disables every document action because no RequirementSet exists yet.
		setFileState(NOSET);
				
		splash.setText("Initializaing models...");
		// This empty model shows no rows until New or Open replaces it.
		reqmodel=new ReqTableModel();
		reqTable.setModel(reqmodel);
		utils=new DataUtils();
		ImageIcon[] images={cutIcon,copyIcon,pasteIcon};
		// The cut, copy and paste icons are passed to the dialog. It is packed now and kept hidden
		// until the properties popup item shows it.
		projectprop=new ProjectPropertiesDialog(this,true,images);
		projectprop.pack();
		projectprop.setVisible(false);
		
		splash.setText("Showing main frame...");
		splash.dispose();
	}
	
	/** This method sets the menus and toolbars to the appropiate
	 * state of the GUI
	 * @param statein New state of the GUI
	 */
	public void setFileState(String statein)
	{
		// The state is stored before the branches, so getFileState reports it even when the string
		// matches none of them.
		State=statein;
		if (State.equals(NOSET))
		{
			// Only New and Open can act without a document; save, export, print, clipboard and
			// requirement buttons are all turned off.
			openButton.setEnabled(true);
			newButton.setEnabled(true);
			saveButton.setEnabled(false);
			saveasButton.setEnabled(false);
			openMenuItem.setEnabled(true);
			newMenuItem.setEnabled(true);
			saveMenuItem.setEnabled(false);
			saveAsMenuItem.setEnabled(false);
			exportMenu.setEnabled(false);
			printButton.setEnabled(false);
			printpreviewButton.setEnabled(false);
			printMenuItem.setEnabled(false);
			printpreviewMenuItem.setEnabled(false);
			
					
			cutButton.setEnabled(false);
			copyButton.setEnabled(false);
			pasteButton.setEnabled(false);
			cutMenuItem.setEnabled(false);
			copyMenuItem.setEnabled(false);
			pasteMenuItem.setEnabled(false);
			
			editReqButton.setEnabled(false);
			viewReqButton.setEnabled(false);
			addReqButton.setEnabled(false);
			deleteReqButton.setEnabled(false);
		}
		else if (State.equals(NEW))
		{
			// A new set has no file yet, so Save stays off and Save As is the only way to write it
			// to disk.
			openButton.setEnabled(true);
			newButton.setEnabled(true);
			saveButton.setEnabled(false);
			saveasButton.setEnabled(true);
			openMenuItem.setEnabled(true);
			newMenuItem.setEnabled(true);
			saveMenuItem.setEnabled(false);
			saveAsMenuItem.setEnabled(true);
			exportMenu.setEnabled(true);
			printButton.setEnabled(true);
			printpreviewButton.setEnabled(true);
			printMenuItem.setEnabled(true);
			printpreviewMenuItem.setEnabled(true);
				
			cutButton.setEnabled(true);
			copyButton.setEnabled(true);
			pasteButton.setEnabled(true);
			cutMenuItem.setEnabled(true);
			copyMenuItem.setEnabled(true);
			pasteMenuItem.setEnabled(true);
					
			editReqButton.setEnabled(true);
			viewReqButton.setEnabled(true);
			addReqButton.setEnabled(true);
			deleteReqButton.setEnabled(true);
		}
		else if (State.equals(EXISTING))
		{
			openButton.setEnabled(true);
			newButton.setEnabled(true);
			saveButton.setEnabled(false);
			saveasButton.setEnabled(true);
			openMenuItem.setEnabled(true);
			newMenuItem.setEnabled(true);
			saveMenuItem.setEnabled(false);
			saveAsMenuItem.setEnabled(true);
			exportMenu.setEnabled(true);
			printButton.setEnabled(true);
			printpreviewButton.setEnabled(true);
			printMenuItem.setEnabled(true);
			printpreviewMenuItem.setEnabled(true);
					
			cutButton.setEnabled(true);
			copyButton.setEnabled(true);
			pasteButton.setEnabled(true);
			cutMenuItem.setEnabled(true);
			copyMenuItem.setEnabled(true);
			pasteMenuItem.setEnabled(true);
				
			editReqButton.setEnabled(true);
			viewReqButton.setEnabled(true);
			addReqButton.setEnabled(true);
			deleteReqButton.setEnabled(true);
		}
		else if (State.equals(EDITED))
		{
			openButton.setEnabled(true);
			newButton.setEnabled(true);
			// EDITED is the only state that enables Save, which writes to lastFile. In this class
			// only Open, Save As and Save set EDITED, and each sets it after lastFile names a
			// document file.
			saveButton.setEnabled(true);
			saveasButton.setEnabled(true);
			openMenuItem.setEnabled(true);
			newMenuItem.setEnabled(true);
			saveMenuItem.setEnabled(true);
			saveAsMenuItem.setEnabled(true);
			exportMenu.setEnabled(true);
			printButton.setEnabled(true);
			printpreviewButton.setEnabled(true);
			printMenuItem.setEnabled(true);
			printpreviewMenuItem.setEnabled(true);
					
			cutButton.setEnabled(true);
			copyButton.setEnabled(true);
			pasteButton.setEnabled(true);
			cutMenuItem.setEnabled(true);
			copyMenuItem.setEnabled(true);
			pasteMenuItem.setEnabled(true);
			
			editReqButton.setEnabled(true);
			viewReqButton.setEnabled(true);
			addReqButton.setEnabled(true);
			deleteReqButton.setEnabled(true);
		}
		else if (State.equals(SAVED))
		{
			openButton.setEnabled(true);
			newButton.setEnabled(true);
			// Enables exactly the same controls as EXISTING; no method of this class passes SAVED.
			saveButton.setEnabled(false);
			saveasButton.setEnabled(true);
			openMenuItem.setEnabled(true);
			newMenuItem.setEnabled(true);
			saveMenuItem.setEnabled(false);
			saveAsMenuItem.setEnabled(true);
			exportMenu.setEnabled(true);
			printButton.setEnabled(true);
			printpreviewButton.setEnabled(true);
			printMenuItem.setEnabled(true);
			printpreviewMenuItem.setEnabled(true);
					
			cutButton.setEnabled(true);
			copyButton.setEnabled(true);
			pasteButton.setEnabled(true);
			cutMenuItem.setEnabled(true);
			copyMenuItem.setEnabled(true);
			pasteMenuItem.setEnabled(true);
				
			editReqButton.setEnabled(true);
			viewReqButton.setEnabled(true);
			addReqButton.setEnabled(true);
			deleteReqButton.setEnabled(true);
		}
	}
	
	/** This methods returns the state of the Frame.
	 * @return State of the Frame
	 */
	public String getFileState()
	{
		return State;
	}
	
	/** Retrieves the current Requirements file
	 * @return The RevirementSet currently opened
	 */
	public RequirementSet getRequirementSet()
	{
		return requirements;
	}
	
	/** Set the current Requirements file
	 * @param requirementsin Sets the Requriement set to be set as current
	 */
	public void setRequirementSet(RequirementSet requirementsin)
	{
		// Replaces only the reference; the tree model, table model, indexes and file state are
		// left as they were.
		requirements=requirementsin;
	}
	
	/** This method retrieves the saved GUI preference to initilaize them
	 */
	public void getGuiPref()
	{
		try
		{
			// A fresh Properties object is created before the read, so it exists even when loading
			// fails, and setGuiPref can fill it at exit.
			guipref=new Properties();
			// The file sits in user.home joined by the platform separator; a home of /home/u gives
			// /home/u/reqmanager.prop. A missing file raises FileNotFoundException and sends the
			// whole method to getGUIDefaults. Try-with-resources closes the stream.
			try (FileInputStream thestream=new FileInputStream(System.getProperty("user.home")+System.getProperty("file.separator")+GUI_PREF))
			{
				guipref.load(thestream);
			}
		
			// Each value falls back to the bundle entry with the same key when it is absent. A
			// stored value that is not a whole number makes parseInt throw NumberFormatException,
			// which is an IllegalArgumentException and so switches to full defaults.
			setSize(Integer.parseInt(guipref.getProperty(WIDTH,
				ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString(WIDTH))),
			    	Integer.parseInt(guipref.getProperty(HEIGHT,
				ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString(HEIGHT))));
		
			// The size is set first because the default location uses getWidth and getHeight. On a
			// 1280x1024 screen an 800x600 frame lands at ((1280-800)/2, (1024-600)/2) = (240,
			// 212).
			setLocation(Integer.parseInt(guipref.getProperty(LOCX,String.valueOf((getToolkit().getScreenSize().width - getWidth()) / 2))),
			            Integer.parseInt(guipref.getProperty(LOCY,String.valueOf((getToolkit().getScreenSize().height - getHeight()) / 2))));
		
			// Divider positions are pixels from the left edge of the horizontal pane and the top
			// edge of the vertical pane. They replace the 100-pixel values set in initComponents.
			horizontalSplitPane.setDividerLocation(Integer.parseInt(guipref.getProperty(HORLOC,
				ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString(HORLOC))));
			verticalSplitPane.setDividerLocation(Integer.parseInt(guipref.getProperty(VERLOC,
				ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString(VERLOC))));
			// The home folder is used when the key is missing; the check below also replaces an
			// empty stored value with the home folder.
			lastFile=(guipref.getProperty(LASFIL,System.getProperty("user.home")));
			if ((lastFile==null)||(lastFile.length()==0))
				lastFile=System.getProperty("user.home");
		}
		catch (NullPointerException ne)
		{
			// Each of these failures throws away whatever was already applied; getGUIDefaults then
			// resets size, location, dividers and lastFile together.
			getGUIDefaults();
		}
		catch (FileNotFoundException fe)
		{
			getGUIDefaults();
		}
		catch (SecurityException se)
		{
			getGUIDefaults();
		}
		catch (IllegalArgumentException ie)
		{
			getGUIDefaults();
		}
		catch (IOException ioe)
		{
			getGUIDefaults();
		}
	}
	
	/** If settinig the GUI from the properties file does not work, this method is called
	 * and uses defaults designed at application launch
	 */
	private void getGUIDefaults()
	{
		// Every failure in getGuiPref ends here, after this line is printed to standard output.
		System.out.println("Error occured while loading GUI preferences file...using defaults.");
		// The bundle values must parse as integers. Nothing here catches a parse failure, so one
		// would propagate out of getGuiPref and the constructor.
		setSize(Integer.parseInt(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString(WIDTH)),
			Integer.parseInt(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString(HEIGHT)));
		
		// The frame is centred on the screen with the default size.
		setLocation((getToolkit().getScreenSize().width - getWidth()) / 2,
		       (getToolkit().getScreenSize().height - getHeight()) / 2);
		
		// Default divider positions also come from the bundle, using the same keys as the stored
		// preferences.
		horizontalSplitPane.setDividerLocation(Integer.parseInt(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString(HORLOC)));
		verticalSplitPane.setDividerLocation(Integer.parseInt(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString(VERLOC)));
		// After defaults are applied, the file choosers start in the home folder.
		lastFile=System.getProperty("user.home");

	}
	
	/** Saves the current GUI settings in the properties file */
	public void setGuiPref()
	{
		// Covers the case where getGuiPref never created the object.
		if (guipref==null) guipref=new Properties();
		
		try
		{
			// The current size, location and divider positions are written as decimal strings; the
			// location is cut down to int, so 240.0 is stored as "240".
			guipref.setProperty(WIDTH,String.valueOf(getWidth()));
			guipref.setProperty(HEIGHT,String.valueOf(getHeight()));
			guipref.setProperty(LOCX,String.valueOf((int)getLocation().getX()));
			guipref.setProperty(LOCY,String.valueOf((int)getLocation().getY()));
			guipref.setProperty(HORLOC,String.valueOf(horizontalSplitPane.getDividerLocation()));
			guipref.setProperty(VERLOC,String.valueOf(verticalSplitPane.getDividerLocation()));
			guipref.setProperty(LASFIL,lastFile);
			// The file is overwritten in full. A null comment argument means store writes no
			// header comment, only its timestamp line.
			try (FileOutputStream out = new FileOutputStream(System.getProperty("user.home")+System.getProperty("file.separator")+GUI_PREF))
			{
				guipref.store(out, null);
			}
		}
		catch (FileNotFoundException fe)
		{
			// Write failures are only printed, and exit goes ahead regardless.
			fe.printStackTrace();
		}
		catch (IOException ie)
		{
			ie.printStackTrace();
		}
	}
	
	/** This method retrieves a PrinterBook object that contains the curretn requirements file to be printed
	 @return Prnterbook containing the current requierements
	 */
	private PrinterBook createBook()
	{
		// Page 0 is the TitlePage built from the set; requirement pages follow in category order.
		PrinterBook thebook=new PrinterBook();
		thebook.addPanel(new TitlePage(requirements));
		
		// Category indexes 0 through 3 are visited. Each requirement, in vector order, becomes one
		// PagePreviewPane headed by the category name plus a space. Two requirements in category
		// 0, one in category 2 and none elsewhere give four pages: the title, two for category 0
		// and one for category 2.
		for (int i=0;i<4;i++)
		{
			System.out.println("Category: "+i);
			Category cat=requirements.getCategory(i);
			for (int j=0;j<cat.getRequirements().size();j++)
			{
				System.out.println("Requirement: "+j);
				thebook.addPanel(new PagePreviewPane(
					(Requirement)cat.getRequirements().elementAt(j),
					cat.getName()+" "));
			}
		}
		
		return thebook;
	}
	
	
	
	
	/** Called when changes have been made to the current requuirementset that have not been saved, to ask user
	 * if changes must be saved before continuing with the new operation
	 */
	public void editedSave()
	{
		// Nothing is asked when no set exists or its edited flag is false. In this class, rename,
		// add and delete set the flag, and Save and Save As clear it.
		if ((requirements!=null)&&(requirements.getEdited()))
		{
			int save=JOptionPane.showConfirmDialog(this,ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("SaveAfterEditedMessage"),
				ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("SaveEditedTitle"),JOptionPane.YES_NO_OPTION);
			if (save==JOptionPane.YES_OPTION)
			{
				// Yes runs Save As with a synthetic event, so the user always picks a target file;
				// cancelling that chooser writes nothing. The caller carries on once this returns,
				// whatever happened.
				saveasButtonActionPerformed(new ActionEvent(this,0,"Save"));
			}
		}	
	}

	/** This methid sets the text on the status bar at the bottom of the GUI
	 @param status Text to be set on the label
	 */
	public void setStatusLabel(String status)
	{
		// Handlers use the label as a progress line: they show a working message before slow steps
		// and Done afterwards, and a single space clears it.
		statusLabel.setText(status);
	}

	/** Tells the user that a save or export could not be written */
	private void showSaveError()
	{
		// The status text is cleared first so the saving message does not stay behind the error
		// dialog.
		setStatusLabel(" ");
		JOptionPane.showMessageDialog(this,ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("SaveErrorMessage"),
			ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("SaveErrorTitle"),JOptionPane.ERROR_MESSAGE);
	}
	
	/** This method verifies if the file exists so that it can be opened
	 @param filename Filename passed to verify if the file is in disk, otherwise an error can occur
	 @return True if the file exists, false otherwise*/
	private boolean fileExists(String filename)
	{
		// The result starts as false, so a SecurityException from the existence check leaves it
		// false and Open reports the file as missing.
		boolean exists=false;
		File f;
		try
		{
			f=new File(filename);
			if (f.exists()) exists=true;
			
		}
		catch (SecurityException se)
		{
			se.printStackTrace();
		}
		f=null;
		return exists;
	}
	
	private void initComponents()//GEN-BEGIN:initComponents
    {
        // Builds the whole component tree in one pass: menus and the tree popup first, then the
        // status bar at the south, the toolbar at the north, and in the centre a vertical split.
        // Its top holds the tree/desktop split, and its bottom holds the requirement table with
        // its four buttons.
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        newMenuItem = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JSeparator();
        openMenuItem = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        saveMenuItem = new javax.swing.JMenuItem();
        saveAsMenuItem = new javax.swing.JMenuItem();
        exportMenu = new javax.swing.JMenu();
        exportHTMLMenuItem = new javax.swing.JMenuItem();
        exportTextMenuItem = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JSeparator();
        printMenuItem = new javax.swing.JMenuItem();
        printpreviewMenuItem = new javax.swing.JMenuItem();
        jSeparator6 = new javax.swing.JSeparator();
        exitMenuItem = new javax.swing.JMenuItem();
        editMenu = new javax.swing.JMenu();
        cutMenuItem = new javax.swing.JMenuItem();
        copyMenuItem = new javax.swing.JMenuItem();
        pasteMenuItem = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();
        contentsMenuItem = new javax.swing.JMenuItem();
        aboutMenuItem = new javax.swing.JMenuItem();
        editpopup = new javax.swing.JPopupMenu();
        renamepopup = new javax.swing.JMenuItem();
        projectPropertiespopup = new javax.swing.JMenuItem();
        statusPanel = new javax.swing.JPanel();
        statusLabel = new javax.swing.JLabel();
        toolBar = new javax.swing.JToolBar();
        newButton = new javax.swing.JButton();
        openButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        saveasButton = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        cutButton = new javax.swing.JButton();
        copyButton = new javax.swing.JButton();
        pasteButton = new javax.swing.JButton();
        jSeparator2 = new javax.swing.JSeparator();
        printpreviewButton = new javax.swing.JButton();
        printButton = new javax.swing.JButton();
        verticalSplitPane = new javax.swing.JSplitPane();
        tablePanel = new javax.swing.JPanel();
        reqButtonPanel = new javax.swing.JPanel();
        editReqButton = new javax.swing.JButton();
        viewReqButton = new javax.swing.JButton();
        addReqButton = new javax.swing.JButton();
        deleteReqButton = new javax.swing.JButton();
        tableScrollPane = new javax.swing.JScrollPane();
        reqTable = new javax.swing.JTable();
        horizontalSplitPane = new javax.swing.JSplitPane();
        deskTopScrollPane = new javax.swing.JScrollPane();
        deskTop = new javax.swing.JDesktopPane();
        treeScrollPane = new com.lanreren.reqmanager.gui.ImageScrollPane();
        // The tree starts with an empty root. New and Open replace its model with one whose root
        // is the RequirementSet itself, so the set also serves as the tree node.
        categoriesTree = new javax.swing.JTree(new DefaultTreeModel(new DefaultMutableTreeNode()));

        fileMenu.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("File"));
        newMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("New"));
newMenuItem.setIcon(newIcon);
// A menu item and the toolbar button for the same command reach one handler. For example, the New
// item calls newMenuItemActionPerformed, which forwards to newButtonActionPerformed.
newMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        newMenuItemActionPerformed(evt);
    }
}
);

fileMenu.add(newMenuItem);

fileMenu.add(jSeparator5);

openMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Open"));
openMenuItem.setIcon(openIcon);
openMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        openMenuItemActionPerformed(evt);
    }
}
);

fileMenu.add(openMenuItem);

fileMenu.add(jSeparator3);

saveMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Save"));
saveMenuItem.setIcon(saveIcon);
saveMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        saveMenuItemActionPerformed(evt);
    }
}
);

fileMenu.add(saveMenuItem);

saveAsMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("SaveAs"));
saveAsMenuItem.setIcon(saveasIcon);
saveAsMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        saveAsMenuItemActionPerformed(evt);
    }
}
);

fileMenu.add(saveAsMenuItem);

exportMenu.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Export"));
// The Export submenu and the text export item load the export image from its resource path here,
// while the HTML item uses exportIcon, which getIcons loads from the same resource.
exportMenu.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Export16.gif")));
exportHTMLMenuItem.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ExportToHTML"));
exportHTMLMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ExportToHTML"));
exportHTMLMenuItem.setIcon(exportIcon);
exportHTMLMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        exportHTMLMenuItemActionPerformed(evt);
    }
}
);

exportMenu.add(exportHTMLMenuItem);

exportTextMenuItem.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ExportToText"));
exportTextMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ExportToText"));
exportTextMenuItem.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Export16.gif")));
exportTextMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        exportTextMenuItemActionPerformed(evt);
    }
}
);

exportMenu.add(exportTextMenuItem);

fileMenu.add(exportMenu);

fileMenu.add(jSeparator4);

printMenuItem.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Print"));
printMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Print"));
printMenuItem.setIcon(printIcon);
printMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        printMenuItemActionPerformed(evt);
    }
}
);

fileMenu.add(printMenuItem);

printpreviewMenuItem.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("PrintPreview"));
printpreviewMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("PrintPreview"));
printpreviewMenuItem.setIcon(printpreviewIcon);
printpreviewMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        printpreviewMenuItemActionPerformed(evt);
    }
}
);

fileMenu.add(printpreviewMenuItem);

fileMenu.add(jSeparator6);

exitMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Exit"));
exitMenuItem.setIcon(stopIcon);
exitMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        exitMenuItemActionPerformed(evt);
    }
}
);

fileMenu.add(exitMenuItem);

menuBar.add(fileMenu);

editMenu.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Edit"));
cutMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Cut"));
cutMenuItem.setIcon(cutIcon);
// setAction resets the item's text and icon from the editor-kit action, so both are set again
// afterwards. The action cuts from the text component that has focus, and the added listener is
// called as well.
cutMenuItem.setAction(new javax.swing.text.DefaultEditorKit.CutAction());
cutMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Cut"));
cutMenuItem.setIcon(cutIcon);
cutMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        cutMenuItemActionPerformed(evt);
    }
}
);

editMenu.add(cutMenuItem);

copyMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Copy"));
copyMenuItem.setIcon(copyIcon);
// As with Cut, the copy action does the clipboard work on the focused text component, and text and
// icon are set again after setAction.
copyMenuItem.setAction(new javax.swing.text.DefaultEditorKit.CopyAction());
copyMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Copy"));
copyMenuItem.setIcon(copyIcon);
copyMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        copyMenuItemActionPerformed(evt);
    }
}
);

editMenu.add(copyMenuItem);

pasteMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Paste"));
pasteMenuItem.setIcon(pasteIcon);
// The paste action inserts clipboard text into the focused text component; text and icon are
// restored after setAction for the same reason.
pasteMenuItem.setAction(new javax.swing.text.DefaultEditorKit.PasteAction());
pasteMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Paste"));
pasteMenuItem.setIcon(pasteIcon);
pasteMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        pasteMenuItemActionPerformed(evt);
    }
}
);

editMenu.add(pasteMenuItem);

menuBar.add(editMenu);

helpMenu.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Help"));
contentsMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Contents"));
contentsMenuItem.setIcon(helpIcon);
contentsMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        contentsMenuItemActionPerformed(evt);
    }
}
);

helpMenu.add(contentsMenuItem);

aboutMenuItem.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("About"));
aboutMenuItem.setIcon(aboutIcon);
aboutMenuItem.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        aboutMenuItemActionPerformed(evt);
    }
}
);

helpMenu.add(aboutMenuItem);

menuBar.add(helpMenu);

// The popup starts hidden; treeClicked shows it at the click point on a right click.
editpopup.setVisible(false);
renamepopup.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Rename"));
renamepopup.setIcon(propertiesIcon);
renamepopup.setActionCommand(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Rename"));
// Rename reads the selected tree row to decide whether to rename the set or a category.
renamepopup.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        renameClicked(evt);
    }
}
);

editpopup.add(renamepopup);

projectPropertiespopup.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("EditProperties"));
projectPropertiespopup.setIcon(propertiesIcon);
projectPropertiespopup.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        projectPropertiespopupActionPerformed(evt);
    }
}
);

editpopup.add(projectPropertiespopup);

getContentPane().setLayout(new java.awt.BorderLayout(2, 2));

setTitle(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ReqFrame.title"));
// Closing the window runs the same save prompt, preference store and exit as the Exit menu item.
addWindowListener(new java.awt.event.WindowAdapter()
{
    public void windowClosing(java.awt.event.WindowEvent evt)
    {
        exitForm(evt);
    }
}
);

statusPanel.setLayout(new java.awt.GridBagLayout());

statusPanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
statusLabel.setText(" ");
GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
// weightx 1 with horizontal fill stretches the label across the whole status bar.
gridBagConstraints1.weightx = 1.0;
statusPanel.add(statusLabel, gridBagConstraints1);

getContentPane().add(statusPanel, java.awt.BorderLayout.SOUTH);

// The toolbar cannot be dragged out, so its place in the north of the content pane is fixed.
toolBar.setFloatable(false);
newButton.setIcon(newIcon);
newButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("New"));
newButton.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        newButtonActionPerformed(evt);
    }
}
);

toolBar.add(newButton);

openButton.setIcon(openIcon);
openButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Open"));
openButton.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        openButtonActionPerformed(evt);
    }
}
);

toolBar.add(openButton);

saveButton.setIcon(saveIcon);
saveButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Save"));
saveButton.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        saveButtonActionPerformed(evt);
    }
}
);

toolBar.add(saveButton);

saveasButton.setIcon(saveasIcon);
saveasButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("SaveAs"));
saveasButton.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        saveasButtonActionPerformed(evt);
    }
}
);

toolBar.add(saveasButton);

jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);
jSeparator1.setPreferredSize(new java.awt.Dimension(2, 15));
jSeparator1.setMaximumSize(new java.awt.Dimension(2, 15));
toolBar.add(jSeparator1);

cutButton.setIcon(cutIcon);
cutButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Cut"));
// setAction resets the icon, tooltip and text from the action, so they are set again and the text
// is cleared to leave a button with only an icon.
cutButton.setAction(new javax.swing.text.DefaultEditorKit.CutAction());
cutButton.setIcon(cutIcon);
cutButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Cut"));
cutButton.setText(null);
cutButton.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        cutButtonActionPerformed(evt);
    }
}
);

toolBar.add(cutButton);

copyButton.setIcon(copyIcon);
copyButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Copy"));
copyButton.setAction(new javax.swing.text.DefaultEditorKit.CopyAction());
copyButton.setIcon(copyIcon);
copyButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Copy"));
copyButton.setText(null);
copyButton.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        copyButtonActionPerformed(evt);
    }
}
);

toolBar.add(copyButton);

pasteButton.setIcon(pasteIcon);
pasteButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Paste"));
pasteButton.setAction(new javax.swing.text.DefaultEditorKit.PasteAction());
pasteButton.setIcon(pasteIcon);
pasteButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Paste"));
pasteButton.setText(null);
pasteButton.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        pasteButtonActionPerformed(evt);
    }
}
);

toolBar.add(pasteButton);

jSeparator2.setOrientation(javax.swing.SwingConstants.VERTICAL);
jSeparator2.setPreferredSize(new java.awt.Dimension(2, 15));
jSeparator2.setMaximumSize(new java.awt.Dimension(2, 15));
toolBar.add(jSeparator2);

printpreviewButton.setIcon(printpreviewIcon);
printpreviewButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("PrintPreview"));
printpreviewButton.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        printpreviewButtonActionPerformed(evt);
    }
}
);

toolBar.add(printpreviewButton);

printButton.setIcon(printIcon);
printButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Print"));
printButton.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        printButtonActionPerformed(evt);
    }
}
);

toolBar.add(printButton);

getContentPane().add(toolBar, java.awt.BorderLayout.NORTH);

// These divider positions hold only until getGuiPref, called after initComponents, applies the
// stored or default positions.
verticalSplitPane.setDividerLocation(100);
verticalSplitPane.setDividerSize(3);
verticalSplitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
verticalSplitPane.setLastDividerLocation(50);
tablePanel.setLayout(new java.awt.BorderLayout());

reqButtonPanel.setLayout(new java.awt.GridBagLayout());

editReqButton.setIcon(editIcon);
editReqButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Edit"));
editReqButton.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Edit"));
editReqButton.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        editReqButtonClicked(evt);
    }
}
);

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 0;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.insets = new java.awt.Insets(10, 10, 10, 5);
gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
// Only the edit button has weightx, so all spare width goes to its cell, and the EAST anchor
// pushes the four buttons against the right edge.
gridBagConstraints1.weightx = 1.0;
reqButtonPanel.add(editReqButton, gridBagConstraints1);

viewReqButton.setIcon(viewIcon);
viewReqButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("View"));
viewReqButton.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("View"));
viewReqButton.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        viewReqButtonClicked(evt);
    }
}
);

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 1;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.insets = new java.awt.Insets(10, 5, 10, 5);
gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
reqButtonPanel.add(viewReqButton, gridBagConstraints1);

addReqButton.setIcon(addIcon);
addReqButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Add"));
addReqButton.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Add"));
addReqButton.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        addReqButtonClicked(evt);
    }
}
);

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 2;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.insets = new java.awt.Insets(10, 5, 10, 5);
gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
reqButtonPanel.add(addReqButton, gridBagConstraints1);

deleteReqButton.setIcon(deleteIcon);
deleteReqButton.setToolTipText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Delete"));
deleteReqButton.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Delete"));
deleteReqButton.addActionListener(new java.awt.event.ActionListener()
{
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        deleteReqButtonActionPerformed(evt);
    }
}
);

gridBagConstraints1 = new java.awt.GridBagConstraints();
gridBagConstraints1.gridx = 3;
gridBagConstraints1.gridy = 0;
gridBagConstraints1.insets = new java.awt.Insets(10, 5, 10, 10);
reqButtonPanel.add(deleteReqButton, gridBagConstraints1);

tablePanel.add(reqButtonPanel, java.awt.BorderLayout.SOUTH);

// A click stores the selected row in selectedReq through tableClicked.
reqTable.addMouseListener(new java.awt.event.MouseAdapter()
{
    public void mouseClicked(java.awt.event.MouseEvent evt)
    {
        tableClicked(evt);
    }
}
);

tableScrollPane.setViewportView(reqTable);

tablePanel.add(tableScrollPane, java.awt.BorderLayout.CENTER);

verticalSplitPane.setRightComponent(tablePanel);

horizontalSplitPane.setDividerLocation(100);
horizontalSplitPane.setDividerSize(3);
// Any component leaving the desktop, such as a closed requirement frame or the disposed print
// frame, refreshes the table so edits made in that frame appear in its row.
deskTop.addContainerListener(new java.awt.event.ContainerAdapter()
{
    public void componentRemoved(java.awt.event.ContainerEvent evt)
    {
        requirementFrameRemoved(evt);
    }
}
);

deskTopScrollPane.setViewportView(deskTop);

horizontalSplitPane.setRightComponent(deskTopScrollPane);

// The viewport and the tree are not opaque, so the scroll pane's own background shows behind the
// tree.
treeScrollPane.getViewport().setOpaque(false);
categoriesTree.setMaximumSize(new java.awt.Dimension(500, 720));
categoriesTree.setOpaque(false);
categoriesTree.setCellRenderer(new CustomCellRenderer());
// A click chooses the category shown in the table; a right click also opens the rename and
// properties popup.
categoriesTree.addMouseListener(new java.awt.event.MouseAdapter()
{
    public void mouseClicked(java.awt.event.MouseEvent evt)
    {
        treeClicked(evt);
    }
}
);

treeScrollPane.setViewportView(categoriesTree);

horizontalSplitPane.setLeftComponent(treeScrollPane);

// In a vertical split the left component is the top one and the right component is the bottom one.
verticalSplitPane.setLeftComponent(horizontalSplitPane);

getContentPane().add(verticalSplitPane, java.awt.BorderLayout.CENTER);

setJMenuBar(menuBar);

// pack sizes the frame to preferred sizes; the constructor then overrides the size from the
// preferences.
pack();
}//GEN-END:initComponents
	private void exportTextMenuItemActionPerformed(ActionEvent evt)
	{
		// The chooser starts at lastFile; a null result means nothing is exported.
		String filename=filemanager.exportTextFileAs(lastFile);
	
		if (filename!=null)
		{
	
			setStatusLabel(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("SavingFile"));
			// ".txt" is added unless the name already ends with it: "specs" becomes "specs.txt",
			// and "specs.txt" stays. The comparison is case sensitive, so "specs.TXT" becomes
			// "specs.TXT.txt".
			if (!(filename.substring(filename.length()-4).equals(".txt"))) filename+=".txt";
			System.out.println(filename);
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The whole text is built in memory before FileWriter opens the file, so an existing
			// file is emptied only once the text is ready.
			String text=requirements.toText();

			try (FileWriter writer=new FileWriter(filename))
			{
				// FileWriter encodes with the platform default charset.
				writer.write(text);
				writer.flush();
				writer.close();
				setStatusLabel(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Done"));
			}
			catch (IOException ie)
			{
				ie.printStackTrace();
				showSaveError();
			}
			finally
			{
				// Runs on both success and failure, so the wait cursor never stays on.
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}	
	}
	
	
	private void contentsMenuItemActionPerformed(ActionEvent evt)
	{
		// Help contents is a plain message dialog; only its title comes from the bundle.
		JOptionPane.showMessageDialog(this,"For help please view www.helpdesk.example/reqmanager/help.html.",
			ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("HelpContentsTitle"),JOptionPane.INFORMATION_MESSAGE);
	}
	
	private void exportHTMLMenuItemActionPerformed(ActionEvent evt)
	{
		// Like the text export, the chooser starts at lastFile and a null name exports nothing.
		String filename=filemanager.exportHTMLFileAs(lastFile);
		
		if (filename!=null)
		{
			setStatusLabel(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("SavingFile"));
			// Names ending in ".htm" or ".html" are kept and anything else gets ".html": "report"
			// becomes "report.html", and "report.htm" stays. Both checks are case sensitive.
			if (!((filename.substring(filename.length()-4).equals(".htm"))||(filename.substring(filename.length()-5).equals(".html")))) filename+=".html";
			System.out.println(filename);
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			String text=requirements.toXMLHTML();

			// When toXMLHTML returns null, nothing is written and the error is shown.
			if (text!=null)
			{
				try (FileWriter writer=new FileWriter(filename))
				{
					writer.write(text);
					writer.flush();
					writer.close();
					setStatusLabel(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Done"));
				}
				catch (IOException ie)
				{
					ie.printStackTrace();
					showSaveError();
				}
				finally
				{
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
			else
			{
				// On this path no writer was opened, so the cursor is restored here rather than in
				// a finally block.
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				showSaveError();
			}
		}	
	}
	
	private void aboutMenuItemActionPerformed(ActionEvent evt)
	{
		// The dialog is created on first use; later calls reuse it, centre it on the frame and
		// show it again.
		if (aboutwindow==null) aboutwindow=new AboutDialog(this,true);
		aboutwindow.setLocationRelativeTo(this);
		aboutwindow.setVisible(true);
	}
	
	private void projectPropertiespopupActionPerformed(ActionEvent evt)
	{
		// Without a document the popup item does nothing.
		if (requirements!=null)
		{
			if (projectprop==null)
			{
				ImageIcon[] images={cutIcon,copyIcon,pasteIcon};
				projectprop=new ProjectPropertiesDialog(this,true,images);
				projectprop.pack();
			}

			// The dialog is given the current set each time it opens, because New and Open replace
			// the set.
			projectprop.setRequirements(requirements);
			projectprop.setSize(400,400);
			projectprop.setLocationRelativeTo(this);
			// Once setVisible returns, the root node is refreshed so a changed project name is
			// redrawn in the tree.
			projectprop.setVisible(true);
			((DefaultTreeModel)categoriesTree.getModel()).nodeChanged((TreeNode)categoriesTree.getModel().getRoot());
		}
	}
	
	private void printpreviewMenuItemActionPerformed(ActionEvent evt)
	{
		// The menu item and the toolbar button share one preview routine.
		printpreviewButtonActionPerformed(evt);
	}
	
	private void printpreviewButtonActionPerformed(ActionEvent evt)
	{
		if (requirements!=null)
		{
			// PreviewFrame receives the icons in the order first, previous, next, last, print,
			// logo.
			ImageIcon[] images={firstIcon,previousIcon,nextIcon,lastIcon,printIcon,smalllogoIcon};
			// A new book is built for each request, so the preview shows the set as it is at that
			// moment.
			PreviewFrame theframe=new PreviewFrame(createBook(),this,images);
			deskTop.add(theframe);
			try
			{
				// Maximising fills the desktop; a veto only leaves the frame at its normal size.
				theframe.setMaximum(true);
			}
			catch (PropertyVetoException ve)
			{
				ve.printStackTrace();
			}
			theframe.setVisible(true);
		}
		
	}
	
	private void printMenuItemActionPerformed(ActionEvent evt)
	{
		// The menu item and the toolbar button share one print routine.
		printButtonActionPerformed(evt);
	}
	
	private void printButtonActionPerformed(ActionEvent evt)
	{
		if (requirements!=null)
		{
			PrinterBook thebook=createBook();
			// off-screen frame that holds the pages so they get laid out before printing
			MyInternalFrame invisibleframe=new MyInternalFrame();

			// Marking the frame INV_FRAME keeps the delete, edit and view loops, which act only on
			// REQ_FRAME frames, from treating it as a requirement frame.
			invisibleframe.type=MyInternalFrame.INV_FRAME;
			
			for (int i=0;i<thebook.getNumberOfPages();i++)
			{
				// Each page panel is added to the hidden frame so that pack lays them out and
				// gives them sizes before they are printed.
				invisibleframe.getContentPane().add(thebook.getPanel(i));
			}
			
			invisibleframe.setDoubleBuffered(false);
			invisibleframe.pack();
			deskTop.add(invisibleframe);
			invisibleframe.setSize(100,100);
			// The 100x100 frame sits at (-100,-100), fully outside the visible desktop, but it is
			// still shown so that its components are realised.
			invisibleframe.setLocation(-100,-100);
			invisibleframe.setVisible(true);
		
			PrintManager printer=new PrintManager(this);
			printer.print(thebook);
						
			// Disposing removes the frame from the desktop, which also fires
			// requirementFrameRemoved.
			invisibleframe.dispose();
		}
		
	}
	
	
	private void renameClicked(ActionEvent evt)
	{
		editpopup.setVisible(false);
		// Tree row 0 is the set and row n is category n-1, the same mapping treeClicked uses.
		int[] rows=categoriesTree.getSelectionRows();
						
		System.out.println("rename clicked "+rows[0]);
						
		String inputValue = JOptionPane.showInputDialog(this,ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Newname"),
			ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("renametitle"),JOptionPane.QUESTION_MESSAGE);
			// The input dialog returns null on Cancel, which leaves everything unchanged; an empty
			// string is accepted as a name.
			if (inputValue!=null)
			{
				// Row 0 renames the set. Any other row renames category rows[0]-1 and refreshes
				// that child node; row 2, for example, renames category 1 and redraws child 1 of
				// the root.
				if (rows[0]==0)
				{
					if (requirements!=null)
					{
						requirements.setName(inputValue);
						// Marks the set as edited, so editedSave asks before the set is discarded.
						requirements.setEdited(true);
						((DefaultTreeModel)categoriesTree.getModel()).nodeChanged((TreeNode)categoriesTree.getModel().getRoot());
					}
				}
				else
				{
					requirements.getCategory(rows[0]-1).setName(inputValue);
					requirements.setEdited(true);
					((DefaultTreeModel)categoriesTree.getModel()).nodeChanged((TreeNode)categoriesTree.getModel().getChild(categoriesTree.getModel().getRoot(),rows[0]-1));
				}
			}
	}
	
	private void newMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_newMenuItemActionPerformed
	{//GEN-HEADEREND:event_newMenuItemActionPerformed
		newButtonActionPerformed(evt);
	}//GEN-LAST:event_newMenuItemActionPerformed
	
	private void pasteMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_pasteMenuItemActionPerformed
	{//GEN-HEADEREND:event_pasteMenuItemActionPerformed
		pasteButtonActionPerformed(evt);
	}//GEN-LAST:event_pasteMenuItemActionPerformed
	
	private void copyMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_copyMenuItemActionPerformed
	{//GEN-HEADEREND:event_copyMenuItemActionPerformed
		copyButtonActionPerformed(evt);
	}//GEN-LAST:event_copyMenuItemActionPerformed
	
	private void cutMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cutMenuItemActionPerformed
	{//GEN-HEADEREND:event_cutMenuItemActionPerformed
	}//GEN-LAST:event_cutMenuItemActionPerformed
	
	private void cutButtonActionPerformed(java.awt.event.ActionEvent evt)
	{//GEN-HEADEREND:event_cutButtonActionPerformed
	}//GEN-LAST:event_cutButtonActionPerformed
	
	private void copyButtonActionPerformed(java.awt.event.ActionEvent evt)
	{//GEN-HEADEREND:event_copyButtonActionPerformed
	}//GEN-LAST:event_copyButtonActionPerformed
	
	private void pasteButtonActionPerformed(java.awt.event.ActionEvent evt)
	{//GEN-HEADEREND:event_pasteButtonActionPerformed
	}//GEN-LAST:event_pasteButtonActionPerformed
	
	private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_deleteButtonActionPerformed
	{//GEN-HEADEREND:event_deleteButtonActionPerformed
		deleteReqButtonActionPerformed(evt);
	}//GEN-LAST:event_deleteButtonActionPerformed
	
	private void newButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_newButtonActionPerformed
	{//GEN-HEADEREND:event_newButtonActionPerformed
		// The save prompt comes before anything is discarded; the new set replaces the old one
		// whatever the answer.
		editedSave();
		setStatusLabel(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("NewFile"));
		// Every internal frame, whether a requirement editor or a preview, is disposed because the
		// set it shows is about to be replaced.
		JInternalFrame[] frames=deskTop.getAllFrames();
		
		for (int i=0;i<frames.length;i++)
		{
			frames[i].dispose();
		}
		requirements=new RequirementSet();
		// The new set becomes the tree root, and the old tree model is dropped.
		categoriesTree.setModel(new DefaultTreeModel(requirements));
		setFileState(NEW);
			
		// A fresh model and indexes of -1 make sure no category or row of the old set stays
		// selectable.
		reqmodel=new ReqTableModel();
		reqTable.setModel(reqmodel);
		selectedCat=-1;
		selectedReq=-1;
			setTitle(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ReqFrame.title")+
			" - "+ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("New"));
		
	}//GEN-LAST:event_newButtonActionPerformed
	
	final void treeClicked(MouseEvent evt)
	{
	
		// getSelectionRows gives null or an empty array when nothing is selected, and both cases
		// are ignored.
		int[] rows=categoriesTree.getSelectionRows();
		if ((rows!=null)&&(rows.length!=0))
		{
			if (SwingUtilities.isRightMouseButton(evt))
			{
				// Row 0 is the set itself and changes neither the table nor the indexes. Row 3
				// shows category 2 and clears selectedReq, because the table rows now belong to
				// another category.
				if (rows[0]!=0)
				{
					System.out.println(rows[0]);
					reqmodel.setCategory(requirements.getCategory(rows[0]-1));
					selectedCat=rows[0]-1;
					selectedReq=-1;
				}
				// The popup appears for any selected row, including the root, where Rename acts on
				// the set's name.
				editpopup.show((Component)evt.getSource(),evt.getX(),evt.getY());
			}
			else
			{
				if (rows[0]!=0)
				{
					System.out.println(rows[0]);
					reqmodel.setCategory(requirements.getCategory(rows[0]-1));
					selectedCat=rows[0]-1;
					selectedReq=-1;
				}
			}
		}
	
	}
	
	private void saveAsMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_saveAsMenuItemActionPerformed
	{//GEN-HEADEREND:event_saveAsMenuItemActionPerformed
		saveasButtonActionPerformed(evt);
	}//GEN-LAST:event_saveAsMenuItemActionPerformed
	
	private void saveMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_saveMenuItemActionPerformed
	{//GEN-HEADEREND:event_saveMenuItemActionPerformed
	 saveButtonActionPerformed(evt);
	}//GEN-LAST:event_saveMenuItemActionPerformed
	
	private void openMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_openMenuItemActionPerformed
	{//GEN-HEADEREND:event_openMenuItemActionPerformed
		openButtonActionPerformed(evt);
	}//GEN-LAST:event_openMenuItemActionPerformed
	
	private void saveasButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_saveasButtonActionPerformed
	{//GEN-HEADEREND:event_saveasButtonActionPerformed
		// Starts the chooser at lastFile; a null result means nothing is saved.
		String filename=filemanager.saveFileAs(lastFile);
		
		if (filename!=null)
		{
			setStatusLabel(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("SavingFile"));
			// ".req" is added unless the name already ends with it: "plan" becomes "plan.req", and
			// "plan.req" stays.
			if (!(filename.substring(filename.length()-4).equals(".req"))) filename+=".req";
			System.out.println(filename);
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The XML is built before the writer opens the file, so the target is emptied only
			// once the content is ready.
			String xml=requirements.toXML();

			try (FileWriter writer=new FileWriter(filename))
			{
				writer.write(xml);
				writer.flush();
				writer.close();
				// Reached only when every write call succeeded, so lastFile and the title point at
				// the new name only once it is written. The state becomes EDITED so Save stays
				// enabled for this path, and the edited flag is cleared so editedSave no longer
				// asks.
				lastFile=filename;
				setTitle(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ReqFrame.title")+" - "+filename);
				setFileState(EDITED);
				requirements.setEdited(false);
				setStatusLabel(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Done"));
			}
			catch (IOException ie)
			{
				// On failure lastFile, the title and the state keep their earlier values because
				// the updates above were skipped.
				ie.printStackTrace();
				showSaveError();
			}
			finally
			{
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}//GEN-LAST:event_saveasButtonActionPerformed
	
	private void saveButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_saveButtonActionPerformed
	{//GEN-HEADEREND:event_saveButtonActionPerformed
		// Save is enabled only in EDITED, and in this class Open, Save As and Save set that state
		// only after lastFile names a document file, so this writes back to that file.
		if (lastFile!=null)
		{
			setStatusLabel(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("SavingFile"));
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			String xml=requirements.toXML();

			try (FileWriter writer=new FileWriter(lastFile))
			{
				writer.write(xml);
				writer.flush();
				writer.close();
				// The state stays EDITED so Save remains enabled; the edited flag alone records
				// whether changes are pending.
				setFileState(EDITED);
				requirements.setEdited(false);
				setStatusLabel(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Done"));
			}
			catch (IOException ie)
			{
				ie.printStackTrace();
				showSaveError();
			}
			finally
			{
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}//GEN-LAST:event_saveButtonActionPerformed
	
	private void deleteReqButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_deleteReqButtonActionPerformed
	{//GEN-HEADEREND:event_deleteReqButtonActionPerformed
		// Both indexes stay -1 until a tree row and a table row have been clicked, and go back to -1
		// when another category or set is shown. The size check guards against a table row
		// remembered from before a deletion.
		if ((selectedCat!=-1)&&(selectedReq!=-1)&&(selectedReq<requirements.getCategory(selectedCat).getRequirements().size()))
		{
			int delete=JOptionPane.showConfirmDialog(this,
				ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("deleteReqMessage"),
					ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Delete"),JOptionPane.YES_NO_OPTION);
			if (delete==JOptionPane.YES_OPTION)
			{	
				
				
				// The Requirement object is fetched before deletion so it can be matched against
				// open frames.
				Requirement req=(Requirement)requirements.getCategory(selectedCat).getRequirements().elementAt(selectedReq);
				
				JInternalFrame[] frames=deskTop.getAllFrames();
				for (int i=0;i<frames.length;i++)
				{
					// Frames are matched by identity. Each requirement frame showing this object
					// is cancelled before the object is removed, and the type check skips preview
					// and print frames.
					if ((((MyInternalFrame)frames[i]).getType()==MyInternalFrame.REQ_FRAME)&&(((RequirementFrame)frames[i]).getRequirement()==req))
						((RequirementFrame)frames[i]).cancel();
				}
				requirements.getCategory(selectedCat).deleteRequirement(req);
				// The table rows are refreshed but selectedReq is kept, which is why the handlers
				// check the index against the vector size.
				reqmodel.tableUpdated();
				requirements.setEdited(true);
			}
		}
	}//GEN-LAST:event_deleteReqButtonActionPerformed
	
	final void requirementFrameRemoved(ContainerEvent evt)
	{
		// Refreshing on every removal lets the table show names or fields changed in a frame that
		// has just closed.
		reqmodel.tableUpdated();
		System.out.println(deskTop.getComponentCount());
	}
	
	final void tableClicked(MouseEvent evt)
	{
		// getSelectedRow returns -1 when no row is selected; selectedReq is then left unchanged.
		if (reqTable.getSelectedRow()!=-1)
		{
			editReqButton.setEnabled(true);
			viewReqButton.setEnabled(true);
			addReqButton.setEnabled(true);
			deleteReqButton.setEnabled(true);
			// The row index is used directly as the index into the category's requirement vector,
			// so table rows follow vector order.
			selectedReq=reqTable.getSelectedRow();
		}
	}
	private void treeClick(MouseEvent evt)//GEN-FIRST:event_treeClick
	{//GEN-HEADEREND:event_treeClick
	
	}//GEN-LAST:event_treeClick
	
	private void openButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_openButtonActionPerformed
	{//GEN-HEADEREND:event_openButtonActionPerformed
		// The save prompt comes before the chooser, so a cancelled open may still have saved the
		// previous set.
		editedSave();
	
		String filename=filemanager.openFile(lastFile);
		if (filename!=null)
		{
			// A missing file shows the non-existent-file message; a SecurityException during the
			// check ends up there too, through fileExists.
			if (fileExists(filename))
			{	// only if the file can be created and opened and parsed do the
				// changes have taken place, this is why everything happens before
				// any setting of a new file state, this ensures that any fail on the
				// file reading will keep the last state of the GUI
				try
				{
					setStatusLabel(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("OpeningFile"));
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					// If the RequirementSet constructor throws, the assignment never happens, and
					// the previous set, tree, table, indexes and state remain.
					requirements=new RequirementSet(filename);
					categoriesTree.setModel(new DefaultTreeModel(requirements));
					
					reqmodel=new ReqTableModel();
					reqTable.setModel(reqmodel);
					selectedCat=-1;
					selectedReq=-1;
					
					setFileState(EXISTING);
					// The second call sets the final controls: EDITED, with Save writing back to
					// the file just opened.
					setFileState(EDITED);
					
					lastFile=filename;
					setTitle(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ReqFrame.title")+" - "+filename);
					setStatusLabel(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Done"));
				}
				catch (ParserConfigurationException pe)
				{
					// Parser setup and SAX errors show the file-type message; input and output
					// errors show the missing-file message.
					pe.printStackTrace();
					setStatusLabel(" ");
					JOptionPane.showMessageDialog(this,ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("FileTypeErrorText"),
					ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("NonExistentFileTitle"),JOptionPane.ERROR_MESSAGE);
				}
				catch (SAXException se)
				{
					se.printStackTrace();
					setStatusLabel(" ");
					JOptionPane.showMessageDialog(this,ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("FileTypeErrorText"),
					ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("NonExistentFileTitle"),JOptionPane.ERROR_MESSAGE);
				}
				catch (IOException ie)
				{
					ie.printStackTrace();
					setStatusLabel(" ");
					JOptionPane.showMessageDialog(this,ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("NonExistentFileMessage"),
					ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("NonExistentFileTitle"),JOptionPane.ERROR_MESSAGE);
				}
				finally
				{
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
			else
			{
				JOptionPane.showMessageDialog(this,ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("NonExistentFileMessage"),
				ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("NonExistentFileTitle"),JOptionPane.ERROR_MESSAGE);
			}
		}
			
	}//GEN-LAST:event_openButtonActionPerformed
	
	private void editReqButtonClicked(ActionEvent evt)
	{
		// Same guard as delete: a category and a row must be chosen, and the row must still exist
		// in the category.
		if ((selectedCat!=-1)&&(selectedReq!=-1)&&(selectedReq<requirements.getCategory(selectedCat).getRequirements().size()))
		{
			Requirement req=(Requirement)requirements.getCategory(selectedCat).getRequirements().elementAt(selectedReq);
			// getFrameConstructed says whether a frame already shows this requirement. If so, that
			// frame is found on the desktop with equals and switched to edit mode instead of
			// opening a second frame.
			if (req.getFrameConstructed())
			{
				JInternalFrame[] reqframes=deskTop.getAllFrames();
				
				for (int i=0;i<reqframes.length;i++)
				{
					if ((((MyInternalFrame)reqframes[i]).getType()==MyInternalFrame.REQ_FRAME)&&(((RequirementFrame)reqframes[i]).getRequirement().equals(req)))
					{
						((RequirementFrame)reqframes[i]).changeToEdit();
						try
						{
							reqframes[i].setMaximum(true);
						}
						catch (PropertyVetoException ve)
						{ve.printStackTrace();
						}
						// Stops at the first matching frame.
						break;
					}
				}
				
			}
			else
			{
				ImageIcon[] images={cutIcon,copyIcon,pasteIcon,smalllogoIcon};
				// The boolean is true here and false in viewReqButtonClicked; the frame title is
				// the requirement's name.
				RequirementFrame reqframe=new RequirementFrame(true,images);
				reqframe.setRequirement(req);
				reqframe.setTitle(req.getName());
				deskTop.add(reqframe);
				try
				{
					reqframe.setMaximum(true);
				}
				catch (PropertyVetoException ve)
				{
					ve.printStackTrace();
				}
				reqframe.setVisible(true);
			}
		}
	}
	
	
	private void addReqButtonClicked(ActionEvent evt)
	{
		
		if (requirements!=null)
		{
			// getCategory receives selectedCat, which is -1 until a category is chosen. A
			// requirement and its frame are created only when a category comes back.
			Category cat=requirements.getCategory(selectedCat);
			if (cat!=null)
			{
				// addRequirement creates the requirement in the category and returns it; the table
				// refresh below makes its row appear.
				Requirement req=cat.addRequirement();
				ImageIcon[] images={cutIcon,copyIcon,pasteIcon,smalllogoIcon};
				RequirementFrame reqframe=new RequirementFrame(true,images);
				reqframe.setRequirement(req);
				deskTop.add(reqframe);
				try
				{
					reqframe.setMaximum(true);
				}
				catch (PropertyVetoException ve)
				{
					ve.printStackTrace();
				}
				reqframe.setVisible(true);
				reqmodel.tableUpdated();
				// Marks the set as edited so the new requirement is not lost without a prompt.
				requirements.setEdited(true);
			}
		}
	}
	
	private void viewReqButtonClicked(ActionEvent evt)
	{
		// Same index guard as edit and delete.
		if ((selectedCat!=-1)&&(selectedReq!=-1)&&(selectedReq<requirements.getCategory(selectedCat).getRequirements().size()))
		{
			Requirement req=(Requirement)requirements.getCategory(selectedCat).getRequirements().elementAt(selectedReq);
			// An existing frame is only maximised here; its mode is left as it is, unlike in edit,
			// which switches it to edit mode.
			if (req.getFrameConstructed())
			{
				JInternalFrame[] reqframes=deskTop.getAllFrames();
				
				for (int i=0;i<reqframes.length;i++)
				{
					if ((((MyInternalFrame)reqframes[i]).getType()==MyInternalFrame.REQ_FRAME)&&(((RequirementFrame)reqframes[i]).getRequirement().equals(req)))
					{
						try
						{
							reqframes[i].setMaximum(true);
						}
						catch (PropertyVetoException ve)
						{ve.printStackTrace();
						}
						break;
					}
				}
				
			}
			else
			{
				ImageIcon[] images={cutIcon,copyIcon,pasteIcon,smalllogoIcon};
				// false here opens the frame in the mode that edit does not use; edit passes true.
				RequirementFrame reqframe=new RequirementFrame(false,images);
				reqframe.setRequirement(req);
				reqframe.setTitle(req.getName());
				deskTop.add(reqframe);
				try
				{
					reqframe.setMaximum(true);
				}
				catch (PropertyVetoException ve)
				{
					ve.printStackTrace();
				}
				reqframe.setVisible(true);
			}
		}
	}
	
	private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_exitMenuItemActionPerformed
	{//GEN-HEADEREND:event_exitMenuItemActionPerformed
		// Order matters: the prompt comes first so the user can still save, then the preferences
		// are stored, then System.exit ends the JVM and never returns.
		editedSave();
		setGuiPref();
		System.exit(0);
	
	}//GEN-LAST:event_exitMenuItemActionPerformed
	
	/** Exit the Application */
	final void exitForm(
            WindowEvent
            evt)//GEN-FIRST:event_exitForm
	{//GEN-HEADEREND:event_exitForm
		// Same sequence as the Exit menu item, run when the window's close box is used.
		editedSave();
		setGuiPref();
		System.exit(0);
	}//GEN-LAST:event_exitForm
	
	public JDesktopPane getDeskTop()
	{
		// Gives other windows the desktop so they can add or look up internal frames.
		return deskTop;
	}
	// </editor-fold>
	
	public static void main(String[] args)
	{	
		// The theme is set before the look and feel is created, and the look and feel is installed
		// before any component exists, so every component uses it. A failure is printed and the
		// default look and feel stays.
		KunststoffLookAndFeel.setCurrentTheme(new Xtheme());
		KunststoffLookAndFeel thefeel = new KunststoffLookAndFeel();
        try
		{
		    UIManager.setLookAndFeel(thefeel);
		}
		catch (Exception e)
		{
		    e.printStackTrace();
		}
		ReqFrame theFrame=new ReqFrame();
		// The constructor has already sized and positioned the frame; show makes it visible.
		theFrame.show();
	}
	
	private void getIcons()
	{
		// Images load from the classpath. getResource returns null for a missing resource, and an
		// ImageIcon built from a null URL throws, which would stop the constructor.
		logoIcon=new javax.swing.ImageIcon(getClass().getResource("/com/lanreren/reqmanager/gui/images/logosmall.png"));
		// logoIcon and smalllogoIcon load the same image; the first becomes the window icon and
		// the second goes to preview and requirement frames.
		smalllogoIcon=new javax.swing.ImageIcon(getClass().getResource("/com/lanreren/reqmanager/gui/images/logosmall.png"));
		newIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/New16.gif"));
		openIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Open16.gif"));
		saveIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Save16.gif"));
		saveasIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/SaveAs16.gif"));
		cutIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Cut16.gif"));
		copyIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Copy16.gif"));
		pasteIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Paste16.gif"));
		printIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Print16.gif"));
		printpreviewIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/PrintPreview16.gif"));
		stopIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Stop16.gif"));
		exportIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Export16.gif"));
		helpIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Help16.gif"));
		aboutIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/About16.gif"));
		editIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Edit16.gif"));
		viewIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Find16.gif"));
		// The add button uses the same image as New.
		addIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/New16.gif"));
		deleteIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Delete16.gif"));
		// The four navigation icons feed the preview frame in first, previous, next, last order.
		firstIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/media/StepBack16.gif"));
		previousIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/navigation/Back16.gif"));
		nextIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/navigation/Forward16.gif"));
		lastIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/media/StepForward16.gif"));
		propertiesIcon=new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Properties16.gif"));
	}

}
