/*
 * Internal frame that shows one page of a PrinterBook at a time, with first, previous, next and
 * last buttons and a Print button. The constructor puts every page panel into a second, invisible
 * internal frame placed off the desktop, so the pages are realized and can paint. It then shows
 * page 0 in the scroll pane. The book tracks the current page: each navigation handler asks it for
 * a panel, shows that panel, sets which buttons are enabled and refreshes the "Page n of m" label
 * from the book's index. Printing passes the book to a PrintManager and disposes this frame
 * together with the invisible one.
 */
package com.lanreren.reqmanager.gui;

import com.lanreren.reqmanager.printing.PrintManager;
import com.lanreren.reqmanager.printing.PrinterBook;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class is the frame that will show the preview of the requirements
 * It has buttons to navigate through the pages and a print button.
 */
public class PreviewFrame extends MyInternalFrame{

	/**
	 * Source of the page panels and holder of the current page index that the label and buttons
	 * follow.
	 */
	private PrinterBook thebook;

	// An invisible frame has to be created to draw the contents of the book
	private MyInternalFrame invisibleframe;

	/**
	 * Created in the constructor from the owning ReqFrame and used only by the Print button.
	 */
	private PrintManager themanager;

	/**
	 * Indexed by position: 0 to 3 are the first, previous, next and last arrows, 4 is the Print
	 * button and 5 is the frame icon, so at least six entries are needed.
	 */
	private ImageIcon[] images;

