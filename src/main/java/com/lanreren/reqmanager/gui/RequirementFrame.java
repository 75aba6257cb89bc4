/*
 * Shows one requirement in an internal frame with fields for name, description, ID and test ID, a
 * testable check box, a level combo box, and a south panel that is either a ViewPanel or an
 * EditPanel. The constructor builds the form, then setRequirement copies the requirement's values
 * into the fields and marks it as having an open frame. changeToEdit swaps the south panel and
 * enables the inputs. saveAndClose writes the fields back into the requirement, while cancel drops
 * them and removes a requirement still flagged as new from every category of the window's
 * requirement set. Right clicks on the text fields open a cut, copy and paste popup, and the
 * public cut, copy and paste methods act on whichever text field has focus.
 */
package com.lanreren.reqmanager.gui;

import com.lanreren.reqmanager.data.Requirement;
import com.lanreren.reqmanager.data.RequirementSet;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * A frame that represents a requirement and allows for viewing and editing.
 *
 */
public class RequirementFrame extends MyInternalFrame {
    
    /**
     * Read by initComponents to choose the south panel, so it must hold the constructor argument
     * before initComponents runs; changeToEdit sets it to true.
     */
    private boolean editing=false;
    /**
     * Holds the current ViewPanel or EditPanel in the content pane's south slot, kept so
     * changeToEdit can remove it.
     */
    private JPanel southpanel;
    /**
     * Null until setRequirement is called; saveAndClose, cancel and the closed listener all
     * dereference it, so the frame must be given a requirement before it is closed.
     */
    private Requirement req;
    /**
     * initComponents indexes it as 0 cut, 1 copy, 2 paste popup icons and 3 the frame icon, so the
     * array needs at least four entries.
     */
    private ImageIcon [] images;
    
    /** Creates a new instance of RequirementFrame */
    public RequirementFrame(boolean editingin, ImageIcon [] imagesin) {
        // Both fields are set before initComponents because it reads images for the icons and
        // editing for the south panel.
        images=imagesin;
        editing=editingin;
        initComponents();
        
        // The three level labels come from the resource bundle; adding to an empty combo box
        // selects the first one, which stays selected until setRequirement picks the stored level.
        levelComboBox.addItem(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("level1"));
        levelComboBox.addItem(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("level2"));
        levelComboBox.addItem(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("level3"));

        // Runs after initComponents because the inputs must exist; with editingin false the fields
        // stay disabled until changeToEdit.
        setEditing(editingin);
        
        type=REQ_FRAME;
    }
    
    /**
     * Sets all inputs fields enabled status to the same as the input.
     */
    private void setEditing(boolean editingin){
        // Only these six inputs toggle; the labels, popup menu and south panel are left as they
        // are.
        nameTextField.setEnabled(editingin);
        descriptionTextArea.setEnabled(editingin);
        IDTextField.setEnabled(editingin);
        testIDTextField.setEnabled(editingin);
        testableCheckBox.setEnabled(editingin);
        levelComboBox.setEnabled(editingin);
    }
        
    /**
     * Sets the fields to able to edit.
     */
    public void changeToEdit(){
        // remove the old south panel and add a new one
        getContentPane().remove(southpanel);
        // The new EditPanel gets this frame as its owner and replaces the panel removed above.
        southpanel=new EditPanel(this);
        getContentPane().add(southpanel, java.awt.BorderLayout.SOUTH);
        // Keeps the flag in step with the panel now shown.
        editing=true;
        setEditing(true);
        // The content pane changed after the frame was packed, so revalidate lays it out again and
        // repaint redraws the area the old panel covered.
        revalidate();
        repaint();
    }

    /**
     * Set the comonent to an actuall requirement.  Updates the data displayed by the components.
     */
        public void setRequirement (Requirement reqin) {
        req=reqin;
        // Every input is overwritten from the requirement, so calling this again reloads the
        // stored values and drops unsaved typing.
        nameTextField.setText(req.getName());
        descriptionTextArea.setText(req.getDescription());
        IDTextField.setText(req.getID());
        testIDTextField.setText(req.getTestID());
        testableCheckBox.setSelected(req.getTestable());
        // On a non-editable combo box setSelectedItem only changes the selection when the level
        // equals one of the three bundle labels; any other value leaves the previous selection,
        // e.g. the first label on a new frame.
        levelComboBox.setSelectedItem(req.getLevel());
        // Marks the requirement as shown in a frame; saveAndClose, cancel and the closed listener
        // clear the mark again.
        req.setFrameConstructed(true);
    }

