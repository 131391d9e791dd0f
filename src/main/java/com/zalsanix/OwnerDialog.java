/*
 * A find-and-replace dialog that searches the text of one JTextComponent and selects and
 * highlights each match. A single shared instance comes from getInstance, and showFind or
 * showReplace opens it on a target component. Button presses go through actionPerformed to
 * findNext, replaceAndFind, replaceAllMatches or closeDialog. searchIndex runs the actual search:
 * it wraps around once, guided by the wrapped flag, and stops when it comes back past
 * startPosition. The dialog records itself and its target editor in the AppState maps, keyed by
 * hash-code strings, and closeDialog removes them. Most steps are skipped while
 * EditorFrame.skipFlag is set.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

/**
 * The dialog is itself the ActionListener for all four buttons that createButton builds, so
 * actionPerformed tells them apart by event source.
 */
public class OwnerDialog extends JDialog implements ActionListener {

    /**
     * Gives the find, replace and content panels a five-pixel inset on every side; it is assigned
     * in the static block's final case so that this static final is set exactly once.
     */
    private static final Border panelBorder;
    /**
     * The shared dialog, created lazily by getInstance and then reused, since closing only hides
     * it.
     */
    private static OwnerDialog instance;
    private JLabel findLabel;
    private JLabel replaceLabel;
    private JTextField findField;
    private JTextField replaceField;
    private JCheckBox matchCaseBox;
    private JCheckBox wrapAroundBox;
    private JRadioButton backwardButton;
    private JRadioButton forwardButton;
    private GradientButton findNextButton;
    private GradientButton closeButton;
    private GradientButton replaceButton;
    private GradientButton replaceAllButton;
    private JPanel findPanel;
    private JPanel replacePanel;
    private JPanel optionsPanel;
    private JPanel buttonPanel;
    /**
     * The component being searched, set by setTargetComponent; findNext, replaceAndFind and
     * resetStartPosition read it, so it must be set before any of them run.
     */
    private JTextComponent targetComponent;
    /**
     * Anchors where the current search began; a Document Position moves with inserts and removals,
     * so replacements made by replace-all do not shift the anchor off its text.
     */
    private Position startPosition;
    /**
     * True once searchIndex has restarted from the other end of the text; only resetStartPosition
     * clears it.
     */
    private boolean wrapped;
    private Frame owner;
    /**
     * Holds the text of the last line examined by countOccurrences.
     */
    String pageText;
    Editor textTab;
    EditorFrame documentView;
    /**
     * The internal frame that was selected when register ran; findNext copies it into
     * AppState.activeFrame so closeDialog can reselect it.
     */
    JInternalFrame frame;
    int frameHash;

    /**
     * Holds the sixteen entries built by the static block; the constructor and the messages use
     * them by index as labels, titles and an action key.
     */
    private static final String[] strings;

