/*
 * Dispatches menu selections for a MainWindow by comparing the event's action command, and for
 * layouts the item's text, against a static table of 73 strings filled once when the class loads.
 * The handler is one long chain: each block acts when the flag set by the block before it is true,
 * and otherwise loads the flag with the next comparison. Most matches look up the component stored
 * for MainWindow.activeFrameId in one of MainWindow's static maps, cache it in a field of the
 * window, call one method and return. An item that matches nothing reaches a final step that
 * clicks the window button whose index is the item's name.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Meant to be registered only on JMenuItem instances, because actionPerformed casts the event
 * source to JMenuItem. Each instance serves the one MainWindow passed to its constructor.
 */
public class MenuActionListener4 implements ActionListener {
    /**
     * Window that every action reads or writes, fixed for the life of the listener. Many branches
     * also cache the component they found into a field of this window, such as editor, editorFrame
     * or consolePanel, before calling it, so those fields keep the last component used.
     */
    final MainWindow window;
    /**
     * Table of 73 command texts, filled by the static initializer before any instance exists.
     * actionPerformed reaches entries only by literal index, so the order in which the initializer
     * fills the slots must not change or every comparison would point at a different entry.
     */
    private static final String[] strings;

    // Decodes the command strings: every character is XOR-ed with a key picked by its position modulo 5
    static {
        // Slots 0 through 72 are filled one per pass of the outer loop. The pass that fills slot
        // 72 publishes the array into strings.
        String[] table = new String[73];
        // Write target for the current pass; every branch points it back at table, so each write
        // lands in the array that is published at the end.
        String[] alias = table;
        // Slot that the next decoded text goes to. It starts at 0 and each state branch moves it
        // one slot higher before the next pass.
        int index = 0;
        // Source text for the current pass; every branch replaces it before restarting the outer
        // loop.
        String encoded = "";
        // Starting at -1 sends the first pass to the default branch, which fills slot 0 and hands
        // over to state 0. From then on state k fills slot k+1, so the slot always runs one ahead
        // of the state number.
        int nextState = -1;
        l1: while (true) {
            // Copied at the top of the pass, so the branch taken after decoding follows the state
            // chosen by the previous pass, not the one being prepared for the next.
            int state = nextState;
            // toCharArray returns a new array, so decoding in place never alters the source
            // string.
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            // Count of characters already decoded. It also indexes the next character to decode
            // and feeds the key choice.
            int position = 0;
            // Decoding is complete once position reaches this total.
            int remaining = length;
            // Chooses which half of the inner loop runs next: true tests for completion, false
            // decodes one character.
            boolean checking;
            // A one-character text starts by decoding straight away; a longer one starts with the
            // completion test, which fails while characters remain and then hands over to
            // decoding.
            if (length == 1) { // an empty string has nothing to decode
                checking = false;
            } else {
                checking = true;
            }
            // Alternates between decoding one character and testing for completion, until a branch
            // stores the result and restarts or leaves the outer loop.
            while (true) {
                if (!checking) {
                    // Works on the character at position, the first one not yet decoded.
                    int slot = position;
                    while (true) {
                        char c = chars[slot];
                        int key;
                        // Worked example: the character at position 7 gives 7 % 5 = 2 and uses
                        // case 2's key, the same key as positions 2 and 12.
                        switch (position % 5) {
                            case 0:
                                key = 33;
                                break;
                            case 1:
                                key = 51;
                                break;
                            case 2:
                                key = 69;
                                break;
                            case 3:
                                key = 45;
                                break;
                            default:
                                key = 92;
                                break;
                        }
                        // XOR-ing a char with an int yields an int, so the cast back to char is
                        // needed to store it; the same key applied twice restores the original
                        // character.
                        chars[slot] = (char) (c ^ key);
                        // Advancing position both moves to the next character and changes which
                        // key it will get.
                        position++;
                        // While characters remain this leaves the inner loop after a single
                        // character, so completion is tested again after each step.
                        if (remaining != 0) {
                            break;
                        }
                        slot = remaining;
                    }
                    // Returns control to the completion test before another character is touched.
                    checking = true;
                    continue;
                }
                // True once every character has been processed; a three-character text gets here
                // after positions 0, 1 and 2 are decoded and position has reached 3.
                if (remaining <= position) {
                    // intern returns the pooled instance for this text, so entries with equal text
                    // share one object with any equal literal or interned string.
                    String decoded = new String(chars).intern();
                    // Each state stores the decoded text at the current index, then sets up the
                    // next slot and state; the long run of cases is a fixed linear sequence, not a
                    // lookup by value.
                    switch (state) {
                        case 0:
                            // State 0 writes slot 1 and prepares slot 2 with state 1; every later
                            // case repeats this pattern one slot higher.
                            alias[index] = decoded;
                            alias = table;
                            index = 2;
                            encoded = "";
                            nextState = 1;
                            // Restarting l1 rebuilds chars, position, remaining and checking from
                            // the newly set text.
                            continue l1;
                        case 1:
                            alias[index] = decoded;
                            alias = table;
                            index = 3;
                            encoded = "";
                            nextState = 2;
                            continue l1;
                        case 2:
                            alias[index] = decoded;
                            alias = table;
                            index = 4;
                            encoded = "";
                            nextState = 3;
                            continue l1;
                        case 3:
                            alias[index] = decoded;
                            alias = table;
                            index = 5;
                            encoded = "";
                            nextState = 4;
                            continue l1;
                        case 4:
                            alias[index] = decoded;
                            alias = table;
                            index = 6;
                            encoded = "";
                            nextState = 5;
                            continue l1;
                        case 5:
                            alias[index] = decoded;
                            alias = table;
                            index = 7;
                            encoded = "";
                            nextState = 6;
                            continue l1;
                        case 6:
                            alias[index] = decoded;
                            alias = table;
                            index = 8;
                            encoded = "";
                            nextState = 7;
                            continue l1;
                        case 7:
                            alias[index] = decoded;
                            alias = table;
                            index = 9;
                            encoded = "";
                            nextState = 8;
                            continue l1;
                        case 8:
                            alias[index] = decoded;
                            alias = table;
                            index = 10;
                            encoded = "";
                            nextState = 9;
                            continue l1;
                        case 9:
                            alias[index] = decoded;
                            alias = table;
                            index = 11;
                            encoded = "";
                            nextState = 10;
                            continue l1;
                        case 10:
                            alias[index] = decoded;
                            alias = table;
                            index = 12;
                            encoded = "";
                            nextState = 11;
                            continue l1;
                        case 11:
                            alias[index] = decoded;
                            alias = table;
                            index = 13;
                            encoded = "";
                            nextState = 12;
                            continue l1;
                        case 12:
                            alias[index] = decoded;
                            alias = table;
                            index = 14;
                            encoded = "";
                            nextState = 13;
                            continue l1;
                        case 13:
                            alias[index] = decoded;
                            alias = table;
                            index = 15;
                            encoded = "";
                            nextState = 14;
                            continue l1;
                        case 14:
                            alias[index] = decoded;
                            alias = table;
                            index = 16;
                            encoded = "";
                            nextState = 15;
                            continue l1;
                        case 15:
                            alias[index] = decoded;
                            alias = table;
                            index = 17;
                            encoded = "";
                            nextState = 16;
                            continue l1;
                        case 16:
                            alias[index] = decoded;
                            alias = table;
                            index = 18;
                            encoded = "";
                            nextState = 17;
                            continue l1;
                        case 17:
                            alias[index] = decoded;
                            alias = table;
                            index = 19;
                            encoded = "";
                            nextState = 18;
                            continue l1;
                        case 18:
                            alias[index] = decoded;
                            alias = table;
                            index = 20;
                            encoded = "";
                            nextState = 19;
                            continue l1;
                        case 19:
                            alias[index] = decoded;
                            alias = table;
                            index = 21;
                            encoded = "";
                            nextState = 20;
                            continue l1;
                        case 20:
                            alias[index] = decoded;
                            alias = table;
                            index = 22;
                            encoded = "";
                            nextState = 21;
                            continue l1;
                        case 21:
                            alias[index] = decoded;
                            alias = table;
                            index = 23;
                            encoded = "";
                            nextState = 22;
                            continue l1;
                        case 22:
                            alias[index] = decoded;
                            alias = table;
                            index = 24;
                            encoded = "";
                            nextState = 23;
                            continue l1;
                        case 23:
                            alias[index] = decoded;
                            alias = table;
                            index = 25;
                            encoded = "";
                            nextState = 24;
                            continue l1;
                        case 24:
                            alias[index] = decoded;
                            alias = table;
                            index = 26;
                            encoded = "";
                            nextState = 25;
                            continue l1;
                        case 25:
                            alias[index] = decoded;
                            alias = table;
                            index = 27;
                            encoded = "";
                            nextState = 26;
                            continue l1;
                        case 26:
                            alias[index] = decoded;
                            alias = table;
                            index = 28;
                            encoded = "";
                            nextState = 27;
                            continue l1;
                        case 27:
                            alias[index] = decoded;
                            alias = table;
                            index = 29;
                            encoded = "";
                            nextState = 28;
                            continue l1;
                        case 28:
                            alias[index] = decoded;
                            alias = table;
                            index = 30;
                            encoded = "";
                            nextState = 29;
                            continue l1;
                        case 29:
                            alias[index] = decoded;
                            alias = table;
                            index = 31;
                            encoded = "";
                            nextState = 30;
                            continue l1;
                        case 30:
                            alias[index] = decoded;
                            alias = table;
                            index = 32;
                            encoded = "";
                            nextState = 31;
                            continue l1;
                        case 31:
                            alias[index] = decoded;
                            alias = table;
                            index = 33;
                            encoded = "";
                            nextState = 32;
                            continue l1;
                        case 32:
                            alias[index] = decoded;
                            alias = table;
                            index = 34;
                            encoded = "";
                            nextState = 33;
                            continue l1;
                        case 33:
                            alias[index] = decoded;
                            alias = table;
                            index = 35;
                            encoded = "";
                            nextState = 34;
                            continue l1;
                        case 34:
                            alias[index] = decoded;
                            alias = table;
                            index = 36;
                            encoded = "";
                            nextState = 35;
                            continue l1;
                        case 35:
                            alias[index] = decoded;
                            alias = table;
                            index = 37;
                            encoded = "";
                            nextState = 36;
                            continue l1;
                        case 36:
                            alias[index] = decoded;
                            alias = table;
                            index = 38;
                            encoded = "";
                            nextState = 37;
                            continue l1;
                        case 37:
                            alias[index] = decoded;
                            alias = table;
                            index = 39;
                            encoded = "";
                            nextState = 38;
                            continue l1;
                        case 38:
                            alias[index] = decoded;
                            alias = table;
                            index = 40;
                            encoded = "";
                            nextState = 39;
                            continue l1;
                        case 39:
                            alias[index] = decoded;
                            alias = table;
                            index = 41;
                            encoded = "";
                            nextState = 40;
                            continue l1;
                        case 40:
                            alias[index] = decoded;
                            alias = table;
                            index = 42;
                            encoded = "";
                            nextState = 41;
                            continue l1;
                        case 41:
                            alias[index] = decoded;
                            alias = table;
                            index = 43;
                            encoded = "";
                            nextState = 42;
                            continue l1;
                        case 42:
                            alias[index] = decoded;
                            alias = table;
                            index = 44;
                            encoded = "";
                            nextState = 43;
                            continue l1;
                        case 43:
                            alias[index] = decoded;
                            alias = table;
                            index = 45;
                            encoded = "";
                            nextState = 44;
                            continue l1;
                        case 44:
                            alias[index] = decoded;
                            alias = table;
                            index = 46;
                            encoded = "";
                            nextState = 45;
                            continue l1;
                        case 45:
                            alias[index] = decoded;
                            alias = table;
                            index = 47;
                            encoded = "";
                            nextState = 46;
                            continue l1;
                        case 46:
                            alias[index] = decoded;
                            alias = table;
                            index = 48;
                            encoded = "";
                            nextState = 47;
                            continue l1;
                        case 47:
                            alias[index] = decoded;
                            alias = table;
                            index = 49;
                            encoded = "";
                            nextState = 48;
                            continue l1;
                        case 48:
                            alias[index] = decoded;
                            alias = table;
                            index = 50;
                            encoded = "";
                            nextState = 49;
                            continue l1;
                        case 49:
                            alias[index] = decoded;
                            alias = table;
                            index = 51;
                            encoded = "";
                            nextState = 50;
                            continue l1;
                        case 50:
                            alias[index] = decoded;
                            alias = table;
                            index = 52;
                            encoded = "";
                            nextState = 51;
                            continue l1;
                        case 51:
                            alias[index] = decoded;
                            alias = table;
                            index = 53;
                            encoded = "";
                            nextState = 52;
                            continue l1;
                        case 52:
                            alias[index] = decoded;
                            alias = table;
                            index = 54;
                            encoded = "";
                            nextState = 53;
                            continue l1;
                        case 53:
                            alias[index] = decoded;
                            alias = table;
                            index = 55;
                            encoded = "";
                            nextState = 54;
                            continue l1;
                        case 54:
                            alias[index] = decoded;
                            alias = table;
                            index = 56;
                            encoded = "";
                            nextState = 55;
                            continue l1;
                        case 55:
                            alias[index] = decoded;
                            alias = table;
                            index = 57;
                            encoded = "";
                            nextState = 56;
                            continue l1;
                        case 56:
                            alias[index] = decoded;
                            alias = table;
                            index = 58;
                            encoded = "";
                            nextState = 57;
                            continue l1;
                        case 57:
                            alias[index] = decoded;
                            alias = table;
                            index = 59;
                            encoded = "";
                            nextState = 58;
                            continue l1;
                        case 58:
                            alias[index] = decoded;
                            alias = table;
                            index = 60;
                            encoded = "";
                            nextState = 59;
                            continue l1;
                        case 59:
                            alias[index] = decoded;
                            alias = table;
                            index = 61;
                            encoded = "";
                            nextState = 60;
                            continue l1;
                        case 60:
                            alias[index] = decoded;
                            alias = table;
                            index = 62;
                            encoded = "";
                            nextState = 61;
                            continue l1;
                        case 61:
                            alias[index] = decoded;
                            alias = table;
                            index = 63;
                            encoded = "";
                            nextState = 62;
                            continue l1;
                        case 62:
                            alias[index] = decoded;
                            alias = table;
                            index = 64;
                            encoded = "";
                            nextState = 63;
                            continue l1;
                        case 63:
                            alias[index] = decoded;
                            alias = table;
                            index = 65;
                            encoded = "";
                            nextState = 64;
                            continue l1;
                        case 64:
                            alias[index] = decoded;
                            alias = table;
                            index = 66;
                            encoded = "";
                            nextState = 65;
                            continue l1;
                        case 65:
                            alias[index] = decoded;
                            alias = table;
                            index = 67;
                            encoded = "";
                            nextState = 66;
                            continue l1;
                        case 66:
                            alias[index] = decoded;
                            alias = table;
                            index = 68;
                            encoded = "";
                            nextState = 67;
                            continue l1;
                        case 67:
                            alias[index] = decoded;
                            alias = table;
                            index = 69;
                            encoded = "";
                            nextState = 68;
                            continue l1;
                        case 68:
                            alias[index] = decoded;
                            alias = table;
                            index = 70;
                            encoded = "";
                            nextState = 69;
                            continue l1;
                        case 69:
                            alias[index] = decoded;
                            alias = table;
                            index = 71;
                            encoded = "";
                            nextState = 70;
                            continue l1;
                        case 70:
                            alias[index] = decoded;
                            alias = table;
                            index = 72;
                            encoded = "";
                            nextState = 71;
                            continue l1;
                        // Final state: slot 72 is written, which completes the table.
                        case 71:
                            alias[index] = decoded;
                            // The only assignment to the final static field, made after all 73
                            // slots hold a value, so no caller ever sees a partly filled table.
                            strings = table;
                            // Leaving l1 ends the initializer; this branch is the only way out of
                            // the loop.
                            break l1;
                        default:
                            // Runs only on the first pass, while state is still -1, and writes
                            // slot 0.
                            alias[index] = decoded;
                            alias = table;
                            index = 1;
                            encoded = "";
                            nextState = 0;
                            continue l1;
                    }
                }
                // Characters remain, so the next pass of the inner loop decodes the one at
                // position.
                checking = false;
            }
        }
    }

