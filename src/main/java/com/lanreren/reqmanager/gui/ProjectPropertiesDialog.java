/*
 * Shows a dialog for editing a requirement set's name, author, company, project ID and
 * description. The constructor builds every component, and setRequirements must then load a set,
 * because OK writes the five inputs back into that same set and marks it edited. Each input
 * carries one shared right-click popup with cut, copy and paste, whose icons come from the array
 * given to the constructor. Cancel only hides the dialog, so the set keeps its old values, and the
 * next setRequirements refills the inputs from the set.
 */
package com.lanreren.reqmanager.gui;

import com.lanreren.reqmanager.data.RequirementSet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * Dialog that edits the name, author, company, project ID and description of a requirement set.
 * OK writes the fields back into the set, Cancel drops them.
 */
public class ProjectPropertiesDialog extends JDialog {

	/**
	 * The set the inputs were filled from and that OK writes into; it is null until
	 * setRequirements runs.
	 */
	private RequirementSet requirements;
	/** Icons for the cut, copy and paste popup items, in that order. */
	private ImageIcon[] images;

	/**
	 * imagesin must hold at least three icons, because initComponents reads indexes 0, 1 and 2 for
	 * cut, copy and paste.
	 */
	public ProjectPropertiesDialog(Frame parent, boolean modal, ImageIcon[] imagesin) {
		super(parent, modal);
		images=imagesin;
		initComponents();
	}

	private void initComponents() {
		// Every component is created before any layout code runs, because popupItem and addField
		// use the popup, the panel and the inputs through these fields.
		editpopup = new JPopupMenu();
		fieldsPanel = new JPanel();
		buttonPanel = new JPanel();
		nameTextField = new JTextField();
		authorTextField = new JTextField();
		companyTextField = new JTextField();
		projectIDTextField = new JTextField();
		descriptionTextArea = new JTextArea();
		okButton = new JButton();
		cancelButton = new JButton();

		setTitle(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("EditProperties"));

		// setAction takes the item's text from the action, so the text and icon are set after it.
		editpopup.add(popupItem(new DefaultEditorKit.CutAction(), "Cut", images[0]));
		editpopup.add(popupItem(new DefaultEditorKit.CopyAction(), "Copy", images[1]));
		editpopup.add(popupItem(new DefaultEditorKit.PasteAction(), "Paste", images[2]));

		// One label row above each input; only the description row grows with the dialog.
		fieldsPanel.setLayout(new GridBagLayout());
		// Rows step by two because addField puts the label at row and the input at row + 1; for
		// example, Author's label goes on row 2 and its field on row 3.
		addField("Name", nameTextField, 0);
		addField("Author", authorTextField, 2);
		addField("Company", companyTextField, 4);
		addField("ProjectID", projectIDTextField, 6);
		// The description wraps at word boundaries, so long lines break to fit the area's width
		// instead of running off to the side.
		descriptionTextArea.setWrapStyleWord(true);
		descriptionTextArea.setLineWrap(true);
		addField("Description", descriptionTextArea, 8);

		getContentPane().add(fieldsPanel, BorderLayout.CENTER);

		buttonPanel.setLayout(new GridBagLayout());
		okButton.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("OK"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});
		// OK takes column 0 with all the spare width (weightx 1) and is anchored east, which
		// pushes both buttons against the right edge.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.insets = new Insets(10, 10, 10, 5);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.weightx = 1.0;
		buttonPanel.add(okButton, gridBagConstraints1);

		cancelButton.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Cancel"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setVisible(false);
			}
		});
		// A new constraints object is used so that Cancel does not inherit OK's east anchor and
		// weight.
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.insets = new Insets(10, 5, 10, 10);
		buttonPanel.add(cancelButton, gridBagConstraints1);

		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		pack();
	}

	/**
	 * One popup serves every input; the DefaultEditorKit actions act on the text component that
	 * holds the focus, not on the menu item that fires them.
	 */
	private JMenuItem popupItem(Action action, String key, ImageIcon icon) {
		JMenuItem item = new JMenuItem();
		item.setAction(action);
		item.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString(key));
		item.setIcon(icon);
		return item;
	}

	/**
	 * Adds the label at row and the input below it; a right click on the input opens the popup.
	 */
	private void addField(String key, JTextComponent field, int row) {
		// gridx is left at its default, so every label and input stacks in a single column,
		// ordered by gridy alone.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridy = row;
		gridBagConstraints1.insets = new Insets(5, 10, 0, 10);
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		fieldsPanel.add(new JLabel(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString(key)), gridBagConstraints1);

		// Every click on the input comes here; rightMouseButtonClicked ignores all but the right
		// button.
		field.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				rightMouseButtonClicked(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridy = row + 1;
		gridBagConstraints1.insets = new Insets(0, 10, 5, 10);
		gridBagConstraints1.weightx = 1.0;
		// The text area goes inside a JScrollPane, so long descriptions scroll, while the text
		// fields are added directly.
		if (field instanceof JTextArea) {
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.weighty = 1.0;
			fieldsPanel.add(new JScrollPane(field), gridBagConstraints1);
		} else {
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			fieldsPanel.add(field, gridBagConstraints1);
		}
	}

	/**
	 * evt.getSource() is the input that was clicked, because each listener is added to its own
	 * input, so the popup opens at the click point on that input.
	 */
	final void rightMouseButtonClicked(MouseEvent evt) {
		if (SwingUtilities.isRightMouseButton(evt)) {
			editpopup.show((Component)evt.getSource(), evt.getX(), evt.getY());
		}
	}

	/**
	 * Fills the fields from the set that OK will write back into.
	 */
	public void setRequirements(RequirementSet requirementsin) {
		// Each getter is read again here, so text left in the inputs by an earlier cancelled edit
		// is replaced.
		requirements=requirementsin;
		nameTextField.setText(requirements.getName());
		authorTextField.setText(requirements.getAuthor());
		companyTextField.setText(requirements.getCompany());
		projectIDTextField.setText(requirements.getProjectID());
		descriptionTextArea.setText(requirements.getDescription());
	}

	private void okButtonActionPerformed(ActionEvent evt) {
		requirements.setName(nameTextField.getText());
		requirements.setAuthor(authorTextField.getText());
		requirements.setCompany(companyTextField.getText());
		requirements.setProjectID(projectIDTextField.getText());
		requirements.setDescription(descriptionTextArea.getText());
		// The set is marked edited on every OK, even when no value changed, because the old and
		// new values are never compared.
		requirements.setEdited(true);
		setVisible(false);
	}

	// Variables declaration
	private JPopupMenu editpopup;
	private JPanel fieldsPanel;
	private JPanel buttonPanel;
	private JTextField nameTextField;
	private JTextField authorTextField;
	private JTextField companyTextField;
	private JTextField projectIDTextField;
	private JTextArea descriptionTextArea;
	private JButton okButton;
	private JButton cancelButton;
	// End of variables declaration

}