    /**
     * Gets the requirement that this frame represents.
     */
    public Requirement getRequirement (){
        return req;
    }
    
    /**
     * Saves the data in the this frame into its represented requirement.
     */
    public void saveAndClose() {
        // Text values are stored exactly as typed, with no trimming or checks; an empty field
        // stores an empty string.
        req.setName(nameTextField.getText());
        req.setDescription(descriptionTextArea.getText());
        req.setID(IDTextField.getText());
        req.setTestID(testIDTextField.getText());
        req.setTestable(testableCheckBox.isSelected());
        req.setFrameConstructed(false);
        // The selected bundle label is stored as the level, so a later setRequirement can match it
        // against the same combo items.
        req.setLevel((String)levelComboBox.getSelectedItem());
        // The requirement is flagged as edited even if nothing changed, and stops being new so a
        // later cancel will not delete it.
        req.setEdited(true);
        req.setIsNew(false);
        // dispose fires the internal-frame closed event, whose listener clears the frame mark
        // again.
        dispose();
    }
    
    /**
     * Closes the frame without saving changes.
     */
    public void cancel() {
        // Field edits are dropped and the requirement loses its open-frame mark.
        req.setFrameConstructed(false);
        // A requirement that was never saved is taken back out of the set.
        if (req.getIsNew()){
            // The top-level ancestor must be a ReqFrame holding the set; the cast fails if the
            // frame is placed in any other window.
            RequirementSet set=((ReqFrame) getTopLevelAncestor()).getRequirementSet();
            // The owning category is not tracked here, so deleteRequirement is tried on every
            // category of the set.
            for (int i=0; i<set.getChildCount(); i++){
                set.getCategory(i).deleteRequirement(req);
            }
        }
        dispose();
    }
    
