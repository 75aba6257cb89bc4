/*
 * Tests the main window's jobs as a user would: the theme and size at start, New with its four
 * default categories, adding, editing, viewing and deleting requirements through RequirementFrame,
 * renaming tree rows, editing set properties from the tree popup, cut and paste, the help dialogs,
 * the save prompt and the kept window size. Actions that open a modal dialog are started with
 * later and answered from the test thread. Each test checks its results in the data objects, the
 * tree or the table.
 */
package com.lanreren.reqmanager.gui;

import static com.lanreren.reqmanager.gui.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.lanreren.reqmanager.data.Requirement;
import com.lanreren.reqmanager.data.RequirementSet;

import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.Test;

/** The jobs of the main window, driven through its menus, toolbar, tree, table and frames. */
class ReqFrameTest extends ProgramTest {

	@Test
	void startsThemedAndNewGivesTheFourDefaultCategories() throws Exception {
		assertTrue(UIManager.getLookAndFeel() instanceof KunststoffLookAndFeel);
		assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof Xtheme);
		// 800 by 600 is the size of a first start, when the temporary home holds no saved
		// preferences.
		assertEquals(new java.awt.Dimension(800, 600), frame.getSize());
		// Save As stays disabled until a set exists.
		assertFalse(button(frame, text("SaveAs")).isEnabled());

		newSet();

