/*
 * Tests the File menu's Save As, Save, Open and both exports end to end, driving the real window
 * through Gui. Each job is started with later, because its modal file chooser would block the test
 * thread; the test then picks the file and awaits the job. The files written to the temporary home
 * are read back to check the bytes, the window title, the reopened fields and the exported text
 * and HTML.
 */
package com.lanreren.reqmanager.gui;

import static com.lanreren.reqmanager.gui.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lanreren.reqmanager.data.Requirement;
import com.lanreren.reqmanager.data.RequirementSet;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Save As, Save, Open and the two exports, through the File menu and its chooser. */
class FileJobsTest extends ProgramTest {

	/**
	 * doClick blocks on the modal chooser, so it runs through later; choose picks home/name, and
	 * await waits up to 20 seconds for the job to finish.
	 */
	void fileMenu(String key, String name) throws Exception {
		var action = later(button(frame.getJMenuBar(), text(key))::doClick);
		choose(home.resolve(name).toFile());
		await(action);
	}

	@Test
	void saveAsThenOpenGiveBackEveryFieldAndSaveWritesTheSameFile() throws Exception {
		newSet();
		String xml = fillSet().toXML();
		// No extension is typed, and the next line expects plan#1.req, so the program adds .req
		// itself.
		fileMenu("SaveAs", "plan#1");
		Path file = home.resolve("plan#1.req");
		assertTrue(frame.getTitle().endsWith(file.toString()));
		// Every byte must be non-negative, that is below 128, because é and € in the description
		// have to be written as numeric character references.
		for (byte b : Files.readAllBytes(file)) assertTrue(b >= 0, "only ASCII is written");

		fileMenu("Open", "plan#1.req");

		RequirementSet opened = frame.getRequirementSet();
		assertEquals("Typed &lt;\nsecond line \u00e9 \u20ac", opened.getDescription());
		// Comparing toXML from before the save with the one after the open checks that every
		// field, references included, survives the round trip.
		assertEquals(xml, opened.toXML());
		assertSame(opened, tree.getModel().getRoot());

		opened.setName("Again");
		click(button(frame.getJMenuBar(), text("Save")));
		assertEquals("Again", new RequirementSet(file.toString()).getName());
	}

	@Test
	void openOfAMissingFileOrOfAnotherXmlShowsItsErrorAndKeepsTheSet() throws Exception {
		newSet();
		RequirementSet set = frame.getRequirementSet();
		// The file is well-formed xml but not a requirement set, which leads to the file type
		// error instead of the missing file one.
		Files.writeString(home.resolve("notes.req"), "<notes/>");

		for (String[] c : new String[][] {{"missing.req", "NonExistentFileMessage"}, {"notes.req", "FileTypeErrorText"}}) {
			var open = later(button(frame.getJMenuBar(), text("Open"))::doClick);
			// Open first shows a question before its chooser; answering No lets it go straight on
			// to the chooser.
			answer("No");
			choose(home.resolve(c[0]).toFile());
			assertEquals(text(c[1]), answer("OK"));
			await(open);
			assertSame(set, frame.getRequirementSet());
			assertSame(set, tree.getModel().getRoot());
		}
	}

	@Test
	void aFileThatCannotBeWrittenShowsItsErrorAndKeepsTheTitle() throws Exception {
		newSet();
		String title = frame.getTitle();
		// A file named plain makes plain/out impossible to create, because a path cannot pass
		// through a file, so all three jobs must fail.
		Files.writeString(home.resolve("plain"), "");
		for (String key : new String[] {"SaveAs", "ExportToText", "ExportToHTML"}) {
			var action = later(button(frame.getJMenuBar(), text(key))::doClick);
			choose(home.resolve("plain").resolve("out").toFile());
			assertEquals(text("SaveErrorMessage"), answer("OK"));
			await(action);
		}
		assertEquals(title, frame.getTitle());

		fileMenu("SaveAs", "gone");
		// A folder now has the saved file's name, so the next Save, which writes to the remembered
		// path without a chooser, has to fail.
		Files.delete(home.resolve("gone.req"));
		Files.createDirectory(home.resolve("gone.req"));
		var save = later(button(frame.getJMenuBar(), text("Save"))::doClick);
		assertEquals(text("SaveErrorMessage"), answer("OK"));
		await(save);
	}

	@Test
	void exportToTextWritesTheHeaderCategoriesAndRequirements() throws Exception {
		newSet();
		fillSet();
		fileMenu("ExportToText", "out");

		String eol = System.lineSeparator();
		// The text export is read with the platform charset and line separator, because
		// convertForText writes line breaks as line.separator.
		String text = Files.readString(home.resolve("out.txt"), java.nio.charset.Charset.defaultCharset());
		// The typed &lt; must come out as it stands, so the text export neither escapes nor
		// unescapes entities.
		for (String part : new String[] {"Author: Ann" + eol, "Company: A&B" + eol, "Project ID: P<1>" + eol,
			"Typed &lt;" + eol + "second line", "**** Functional ****", "**** User interface ****",
			"==== Pay & go ====" + eol + eol + "First" + eol + "Second" + eol, "ID: F\"1" + eol,
			"Test ID: T<1>" + eol, "Testable: true" + eol, "Level: " + text("level3") + eol, "==== Menu ===="}) {
			assertTrue(text.contains(part), part);
		}
	}

	@Test
	void exportToHtmlWritesAPageWithEveryField() throws Exception {
		newSet();
		((Requirement) fillSet().getCategory(2).getRequirements().get(0)).setLevel("Souhait\u00e9e");
		// The requirement in category 2 gets a level containing é, which the page must show as
		// &eacute;.
		fileMenu("ExportToHTML", "page");

		String html = Files.readString(home.resolve("page.html"));
		for (String part : new String[] {"<title>Shop &amp; &lt;Co&gt; \"&eacute;\"</title>", "Author: Ann",
			"Company: A&amp;B", "Project ID: P&lt;1&gt;", "Typed &amp;lt;\nsecond line &eacute; &euro;",
			"<h2>Functional</h2>", "<h3>Pay &amp; go</h3>", "First\nSecond", "ID: F\"1", "Test ID: T&lt;1&gt;",
			"Testable: true", "Level: " + text("level3"), "<h3>Menu</h3>", "Level: Souhait&eacute;e"}) {
			assertTrue(html.contains(part), part);
		}
	}
}