    /**
     * Builds the popup menu, frame properties, the fields grid and the south panel, then packs; it
     * runs from the constructor before any requirement is set.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        editpopup = new JPopupMenu();
        cutpopup = new JMenuItem();
        copypopup = new JMenuItem();
        pastepopup = new JMenuItem();
        fieldsPanel = new JPanel();
        nameLabel = new JLabel();
        nameTextField = new JTextField();
        descriptionLabel = new JLabel();
        descriptionScrollPane = new JScrollPane();
        descriptionTextArea = new JTextArea();
        IDLabel = new JLabel();
        IDTextField = new JTextField();
        testIDLabel = new JLabel();
        testIDTextField = new JTextField();
        testableCheckBox = new JCheckBox();
        levelComboBox = new JComboBox();

        // The popup starts hidden; rightMouseButtonClicked shows it at the click point.
        editpopup.setVisible(false);
        cutpopup.setIcon(images[0]);
        // setAction replaces the item's text and icon with the action's own values, which is why
        // the bundle text and icon are set again after it; the cut action works on the text
        // component that last had focus.
        cutpopup.setAction(new DefaultEditorKit.CutAction());
        cutpopup.setActionCommand("Cut");
        cutpopup.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Cut"));
        cutpopup.setIcon(images[0]);
        // Runs after the cut action and only hides the popup.
        cutpopup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cutpopuppressed(evt);
            }
        });

        editpopup.add(cutpopup);

        copypopup.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Copy"));
        copypopup.setIcon(images[1]);
        // Same order as the cut item: text and icon are repeated after setAction so the action's
        // properties do not replace them.
        copypopup.setAction(new DefaultEditorKit.CopyAction());
        copypopup.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Copy"));
        copypopup.setIcon(images[1]);
        copypopup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copypopupActionPerformed(evt);
            }
        });

        editpopup.add(copypopup);

        pastepopup.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Paste"));
        pastepopup.setIcon(images[2]);
        // The paste action inserts the clipboard contents into the text component that last had
        // focus.
        pastepopup.setAction(new DefaultEditorKit.PasteAction());
        pastepopup.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Paste"));
        pastepopup.setIcon(images[2]);
        pastepopup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pastepopuppressed(evt);
            }
        });

        editpopup.add(pastepopup);

        setMaximizable(true);
        setTitle(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Requirement"));
        setIconifiable(true);
        setResizable(true);
        setClosable(true);
        // The preferred size is set explicitly, so the pack at the end gives the frame 600 by 318
        // pixels.
        setPreferredSize(new Dimension(600, 318));
        setFrameIcon(images[3]);
        // Only the closed event does anything, clearing the requirement's frame mark however the
        // frame is shut.
        addInternalFrameListener(new InternalFrameListener() {
            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
            public void internalFrameOpened(InternalFrameEvent evt) {
            }
            public void internalFrameClosing(InternalFrameEvent evt) {
            }
            public void internalFrameClosed(InternalFrameEvent evt) {
                frameClosed(evt);
            }
            public void internalFrameIconified(InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(InternalFrameEvent evt) {
            }
            public void internalFrameActivated(InternalFrameEvent evt) {
            }
        });

        // Rows 0 to 3 hold the name and description labels and inputs; row 4 holds ID, test ID,
        // testable and level across columns 0 to 5.
        fieldsPanel.setLayout(new GridBagLayout());

        nameLabel.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Name"));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(10, 10, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        fieldsPanel.add(nameLabel, gridBagConstraints1);

        nameTextField.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                rightMouseButtonClicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        // Spanning six columns lets the name field run the full width of the row-4 controls below
        // it.
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0, 10, 5, 10);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        fieldsPanel.add(nameTextField, gridBagConstraints1);

        descriptionLabel.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Description"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        fieldsPanel.add(descriptionLabel, gridBagConstraints1);

        descriptionTextArea.setWrapStyleWord(true);
        descriptionTextArea.setLineWrap(true);
        descriptionTextArea.setMaximumSize(new Dimension(20000, 20000));
        descriptionTextArea.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                descripmouseclicked(evt);
            }
        });

        descriptionScrollPane.setViewportView(descriptionTextArea);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 6;
        // BOTH fill with weighty 1.0 makes the description area the only part that grows
        // vertically when the frame is resized.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 10, 5, 10);
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        fieldsPanel.add(descriptionScrollPane, gridBagConstraints1);

        IDLabel.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("ID"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new Insets(5, 10, 10, 5);
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        fieldsPanel.add(IDLabel, gridBagConstraints1);

        IDTextField.setPreferredSize(new Dimension(70, 21));
        IDTextField.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                idmouseclicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 0, 10, 5);
        // The ID, test ID and level fields each have weightx 1.0, so they split spare width in row
        // 4 equally.
        gridBagConstraints1.weightx = 1.0;
        fieldsPanel.add(IDTextField, gridBagConstraints1);

        testIDLabel.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Testid"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new Insets(5, 5, 10, 5);
        fieldsPanel.add(testIDLabel, gridBagConstraints1);

        testIDTextField.setPreferredSize(new Dimension(70, 21));
        testIDTextField.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                testidmouseclicked(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 0, 10, 5);
        gridBagConstraints1.weightx = 1.0;
        fieldsPanel.add(testIDTextField, gridBagConstraints1);

        testableCheckBox.setText(ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString("Testable"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new Insets(5, 5, 10, 5);
        fieldsPanel.add(testableCheckBox, gridBagConstraints1);

        levelComboBox.setPreferredSize(new Dimension(100, 26));
        levelComboBox.setMinimumSize(new Dimension(50, 26));
// Chosen from editing, which the constructor set before this method ran: EditPanel for edit mode,
// ViewPanel for view mode.
if (editing){
            southpanel=new EditPanel(this);
           getContentPane().add(southpanel, java.awt.BorderLayout.SOUTH);
        }
        else{
            southpanel=new ViewPanel(this);
            getContentPane().add(southpanel, java.awt.BorderLayout.SOUTH);
        }
        // The handler is empty, so a level change only takes effect when saveAndClose reads the
        // selection.
        levelComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                levelComboBoxActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 10, 10);
        gridBagConstraints1.weightx = 1.0;
        fieldsPanel.add(levelComboBox, gridBagConstraints1);

        getContentPane().add(fieldsPanel, java.awt.BorderLayout.CENTER);

        // Sizes the frame from its preferred size and lays out the children before it is shown.
        pack();
    }



    /**
     * The ID, test ID and description listeners route through these wrappers to the shared
     * right-click handler; the name field calls it directly.
     */
    final void testidmouseclicked(MouseEvent evt){
        rightMouseButtonClicked(evt);
    }
    final void idmouseclicked(MouseEvent evt){
        rightMouseButtonClicked(evt);
    }
    
