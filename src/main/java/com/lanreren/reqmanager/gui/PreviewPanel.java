package com.lanreren.reqmanager.gui;

import javax.swing.JPanel;

/**
 * Base panel of a printed page. PrinterBook keeps its pages as PreviewPanels, and each subclass
 * is Printable as well.
 */
public class PreviewPanel extends JPanel {
}
