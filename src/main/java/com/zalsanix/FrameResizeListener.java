/*
 * Reacts to a frame being resized by rebuilding the top bar's stretch spacing and then saving and
 * refreshing the MainWindow layout. Only resize events are handled; the other component events are
 * ignored.
 */
package com.zalsanix;

import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.Box;
import javax.swing.JFrame;

public class FrameResizeListener implements ComponentListener {

	final MainWindow window;

	private static final String[] texts;

	// Decodes the XOR-masked text constants.
	static {

		String[] encoded = { "", "" };

		texts = new String[encoded.length];

		for (int n = 0; n < encoded.length; n++) {

			char[] chars = encoded[n].toCharArray();

			for (int i = 0; i < chars.length; i++) {

				int key;

				switch (i % 5) {
				case 0:
					key = 18;
					break;
				case 1:
					key = 112;
					break;
				case 2:
					key = 77;
					break;
				case 3:
					key = 53;
					break;
				default:
					key = 51;
					break;
				}

				chars[i] = (char) (chars[i] ^ key);

			}

			texts[n] = new String(chars).intern();

		}

	}

	public FrameResizeListener(MainWindow window) {

		this.window = window;

	}

	public void componentResized(ComponentEvent event) {

		JFrame fileName = null;

		if (MainWindow.spacer != null) {

			// statusItem and spacer are removed first, so stretchIndex - 2 is counted after those
			// two removals. The three are then re-added with a strut of the left panel's width
			// minus 880; a width of 1000 gives 120.
			if (Flags.skipFlag || window.stretchIndex > 0) {

				window.topBar.remove(window.statusItem);

				window.topBar.remove(MainWindow.spacer);

				window.topBar
						.remove(window.stretchIndex - 2);

				window.topBar.validate();

				window.topBar.repaint();

				window.topBar.add(Box.createHorizontalStrut(window.leftPanel
						.getWidth()
						- 520
						- 360));

				window.topBar
						.add(window.statusItem);

				window.topBar.add(MainWindow.spacer);

				window.topBar.validate();

				window.topBar.repaint();

			}

			// The listener must be registered on a JFrame, or this cast throws.
			fileName = (JFrame) event.getSource();

		} else {

			fileName = (JFrame) event.getSource();

		}

		if (fileName.getState() == 6) {

		}

		// Minimized and other non-normal states stop here, so the layout is saved only for a frame
		// in its normal state.
		if (fileName.getState() == Frame.ICONIFIED) {

			return;

		}

		if (fileName.getState() != Frame.NORMAL) {

			return;

		}

		window.persistLayout();

		// When the window is flagged minimized, the view is rebuilt, the status bar shows a
		// message, and listeners get a property change from false to true.
		if (window.minimized) {

			window.refreshPending = true;

			window.rebuildView();

			window.statusBar.clear();

			window.statusBar
					.show(texts[0]);

			window.changes.firePropertyChange(
					texts[1], false, true);

		}

		window.refreshLayout();

	}

	public void componentHidden(ComponentEvent b) {

	}

	public void componentMoved(ComponentEvent b) {

	}

	public void componentShown(ComponentEvent b) {

	}

}
