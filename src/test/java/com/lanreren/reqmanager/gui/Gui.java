package com.lanreren.reqmanager.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/** Drives the real windows of the program from a test, as a user would. */
final class Gui {

	private Gui() {
	}

	static String text(String key) {
		return ResourceBundle.getBundle("com/lanreren/reqmanager/gui/resources/e_guitext").getString(key);
	}

	/** Starts the program through its main method and returns its window. */
	static ReqFrame start() throws Exception {
		ReqFrame.main(new String[0]);
		return onEdt(() -> {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof ReqFrame && f.isShowing()) return (ReqFrame) f;
			}
			throw new AssertionError("no ReqFrame showing");
		});
	}

	/** Closes every window without the program's exit path. */
	static void closeAll() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	static <T> T onEdt(Callable<T> c) throws Exception {
		FutureTask<T> task = new FutureTask<>(c);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Runs r on the event thread without waiting, for actions that open a modal dialog. */
	static FutureTask<Void> later(Runnable r) {
		FutureTask<Void> task = new FutureTask<>(r, null);
		SwingUtilities.invokeLater(task);
		return task;
	}

	static void await(FutureTask<Void> task) throws Exception {
		task.get(20, TimeUnit.SECONDS);
	}

	static <T extends Component> List<T> findAll(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(root, type, found);
		return found;
	}

	private static <T extends Component> void collect(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c)) found.add(type.cast(c));
		if (c instanceof JMenu) {
			for (Component child : ((JMenu) c).getMenuComponents()) collect(child, type, found);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) collect(child, type, found);
		}
	}

	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
		for (T c : findAll(root, type)) {
			if (p.test(c)) return c;
		}
		throw new AssertionError("no " + type.getSimpleName() + " found");
	}

	/** A button or menu item of root, by its text or tool tip. */
	static AbstractButton button(Container root, String label) {
		return find(root, AbstractButton.class, b -> label.equals(b.getText()) || label.equals(b.getToolTipText()));
	}

	/** A menu item of a showing popup menu, by its text. */
	static AbstractButton popupItem(String label) throws Exception {
		return onEdt(() -> {
			for (Window w : Window.getWindows()) {
				for (AbstractButton b : findAll(w, AbstractButton.class)) {
					if (b.isShowing() && label.equals(b.getText())) return b;
				}
			}
			throw new AssertionError("no popup item " + label);
		});
	}

	static void click(AbstractButton b) throws Exception {
		edt(b::doClick);
	}

	/** Waits for a modal dialog to show. */
	static JDialog dialog() throws Exception {
		for (int i = 0; i < 200; i++) {
			JDialog d = onEdt(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
				}
				return null;
			});
			if (d != null) return d;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog showed");
	}

	/** Answers the showing option pane with the named button and returns its message. */
	static Object answer(String buttonText) throws Exception {
		JDialog d = dialog();
		JOptionPane pane = find(d, JOptionPane.class, p -> true);
		click(find(d, AbstractButton.class, b -> buttonText.equals(b.getText())));
		return pane.getMessage();
	}

	/** Picks the file in the showing file chooser. */
	static void choose(File file) throws Exception {
		JFileChooser chooser = find(dialog(), JFileChooser.class, c -> true);
		edt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** Presses, releases and clicks the mouse inside the given area of c. */
	static void clickAt(Component c, java.awt.Rectangle r, boolean right) throws Exception {
		edt(() -> {
			int mods = right ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
			int button = right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods,
					r.x + 5, r.y + r.height / 2, 1, right && id == MouseEvent.MOUSE_PRESSED, button));
			}
		});
	}

	static void clickRow(JTree tree, int row, boolean right) throws Exception {
		clickAt(tree, onEdt(() -> tree.getRowBounds(row)), right);
	}

	static void clickRow(JTable table, int row) throws Exception {
		clickAt(table, onEdt(() -> table.getCellRect(row, 0, true)), false);
	}
}
