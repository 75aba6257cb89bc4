/*
 * Base class for the GUI tests. Before all tests, user.home is set to a temporary folder; each
 * test then starts a fresh window and finds its tree and table, and every window is disposed after
 * it. Helpers create a new set, add a requirement by typing into the requirement frame, or fill a
 * set directly through its data objects.
 */
package com.lanreren.reqmanager.gui;

import static com.lanreren.reqmanager.gui.Gui.*;

import com.lanreren.reqmanager.data.Category;
import com.lanreren.reqmanager.data.Requirement;
import com.lanreren.reqmanager.data.RequirementSet;

import java.nio.file.Path;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the program for each test, with its home folder in a temporary one. */
abstract class ProgramTest {

	@TempDir
	static Path home;

	ReqFrame frame;
	JTree tree;
	JTable table;

	@BeforeAll
	static void setHome() {
		// Files and preferences that the program writes under the home folder land in the
		// temporary folder instead of the real home.
		System.setProperty("user.home", home.toString());
	}

	@BeforeEach
	void startProgram() throws Exception {
		frame = start();
		// The window has one tree and one table, so the first of each found is taken.
		tree = find(frame, JTree.class, t -> true);
		table = find(frame, JTable.class, t -> true);
	}

	@AfterEach
	void closeProgram() throws Exception {
		closeAll();
	}

	void newSet() throws Exception {
		click(button(frame, text("New")));
	}

	RequirementFrame openFrame() {
		// Only the first internal frame is taken, so callers expect exactly one open.
		return (RequirementFrame) frame.getDeskTop().getAllFrames()[0];
	}

	/** Chooses the category row, Add, types the fields and presses OK. */
	void addRequirement(int row, String name, String description, String id) throws Exception {
		clickRow(tree, row, false);
		click(button(frame, text("Add")));
		RequirementFrame rf = openFrame();
		edt(() -> {
			// The text fields in component order are name, ID and test ID, as the tests read them
			// back.
			List<JTextField> fields = findAll(rf, JTextField.class);
			fields.get(0).setText(name);
			fields.get(1).setText(id);
			fields.get(2).setText("T-" + id);
			find(rf, JTextArea.class, a -> true).setText(description);
			find(rf, JCheckBox.class, c -> true).setSelected(true);
			find(rf, JComboBox.class, c -> true).setSelectedItem(text("level2"));
		});
		click(button(rf, text("OK")));
	}

	Category category(int index) {
		return frame.getRequirementSet().getCategory(index);
	}

	/** Gives the new set its fields and two requirements in two categories, with special characters. */
	RequirementSet fillSet() {
		RequirementSet set = frame.getRequirementSet();
		// &, <, >, quotes and non-ASCII letters check the escaping in saves and both exports.
		set.setName("Shop & <Co> \"\u00e9\"");
		set.setAuthor("Ann");
		set.setCompany("A&B");
		set.setProjectID("P<1>");
		set.setDescription("Typed &lt;\nsecond line \u00e9 \u20ac");
		// Categories 0 and 2 get one requirement each, while categories 1 and 3 stay empty.
		Requirement pay = set.getCategory(0).addRequirement();
		pay.setName("Pay & go");
		pay.setDescription("First\nSecond");
		pay.setID("F\"1");
		pay.setTestID("T<1>");
		pay.setTestable(true);
		pay.setLevel(text("level3"));
		set.getCategory(2).addRequirement().setName("Menu");
		return set;
	}
}
