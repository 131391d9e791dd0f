/*
 * Handles clicks and pointer movement over an AnimationPanel laid out as a grid of four columns by
 * five rows of covers. A click is turned into a cell identifier, made of a row part and a column
 * part taken from a string table decoded once at class load. The identifier sets one of four
 * selection flags. The click then either fires a MainWindow button or loads the matching table
 * entries into up to sixteen round buttons and starts a scroll animation. Movement reacts only
 * over the fifth row, counting hits per column and arming a refresh timer. All state lives in the
 * panel's fields and in static fields of AnimationPanel, and the timer tasks created here are
 * handed the same panel.
 */
package com.zalsanix;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Timer;
import java.util.Vector;

import javax.swing.event.MouseInputAdapter;

//implementation of mouse listener for covered words

class CellMouseListener extends MouseInputAdapter {
	AnimationPanel owner;
	/**
	 * Indices 0 to 19 hold the twenty cell identifiers compared in mouseClicked, 20 to 23 the
	 * column parts used by cellNameAt, and 24 to 28 the row parts used by rowNameAt.
	 */
	private static final String[] texts = decodeStrings(); // load decoded strings

	/**
	 * Runs once during class initialisation, before any listener exists; each index from 0 to 28
	 * is written exactly once, so the order of assignments does not matter.
	 */
	private static String[] decodeStrings() {
		String[] arr = new String[29];
		arr[0] = decode("9*!t".toCharArray());
		arr[2] = decode("9-!r".toCharArray());
		arr[3] = decode("9.!t".toCharArray());
		arr[4] = decode("9,!u".toCharArray());
		arr[5] = decode("9+!w".toCharArray());
		arr[6] = decode("9+!r".toCharArray());
		arr[7] = decode("9*!w".toCharArray());
		arr[8] = decode("9.!u".toCharArray());
		arr[9] = decode("9-!t".toCharArray());
		arr[10] = decode("9,!r".toCharArray());
		arr[11] = decode("9+!u".toCharArray());
		arr[12] = decode("9,!t".toCharArray());
		arr[13] = decode("9*!r".toCharArray());
		arr[14] = decode("9-!u".toCharArray());
		arr[15] = decode("9.!w".toCharArray());
		arr[16] = decode("9,!w".toCharArray());
		arr[17] = decode("9-!w".toCharArray());
		arr[18] = decode("9*!u".toCharArray());
		arr[19] = decode("9+!t".toCharArray());
		arr[1] = decode("9.!r".toCharArray());
		arr[20] = decode("(+".toCharArray());
		arr[21] = decode("(-".toCharArray());
		arr[22] = decode("(,".toCharArray());
		arr[23] = decode("(.".toCharArray());
		arr[24] = decode("9*".toCharArray());
		arr[25] = decode("9.".toCharArray());
		arr[26] = decode("9,".toCharArray());
		arr[27] = decode("9+".toCharArray());
		arr[28] = decode("9-".toCharArray());
		return arr;
	}

	/**
	 * Applies a position-keyed XOR: the character at index i is XORed with entry i mod 5 of the
	 * five-value key cycle, so index 5 reuses the key of index 0 and index 6 the key of index 1.
	 * The array is overwritten in place, and each caller passes a fresh toCharArray copy. The
	 * result is interned, so equal identifiers are the same String object.
	 */
	private static String decode(final char[] chunk) {
		final int L = chunk.length;
		for (int i = 0; i < L; i++) {
			final int k;
			switch (i % 5) {
			case 0:
				k = 0x4B;
				break;
			case 1:
				k = 0x1F;
				break;
			case 2:
				k = 0x42;
				break;
			case 3:
				k = 0x46;
				break;
			default:
				k = 0x53;
				break;
			}
			chunk[i] = (char) (chunk[i] ^ k);
		}
		return new String(chunk).intern();
	}