	public PreviewFrame(PrinterBook bookin, ReqFrame theframe, ImageIcon[] imagesin) { 	   
		// Must be stored before initComponents, which reads images[0] to images[5].
		images=imagesin;  	   
		initComponents();
		thebook=bookin;

		// Create the invisible frame
		invisibleframe=new MyInternalFrame();
		// Tagged with its own type so it can be told apart from real preview and requirement
		// frames.
		invisibleframe.type=MyInternalFrame.INV_FRAME;	   
		for(int i=0;i<thebook.getNumberOfPages();i++){
			// A Swing component has one parent, so putting a page into the viewport later takes it
			// out of this frame.
			invisibleframe.getContentPane().add(thebook.getPanel(i));
		}
		invisibleframe.setDoubleBuffered(false);
		invisibleframe.pack();

		// Place the frame off-screen to get the images painted
		theframe.getDeskTop().add(invisibleframe);
		invisibleframe.setSize(300,300);
		// At 300 by 300 and placed at (-300, -300), the frame lies wholly to the left of and above
		// the desktop's visible area.
		invisibleframe.setLocation(-300,-300);
		invisibleframe.setVisible(true);

		// Show the first page in the scrollPane
		previewScrollPane.setViewportView(thebook.getPanel(0));
		themanager=new PrintManager(theframe);   
		// With one page there is nowhere to move, so all four arrows are off. Otherwise the view
		// starts on page 0, so only backward movement is blocked.
		if(thebook.getNumberOfPages()==1){
			firstButton.setEnabled(false);
			nextButton.setEnabled(false);
			lastButton.setEnabled(false);
			previousButton.setEnabled(false);
		}else{
			firstButton.setEnabled(false);
			previousButton.setEnabled(false);	   	
		}
		setPageLabel();
		type=MyInternalFrame.PREV_FRAME;
	}
	private void initComponents() {


        printPanel = new JPanel();
        printButton = new JButton();
        pageLabel = new JLabel();
        navigationPanel = new JPanel();
        firstButton = new JButton();
        previousButton = new JButton();
        nextButton = new JButton();
        lastButton = new JButton();
        previewScrollPane = new JScrollPane();
        northPanel = new JPanel();
        eastPanel = new JPanel();

        setMaximizable(true);
        setTitle(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("PrintPreview"));
        setIconifiable(true);
        setResizable(true);
        setClosable(true);
        setFrameIcon(images[5]);

        printPanel.setLayout(new GridBagLayout());

        printButton.setIcon(images[4]);
        printButton.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Print"));
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(10, 5, 10, 10);
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        printPanel.add(printButton, gridBagConstraints1);

        pageLabel.setText("page");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(10, 10, 10, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        // The label takes all spare width, which pushes the Print button to the right edge.
        gridBagConstraints1.weightx = 1.0;
        printPanel.add(pageLabel, gridBagConstraints1);

        getContentPane().add(printPanel, BorderLayout.SOUTH);

        navigationPanel.setLayout(new GridBagLayout());

        firstButton.setIcon(images[0]);
        firstButton.setPreferredSize(new Dimension(27, 27));
        firstButton.setMaximumSize(new Dimension(27, 27));
        firstButton.setMinimumSize(new Dimension(27, 27));
        firstButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                firstButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        // The four arrows stack in one column, rows 0 to 3, with larger outer gaps above the first
        // and below the last.
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new Insets(10, 10, 2, 10);
        navigationPanel.add(firstButton, gridBagConstraints2);

        previousButton.setIcon(images[1]);
        previousButton.setPreferredSize(new Dimension(27, 27));
        previousButton.setMaximumSize(new Dimension(27, 27));
        previousButton.setMinimumSize(new Dimension(27, 27));
        previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                previousButtonActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new Insets(2, 10, 2, 10);
        navigationPanel.add(previousButton, gridBagConstraints2);

        nextButton.setIcon(images[2]);
        nextButton.setPreferredSize(new Dimension(27, 27));
        nextButton.setMaximumSize(new Dimension(27, 27));
        nextButton.setMinimumSize(new Dimension(27, 27));
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nextButtonActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.insets = new Insets(2, 10, 2, 10);
        navigationPanel.add(nextButton, gridBagConstraints2);

        lastButton.setIcon(images[3]);
        lastButton.setPreferredSize(new Dimension(27, 27));
        lastButton.setMaximumSize(new Dimension(27, 27));
        lastButton.setMinimumSize(new Dimension(27, 27));
        lastButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                lastButtonActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.insets = new Insets(2, 10, 10, 10);
        navigationPanel.add(lastButton, gridBagConstraints2);

        getContentPane().add(navigationPanel, BorderLayout.WEST);

        getContentPane().add(previewScrollPane, BorderLayout.CENTER);

        // The empty north and east panels only add margins around the preview.
        getContentPane().add(northPanel, BorderLayout.NORTH);

        getContentPane().add(eastPanel, BorderLayout.EAST);

        pack();
    }

    private void printButtonActionPerformed(ActionEvent evt) {
		themanager.print(thebook);
		// Printing closes the preview, and through dispose below the invisible frame as well.
		this.dispose();
	}

	/**
	 * The invisible frame goes with this frame however it is closed, its close button included.
	 */
	public void dispose() {
		// Also runs for the close button, so the off-screen page frame never outlives its preview.
		invisibleframe.dispose();
		super.dispose();
	}

	private void firstButtonActionPerformed(ActionEvent evt) {
		previewScrollPane.setViewportView(thebook.getFirst());
		previewScrollPane.getViewport().repaint();
		// Both repaints are made so that the newly set panel appears in place of the old one.
		previewScrollPane.repaint();
		firstButton.setEnabled(false);
		previousButton.setEnabled(false);
		// From the first page only forward moves remain, so next and last are always turned back
		// on.
		nextButton.setEnabled(true);
		lastButton.setEnabled(true);
		setPageLabel();
	}

	private void previousButtonActionPerformed(ActionEvent evt) {
		previewScrollPane.setViewportView(thebook.getPrevious());
		previewScrollPane.getViewport().repaint();
		previewScrollPane.repaint();
		// The back arrows go off only once the book reports no earlier page; forward moves are
		// always possible again after a step back.
		if(!thebook.hasPrevious()){
			previousButton.setEnabled(false);
			firstButton.setEnabled(false);
		}
		nextButton.setEnabled(true);
		lastButton.setEnabled(true);
		setPageLabel();
	}

	private void lastButtonActionPerformed(ActionEvent evt) {
		previewScrollPane.setViewportView(thebook.getLast());
		previewScrollPane.getViewport().repaint();
		previewScrollPane.repaint();
		// From the last page the state mirrors the first-page case: only backward moves remain.
		firstButton.setEnabled(true);
		previousButton.setEnabled(true);
		nextButton.setEnabled(false);
		lastButton.setEnabled(false);
		setPageLabel();
	}

	private void nextButtonActionPerformed(ActionEvent evt) {
		previewScrollPane.setViewportView(thebook.getNext());
		previewScrollPane.getViewport().repaint();
		previewScrollPane.repaint();
		// After a step forward, moving back is always possible, and the forward arrows go off once
		// the book reports no later page.
		if(!thebook.hasNext()){
			nextButton.setEnabled(false);
			lastButton.setEnabled(false);
		}
		firstButton.setEnabled(true);
		previousButton.setEnabled(true);
		setPageLabel();
	}

	private void setPageLabel(){
		// The index is zero-based, so with 5 pages and index 2 the label reads the "Page" text, 3,
		// the "of" text, 5, both texts taken from the bundle.
		String text=ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Page")+" "+
		(thebook.getCurrentIndex()+1)+" "+
		ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("of")+" "+
		thebook.getNumberOfPages();
		pageLabel.setText(text);
	}
	// Variables declaration
	private JPanel printPanel;
	private JButton printButton;
	private JLabel pageLabel;
	private JPanel navigationPanel;
	private JButton firstButton;
	private JButton previousButton;
	private JButton nextButton;
	private JButton lastButton;
	private JScrollPane previewScrollPane;
	private JPanel northPanel;
	private JPanel eastPanel;
	// End of variables declaration

}