    // Decodes the string table: each character is XORed with a five-value key.
    static {
        // Sixteen slots, filled in order from index 0 to 15, one per pass of the loop below.
        String[] tempArray = new String[16];
        int index = 0;
        String lastPart = "";
        // Starting at -1 sends the first pass to the default branch, which fills slot 0; every
        // later case fills the next slot and advances the state by one.
        int state = -1; 
        decoding:
        while (true) {
            char[] orlch = (lastPart).toCharArray();
            int odx = 0;
            int olen = orlch.length;
            while (odx < olen) {
                // The key value is picked by the character's position modulo 5, so it repeats
                // every five characters.
                orlch[odx] ^= (odx % 5 == 0 ? 94 :
                        odx % 5 == 1 ? 24 :
                                odx % 5 == 2 ? 4 :
                                        odx % 5 == 3 ? 71 :
                                                34);
                odx++;
            }
            // Interning lets equal entries share one String instance.
            String originalString = new String(orlch).intern();
            switch (state) {
                                default: 
                                    tempArray[index] = originalString;
                                    index = 1;
                                    lastPart = "";
                            state = 0;
                            break;
                        case 0: 
                            tempArray[index] = originalString;
                            index = 2;
                            lastPart = "";
                            state = 1;
                            break;
                        case 1: 
                            tempArray[index] = originalString;
                            index = 3;
                            lastPart = "";
                            state = 2;
                            break;
                        case 2: 
                            tempArray[index] = originalString;
                            index = 4;
                            lastPart = "";
                            state = 3;
                            break;
                        case 3: 
                            tempArray[index] = originalString;
                            index = 5;
                            lastPart = "";
                            state = 4;
                            break;
                        case 4: 
                            tempArray[index] = originalString;
                            index = 6;
                            lastPart = "";
                            state = 5;
                            break;
                        case 5: 
                            tempArray[index] = originalString;
                            index = 7;
                            lastPart = "";
                            state = 6;
                            break;
                        case 6: 
                            tempArray[index] = originalString;
                            index = 8;
                            lastPart = "";
                            state = 7;
                            break;
                        case 7: 
                            tempArray[index] = originalString;
                            index = 9;
                            lastPart = "";
                            state = 8;
                            break;
                        case 8: 
                            tempArray[index] = originalString;
                            index = 10;
                            lastPart = "";
                            state = 9;
                            break;
                        case 9: 
                            tempArray[index] = originalString;
                            index = 11;
                            lastPart = "";
                            state = 10;
                            break;
                        case 10: 
                            tempArray[index] = originalString;
                            index = 12;
                            lastPart = "";
                            state = 11;
                            break;
                        case 11: 
                            tempArray[index] = originalString;
                            index = 13;
                            lastPart = "";
                            state = 12;
                            break;
                        case 12: 
                            tempArray[index] = originalString;
                            index = 14;
                            lastPart = "";
                            state = 13;
                            break;
                        case 13: 
                            tempArray[index] = originalString;
                            index = 15;
                            lastPart = "";
                            state = 14;
                            break;
                        case 14: 
                            tempArray[index] = originalString;
                            // Only after the last slot is filled is the array published and
                            // panelBorder created; the labelled break then leaves both loops.
                            strings = tempArray;
                            panelBorder = new EmptyBorder(5, 5, 5, 5);
                            break decoding;
                }
        }
    }

    /**
     * Builds the layout from top to bottom: find row, replace row, options box, then the button
     * row. Every button except Close starts disabled, because createButton disables each one.
     */
    public OwnerDialog(Frame owner) {
        super(owner);
        this.owner = owner;
        // Hiding rather than disposing keeps the single instance and its field contents for the
        // next getInstance call.
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        setResizable(false);

        setName(strings[13]);

        findField = new JTextField(25);
        findField.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        // Capping the maximum size at the preferred size stops BoxLayout from stretching the field
        // across the row.
        findField.setMaximumSize(findField.getPreferredSize());

        findLabel = new JLabel(strings[5]);
        // With setLabelFor, the label's mnemonic moves focus to the find field.
        findLabel.setDisplayedMnemonic('N');
        findLabel.setLabelFor(findField);

        findPanel = new JPanel();
        findPanel.setBorder(panelBorder);
        findPanel.setLayout(new BoxLayout(findPanel, BoxLayout.X_AXIS));
        findPanel.add(findLabel);
        findPanel.add(Box.createHorizontalGlue());
        findPanel.add(Box.createHorizontalStrut(10));
        findPanel.add(findField);

        replaceField = new JTextField(25);
        replaceField.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        // This uses the find field's preferred size, so both text fields line up at the same
        // width.
        replaceField.setMaximumSize(findField.getPreferredSize());

        replaceLabel = new JLabel(strings[14]);
        replaceLabel.setDisplayedMnemonic('P');
        replaceLabel.setLabelFor(replaceField);

        replacePanel = new JPanel();
        replacePanel.setBorder(panelBorder);
        replacePanel.setLayout(new BoxLayout(replacePanel, BoxLayout.X_AXIS));
        replacePanel.add(replaceLabel);
        replacePanel.add(Box.createHorizontalGlue());
        replacePanel.add(Box.createHorizontalStrut(10));
        replacePanel.add(replaceField);

        JPanel checkBoxPanel = new JPanel();
        checkBoxPanel.setLayout(new GridLayout(2, 1));
        matchCaseBox = new JCheckBox(strings[15]);
        matchCaseBox.setMnemonic('C');
        wrapAroundBox = new JCheckBox(strings[7]);
        wrapAroundBox.setMnemonic('W');
        checkBoxPanel.add(matchCaseBox);
        checkBoxPanel.add(wrapAroundBox);

        JPanel directionPanel = new JPanel();
        directionPanel.setLayout(new GridLayout(2, 1));
        forwardButton = new JRadioButton(strings[8]);
        forwardButton.setMnemonic('D');
        // Forward is the default direction; the ButtonGroup below makes the two direction buttons
        // exclusive.
        forwardButton.setSelected(true);
        backwardButton = new JRadioButton(strings[10]);
        backwardButton.setMnemonic('U');
        directionPanel.add(forwardButton);
        directionPanel.add(backwardButton);

        ButtonGroup group = new ButtonGroup();
        group.add(forwardButton);
        group.add(backwardButton);

        optionsPanel = new JPanel();
        optionsPanel.setLayout(new GridLayout(1, 2));
        optionsPanel.setBorder(new TitledBorder(strings[9]));
        optionsPanel.add(checkBoxPanel);
        optionsPanel.add(directionPanel);

        buttonPanel = new JPanel();
        findNextButton = createButton(buttonPanel, strings[4], 'F');
        replaceButton = createButton(buttonPanel, strings[12], 'R');
        replaceAllButton = createButton(buttonPanel, strings[11], 'a');
        closeButton = createButton(buttonPanel, strings[3], ' ');
        closeButton.setEnabled(true);

        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        contentPanel.setBorder(panelBorder);
        contentPanel.add(findPanel);
        contentPanel.add(replacePanel);
        contentPanel.add(optionsPanel);
        contentPanel.add(buttonPanel);

        setContentPane(contentPanel);
        // Pressing Enter anywhere in the dialog triggers Find Next.
        getRootPane().setDefaultButton(findNextButton);
        findField.addFocusListener(new DefaultButtonFocusListener2(this));
        findField.addKeyListener(new DialogKeyListener(this));

        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        RefreshAction3 panTopAction = new RefreshAction3(this);
        // The same strings[6] key joins the input-map entry to the action-map entry, so Escape
        // runs panTopAction while any component in the dialog has focus.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke, strings[6]);
        getRootPane().getActionMap().put(strings[6], panTopAction);
    }