		RequirementSet set = (RequirementSet) tree.getModel().getRoot();
		assertEquals(4, set.getChildCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(text("defaultCatName" + (i + 1)), set.getCategory(i).getName());
		}
		assertTrue(frame.getTitle().endsWith(" - " + text("New")));
		assertTrue(button(frame, text("SaveAs")).isEnabled());
		assertTrue(button(frame, text("Print")).isEnabled());
	}

	@Test
	void addWritesTheFieldsAndCancelOfANewRequirementDropsIt() throws Exception {
		newSet();
		// Tree row 0 is the set itself, so row 2 is the second category and the requirement lands
		// in category(1).
		addRequirement(2, "Fast", "Under\none second", "P-1");

		Requirement req = (Requirement) category(1).getRequirements().get(0);
		assertEquals("Under\none second", req.getDescription());
		assertEquals("T-P-1", req.getTestID());
		assertTrue(req.getTestable());
		assertEquals(1, table.getRowCount());
		assertEquals("Fast", table.getValueAt(0, 0));
		assertEquals("P-1", table.getValueAt(0, 1));
		assertEquals(text("level2"), table.getValueAt(0, 2));

		// Cancel on a new requirement must leave neither an empty requirement in the category nor
		// a row in the table.
		click(button(frame, text("Add")));
		click(button(openFrame(), text("Cancel")));
		assertEquals(1, category(1).getRequirements().size());
		assertEquals(1, table.getRowCount());
	}

	/** Edit on the chosen row, a new name, then the frame's OK or Cancel. */
	void editName(String name, String key) throws Exception {
		// Acts on the table row the caller chose; the first text field is the name.
		click(button(frame, text("Edit")));
		edt(() -> findAll(openFrame(), JTextField.class).get(0).setText(name));
		click(button(openFrame(), text(key)));
	}

	@Test
	void editSavesOnOkAndKeepsTheRequirementOnCancel() throws Exception {
		newSet();
		// Row 1 is the first category, which is category(0) below.
		addRequirement(1, "Login", "", "F-1");
		clickRow(table, 0);

		editName("Log in", "OK");
		assertEquals("Log in", table.getValueAt(0, 0));

		editName("dropped", "Cancel");
		assertEquals(1, table.getRowCount());
		assertEquals("Log in", table.getValueAt(0, 0));
	}

	@Test
	void viewIsReadOnlyUntilItsEditButton() throws Exception {
		newSet();
		addRequirement(1, "Login", "", "F-1");
		clickRow(table, 0);

		click(button(frame, text("View")));
		RequirementFrame rf = openFrame();
		JTextField name = findAll(rf, JTextField.class).get(0);
		assertEquals("Login", name.getText());
		// View opens the frame with its fields disabled.
		assertFalse(name.isEnabled());

		click(button(rf, text("Edit")));
		assertTrue(name.isEnabled());
		click(button(rf, text("Cancel")));
		assertEquals(0, frame.getDeskTop().getAllFrames().length);

		click(button(frame, text("View")));
		click(button(openFrame(), text("Close")));
		assertEquals(0, frame.getDeskTop().getAllFrames().length);

		// the row chosen in the first category is not a row of the next one
		addRequirement(2, "Fast", "", "P-1");
		click(button(frame, text("View")));
		assertEquals(0, frame.getDeskTop().getAllFrames().length);
	}

	@Test
	void deleteRemovesTheRequirementAndClosesItsFrame() throws Exception {
		newSet();
		addRequirement(1, "Login", "", "F-1");
		addRequirement(1, "Logout", "", "F-2");
		clickRow(table, 0);
		click(button(frame, text("View")));

		// Delete asks for confirmation in a modal dialog, so it runs through later.
		var delete = later(() -> button(frame, text("Delete")).doClick());
		assertEquals(text("deleteReqMessage"), answer("Yes"));
		await(delete);

		assertEquals(1, category(0).getRequirements().size());
		assertEquals("Logout", table.getValueAt(0, 0));
		// The frame that was viewing the deleted requirement is closed too.
		assertEquals(0, frame.getDeskTop().getAllFrames().length);
	}

	/**
	 * The left click selects the row first, so the right-click popup acts on it; the rename input
	 * dialog is then found, typed into and confirmed.
	 */
	void rename(int row, String name) throws Exception {
		clickRow(tree, row, false);
		clickRow(tree, row, true);
		var rename = later(popupItem(text("Rename"))::doClick);
		JDialog d = dialog();
		edt(() -> {
			find(d, JTextField.class, f -> true).setText(name);
		});
		answer(text("OK"));
		await(rename);
	}

	@Test
	void renameNamesTheSetOrTheCategory() throws Exception {
		newSet();
		rename(0, "Shop");
		// With the set on row 0, row 3 is the third category, category(2).
		rename(3, "Screens");

		assertEquals("Shop", frame.getRequirementSet().getName());
		assertEquals("Screens", category(2).getName());
		assertEquals("Screens", onEdt(() -> tree.getPathForRow(3).getLastPathComponent().toString()));
	}

	/** Opens Edit properties from the root row's popup and types into its fields. */
	JDialog properties(String... values) throws Exception {
		clickRow(tree, 0, false);
		clickRow(tree, 0, true);
		// Not awaited: the dialog stays open so that the caller can press OK or Cancel.
		later(popupItem(text("EditProperties"))::doClick);
		JDialog d = dialog();
		edt(() -> {
			List<JTextField> fields = findAll(d, JTextField.class);
			// values holds name, author, company and project ID in the dialog's field order, then
			// the description.
			for (int i = 0; i < 4; i++) fields.get(i).setText(values[i]);
			find(d, JTextArea.class, a -> true).setText(values[4]);
		});
		return d;
	}

	@Test
	void propertiesOkKeepsTheFieldsAndCancelDropsThem() throws Exception {
		newSet();
		click(button(properties("Shop", "Ann", "Acme", "P7", "One\nTwo"), text("OK")));
		RequirementSet set = frame.getRequirementSet();
		assertEquals(List.of("Shop", "Ann", "Acme", "P7", "One\nTwo"),
			List.of(set.getName(), set.getAuthor(), set.getCompany(), set.getProjectID(), set.getDescription()));
		assertEquals("Shop", onEdt(() -> tree.getPathForRow(0).getLastPathComponent().toString()));

		// Cancel only hides the dialog, so the set keeps the values from the OK above.
		click(button(properties("x", "x", "x", "x", "x"), text("Cancel")));
		assertEquals(List.of("Shop", "Ann", "Acme", "P7", "One\nTwo"),
			List.of(set.getName(), set.getAuthor(), set.getCompany(), set.getProjectID(), set.getDescription()));
	}

	@Test
	void cutAndPasteMoveTextThroughTheClipboard() throws Exception {
		newSet();
		clickRow(tree, 1, false);
		click(button(frame, text("Add")));
		RequirementFrame rf = openFrame();
		List<JTextField> fields = findAll(rf, JTextField.class);
		edt(() -> {
			fields.get(0).setText("moved");
			// Selecting all the text and taking the focus makes Cut act on this field's whole
			// text.
			fields.get(0).selectAll();
			fields.get(0).requestFocus();
		});
		// A right click on the field opens its edit popup.
		clickAt(fields.get(0), new java.awt.Rectangle(0, 0, 10, 10), true);
		click(popupItem(text("Cut")));
		assertEquals("", fields.get(0).getText());

		edt(() -> fields.get(1).requestFocus());
		// Waits up to 2 seconds (100 rounds of 20 ms) for the focus to move, because Paste acts on
		// the focused field.
		for (int i = 0; i < 100 && !onEdt(() -> fields.get(1).isFocusOwner()); i++) Thread.sleep(20);
		// The menu bar's Paste, not the popup's, puts the text into the ID field.
		click(find(frame.getJMenuBar(), AbstractButton.class, b -> text("Paste").equals(b.getText())));
		assertEquals("moved", fields.get(1).getText());
	}

	@Test
	void helpShowsContentsAndTheAboutPage() throws Exception {
		var contents = later(() -> button(frame, text("Contents")).doClick());
		// Contents shows a message that mentions help, which is answered with OK.
		assertTrue(answer(text("OK")).toString().contains("help"));
		await(contents);

		var about = later(() -> button(frame, text("About")).doClick());
		JDialog d = dialog();
		assertTrue(d instanceof AboutDialog);
		JEditorPane page = find(d, JEditorPane.class, p -> true);
		// The page may load in the background, so the test waits up to 2 seconds for its text.
		for (int i = 0; i < 100 && !page.getText().contains("Requirements Manager"); i++) Thread.sleep(20);
		assertTrue(page.getPage().toString().endsWith("license.html"));
		edt(() -> {
			// A WINDOW_CLOSING event closes the dialog the way the title bar's close button would.
			d.dispatchEvent(new java.awt.event.WindowEvent(d, java.awt.event.WindowEvent.WINDOW_CLOSING));
		});
		await(about);
		assertFalse(d.isShowing());
	}

	@Test
	void unsavedChangesAskToSaveThroughSaveAsAndPreferencesAreKept() throws Exception {
		newSet();
		// New on an edited set asks to save first; Yes leads to Save As, and its chooser gets the
		// name asked.
		var again = later(() -> button(frame, text("New")).doClick());
		assertEquals(text("SaveAfterEditedMessage"), answer("Yes"));
		choose(new File(home.toFile(), "asked"));
		await(again);
		// .req is added to the chosen name.
		assertTrue(new File(home.toFile(), "asked.req").isFile());

		edt(() -> {
			frame.setSize(700, 500);
			// setGuiPref stores the current size, which the next start reads back.
			frame.setGuiPref();
		});
		// closeAll disposes the windows without taking the exit path, so start can run main again
		// in the same JVM.
		closeAll();
		frame = start();
		assertEquals(new java.awt.Dimension(700, 500), frame.getSize());
		// Deleting the preferences file makes later starts use the default size again.
		new File(home.toFile(), "reqmanager.prop").delete();
	}
}