	/**
	 * Last pointer position, recorded at the start of both handlers before any early return.
	 */
	int mouseX = 0;
	int mouseY = 0;
	Point lastPoint;
	String label = " ";
	/**
	 * The panel whose geometry every handler reads and whose state every handler changes.
	 */
	private final AnimationPanel panel;

	public CellMouseListener(AnimationPanel panel, AnimationPanel owner) {
		this.panel = panel;
		this.owner = owner;
	}

	// empty methods, not needed here

	public void mousePressed(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	/**
	 * Works through a fixed order: the open area, then the toggle area, then the cell grid. A cell
	 * click sets one selection flag. It then either fires MainWindow.wordButton with a key prefix,
	 * or fills button slots from the static tables and starts the scroll animation.
	 */
	public void mouseClicked(MouseEvent e) { // mouse button click event
		lastPoint = e.getPoint();
		mouseX = (int) lastPoint.getX();
		mouseY = (int) lastPoint.getY();
		// Checked first, so a click inside openArea only fires the open button and never reaches
		// the grid logic.
		boolean inArea = panel.openArea.contains(lastPoint);
		if (inArea) {
			MainWindow.openButton.doClick();
			return;
		}
		if (panel.closed) {
			inArea = panel.toggleArea.contains(lastPoint); // check if mouse pointer is in area
			if (inArea) {
				// Clearing closed here sends the same click through the open-state path further
				// down, not the subtitle path at the later closed check.
				panel.closed = false;
				panel.animationTimer = new Timer();
				panel.animationTask = new AnimationTask2(panel); // animation task creation
				panel.animationTimer.schedule(panel.animationTask, 1, 1); // schedule timer for given animation task
				// first run after 1 ms, then every 1 ms
			}
		}
		// Rejects clicks outside the grid's outer bounds, with both edges excluded. Clicks in the
		// gaps between cells pass this test and are left to cellNameAt.
		if (mouseX <= panel.firstColumnX || mouseX >= panel.fourthColumnX + AnimationPanel.coverWidth
				|| mouseY <= panel.firstRowY || mouseY >= panel.fifthRowY + AnimationPanel.coverHeight) {
			return;
		}
		panel.separator = cellNameAt(mouseX, mouseY); // determine position on screen, and get appropriate identifier
		panel.firstSelected = false; // reset all words indication
		panel.secondSelected = false;
		panel.thirdSelected = false;
		panel.fourthSelected = false;
		// The twenty identifiers are checked in groups of four, each group setting first, second,
		// third and fourth in turn. The texts entries appear in the same order for the button
		// slots below: slots 12 to 15, then 8 to 11, 4 to 7 and 0 to 3. An identifier that matches
		// none of them sets no flag.
		if (panel.separator.equals(texts[7])) // check for selected words and set appropriate indication
			panel.firstSelected = true;
		else if (panel.separator.equals(texts[0]))
			panel.secondSelected = true;
		else if (panel.separator.equals(texts[18]))
			panel.thirdSelected = true;
		else if (panel.separator.equals(texts[13]))
			panel.fourthSelected = true;
		else if (panel.separator.equals(texts[5]))
			panel.firstSelected = true;
		else if (panel.separator.equals(texts[19]))
			panel.secondSelected = true;
		else if (panel.separator.equals(texts[11]))
			panel.thirdSelected = true;
		else if (panel.separator.equals(texts[6]))
			panel.fourthSelected = true;
		else if (panel.separator.equals(texts[16]))
			panel.firstSelected = true;
		else if (panel.separator.equals(texts[12]))
			panel.secondSelected = true;
		else if (panel.separator.equals(texts[4]))
			panel.thirdSelected = true;
		else if (panel.separator.equals(texts[10]))
			panel.fourthSelected = true;
		else if (panel.separator.equals(texts[17]))
			panel.firstSelected = true;
		else if (panel.separator.equals(texts[9]))
			panel.secondSelected = true;
		else if (panel.separator.equals(texts[14]))
			panel.thirdSelected = true;
		else if (panel.separator.equals(texts[2]))
			panel.fourthSelected = true;
		else if (panel.separator.equals(texts[15]))
			panel.firstSelected = true;
		else if (panel.separator.equals(texts[3]))
			panel.secondSelected = true;
		else if (panel.separator.equals(texts[8]))
			panel.thirdSelected = true;
		else if (panel.separator.equals(texts[1]))
			panel.fourthSelected = true;
		if (!panel.firstSelected && !panel.secondSelected && !panel.thirdSelected && !panel.fourthSelected)
			return; // no word selected
		String selValue = " ";
		// Still true here only when the click did not open the panel above. The subtitle's part
		// before the first colon becomes the button name, or the whole subtitle when it has no
		// colon.
		if (panel.closed) { // check for state and click appropriate button
			final String subtString = panel.getSubtitle(panel.separator);
			if (subtString == null)
				return;
			final String[] sst = subtString.split(":");
			MainWindow.wordButton.setName(sst[0]);
			MainWindow.wordButton.doClick();
			return;
		} else
			panel.caption = panel.getTitle(panel.separator);
		// This count chooses the branch here and also sets the number of rows used later to size
		// panelArea.
		int tableSize = panel.countFor(panel.caption);
		if (tableSize > 1) {
			panel.tables = panel.tableFor(panel.caption); // get captions and tables
			panel.fontName = panel.getLabel(panel.caption);
		} else {
			// With a count of one or less, the flags are cleared and no buttons are built; the
			// word button is fired for a table key instead.
			panel.firstSelected = false;
			panel.secondSelected = false;
			panel.thirdSelected = false;
			panel.fourthSelected = false;
			String mainCaption = panel.caption;
			// A null title ends the click after the flags have already been cleared.
			if (mainCaption == null)
				return;
			panel.tables = panel.tableFor(panel.caption);
			mainCaption = " ";
			for (final Enumeration<?> k = AnimationPanel.tables.keys(); k.hasMoreElements();)
				mainCaption = k.nextElement().toString(); // the last key is used
			// The chosen key's part before the first colon names the button; when tables holds a
			// single entry, that entry's key is the one taken.
			final String[] sst = mainCaption.split(":");
			MainWindow.wordButton.setName(sst[0]);
			MainWindow.wordButton.doClick();
			return;
		}
		// loaded is replaced only when the table has entries. With an empty table the slot loop
		// below runs no passes, so the old array is left as it was.
		if (AnimationPanel.tables.size() > 0) {
			panel.loaded = new boolean[16];
			int lIndx = 0;
			while (lIndx < 16) {
				panel.loaded[lIndx] = false;
				lIndx++;
			}
		}
		String sortedByNumber = " ";
		final Vector<Integer> sortedKeys = new Vector<Integer>();
		// collect the numeric key prefixes, offset by 1000
		for (final Enumeration<?> k = AnimationPanel.tables.keys(); k.hasMoreElements();) {
			String as = k.nextElement().toString();
			as = as.split(":")[0];
			sortedByNumber = as;
			// Integer.valueOf throws NumberFormatException when a prefix is not a decimal integer,
			// which leaves the handler before any slot is filled.
			sortedKeys.addElement(1000 + Integer.valueOf(sortedByNumber)); // increase value!
		}
		Collections.sort(sortedKeys); // sort keys numerically
		for (final Enumeration<Integer> vals = sortedKeys.elements(); vals.hasMoreElements();) { // compare each
																									// sorted key with
																									// the table keys
			final int irn = vals.nextElement(); // increased keys retrieved
			sortedByNumber = String.valueOf(irn);
			if (sortedByNumber == null)
				continue;
			// Example: keys 3:a and 1:b give 1003 and 1001, sorted to 1001 then 1003. So k1 is 1
			// and then 3, and 1:b fills a slot before 3:a. The inner search stops at the first key
			// whose prefix equals k1, so two keys sharing a prefix both resolve to the same
			// enumerated key.
			final int k1 = irn - 1000; // convert key number to original value
			panel.currentText = null;
			sortedByNumber = String.valueOf(k1);
			for (final Enumeration<?> k = AnimationPanel.tables.keys(); k.hasMoreElements();) { // another request to
																								// tables
				final String as = (String) k.nextElement();
				final String[] splitted = as.split(":");
				if (splitted[0].equals(sortedByNumber)) { // check identifier
					panel.currentKey = as; // store key
					break; // break immediately
				}
			}
			// Each sorted number came from a table key, so the search above stores a matching key
			// in currentKey before this lookup.
			panel.currentText = (String) AnimationPanel.tables.get(panel.currentKey);
			// put this entry into the first free button slot
			if (panel.loaded[12] == false) {
				// Slots fill in the order 12 to 15, 8 to 11, 4 to 7, then 0 to 3. Each filled slot
				// records its cell identifier against the table key in subtitlesByKey and renders
				// its button image. A null text leaves the slot free and skips the entry.
				if (panel.currentText != null) {
					panel.loaded[12] = true;
					AnimationPanel.subtitlesByKey.put(texts[7], panel.currentKey);
					panel.button12 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image12 = panel.button12.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[13] == false) {
				if (panel.currentText != null) {
					panel.loaded[13] = true;
					AnimationPanel.subtitlesByKey.put(texts[0], panel.currentKey);
					panel.button13 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image13 = panel.button13.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[14] == false) {
				if (panel.currentText != null) {
					panel.loaded[14] = true;
					AnimationPanel.subtitlesByKey.put(texts[18], panel.currentKey);
					panel.button14 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image14 = panel.button14.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[15] == false) {
				if (panel.currentText != null) {
					panel.loaded[15] = true;
					AnimationPanel.subtitlesByKey.put(texts[13], panel.currentKey);
					panel.button15 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image15 = panel.button15.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[8] == false) {
				if (panel.currentText != null) {
					panel.loaded[8] = true;
					AnimationPanel.subtitlesByKey.put(texts[5], panel.currentKey);
					panel.button8 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image8 = panel.button8.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[9] == false) {
				if (panel.currentText != null) {
					panel.loaded[9] = true;
					AnimationPanel.subtitlesByKey.put(texts[19], panel.currentKey);
					panel.button9 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image9 = panel.button9.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[10] == false) {
				if (panel.currentText != null) {
					panel.loaded[10] = true;
					AnimationPanel.subtitlesByKey.put(texts[11], panel.currentKey);
					panel.button10 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image10 = panel.button10.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[11] == false) {
				if (panel.currentText != null) {
					panel.loaded[11] = true;
					AnimationPanel.subtitlesByKey.put(texts[6], panel.currentKey);
					panel.button11 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image11 = panel.button11.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[4] == false) {
				if (panel.currentText != null) {
					panel.loaded[4] = true;
					AnimationPanel.subtitlesByKey.put(texts[16], panel.currentKey);
					panel.button4 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image4 = panel.button4.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[5] == false) {
				if (panel.currentText != null) {
					panel.loaded[5] = true;
					AnimationPanel.subtitlesByKey.put(texts[12], panel.currentKey);
					panel.button5 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image5 = panel.button5.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[6] == false) {
				if (panel.currentText != null) {
					panel.loaded[6] = true;
					AnimationPanel.subtitlesByKey.put(texts[4], panel.currentKey);
					panel.button6 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image6 = panel.button6.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[7] == false) {
				if (panel.currentText != null) {
					panel.loaded[7] = true;
					AnimationPanel.subtitlesByKey.put(texts[10], panel.currentKey);
					panel.button7 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image7 = panel.button7.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[0] == false) {
				if (panel.currentText != null) {
					panel.loaded[0] = true;
					AnimationPanel.subtitlesByKey.put(texts[17], panel.currentKey);
					panel.button0 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image0 = panel.button0.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[1] == false) {
				if (panel.currentText != null) {
					panel.loaded[1] = true;
					AnimationPanel.subtitlesByKey.put(texts[9], panel.currentKey);
					panel.button1 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image1 = panel.button1.render(panel.renderOption);
				}
				continue;
			}
			if (panel.loaded[2] == false) {
				if (panel.currentText != null) {
					panel.loaded[2] = true;
					AnimationPanel.subtitlesByKey.put(texts[14], panel.currentKey);
					panel.button2 = new RoundButton("X", panel.fontName, panel.currentText);
					panel.image2 = panel.button2.render(panel.renderOption);
				}
				continue;
			}
			// Last slot: once slot 3 is taken, every later entry is skipped, so at most sixteen
			// entries get buttons.
			if (panel.loaded[3] || panel.currentText == null)
				continue;
			panel.loaded[3] = true;
			AnimationPanel.subtitlesByKey.put(texts[2], panel.currentKey);
			panel.button3 = new RoundButton("X", panel.fontName, panel.currentText);
			panel.image3 = panel.button3.render(panel.renderOption);
		}
		if (AnimationPanel.tables.size() > 0) { // check if the table has entries
			// rows grows by one for each four entries of tableSize beyond the first four: 4 gives
			// 1, 6 gives 2, 9 gives 3, and 13 or more gives 4.
			int rows = 1;
			if (tableSize > 12)
				rows = 4;
			else if (tableSize > 8)
				rows = 3;
			else if (tableSize > 4)
				rows = 2;
			// panelArea starts 18 px left of and above the origin, with 14 px corner arcs. Its
			// height loses lineStep for each row beyond the first, so lineStep 20 with rows 3
			// gives panelHeight + coverHeight - 8 - 40. toggleArea is rebuilt as a 20 by 20 circle
			// beside the panel's right side.
			panel.panelArea = new RoundRectangle2D.Float(panel.originX - 18, panel.originY - 18, panel.panelWidth + 30,
					panel.panelHeight + (AnimationPanel.coverHeight - 8) + -1 * panel.lineStep * (rows - 1), 14, 14); // covering
																														// rectangle
																														// recalculation
			panel.toggleArea = new Ellipse2D.Float(panel.panelWidth + AnimationPanel.coverWidth + 4,
					panel.panelHeight - 26, 20, 20);
		}
		// Start point and target are copied before the scroll task is created. Like the toggle
		// animation, the task runs first after 1 ms and then every 1 ms on a Timer of its own.
		panel.animStartX = panel.baseX;
		panel.animStartY = panel.baseY;
		panel.animToX = panel.targetX;
		panel.animToY = panel.targetY;
		panel.scrollTimer = new Timer();
		panel.scrollTask = new AnimationTask(panel);
		panel.scrollTimer.schedule(panel.scrollTask, 1, 1);
	}

	/**
	 * Hover handling reacts only to the fifth row of covers. While hoverActive is set, each move
	 * only records the position.
	 */
	public void mouseMoved(MouseEvent e) { // mouse moving event, mouse position tracking
		lastPoint = e.getPoint();
		mouseX = (int) lastPoint.getX();
		mouseY = (int) lastPoint.getY();
		if (panel.hoverActive) {
			return;
		}
		// Hover flags are cleared on each move, so at most one column is marked. The column bands
		// use strict bounds, so a pointer exactly on an edge marks none.
		panel.hoverFirst = false;
		panel.hoverSecond = false;
		panel.hoverThird = false;
		panel.hoverFourth = false;
		if (mouseY > panel.fifthRowY && mouseY < panel.fifthRowY + AnimationPanel.coverHeight) {
			if (mouseX > panel.firstColumnX && mouseX < panel.firstColumnX + AnimationPanel.coverWidth) {
				panel.hoverFirst = true;
				++panel.hitsFirst;
			} else if (mouseX > panel.secondColumnX && mouseX < panel.secondColumnX + AnimationPanel.coverWidth) {
				panel.hoverSecond = true;
				++panel.hitsSecond;
			} else if (mouseX > panel.thirdColumnX && mouseX < panel.thirdColumnX + AnimationPanel.coverWidth) {
				panel.hoverThird = true;
				++panel.hitsThird;
			} else if (mouseX > panel.fourthColumnX && mouseX < panel.fourthColumnX + AnimationPanel.coverWidth) {
				panel.hoverFourth = true;
				++panel.hitsFourth;
			}
		}
		if (!panel.hoverFirst && !panel.hoverSecond && !panel.hoverThird && !panel.hoverFourth)
			return; // if current mouse pointer coordinates are out of covers, do nothing
		// Arms the refresh timer only while every column has at most one hit. Example: the first
		// move over column one makes hitsFirst 1 with the others 0, so hoverActive is set and
		// refreshTask runs after refreshDelay ms, then every refreshPeriod ms.
		if (panel.hitsFirst <= 1 && panel.hitsSecond <= 1 && panel.hitsThird <= 1 && panel.hitsFourth <= 1) {
			panel.hoverActive = true;
			panel.refreshTimer = new Timer();
			panel.refreshTimer.schedule(panel.refreshTask, panel.refreshDelay, panel.refreshPeriod);
			return;
		}
		// Otherwise, count the columns hit more than once. When two or more have been, all four
		// counters return to zero, so a later single hit can arm the timer again. Example:
		// hitsFirst 2 and hitsSecond 2 give repeatCount 2 and a reset; hitsFirst 2 alone gives 1
		// and no reset.
		panel.repeatCount = 0;
		if (panel.hitsFirst > 1)
			++panel.repeatCount;
		if (panel.hitsSecond > 1)
			++panel.repeatCount;
		if (panel.hitsThird > 1)
			++panel.repeatCount;
		if (panel.hitsFourth > 1)
			++panel.repeatCount;
		if (panel.repeatCount > 1) {
			panel.hitsFirst = 0;
			panel.hitsSecond = 0;
			panel.hitsThird = 0; // reset counters
			panel.hitsFourth = 0;
		}
	}

	/**
	 * Builds the identifier as row part followed by column part. Columns are tested left to right
	 * with edges excluded, and the row part is looked up only when a column matches. A point in no
	 * column gives two single spaces joined, whatever its y.
	 */
	public String cellNameAt(final int x, final int y) { // get names for x and y pos in one-dim
		String commonName = " ";
		String na = " ";
		if (x > panel.firstColumnX && x < panel.firstColumnX + AnimationPanel.coverWidth) {
			na = texts[23];
			commonName = rowNameAt(y);
		} else if (x > panel.secondColumnX && x < panel.secondColumnX + AnimationPanel.coverWidth) {
			na = texts[21];
			commonName = rowNameAt(y);
		} else if (x > panel.thirdColumnX && x < panel.thirdColumnX + AnimationPanel.coverWidth) {
			na = texts[22];
			commonName = rowNameAt(y);
		} else if (x > panel.fourthColumnX && x < panel.fourthColumnX + AnimationPanel.coverWidth) {
			na = texts[20];
			commonName = rowNameAt(y);
		} // commonName holds the row part, na the column part
		return commonName + na;
	}

	/**
	 * Returns the row part for the first of the five row bands whose open interval holds y.
	 * Returns a single space when y lies in none of them, as in the gap between two rows.
	 */
	public String rowNameAt(final int y) {
		String result = " "; // return value
		if (y > panel.firstRowY && y < panel.firstRowY + AnimationPanel.coverHeight) {
			result = texts[24];
		} else if (y > panel.secondRowY && y < panel.secondRowY + AnimationPanel.coverHeight) {
			result = texts[27];
		} else if (y > panel.thirdRowY && y < panel.thirdRowY + AnimationPanel.coverHeight) {
			result = texts[26];
		} else if (y > panel.fourthRowY && y < panel.fourthRowY + AnimationPanel.coverHeight) {
			result = texts[28];
		} else if (y > panel.fifthRowY && y < panel.fifthRowY + AnimationPanel.coverHeight) {
			result = texts[25];
		}
		return result;
	}
}