    @Override
    public void processWindowEvent(WindowEvent e) {
        // The superclass handles the event first; only WINDOW_CLOSING gets extra work, going
        // through closeDialog so the title-bar close cleans up the same way the Close button does.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_STATE_CHANGED) {}
        if (e.getID() == WindowEvent.WINDOW_DEACTIVATED) {}
        if (e.getID() == WindowEvent.WINDOW_GAINED_FOCUS) {}
        if (e.getID() == WindowEvent.WINDOW_LOST_FOCUS) {}
        if (e.getID() == WindowEvent.WINDOW_ACTIVATED) {}
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            this.closeDialog();
        }
    }

    /**
     * The instance is created and centred on owner only on the first call; later calls ignore the
     * owner argument. While skipFlag is set, nothing is created and the current value, which may
     * be null, is returned.
     */
    public static OwnerDialog getInstance(Frame owner) {
        OwnerDialog dialog = OwnerDialog.instance;

        if (!EditorFrame.skipFlag) {
            if (dialog == null) {
                OwnerDialog.instance = new OwnerDialog(owner);
                OwnerDialog.instance.setLocationRelativeTo(owner);
            }
            dialog = OwnerDialog.instance;
        }

        return dialog;
    }

    /**
     * Requires a selected internal frame on AppState.desktopPane, since its hashCode is taken at
     * once. Each link is stored as a pair of hash-code strings, this dialog's hash mapped to the
     * editor's hash, for the active frame id.
     */
    public void register() {
        final boolean preSkipFlag = EditorFrame.skipFlag;
        frame = AppState.desktopPane.getSelectedFrame();
        frameHash = frame.hashCode();

        boolean condition2 = AppState.editorFrames.containsKey(String.valueOf(AppState.activeFrameId));
        if (!preSkipFlag) {
            if (condition2) {
                EditorFrame documentView = (EditorFrame) AppState.editorFrames.get(String.valueOf(AppState.activeFrameId));
                AppState.editorFrameLinks.put(String.valueOf(this.hashCode()), String.valueOf(documentView.hashCode()));
            }
            // While skipFlag is set this lookup is skipped, so the text-editor link below depends
            // on the editor-frame test above.
            condition2 = AppState.textEditorFrames.containsKey(String.valueOf(AppState.activeFrameId));
        }

        if (condition2) {
            Editor textTabFrame = (Editor) AppState.textEditorFrames.get(String.valueOf(AppState.activeFrameId));
            AppState.textEditorFrameLinks.put(String.valueOf(this.hashCode()), String.valueOf(textTabFrame.hashCode()));
        }
        AppState.openDialogs.put(String.valueOf(this.hashCode()), this);
    }

    public void showFind(JTextComponent component) {
        register();
        // Modes are switched by toggling visibility before pack, so the dialog is sized to the
        // rows actually shown.
        setTitle(strings[1]);
        setTargetComponent(component);
        setReplaceVisible(false);
        pack();
        // The dialog is created non-modal by super(owner), so setVisible returns at once and the
        // focus request and reset follow straight away.
        setVisible(true);
        findField.requestFocus();
        // Anchors the search at the current selection start even when setTargetComponent kept an
        // earlier anchor.
        resetStartPosition();
    }

    public void showReplace(JTextComponent component) {
        register();
        setTitle(strings[2]);
        setTargetComponent(component);
        setReplaceVisible(true);
        pack();
        setVisible(true);
        findField.requestFocus();
        resetStartPosition();
    }

    public void setReplaceVisible(boolean visible) {
        replacePanel.setVisible(visible);
        replaceButton.setVisible(visible);
        replaceAllButton.setVisible(visible);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The flag is read once so that every branch sees the same value; while it is set only
        // Close acts.
        final boolean preSkipFlag = EditorFrame.skipFlag;
        Object source = e.getSource();

        if (!preSkipFlag && source == findNextButton) {
            findNext();
        }
        if (!preSkipFlag && source == replaceButton) {
            replaceAndFind();
        }
        if (!preSkipFlag && source == replaceAllButton) {
            replaceAllMatches();
        }
        if (source == closeButton) {
            closeDialog();
        }
    }

    private GradientButton createButton(JPanel panel, String text, char mnemonic) {
        GradientButton button = new GradientButton(Color.WHITE, Color.LIGHT_GRAY, text);
        button.setMnemonic(mnemonic);
        // Buttons start disabled; only Close is re-enabled in the constructor.
        button.setEnabled(false);
        button.addActionListener(this);
        panel.add(button);
        return button;
    }

    /**
     * Searches from the current selection start and returns true when a match is selected, which
     * is what ends the loop in replaceAllMatches once it returns false.
     */
    private boolean findNext() {
        final boolean preSkipFlag = EditorFrame.skipFlag;
        boolean result = false;
        AppState.activeFrame = frame;

        String findText = findField.getText();
        String text = targetComponent.getText();
        int selectionStart = targetComponent.getSelectionStart();
        String selectedText = targetComponent.getSelectedText();
        // Collapses the selection to its start, so selectionStart is the search origin even if
        // nothing is found.
        targetComponent.setSelectionEnd(selectionStart);

        // Without match case both the text and the search term are compared in lower case.
        boolean condition1 = matchCaseBox.isSelected();
        if(!preSkipFlag) if (!condition1) {
            text = text.toLowerCase();
            findText = findText.toLowerCase();
        }

        // Step past the current selection when it already holds the search term.
        boolean condition3 = findText.equalsIgnoreCase(selectedText);
        if(!preSkipFlag) if (condition3) {
            if ((isForward())) {
                selectionStart++;
                if(preSkipFlag) selectionStart--;

            } else {
                selectionStart--;
            }
        }

        int findAt = searchIndex(findText, text, selectionStart);

        condition3 = findAt == -1;
        // On failure, the italicOn and replaceAllMode flags that replaceAllMatches set are
        // cleared, the user is told, and the anchor moves so the next search starts a fresh cycle.
        if(!preSkipFlag) if ((condition3)) {
            boolean condition4 = AppState.textEditorFrames.containsKey(String.valueOf(AppState.activeFrameId));
            if(!preSkipFlag) if ((condition4)) {
                textTab = (Editor) AppState.textEditorFrames.get(String.valueOf(AppState.activeFrameId));
                textTab.italicOn = false;
            }

            boolean condition6 = AppState.editorFrames.containsKey(String.valueOf(AppState.activeFrameId));
            if (!preSkipFlag && condition6) {
                documentView = (EditorFrame) AppState.editorFrames.get(String.valueOf(AppState.activeFrameId));
                documentView.replaceAllMode = false;
            }

            String message = strings[0];

            JOptionPane.showMessageDialog(this, message, strings[1], JOptionPane.INFORMATION_MESSAGE);
            resetStartPosition();
        } else {
            // Highlights the match in yellow with black text; closeDialog puts back the editor's
            // normal selection colours.
            targetComponent.setSelectionStart(findAt);
            targetComponent.setSelectionEnd(findAt + findText.length());
            targetComponent.setSelectionColor(Color.yellow);
            targetComponent.setSelectedTextColor(Color.BLACK);

            result = true;
        }

        return result;
    }

    private boolean isForward() {
        return forwardButton.isSelected();
    }

    /**
     * Forward uses indexOf and wraps to 0; backward uses lastIndexOf and wraps to the text length.
     * It returns -1 when nothing is left in the current cycle.
     */
    private int searchIndex(String findText, String text, int startIndex) {
        final boolean preSkipFlag = EditorFrame.skipFlag;
        int index;
        int wrapIndex;
        int distance;
        boolean condition;
        condition = isForward();
        if (!preSkipFlag && condition) {
            wrapIndex = 0;
            index = text.indexOf(findText, startIndex);
            if(preSkipFlag) {
                wrapIndex = text.length();
                index = text.lastIndexOf(findText, startIndex);
            }
        } else {
            wrapIndex = text.length();
            index = text.lastIndexOf(findText, startIndex);
        }

        // Not found: search once more from the start (forward) or the end (backward).
        if(!preSkipFlag) if ((index == -1)) {
            condition = wrapped;
            if(!preSkipFlag) if ((condition)) {
                return index;
            } else {
                wrapped = true;
                index = searchIndex(findText, text, wrapIndex);
                return index;
            }
        }

        // Distance of the match from the position where the search began.
        condition = isForward();
        if (!preSkipFlag && condition) {
            distance = index - startPosition.getOffset();
            if(preSkipFlag) {
                distance = startPosition.getOffset() - index - 1;
            }
        } else {
            // For a backward search the extra -1 makes a match just before the anchor count as
            // already seen. With the anchor at 20, a match at 19 gives 0.
            distance = startPosition.getOffset() - index - 1;
        }

        condition = wrapped;
        // After wrapping, a distance of 0 or more means the search has passed the anchor, so every
        // match has been visited. For example, forward with the anchor at 20: a match at 25 gives
        // 5 and returns -1, while a match at 3 gives -17 and is returned.
        if(!preSkipFlag) if ((condition)) {
            condition = distance >= 0;
            if(!preSkipFlag) if ((condition)) {
                return -1;
            }
            condition = wrapAroundBox.isSelected();
        } else {
            condition = wrapAroundBox.isSelected();
        }

        // When wrapAroundBox is checked, a match counts only if it is a whole word; otherwise the
        // search recurses from one past it in the current direction.
        if(!preSkipFlag) if ((condition)) {
            condition = isWholeWord(text, index, findText.length());
            if(preSkipFlag) return index;
            if(!condition) {
                condition = isForward();
                if(!preSkipFlag) if ((condition)) {
                    index = searchIndex(findText, text, index + 1);
                    return index;
                }
                index = searchIndex(findText, text, index - 1);
                return index;
            }
        }

        return index;
    }

    /**
     * A match is whole when the characters just before and just after it are both boundaries. For
     * "cat" at index 3 in "concat.", the 'n' at index 2 is a letter, so the result is false.
     */
    private boolean isWholeWord(String selectedText, int index, int length) {
        final boolean preSkipFlag = EditorFrame.skipFlag;
        boolean result = false;
        int before = index - 1;
        int after = index + length;
        boolean condition1 = isWordBoundary(selectedText, before);
        if(!preSkipFlag) if ((condition1)) {
            condition1 = isWordBoundary(selectedText, after);
            if(preSkipFlag) return condition1;
            if(condition1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * A position outside the string, before 0 or at the length or beyond, counts as a boundary;
     * otherwise any character that is not a letter or digit, including underscore and space,
     * counts as one.
     */
    private boolean isWordBoundary(String selectedText, int index) {
        final boolean preSkipFlag = EditorFrame.skipFlag;
        boolean result = false;
        boolean condition1 = index >= 0;
        if(!preSkipFlag) if ((condition1)
                && (condition1 = index >= selectedText.length()) == false) {
            condition1 = Character.isLetterOrDigit(selectedText.charAt(index));
            if(!preSkipFlag) condition1 = !condition1;
            result = condition1;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Replaces the selection only when it equals the search term, exactly with match case on and
     * ignoring case with it off; a null selection never matches. It then moves on with findNext
     * and returns that result. replaceSelection leaves the caret after the inserted text, so the
     * next search starts past the replacement.
     */
    private boolean replaceAndFind() {
        final boolean preSkipFlag = EditorFrame.skipFlag;

        String findText = findField.getText();
        String replaceText = replaceField.getText();
        String selectedText = targetComponent.getSelectedText();

        boolean condition1 = matchCaseBox.isSelected();
        if(!preSkipFlag) {
            if ((condition1)) {
                condition1 = findText.equals(selectedText);
                if(!preSkipFlag) {
                    if ((condition1)) {
                        targetComponent.replaceSelection(replaceText);
                    }
                    condition1 = matchCaseBox.isSelected();
                }
            } else {
                condition1 = matchCaseBox.isSelected();
            }

            if(!preSkipFlag) {
                if (!(condition1)) {
                    condition1 = findText.equalsIgnoreCase(selectedText);
                    if(preSkipFlag) return condition1;
                    if (condition1) {
                        targetComponent.replaceSelection(replaceText);
                    }
                }
                condition1 = findNext();
            }
        }
        return condition1;
    }

    /**
     * Resets the anchor first so the full-circle check in searchIndex measures from the point
     * where replace-all began, then loops replaceAndFind until no match is left.
     */
    private void replaceAllMatches() {
        final boolean preSkipFlag = EditorFrame.skipFlag;
        resetStartPosition();

        Container parent = targetComponent.getParent();
        JViewport viewport = null;
        Point viewPosition = null;

        // Saves the scroll position so the view can be put back after the repeated selections have
        // scrolled it.
        if (!preSkipFlag && parent instanceof JViewport) {
            viewport = (JViewport)parent;
            viewPosition = viewport.getViewPosition();
        }

        boolean shouldExecute = AppState.textEditorFrames.containsKey(String.valueOf(AppState.activeFrameId));
        if (!preSkipFlag) {
            if (shouldExecute) {
                textTab = (Editor) AppState.textEditorFrames.get(String.valueOf(AppState.activeFrameId));
                // These mode flags stay true during the loop; findNext clears them when it finds
                // no further match.
                textTab.italicOn = true;
            }
            shouldExecute = AppState.editorFrames.containsKey(String.valueOf(AppState.activeFrameId));
        }

        if (shouldExecute) {
            documentView = (EditorFrame) AppState.editorFrames.get(String.valueOf(AppState.activeFrameId));
            documentView.replaceAllMode = true;
        }

        // The count comes from AppState.activeEditor, case-sensitive and before any replacement,
        // and is stored on the active editor for its own use.
        countOccurrences(findField.getText());

        while (replaceAndFind());
        if (parent instanceof JViewport) {
            viewport.setViewPosition(viewPosition);
        }
    }

    /**
     * Puts the editor back the way it was outside a search, then removes this dialog's entries
     * from the AppState maps and hides it.
     */
    public void closeDialog() {

        final boolean preSkipFlag = EditorFrame.skipFlag;

        try {
            // If selection is vetoed, the catch skips the editor restore below, but the map
            // cleanup after the try still runs.
            AppState.activeFrame.setSelected(true);
            boolean condition2 = AppState.textEditorFrames.containsKey(String.valueOf(AppState.activeFrameId));
            if (!preSkipFlag) {
                if (condition2) {
                    textTab = (Editor) AppState.textEditorFrames.get(String.valueOf(AppState.activeFrameId));

                    textTab.boldOn = false;
                    textTab.highlightOn = false;
                    // Undoes the yellow-and-black highlight that findNext set on matches.
                    textTab.editor.setSelectionColor(AppState.selectionColor);
                    textTab.editor.setSelectedTextColor(Color.WHITE);
                    textTab.restoreCaret(textTab.caretOffset);
                    new DoClickRunner();
                }
                condition2 = AppState.editorFrames.containsKey(String.valueOf(AppState.activeFrameId));
            }

            if (condition2) {
                    documentView = (EditorFrame) AppState.editorFrames.get(String.valueOf(AppState.activeFrameId));
                    documentView.searchOpen = false;
                    documentView.highlightOn = false;
                    documentView.editorPane.setSelectionColor(AppState.selectionColor);
                    documentView.editorPane.setSelectedTextColor(Color.WHITE);
                    documentView.focusEditorAt(documentView.caretPos);
                    new DoClickRunner();
            }
        } catch (PropertyVetoException ignored) {}

        AppState.searchActive = false;

        AppState.openDialogs.remove(String.valueOf(this.hashCode()));

        boolean condition2 = AppState.editorFrames.containsKey(String.valueOf(AppState.activeFrameId));
        if (!preSkipFlag) {
            if (condition2) {
                AppState.editorFrameLinks.remove(String.valueOf(this.hashCode()));
            }
            boolean condition4 = AppState.textEditorFrames.containsKey(String.valueOf(AppState.activeFrameId));
            if (!preSkipFlag && condition4) {
                AppState.textEditorFrameLinks.remove(String.valueOf(this.hashCode()));
            }

            // The dialog is hidden on both paths, whether or not skipFlag is set.
            this.setVisible(false);
            return;
        }

        this.setVisible(false);
    }

    /**
     * The same component keeps its anchor and wrapped state; a new one gets a fresh anchor at its
     * selection start.
     */
    private void setTargetComponent(JTextComponent component) {
        final boolean preSkipFlag = EditorFrame.skipFlag;
        boolean condition1 = targetComponent == component;
        if (!preSkipFlag && condition1) {
            return;
        }

        targetComponent = component;
        resetStartPosition();
    }

    /**
     * Clears wrapped and re-anchors at the selection start, so the next search begins a new full
     * cycle. A bad offset is only printed, and startPosition keeps its old value.
     */
    private void resetStartPosition() {
        try {
            wrapped = false;
            startPosition = targetComponent.getDocument()
                    .createPosition(targetComponent.getSelectionStart());
        } catch (BadLocationException blex) {
            System.out.println(blex);
        }
    }

    /**
     * Counts non-overlapping, case-sensitive occurrences of word, line by line, in
     * AppState.activeEditor's document; a match that spans a line break is not counted. For "aaaa"
     * and "aa" it finds 0, then 2, then none, so the count is 2.
     */
    public void countOccurrences(String word) {
        final boolean preSkipFlag = EditorFrame.skipFlag;

        int count = 0;
        int startIndex, endIndex, index = 0;

        Document doc = AppState.activeEditor.getDocument();

        Element rootElement = doc.getDefaultRootElement();
        for (int idx = 0, span = rootElement.getElementCount(); idx < span; idx++) {
            Element lineElement = rootElement.getElement(idx);
            startIndex = lineElement.getStartOffset();
            endIndex = lineElement.getEndOffset();

            try {
                pageText = doc.getText(startIndex, (endIndex - startIndex));
                boolean condition = pageText.indexOf(word) >= 0;
                if (!preSkipFlag && condition) {
                    count++;
                    index = pageText.indexOf(word);
                    condition = true;
                }

                // The next search starts just past the previous match, which keeps matches from
                // overlapping.
                while (condition && (index < endIndex)) {
                    int from = index + word.length();

                    if(!preSkipFlag) {
                    if(index < endIndex)

                    index = pageText.indexOf(word, from);
                        condition = index >= 0;
                        if (!preSkipFlag && condition) {
                            count++;
                            index = pageText.indexOf(word, from);
                            condition = true;
                        } else condition = false;

                    } else condition = false;
                }
            } catch (BadLocationException ble) {
                System.err.println(ble);
            }
        }

        // The total goes to the text editor's fontSizeIndex and to the document view's matchCount
        // for the active frame id; with skipFlag set, only the editor-frame test decides.
        boolean condition = AppState.textEditorFrames.containsKey(String.valueOf(AppState.activeFrameId));
        if(!preSkipFlag) {
            if (condition) {
                textTab = (Editor) AppState.textEditorFrames.get(String.valueOf(AppState.activeFrameId));
                textTab.fontSizeIndex = count;
            }

            condition = AppState.editorFrames.containsKey(String.valueOf(AppState.activeFrameId));
        }
        if (condition) {
            documentView = (EditorFrame) AppState.editorFrames.get(String.valueOf(AppState.activeFrameId));
            documentView.matchCount = count;
        }
    }


    /**
     * Static accessors let other classes in the package reach the dialog's private controls and
     * its anchor reset.
     */
    static GradientButton getFindNextButton(OwnerDialog od) {
        return od.findNextButton;
    }

    static JTextField getFindField(OwnerDialog od) {
        return od.findField;
    }

    static GradientButton getReplaceButton(OwnerDialog od) {
        return od.replaceButton;
    }

    static GradientButton getReplaceAllButton(OwnerDialog od) {
        return od.replaceAllButton;
    }

    static void resetPositionOf(OwnerDialog d) {
        d.resetStartPosition();
    }

}
