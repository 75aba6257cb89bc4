/*
 * Tests print preview navigation and real printing for the set that fillSet builds. The preview
 * test finds the PreviewFrame on the desktop, then after each move checks the page label, the page
 * shown and which navigation buttons are enabled. The print test sends the job to the default
 * printer and polls the PDF folder until a finished file with three pages appears.
 */
package com.lanreren.reqmanager.gui;

import static com.lanreren.reqmanager.gui.Gui.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.print.PrintServiceLookup;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

/** Print preview and printing of a set with two requirements in two categories. */
class PrintTest extends ProgramTest {

	@Test
	void previewShowsTheTitlePageThenOnePagePerRequirement() throws Exception {
		newSet();
		fillSet();
		click(button(frame, text("PrintPreview")));
		// get() throws when Print Preview has opened no PreviewFrame, which fails the test.
		JInternalFrame preview = Arrays.stream(frame.getDeskTop().getAllFrames())
			.filter(f -> f instanceof PreviewFrame).findFirst().get();
		// print, first, previous, next, last
		List<JButton> b = findAll(preview.getContentPane(), JButton.class);
		JLabel label = find(preview.getContentPane(), JLabel.class, l -> true);
		JScrollPane pane = find(preview.getContentPane(), JScrollPane.class, p -> true);

		// Three pages: the title page, plus one for each of the two requirements that fillSet
		// adds.
		assertPage("Page 1 of 3", label, b, false, true);
		assertTrue(pane.getViewport().getView() instanceof TitlePage);
		click(b.get(3));
		assertPage("Page 2 of 3", label, b, true, true);
		click(b.get(4));
		assertPage("Page 3 of 3", label, b, true, false);
		assertTrue(pane.getViewport().getView() instanceof PagePreviewPane);
		click(b.get(2));
		assertPage("Page 2 of 3", label, b, true, true);
		click(b.get(1));
		assertPage("Page 1 of 3", label, b, false, true);

		edt(preview::doDefaultCloseAction);
		assertEquals(0, frame.getDeskTop().getAllFrames().length);
	}

	/**
	 * back stands for first and previous, forward for next and last, in the order b.get(1) to
	 * b.get(4).
	 */
	void assertPage(String page, JLabel label, List<JButton> b, boolean back, boolean forward) {
		assertEquals(page, label.getText());
		assertEquals(List.of(back, back, forward, forward),
			List.of(b.get(1).isEnabled(), b.get(2).isEnabled(), b.get(3).isEnabled(), b.get(4).isEnabled()));
	}

	@Test
	void printWritesEveryPageThroughThePrinter() throws Exception {
		// The test is skipped rather than failed when there is no default print service.
		assumeTrue(PrintServiceLookup.lookupDefaultPrintService() != null, "no printer: see stubs/pdf-printer.sh");
		Path pdfs = Path.of(System.getenv("HOME"), "PDF");
		// The window for new files opens two seconds before the job, so a file stamped just before
		// this line still counts.
		long start = System.currentTimeMillis() - 2000;
		newSet();
		fillSet();

		var print = later(button(frame, text("Print"))::doClick);
		// The first Print opens the print dialog, and that dialog's own Print button starts the
		// job.
		click(button(dialog(), text("Print")));
		await(print);

		// CUPS-PDF writes the job under ~/PDF, named after its title
		String pdf = "";
		// Polls every 100 ms for up to 300 rounds, about 30 seconds, until the last matching file
		// read ends with the %%EOF marker.
		for (int i = 0; i < 300 && !pdf.trim().endsWith("%%EOF"); i++) {
			Thread.sleep(100);
			try (Stream<Path> files = Files.isDirectory(pdfs) ? Files.list(pdfs) : Stream.empty()) {
				for (Path f : files.filter(f -> f.toFile().lastModified() >= start).collect(Collectors.toList())) {
					// ISO-8859-1 maps each byte to one char, so binary PDF content reads without
					// decoding errors.
					pdf = new String(Files.readAllBytes(f), "ISO-8859-1");
				}
			}
		}
		// /Count 3 in the PDF page tree gives the same three pages that the preview shows.
		assertTrue(pdf.contains("/Count 3"), "three pages");
	}
}