    /**
     * The string table is already complete here, because the static initializer runs when the
     * class is initialized, before any constructor.
     */
    public MenuActionListener4(MainWindow window) {
        this.window = window;
    }

    /**
     * Tests the command against table entries in a fixed order. After a match most branches return
     * at once, but the strings[28], strings[25], strings[71] and applyMenuItem branches let
     * control continue down the chain.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Read once, so a change to EditorFrame.skipFlag during this call has no effect here. When
        // it is true every block guarded by !skip is bypassed: the dbBrowserFrames resetFlags
        // block then acts on the first strings[28] result, the item text is compared with
        // strings[48] to decide an early return, and otherwise the name-indexed button is clicked.
        boolean skip = EditorFrame.skipFlag;
        // Throws ClassCastException if the listener was added to a component that is not a
        // JMenuItem. The item is kept for its text, name and action command later on.
        final JMenuItem menuItem = (JMenuItem) e.getSource();

        // Swing sets the event's command from the source button's action command, which falls back
        // to the button's text when none was set. A null command would make equals throw
        // NullPointerException.
        boolean flag = e.getActionCommand().equals(strings[28]);

        // The strings[28] branch runs only when skip is off, the command matches and
        // MainWindow.switchTarget is set; in every other case this stage only prepares the
        // strings[25] test.
        if (skip || (!flag || MainWindow.switchTarget == null)) {

            if (!skip) {
                // Sets up the strings[25] test for the next stage.
                flag = e.getActionCommand().equals(strings[25]);
            }

        } else {

            if (!skip) {
                // Runs before modeCode is read, so the mode test on the next line sees any change
                // applyMenuItem makes.
                window.applyMenuItem(menuItem);
                // A mode code above 100 skips the info dialog and the frame rebinding and goes
                // straight to the strings[25] test.
                flag = window.modeCode > 100;
            }

            if (!skip) {

                if (flag) {

                    flag = e.getActionCommand().equals(strings[25]);

                } else {

                    // showMessageDialog is modal, so the rebinding below waits until the user
                    // closes the dialog.
                    if (MainWindow.showInfoDialog) {
                        // The message joins strings[11], MainWindow.infoText and strings[54];
                        // strings[43] supplies the title.
                        JOptionPane.showMessageDialog(window.frame, strings[11] + MainWindow.infoText + strings[54], strings[43], JOptionPane.INFORMATION_MESSAGE);
                    }
                    // Editor frames are keyed by String.valueOf of this window frame's hashCode,
                    // the same key form used for the text editor map in the next stage.
                    flag = MainWindow.editorFrames.containsKey(String.valueOf(window.frame.hashCode()));

                    // Reattaches the stored EditorFrame to this window's frame only when one is
                    // stored under that key; the cast assumes the map holds EditorFrame values.
                    if (flag) {
                        ((EditorFrame) MainWindow.editorFrames.get(String.valueOf(window.frame.hashCode()))).bindFrame(window.frame);
                    }
                    // Even after a strings[28] match the chain goes on to the strings[25] test
                    // instead of returning.
                    flag = e.getActionCommand().equals(strings[25]);

                }

            }

        }

        // Second stage: handles strings[25] and, on every path, ends by loading the strings[71]
        // comparison.
        if (!skip) {

            if (flag) {

                if (!skip) {

                    // Above 100 the command only resets the mode; otherwise the item's command is
                    // applied and the text editor is rebound.
                    if (window.modeCode > 100) {

                        window.resetMode();
                        flag = e.getActionCommand().equals(strings[71]);

                    } else {

                        // Taken from the menu item rather than the event. applySelectedCommand
                        // takes no argument, so this field is the only channel shown for passing
                        // the command, and it must be set before the call.
                        window.selectedCommand = menuItem.getActionCommand();
                        window.applySelectedCommand();

                        // Same hashCode key form as the editor frame lookup in the first stage,
                        // but against MainWindow.textEditorFrames.
                        flag = MainWindow.textEditorFrames.containsKey(String.valueOf(window.frame.hashCode()));

                        // Rebinds the stored Editor to this window's frame only when one is stored
                        // for it.
                        if (flag) {
                            ((Editor) MainWindow.textEditorFrames.get(String.valueOf(window.frame.hashCode()))).bindFrame(window.frame);
                        }
                        // Both mode branches fall through to the strings[71] test.
                        flag = e.getActionCommand().equals(strings[71]);

                    }

                }

            } else {

                if (!skip) {
                    flag = e.getActionCommand().equals(strings[71]);
                }

            }

        }

        // Third stage: acts on strings[71], then always loads the strings[44] comparison. Because
        // it does not return, a strings[71] match still passes through the cut test.
        if (!skip) {
            if (flag) {

                if (!skip) {
                    // Same mode split as the second stage: above 100 only resets the mode,
                    // otherwise finish runs.
                    if (window.modeCode > 100) {

                        if (!skip) {
                            window.resetMode();
                        } else {
                            window.finish();
                        }

                    } else {
                        // finish runs for strings[71] when modeCode is 100 or less.
                        window.finish();
                    }
                } else {
                    window.finish();
                }

            }


            // From here each block tests the flag left by the block before it. A new command has
            // to be compared in the preceding block's fall-through path, or the blocks after it
            // will test the wrong result.
            flag = e.getActionCommand().equals(strings[44]);
        }

        if (!skip) {

            if (flag) {

                if (!skip) {

                    // Cut, copy, paste and select all each look in the text editor map and then in
                    // the editor frame map under the active frame's key; if both maps hold that
                    // key, both components act.
                    flag = MainWindow.textEditorFrames.containsKey(String.valueOf(MainWindow.activeFrameId));

                }

                if (!skip) {

                    if (flag) {

                        // The found editor is cached in window.editor, replacing whatever it held
                        // before.
                        window.editor = (Editor) MainWindow.textEditorFrames.get(String.valueOf(MainWindow.activeFrameId));
                        window.editor.cut();

                    }

                    // flag is reused for the second lookup; its earlier value is no longer needed
                    // because this branch always returns.
                    flag = MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId));

                }

                if (!skip) {

                    if (flag) {

                        window.editorFrame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
                        // The EditorFrame stored for the active frame is cached in
                        // window.editorFrame and cuts its selection.
                        window.editorFrame.cut();

                    }

                    // After a cut the handler returns, so no later command is tested for this
                    // event.
                    return;

                }

                return;

            }

            // Not a cut command; prepare the copy test.
            flag = e.getActionCommand().equals(strings[51]);

        }

        if (!skip) {

            if (flag) {

                if (!skip) {

                    // Same two-map pattern as cut: the text editor first, then the editor frame.
                    flag = MainWindow.textEditorFrames.containsKey(String.valueOf(MainWindow.activeFrameId));

                }

                if (!skip) {

                    if (flag) {

                        window.editor = (Editor) MainWindow.textEditorFrames.get(String.valueOf(MainWindow.activeFrameId));
                        // Copies from the text editor stored for the active frame, if any.
                        window.editor.copy();

                    }

                    flag = MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId));

                }

                if (!skip) {

                    if (flag) {

                        window.editorFrame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
                        // Copies from the editor frame as well when one is stored under the same
                        // key.
                        window.editorFrame.copy();

                    }

                    return;

                }

                return;

            }

            // Not copy; prepare the paste test.
            flag = e.getActionCommand().equals(strings[58]);

        }

        if (!skip) {

            if (flag) {

                if (!skip) {

                    // Same two-map pattern again, now ending in paste.
                    flag = MainWindow.textEditorFrames.containsKey(String.valueOf(MainWindow.activeFrameId));

                }

                if (!skip) {

                    if (flag) {

                        window.editor = (Editor) MainWindow.textEditorFrames.get(String.valueOf(MainWindow.activeFrameId));
                        // Pastes into the text editor stored for the active frame.
                        window.editor.paste();

                    }

                    flag = MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId));

                }

                // Unlike cut and copy this test has no skip guard of its own, but skip is already
                // known to be false on this path.
                if (flag) {

                    window.editorFrame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
                    window.editorFrame.paste();

                }

                // Returns whether or not either map held the active frame.
                return;

            }

            // Not paste; strings[39] is the first of several commands that are run through
            // runPendingCommand.
            flag = e.getActionCommand().equals(strings[39]);

        }

        if (!skip) {

            if (flag) {

                // runPendingCommand takes no argument, so the command text is handed over in
                // window.pendingCommand first. strings[53], [50], [20], [37], [62], [40], [12] and
                // [16] use this same path.
                window.pendingCommand = e.getActionCommand();
                window.runPendingCommand();
                return;

            } else {

                // Not strings[39]; prepare the strings[29] test.
                flag = e.getActionCommand().equals(strings[29]);

            }

        }

        if (!skip) {

            if (flag) {

                // performAction takes no command, so this entry sets no pendingCommand before
                // returning.
                window.performAction();
                return;

            } else {

                // Not strings[29]; prepare strings[53].
                flag = e.getActionCommand().equals(strings[53]);

            }

        }

        if (!skip) {

            if (flag) {

                // Same handoff as strings[39].
                window.pendingCommand = e.getActionCommand();
                window.runPendingCommand();
                return;

            } else {

                // Not strings[53]; prepare strings[50].
                flag = e.getActionCommand().equals(strings[50]);

            }

        }

        if (!skip) {

            if (flag) {

                window.pendingCommand = e.getActionCommand();
                window.runPendingCommand();
                return;

            } else {

                // Not strings[50]; prepare strings[20].
                flag = e.getActionCommand().equals(strings[20]);

            }

        }

        if (!skip) {

            if (flag) {

                window.pendingCommand = e.getActionCommand();
                window.runPendingCommand();
                return;

            } else {

                // Not strings[20]; prepare strings[37].
                flag = e.getActionCommand().equals(strings[37]);

            }

        }

        if (!skip) {

            if (flag) {

                window.pendingCommand = e.getActionCommand();
                window.runPendingCommand();
                return;

            } else {

                // Not strings[37]; prepare strings[62].
                flag = e.getActionCommand().equals(strings[62]);

            }

        }

        if (!skip) {

            if (flag) {

                window.pendingCommand = e.getActionCommand();
                window.runPendingCommand();
                return;

            } else {

                // Not strings[62]; prepare the select-all test.
                flag = e.getActionCommand().equals(strings[32]);

            }

        }

        if (!skip) {

            if (flag) {

                if (!skip) {

                    // Select all follows the same two-map order as cut, copy and paste.
                    flag = MainWindow.textEditorFrames.containsKey(String.valueOf(MainWindow.activeFrameId));

                }

                if (!skip) {

                    if (flag) {

                        window.editor = (Editor) MainWindow.textEditorFrames.get(String.valueOf(MainWindow.activeFrameId));
                        // Selects through the editor's textArea field directly rather than through
                        // a method of Editor.
                        window.editor.textArea.selectAll();

                    }

                    flag = MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId));

                }

                if (flag) {

                    window.editorFrame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
                    // Also selects all in the editor frame's text area when one is stored under
                    // the same key.
                    window.editorFrame.textArea.selectAll();

                }

                // Returns whether or not either map held the active frame.
                return;

            }

            // Not select all; strings[40] goes back to the pending-command path.
            flag = e.getActionCommand().equals(strings[40]);

        }

        if (!skip) {

            if (flag) {

                window.pendingCommand = e.getActionCommand();
                window.runPendingCommand();
                return;

            } else {

                // Not strings[40]; prepare strings[12].
                flag = e.getActionCommand().equals(strings[12]);

            }

        }

        if (!skip) {

            if (flag) {

                window.pendingCommand = e.getActionCommand();
                window.runPendingCommand();
                return;

            } else {

                // Not strings[12]; prepare strings[16].
                flag = e.getActionCommand().equals(strings[16]);

            }

        }

        if (!skip) {

            if (flag) {

                window.pendingCommand = e.getActionCommand();
                window.runPendingCommand();
                return;

            } else {

                // Not strings[16]; the next commands act only on an EditorFrame stored for the
                // active frame.
                flag = e.getActionCommand().equals(strings[47]);

            }

        }

        if (!skip) {

            if (flag) {

                // When the active frame has no EditorFrame the command does nothing but return.
                // The stored value is cast, so this map must hold EditorFrame objects.
                if (MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.editorFrame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
                    // Starts a new search in the active editor frame.
                    window.editorFrame.startNewSearch();

                }

                // Returns whether or not the frame was found, so an unmatched frame never reaches
                // later commands.
                return;

            }

            // Not strings[47]; prepare strings[30].
            flag = e.getActionCommand().equals(strings[30]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.editorFrame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
                    // Repeats the search in the active editor frame.
                    window.editorFrame.startSearchAgain();

                }

                return;
            }

            // Not strings[30]; prepare strings[52].
            flag = e.getActionCommand().equals(strings[52]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.editorFrame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
                    // Starts a replace-all in the active editor frame.
                    window.editorFrame.startReplaceAll();

                }

                return;
            }

            // Not strings[52]; prepare strings[63].
            flag = e.getActionCommand().equals(strings[63]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.editorFrame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
                    // Opens the glossary window of the active editor frame.
                    window.editorFrame.openGlossaryWindow();

                }

                return;
            }

            // Not strings[63]; prepare strings[2].
            flag = e.getActionCommand().equals(strings[2]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.editorFrame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
                    // Inserts a suggestion into the active editor frame.
                    window.editorFrame.insertSuggestion();

                }

                return;
            }

            // Not strings[2]; prepare strings[8].
            flag = e.getActionCommand().equals(strings[8]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.editorFrame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
                    // Opens the settings window of the active editor frame.
                    window.editorFrame.openSettingsWindow();

                }

                return;
            }

            // Not strings[8]; prepare strings[70].
            flag = e.getActionCommand().equals(strings[70]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.editorFrame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
                    // Shows the pages tab of the active editor frame.
                    window.editorFrame.showPagesTab();

                }

                return;
            }

            // Not strings[70]; prepare strings[66].
            flag = e.getActionCommand().equals(strings[66]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.editorFrame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
                    // Moves the active editor frame to the next page.
                    window.editorFrame.moveToNextPage();

                }

                return;
            }

            // Not strings[66]; prepare strings[17].
            flag = e.getActionCommand().equals(strings[17]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.editorFrame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
                    // Moves the active editor frame to the previous page.
                    window.editorFrame.moveToPreviousPage();

                }

                return;
            }

            // Not strings[17]; a run of commands that all call applyMenuItem starts here.
            flag = e.getActionCommand().equals(strings[33]);

        }

        if (!skip) {

            if (flag) {

                // applyMenuItem runs only while MainWindow.switchTarget is set. No return follows,
                // so control keeps going down the chain, through the layout checks and, if nothing
                // else matches, to the button click at the end.
                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Not strings[33], or strings[33] handled; either way prepare strings[46].
            flag = e.getActionCommand().equals(strings[46]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[64]; these applyMenuItem blocks prepare the next test whether or not
            // they matched.
            flag = e.getActionCommand().equals(strings[64]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[0].
            flag = e.getActionCommand().equals(strings[0]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[31].
            flag = e.getActionCommand().equals(strings[31]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[18].
            flag = e.getActionCommand().equals(strings[18]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[6].
            flag = e.getActionCommand().equals(strings[6]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[26].
            flag = e.getActionCommand().equals(strings[26]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[68].
            flag = e.getActionCommand().equals(strings[68]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[56].
            flag = e.getActionCommand().equals(strings[56]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[55].
            flag = e.getActionCommand().equals(strings[55]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[41].
            flag = e.getActionCommand().equals(strings[41]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[38].
            flag = e.getActionCommand().equals(strings[38]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[45].
            flag = e.getActionCommand().equals(strings[45]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[15].
            flag = e.getActionCommand().equals(strings[15]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[72].
            flag = e.getActionCommand().equals(strings[72]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // Prepare strings[1], the last command in this applyMenuItem run.
            flag = e.getActionCommand().equals(strings[1]);

        }

        if (!skip) {

            if (flag) {

                if (MainWindow.switchTarget != null) {

                    window.applyMenuItem(menuItem);

                }

            }

            // After the applyMenuItem run; strings[34] opens the options.
            flag = e.getActionCommand().equals(strings[34]);

        }

        if (!skip) {

            if (flag) {

                // Needs no frame lookup and returns at once.
                window.openOptions();
                return;

            }

            // Not strings[34]; the refresh commands follow, each tied to its own map of per-frame
            // components.
            flag = e.getActionCommand().equals(strings[59]);

        }

        if (!skip) {

            if (flag) {

                // Same lookup shape as the editor frame commands, but against
                // MainWindow.queryBrowserFrames, which must hold ConsolePanel values.
                if (MainWindow.queryBrowserFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.consolePanel = (ConsolePanel) MainWindow.queryBrowserFrames.get(String.valueOf(MainWindow.activeFrameId));
                    window.consolePanel.refreshAll();

                }

                return;
            }

            // Not strings[59]; prepare strings[36].
            flag = e.getActionCommand().equals(strings[36]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.panes; the value must be a Pane.
                if (MainWindow.panes.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.pane = (Pane) MainWindow.panes.get(String.valueOf(MainWindow.activeFrameId));
                    window.pane.refreshPane();

                }

                return;

            }

            // Not strings[36]; prepare strings[61].
            flag = e.getActionCommand().equals(strings[61]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.resizableLabelPanels for a ResizableLabelPanel.
                if (MainWindow.resizableLabelPanels.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.resizableLabelPanel = (ResizableLabelPanel) MainWindow.resizableLabelPanels.get(String.valueOf(MainWindow.activeFrameId));
                    window.resizableLabelPanel.refreshLabels();

                }

                return;
            }

            // Not strings[61]; prepare strings[9].
            flag = e.getActionCommand().equals(strings[9]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.listPanels for a ListPanel.
                if (MainWindow.listPanels.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.listPanel = (ListPanel) MainWindow.listPanels.get(String.valueOf(MainWindow.activeFrameId));
                    window.listPanel.refreshList();

                }

                return;
            }
            // Not strings[9]; prepare strings[4].
            flag = e.getActionCommand().equals(strings[4]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.readerHolders and caches the ReaderHolder in
                // window.messagePanel.
                if (MainWindow.readerHolders.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.messagePanel = (ReaderHolder) MainWindow.readerHolders.get(String.valueOf(MainWindow.activeFrameId));
                    window.messagePanel.refresh();

                }

                return;

            }

            // Not strings[4]; prepare strings[10].
            flag = e.getActionCommand().equals(strings[10]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.queryFrames2 for a ConsolePanel2.
                if (MainWindow.queryFrames2.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.consolePanel2 = (ConsolePanel2) MainWindow.queryFrames2.get(String.valueOf(MainWindow.activeFrameId));
                    window.consolePanel2.reload();

                }

                return;

            }

            // Not strings[10]; prepare strings[21].
            flag = e.getActionCommand().equals(strings[21]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.logPanels for a LogPanel.
                if (MainWindow.logPanels.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.logPanel = (LogPanel) MainWindow.logPanels.get(String.valueOf(MainWindow.activeFrameId));
                    window.logPanel.refreshLog();

                }

                return;
            }

            // Not strings[21]; prepare strings[27].
            flag = e.getActionCommand().equals(strings[27]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.filePanels for a FilePanel.
                if (MainWindow.filePanels.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.filePanel = (FilePanel) MainWindow.filePanels.get(String.valueOf(MainWindow.activeFrameId));
                    window.filePanel.reload();

                }

                return;

            }

            // Not strings[27]; prepare strings[67].
            flag = e.getActionCommand().equals(strings[67]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.dashboards for a ListPanel2 and calls its onCloseHook.
                if (MainWindow.dashboards.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.listPanel2 = (ListPanel2) MainWindow.dashboards.get(String.valueOf(MainWindow.activeFrameId));
                    window.listPanel2.onCloseHook();

                }

                return;
            }

            // Not strings[67]; prepare strings[35].
            flag = e.getActionCommand().equals(strings[35]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.workspaceFrames for a ButtonPanel2.
                if (MainWindow.workspaceFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.buttonPanel2 = (ButtonPanel2) MainWindow.workspaceFrames.get(String.valueOf(MainWindow.activeFrameId));
                    window.buttonPanel2.forceReload();

                }

                return;

            }

            // Not strings[35]; prepare strings[49].
            flag = e.getActionCommand().equals(strings[49]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.dashboard2Map and caches the DashboardFrame2 in
                // window.controller.
                if (MainWindow.dashboard2Map.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.controller = (DashboardFrame2) MainWindow.dashboard2Map.get(String.valueOf(MainWindow.activeFrameId));
                    window.controller.forceRefresh();

                }

                return;

            }

            // Not strings[49]; prepare strings[57].
            flag = e.getActionCommand().equals(strings[57]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.monitors for a ChatPanel.
                if (MainWindow.monitors.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.chatPanel = (ChatPanel) MainWindow.monitors.get(String.valueOf(MainWindow.activeFrameId));
                    window.chatPanel.refresh();

                }

                return;

            }

            // Not strings[57]; prepare strings[19].
            flag = e.getActionCommand().equals(strings[19]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.viewerFrames and caches the ViewerFrame in
                // window.previewPanel.
                if (MainWindow.viewerFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.previewPanel = (ViewerFrame) MainWindow.viewerFrames.get(String.valueOf(MainWindow.activeFrameId));
                    window.previewPanel.onVersionChanged();

                }

                return;

            }

            // Not strings[19]; prepare strings[24].
            flag = e.getActionCommand().equals(strings[24]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.inputPanels for an InputPanel.
                if (MainWindow.inputPanels.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.inputPanel = (InputPanel) MainWindow.inputPanels.get(String.valueOf(MainWindow.activeFrameId));
                    window.inputPanel.refreshInput();

                }

                return;
            }

            // Not strings[24]; prepare strings[3].
            flag = e.getActionCommand().equals(strings[3]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.databaseFrames for a ButtonPanel.
                if (MainWindow.databaseFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.buttonPanel = (ButtonPanel) MainWindow.databaseFrames.get(String.valueOf(MainWindow.activeFrameId));
                    window.buttonPanel.markForRefresh();

                }

                return;

            }

            // Not strings[3]; prepare strings[5].
            flag = e.getActionCommand().equals(strings[5]);

        }

        if (!skip) {

            if (flag) {

                // Looks in MainWindow.dbBrowserFrames and caches the DbBrowserFrame in
                // window.mainWindow2.
                if (MainWindow.dbBrowserFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                    window.mainWindow2 = (DbBrowserFrame) MainWindow.dbBrowserFrames.get(String.valueOf(MainWindow.activeFrameId));
                    window.mainWindow2.reloadTreeAndTabs();

                }

                return;

            }

            // Not strings[5]; the strings[60] command shares the dbBrowserFrames map.
            flag = e.getActionCommand().equals(strings[60]);

        }

        // This block sits outside the skip guards, so it also runs when skip is true, acting then
        // on the very first strings[28] comparison.
        if (flag) {

            if (MainWindow.dbBrowserFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {

                window.mainWindow2 = (DbBrowserFrame) MainWindow.dbBrowserFrames.get(String.valueOf(MainWindow.activeFrameId));
                // Resets the flags of the DbBrowserFrame stored for the active frame.
                window.mainWindow2.resetFlags();

            }

            return;

        }

        // The layout choices compare the text shown on the item, not its action command.
        String value = menuItem.getText();
        String expected = strings[48];

        if (!skip) {

            if (value == expected) {

                // Each layout choice calls resetLayout first and then applies one layout; none of
                // them returns, so the chain goes on.
                window.resetLayout();
                window.applyFirstLayout();

            }

            value = menuItem.getText();
            // Next layout candidate: strings[42].
            expected = strings[42];

        }

        if (!skip) {

            if (value == expected) {

                window.resetLayout();
                // Applies the second layout after the reset.
                window.applySecondLayout();

            }

            value = menuItem.getText();
            // Next layout candidate: strings[23].
            expected = strings[23];

        }

        if (!skip) {

            if (value == expected) {

                window.resetLayout();
                // Applies the third layout after the reset.
                window.applyThirdLayout();

            }

            value = menuItem.getText();
            // Last layout candidate: strings[69].
            expected = strings[69];

        }

        if (!skip) {
            if (value == expected) {

                window.resetLayout();
                // Applies the fourth layout after the reset.
                window.applyFourthLayout();

            }

            // After the layouts the comparison goes back to the action command, against
            // strings[13].
            value = e.getActionCommand();
            expected = strings[13];

        }

        // With skip false this compares the command with strings[13]; with skip true, value and
        // expected still hold the item text and strings[48].
        flag = value.equals(expected);

        if (!skip) {

            if (flag) {

                // Opens the first tool and ends the handler.
                window.openFirstTool();

                return;

            }

            // Not strings[13]; prepare strings[65].
            flag = e.getActionCommand().equals(strings[65]);

        }

        if (!skip) {

            if (flag) {

                // Opens the second tool and ends the handler.
                window.openSecondTool();

                return;

            }

            // Not strings[65]; prepare strings[14].
            flag = e.getActionCommand().equals(strings[14]);

        }

        if (!skip) {

            if (flag) {

                // Opens the third tool and ends the handler.
                window.openThirdTool();

                return;

            }

            // Not strings[14]; prepare strings[7].
            flag = e.getActionCommand().equals(strings[7]);

        }

        if (!skip) {

            if (flag) {

                // Opens the fourth tool and ends the handler.
                window.openFourthTool();

                return;

            }

            // Not strings[7]; a strings[22] match ends the handler with no action.
            flag = e.getActionCommand().equals(strings[22]);

        }

        // On the skip-true path this test uses the comparison of the item text with strings[48].
        if (flag) {

            return;

        }

        // Every command that reached this point matched nothing that returns, so the item's name
        // decides which window button to click.
        String name = menuItem.getName();

        if (!skip) {
            // the item's name holds the index of the button to click
            if (name == null) {

                // With skip off, items without a name are ignored.
                return;

            }

            name = menuItem.getName();

        }

        // Integer.valueOf throws NumberFormatException for a name that is not a decimal integer,
        // including a null name; a name of "3" selects window.buttons[3].
        int index = Integer.valueOf(name);

        // doClick performs a click in code and fires the button's own action listeners; an index
        // outside window.buttons throws ArrayIndexOutOfBoundsException.
        window.buttons[index].doClick();

    }


}