    final void  descripmouseclicked(MouseEvent evt) {
        rightMouseButtonClicked(evt);
    }
    
    /**
     * Paste, copy and cut items all end by hiding the popup; the clipboard work is done by their
     * DefaultEditorKit actions.
     */
    private void pastepopuppressed(ActionEvent evt) {
        cutpopuppressed(evt);
    }
    
    private void copypopupActionPerformed (ActionEvent evt) {
        cutpopuppressed(evt);
    }
    
    private void cutpopuppressed(ActionEvent evt) {
        editpopup.setVisible(false);
    }
    
    /**
     * Only a right-button click opens the popup, placed at the click point in the clicked field's
     * coordinates; other clicks do nothing here.
     */
    final void  rightMouseButtonClicked(MouseEvent evt) {
        if (SwingUtilities.isRightMouseButton(evt)) {
            editpopup.show((Component)evt.getSource(), evt.getX(), evt.getY());
        }
    }
    
    /**
     * Runs on every close, including the dispose in saveAndClose and cancel, so the requirement is
     * unmarked once the frame is closed.
     */
    private void frameClosed(InternalFrameEvent evt) {
        req.setFrameConstructed(false);
    }
    
    private void levelComboBoxActionPerformed(ActionEvent evt) {
        
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
private JMenuItem cutpopup;
    private JTextField IDTextField;
    private JTextField testIDTextField;
    private JMenuItem pastepopup;
    private JLabel testIDLabel;
    private JTextField nameTextField;
    private JPopupMenu editpopup;
    private JScrollPane descriptionScrollPane;
    private JPanel fieldsPanel;
    private JLabel nameLabel;
    private JLabel descriptionLabel;
    private JTextArea descriptionTextArea;
    private JLabel IDLabel;
    private JCheckBox testableCheckBox;
    /**
     * Holds the three bundle level labels added by the constructor.
     */
    private JComboBox levelComboBox;
    private JMenuItem copypopup;
    // End of variables declaration//GEN-END:variables
    

    /**
     * Cuts the currently selected text component.
     */
    public void cut (){
        // Null means no text field has focus, in which case nothing is cut.
        JTextComponent selectedcomponent=getSelectedComponent();
        if (selectedcomponent!=null){
            selectedcomponent.cut();
        }
    }
    
    /**
     * Copy the currently selected text component.
     */
    public void copy (){
        JTextComponent selectedcomponent=getSelectedComponent();
        if (selectedcomponent!=null){
            selectedcomponent.copy();
        }
    }
    
    /**
     * Paste the current buffer  into current selected text component.
     */
    public void paste (){
        // Pasting replaces any selected text in the focused field with the clipboard contents.
        JTextComponent selectedcomponent=getSelectedComponent();
        if (selectedcomponent!=null){
            selectedcomponent.paste();
        }
    }
    
    /**
     * Checks the four text fields in a fixed order and returns the one that owns keyboard focus;
     * the check box and combo box are not checked, so focus on them yields null.
     */
    private JTextComponent getSelectedComponent(){
        if (nameTextField.isFocusOwner()){
            return nameTextField;
        }
        if (descriptionTextArea.isFocusOwner()){
            return descriptionTextArea;
        }
        if (IDTextField.isFocusOwner()){
            return IDTextField;
        }
        if (testIDTextField.isFocusOwner()){
            return testIDTextField;
        }
        // The message goes to standard output, and the null tells cut, copy and paste to do
        // nothing.
        System.out.println ("no one has focus.");
        return null;
    }
}
