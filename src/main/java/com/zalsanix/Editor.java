/*
 * Builds one internal document window of a desktop text editor: a styled text pane inside a scroll
 * pane, a toolbar of icon buttons and editor actions, a status row of caret and position labels,
 * and a right-click popup menu. The constructor attaches document, undo, key, caret and mouse
 * listeners, fills the toolbar, then puts the controls in the empty state. Three state methods
 * switch the toolbar buttons on or off and mirror the choice onto the main window's menu items
 * through static MainWindow calls keyed by each button's action command. Opening runs from
 * newDocument or openFile through confirmDiscard, resetDocument and loadFile, and saving from
 * saveFile or saveFileAs, where lastDiskTime guards against overwriting a file changed on disk.
 * Frame selection is dropped around modal dialogs and restored afterwards through selectedFrame.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.dnd.DropTarget;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.JDesktopPane;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.Caret;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

public class Editor extends JInternalFrame {

    /**
     * Text pane built with this frame; every edit, caret, key and mouse listener below is attached
     * to it.
     */
    JTextPane editor = new EditorTextPane(this);
    // the pane under the name the main window's edit menu uses
    JTextPane textArea = editor;
    JPanel mainPanel,
            statusPanel;
    JToolBar toolBar = new JToolBar();
    JFileChooser fileChooser = new JFileChooser();
    /**
     * Cached once; setText in loadFile and newDocument replaces the content of this same document,
     * so the listeners added in the constructor stay attached.
     */
    Document document;
    JScrollPane scrollPane;
    JButton actionButton,
            newButton, saveButton, openButton;
    JMenuBar menuBar;
    Component menuBarChild;
    JFrame parentFrame;
    JButton printButton;
    JButton exitButton;
    JButton undoButton;
    JButton redoButton;
    /**
     * Cleared by loadFile, saveFile and newDocument; confirmDiscard asks the user about unsaved
     * work only while it is set.
     */
    boolean modified = false;
    /**
     * Null for an untitled document; saveFile falls back to saveFileAs while it is null.
     */
    String filePath = null;
    Hashtable actionsByName;
    JToolBar.Separator separator;
    public UndoAction2 saveAction;

    public SaveAsAction saveAsAction;

    /**
     * Replaced in resetDocument, which drops the undo history of the previous text.
     */
    public UndoManager undoManager = new UndoManager();

    public CompoundEdit compoundEdit = new CompoundEdit();
    ActionDispatcher toolListener;
    boolean closing = false;

    ButtonHoverListener toolMouseListener;

    /**
     * Remembered by deselectFrame so that selectFrame can reselect it after a dialog closes;
     * openFindDialog and restoreCaret overwrite it with the desktop's current selection.
     */
    JInternalFrame selectedFrame;

    ControlKeyListener keyListener;
    boolean listening = true;
    long lastModifiedTime = 0, savedModifiedTime = 0;

    boolean updating = false;
    int caretPosition = 0;
    String titlePrefixKey = Editor.strings[55],
            titleSuffixKey = Editor.strings[55];
    boolean dirtyFlag = false;

    boolean suppressEvents = false;
    boolean printing = false;
    boolean finding = false;
    boolean pendingFlag = false;
    boolean highlightOn = false;
    int markPosition;

    boolean searching = false;
    boolean replacing = false;
    int undoCount = 0;

    boolean inserting = false;
    UndoableEditEvent undoEvent;

    int undoIndex = 0;
    Element currentElement;
    int selectionStart;
    int selectionEnd;
    Element lineElement;
    int lineStart;

    int lineEnd;

    int lineOffset;

    /**
     * Raised while loadFile or resetDocument replace the text and lowered once the new text and
     * title are in place.
     */
    boolean loadingFile = false;
    boolean resetting = false;
    boolean boldOn = false,
            italicOn = false;
    int fontSizeIndex = 0;
    /**
     * Installed by restoreCaret and focusFrameEditor; the constructor ends with a different caret
     * in place, so the first of those calls swaps carets.
     */
    Caret blankCaret;
    StyledDocument styledDocument;
    /**
     * Offset that openFile, openFindDialog and selectFrame move the caret back to; loadFile sets
     * it to 0.
     */
    int caretOffset = 0;
    JLabel columnLabel;
    Action defaultAction;

    ImageIcon copyIcon,
            cutIcon,
            pasteIcon;

    JPopupMenu popupMenu;
    JMenuItem copyMenuItem,
            cutMenuItem,
            pasteMenuItem,
            undoMenuItem;
    JButton popupButton;
    PopupItemAction popupAction;
    JLabel positionLabel;
    CaretPositionLabel caretLabel;
    /**
     * File modification time when last loaded or saved here; 0 means no baseline, which turns off
     * the changed-on-disk check in saveFile.
     */
    long lastDiskTime = 0;
    /**
     * Filled once by the static block; its entries are interned, so code below compares them with
     * == by reference.
     */
    private static final String[] strings;

    static {
        // string constants are stored XOR-encoded and decoded once when the class loads
        String[] encoded = {
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            // Each character is XORed with one of five masks picked by its position modulo 5:
            // position 7 gives 7 % 5 = 2 and mask 87, and position 10 cycles back to 116.
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 116;
                        break;
                    case 1:
                        mask = 117;
                        break;
                    case 2:
                        mask = 87;
                        break;
                    case 3:
                        mask = 44;
                        break;
                    default:
                        mask = 98;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            // Interning makes equal decoded strings share one instance, which the reference
            // comparisons in the toolbar loops and in resetDocument rely on.
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    /**
     * Takes the main window's menu bar, whose first component updateTitle inspects, and the
     * top-level frame, which owns the find and replace dialogs and gets the application title.
     */
    public Editor(JMenuBar menuBar, JFrame parentFrame) {
        // The four flags make the frame resizable, closable, maximizable and iconifiable.
        super(strings[23], true, true, true, true);

        this.menuBar = menuBar;
        this.parentFrame = parentFrame;

        fileChooser = new JFileChooser();

        document = editor.getDocument();

        styledDocument = editor.getStyledDocument();
        // A named style with a font family and a 12-point size becomes the logical style of the
        // paragraph at offset 0, so text typed into the empty document takes it.
        Style defaultStyle = styledDocument.addStyle(strings[30], null);
        StyleConstants.setFontFamily(defaultStyle, strings[34]);
        StyleConstants.setFontSize(defaultStyle, 12);
        styledDocument.setLogicalStyle(0, defaultStyle);

        DocumentChangeListener2 documentListener = new DocumentChangeListener2(this, this);

        document.addDocumentListener(documentListener);

        document.putProperty(strings[41], new Integer(8));

        // UndoRecorder is handed the whole Editor rather than undoManager itself.
        document.addUndoableEditListener(new UndoRecorder(this));

        editor.getDocument().putProperty(strings[0], "\n");

        editor.setSelectionColor(MainWindow.selectionColor);

        editor.setSelectedTextColor(Color.WHITE);

        // Kept in blankCaret for later restores; copying the stock caret's blink rate keeps
        // blinking the same when carets are swapped.
        blankCaret = new HideOnFocusLossCaret(this);
        blankCaret.setBlinkRate(editor.getCaret().getBlinkRate());

        editor.setCaret(blankCaret);

        keyListener = new ControlKeyListener(this);

        editor.addKeyListener(keyListener);

        // The manager keeps at most 10000 edits and drops the oldest as new ones arrive.
        undoManager.setLimit(10000);

        mainPanel = (JPanel) this.getContentPane();

        scrollPane = new JScrollPane(editor);

        scrollPane.addMouseListener(new PaneMouseListener());

        scrollPane.getViewport().setBackground(Color.WHITE);

        scrollPane.setPreferredSize(new Dimension(800, 400));

        // The frame's close button does not close or dispose the frame by itself.
        this.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);

        scrollPane.setDropTarget(new DropTarget());

        positionLabel = new JLabel(strings[28]);

        positionLabel.setBorder(BorderFactory.createLoweredBevelBorder());

        positionLabel.setPreferredSize(new Dimension(150, 20));

        positionLabel.setMaximumSize(this.getPreferredSize());

        columnLabel = new JLabel(strings[43]);

        columnLabel.setBorder(BorderFactory.createLoweredBevelBorder());

        columnLabel.setPreferredSize(new Dimension(400, 20));

        statusPanel = new JPanel();

        statusPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));

        caretLabel = new CaretPositionLabel(this, " ");

        caretLabel.setPreferredSize(new Dimension(75, 20));

        caretLabel.setMaximumSize(this.getPreferredSize());

        // As a caret listener the label updates on every caret move.
        editor.addCaretListener(caretLabel);

        statusPanel.add(caretLabel);

        statusPanel.add(positionLabel);

        statusPanel.add(columnLabel);

        // Replaces blankCaret as the pane's caret until restoreCaret or focusFrameEditor puts
        // blankCaret back; it copies the blink rate the same way.
        Caret styledBlankCaret = new StatusCaret(this);

        styledBlankCaret.setBlinkRate(editor.getCaret().getBlinkRate());

        editor.setCaret(styledBlankCaret);

        editor.requestFocus();

        // Runs before any toolbar action is named, so the index holds only the pane's built-in
        // actions.
        this.indexActions(editor);

        // toolListener and toolMouseListener must exist before the first addToolButton call, which
        // attaches both to each button.
        toolListener = new ActionDispatcher(this);

        toolBar.setUI(new GradientToolBarUI());

        toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 1));

        toolMouseListener = new ButtonHoverListener();

        ImageIcon newIcon = new ImageIcon(this.getClass().getResource(strings[31]));

        newButton = new JButton();

        newButton.setIcon(newIcon);

        newButton.setActionCommand(strings[44]);

        // addToolButton copies the action command into the tool tip, so the command is set first;
        // the tool tip is then replaced on the next line.
        this.addToolButton(toolBar, false, 0, newButton);

        newButton.setToolTipText(strings[38]);

        ImageIcon openIcon = new ImageIcon(this.getClass().getResource(strings[26]));

        openButton = new JButton();

        openButton.setIcon(openIcon);

        openButton.setActionCommand(strings[54]);

        this.addToolButton(toolBar, false, 0, openButton);

        ImageIcon saveIcon = new ImageIcon(this.getClass().getResource(strings[35]));

        saveButton = new JButton();

        saveButton.setIcon(saveIcon);

        saveButton.setActionCommand(strings[50]);

        // true adds a vertical separator before this button, starting a new toolbar group.
        this.addToolButton(toolBar, true, 0, saveButton);

        ImageIcon printIcon = new ImageIcon(this.getClass().getResource(strings[47]));

        printButton = new JButton();

        printButton.setIcon(printIcon);

        printButton.setActionCommand(strings[46]);

        this.addToolButton(toolBar, false, 0, printButton);

        printButton.setToolTipText(strings[32]);

        ImageIcon undoIcon = new ImageIcon(this.getClass().getResource(strings[42]));

        undoButton = new JButton();

        undoButton.setIcon(undoIcon);

        undoButton.setActionCommand(strings[49]);

        this.addToolButton(toolBar, true, 0, undoButton);

        ImageIcon redoIcon = new ImageIcon(this.getClass().getResource(strings[36]));

        redoButton = new JButton();

        redoButton.setIcon(redoIcon);

        redoButton.setActionCommand(strings[51]);

        this.addToolButton(toolBar, false, 0, redoButton);

        ImageIcon exitIcon = new ImageIcon(this.getClass().getResource(strings[53]));

        exitButton = new JButton();

        exitButton.setIcon(exitIcon);

        exitButton.setActionCommand(strings[29]);

        this.addToolButton(toolBar, false, 0, exitButton);

        // Both save actions are built here and again in resetDocument, which swaps their toolbar
        // buttons for new ones.
        saveAction = new UndoAction2(this);
        saveAction.putValue(strings[18], strings[10]);

        saveAsAction = new SaveAsAction(this);
        saveAsAction.putValue(strings[18], strings[14]);

        Action cutAction = new DefaultEditorKit.CutAction();
        cutAction.putValue(strings[18], strings[48]);

        cutIcon = new ImageIcon(getClass().getResource(strings[6]));
        cutIcon.setDescription(strings[3]);
        cutAction.putValue(strings[17], cutIcon);

        // Action buttons follow the seven plain buttons; the loop further down finds them by icon
        // description.
        this.addToolAction(toolBar, true, 0, cutAction);

        Action copyAction = new DefaultEditorKit.CopyAction();
        copyAction.putValue(strings[18], strings[27]);

        copyIcon = new ImageIcon(getClass().getResource(strings[5]));
        copyIcon.setDescription(strings[9]);
        copyAction.putValue(strings[17], copyIcon);

        this.addToolAction(toolBar, false, 0, copyAction);

        Action pasteAction = new DefaultEditorKit.PasteAction();
        pasteAction.putValue(strings[18], strings[33]);

        pasteIcon = new ImageIcon(getClass().getResource(strings[4]));
        pasteIcon.setDescription(strings[8]);
        pasteAction.putValue(strings[17], pasteIcon);

        this.addToolAction(toolBar, false, 0, pasteAction);

        // The action map may hold no action under this key, hence the null check.
        defaultAction = editor.getActionMap().get(strings[39]);

        if (defaultAction != null) {
            defaultAction.putValue(strings[18], strings[40]);
        }
        ImageIcon saveToolIcon = new ImageIcon(getClass().getResource(strings[15]));
        saveToolIcon.setDescription(strings[10]);
        saveAction.putValue(strings[17], saveToolIcon);

        this.addToolAction(toolBar, true, 0, saveAction);

        ImageIcon saveAsToolIcon = new ImageIcon(getClass().getResource(strings[16]));
        saveAsToolIcon.setDescription(strings[14]);
        saveAsAction.putValue(strings[17], saveAsToolIcon);

        this.addToolAction(toolBar, false, 0, saveAsAction);

        // Snapshot of the toolbar's children taken after every button and separator has been
        // added.
        Component[] toolBarComponents = toolBar.getComponents();

        // buttons created from actions take their command and tool tip from the icon description
        for (int i = 0; i < toolBarComponents.length; i++) {
            // with the blank icon key an action's button has no icon to read
            if (toolBarComponents[i] instanceof JButton && ((JButton) toolBarComponents[i]).getIcon() != null) {
                JButton eachJB = (JButton) toolBarComponents[i];
                ImageIcon icon = (ImageIcon) eachJB.getIcon();
                // Reference comparison matches because the description was set from this same
                // interned array entry.
                if (icon.getDescription() == strings[3]) {
                    eachJB.setActionCommand(strings[3]);
                    eachJB.setToolTipText(strings[3]);
                }
                if (icon.getDescription() == strings[9]) {
                    eachJB.setActionCommand(strings[9]);
                    eachJB.setToolTipText(strings[9]);
                }
                if (icon.getDescription() == strings[8]) {
                    eachJB.setActionCommand(strings[8]);
                    eachJB.setToolTipText(strings[8]);
                }
                if (icon.getDescription() == strings[10]) {
                    eachJB.setActionCommand(strings[10]);
                    eachJB.setToolTipText(strings[10]);
                }
                if (icon.getDescription() == strings[14]) {
                    eachJB.setActionCommand(strings[14]);
                    eachJB.setToolTipText(strings[14]);
                }
            }

        }

        mainPanel.setLayout(new BorderLayout());
        // the blank layout constraints (strings[52], [37], [45]) throw: the places they name
        mainPanel.add(toolBar, BorderLayout.NORTH);
        mainPanel.add(scrollPane, BorderLayout.CENTER);
        mainPanel.add(statusPanel, BorderLayout.SOUTH);
        this.setContentPane(mainPanel);
        // Every plain button starts disabled in addToolButton; setEmptyState then turns on only
        // open and exit.
        setEmptyState();
        // Runs after setEmptyState, so undoMenuItem is still null during that call, which is why
        // the state methods check it.
        this.initPopupMenu();
        editor.setCaretPosition(0);
        editor.setVisible(true);
    }

    /**
     * Prepares for new text: clears the main menu's save items, rebuilds the save and save-as
     * toolbar buttons around new actions and starts a new undo history. It leaves resetting
     * raised; newDocument and loadFile lower it.
     */
    public void resetDocument() {

        resetting = true;

        // The assignment clears closing and passes false on, turning off the main menu's save item
        // if its key exists; the next line does the same for save-as.
        setSaveEnabled(closing = false);

        setRevertEnabled(closing = false);

        Component[] toolBarComponents = toolBar.getComponents();

        // Removing inside the loop does not disturb it, because it walks the snapshot array rather
        // than the live toolbar.
        for (int i = 0; i < toolBarComponents.length; i++) {
            if (toolBarComponents[i] instanceof JButton) {
                JButton eachJB = (JButton) toolBarComponents[i];
                // Found by reference against the command the earlier buttons were tagged with.
                if (eachJB.getActionCommand() == strings[10]) {
                    toolBar.remove(toolBarComponents[i]);
                }
                if (eachJB.getActionCommand() == strings[14]) {
                    toolBar.remove(toolBarComponents[i]);
                }
            }
        }

        undoManager = new UndoManager();
        compoundEdit = new CompoundEdit();

        saveAction = new UndoAction2(this);
        saveAction.putValue(strings[18], strings[10]);

        saveAsAction = new SaveAsAction(this);
        saveAsAction.putValue(strings[18], strings[14]);
        ImageIcon iconImageName = new ImageIcon(getClass().getResource(strings[15]));
        iconImageName.setDescription(strings[10]);
        saveAction.putValue(strings[17], iconImageName);

        // false, unlike in the constructor, adds no separator; the separator from the first build
        // stays, since only JButtons were removed.
        this.addToolAction(toolBar, false, 0, saveAction);

        // toolBar.add(Action) appends, so the last child is the button just made for saveAction;
        // tagging it with command and tool tip lets the next reset find it.
        int idx = toolBar.getComponentCount() - 1;

        JButton lastJB = (JButton) toolBar.getComponentAtIndex(idx);
        ImageIcon lastIcon = (ImageIcon) lastJB.getIcon();
        lastJB.setActionCommand(strings[10]);
        lastJB.setToolTipText(strings[10]);

        ImageIcon iconFileName = new ImageIcon(getClass().getResource(strings[16]));
        iconFileName.setDescription(strings[14]);
        saveAsAction.putValue(strings[17], iconFileName);

        this.addToolAction(toolBar, false, 0, saveAsAction);

        // Same tagging for the save-as button just appended.
        idx = toolBar.getComponentCount() - 1;

        lastJB = (JButton) toolBar.getComponentAtIndex(idx);

        lastIcon = (ImageIcon) lastJB.getIcon();

        lastJB.setActionCommand(strings[14]);

        lastJB.setToolTipText(strings[14]);
    } // end resetDocument

    /**
     * State for a document with nothing to act on: in the toolbar only open and exit stay on, and
     * undo, redo, save and print are turned off on the main menu too.
     */
    public void setEmptyState() {
        openButton.setEnabled(true);

        newButton.setEnabled(false);

        saveButton.setEnabled(false);

        printButton.setEnabled(false);

        exitButton.setEnabled(true);

        undoButton.setEnabled(false);

        redoButton.setEnabled(false);

        // Each MainWindow call receives the button's action command, so a toolbar button and its
        // menu entry share one key.
        MainWindow.setOpenEnabled(true, openButton.getActionCommand());
        MainWindow.setExitEnabled(true, exitButton.getActionCommand());
        MainWindow.setNewEnabled(true, strings[2]);
        MainWindow.setUndoEnabled(false, undoButton.getActionCommand());
        MainWindow.setRedoEnabled(false, redoButton.getActionCommand());
        MainWindow.setSaveEnabled(false, saveButton.getActionCommand());
        MainWindow.setPrintEnabled(false, printButton.getActionCommand());

        // activeMenuItem serves as static scratch: the item for a key is fetched, checked for null
        // because a key may have no item, then changed.
        MainWindow.activeMenuItem = (JMenuItem) MainWindow.menuItems.get(newButton.getActionCommand());

        if (MainWindow.activeMenuItem != null) MainWindow.activeMenuItem.setEnabled(false);

        if (undoMenuItem != null) {
            undoMenuItem.setEnabled(false);
        }
        // A second menu item, under strings[1], is turned off the same way.
        MainWindow.activeMenuItem = (JMenuItem) MainWindow.menuItems.get(strings[1]);

        if (MainWindow.activeMenuItem != null) MainWindow.activeMenuItem.setEnabled(false);

    }

    /**
     * Turns on new, save, print, exit, undo and redo with their menu counterparts; openFile calls
     * it before its file dialog, so it applies even when the dialog is cancelled.
     */
    public void setEditingState() {

        newButton.setEnabled(true);

        saveButton.setEnabled(true);

        printButton.setEnabled(true);

        exitButton.setEnabled(true);

        undoButton.setEnabled(true);

        redoButton.setEnabled(true);

        MainWindow.setSaveEnabled(true, saveButton.getActionCommand());

        MainWindow.setPrintEnabled(true, printButton.getActionCommand());

        MainWindow.setExitEnabled(true, exitButton.getActionCommand());
        MainWindow.setUndoEnabled(true, undoButton.getActionCommand());
        MainWindow.setRedoEnabled(true, redoButton.getActionCommand());

        MainWindow.activeMenuItem = (JMenuItem) MainWindow.menuItems.get(newButton.getActionCommand());

        if (MainWindow.activeMenuItem != null) MainWindow.activeMenuItem.setEnabled(true);

        if (undoMenuItem != null) {
            undoMenuItem.setEnabled(true);
        }
        MainWindow.activeMenuItem = (JMenuItem) MainWindow.menuItems.get(strings[1]);

        if (MainWindow.activeMenuItem != null) MainWindow.activeMenuItem.setEnabled(true);

    } // end setEditingState

    /**
     * State for freshly loaded text: save, print and exit on, new, undo and redo off, both in the
     * toolbar and on the main menu.
     */
    public void setLoadedState() {
        newButton.setEnabled(false);

        saveButton.setEnabled(true);

        printButton.setEnabled(true);

        exitButton.setEnabled(true);

        undoButton.setEnabled(false);

        redoButton.setEnabled(false);

        MainWindow.setSaveEnabled(true, saveButton.getActionCommand());

        MainWindow.setPrintEnabled(true, printButton.getActionCommand());

        MainWindow.setExitEnabled(true, exitButton.getActionCommand());
        MainWindow.setUndoEnabled(false, undoButton.getActionCommand());
        MainWindow.setRedoEnabled(false, redoButton.getActionCommand());

        MainWindow.activeMenuItem = (JMenuItem) MainWindow.menuItems.get(newButton.getActionCommand());

        if (MainWindow.activeMenuItem != null) MainWindow.activeMenuItem.setEnabled(false);

        if (undoMenuItem != null) {
            undoMenuItem.setEnabled(true);
        }
        MainWindow.activeMenuItem = (JMenuItem) MainWindow.menuItems.get(strings[1]);
        if (MainWindow.activeMenuItem != null) MainWindow.activeMenuItem.setEnabled(false);

    } // end setLoadedState

    /**
     * Styles a plain button flat with a light grey border that is not painted, and starts it
     * disabled, so a state method must enable it. Clicks go to the shared toolListener. The tool
     * tip is copied from the action command at this moment, so a later setActionCommand leaves it
     * unchanged. An optional strut, then an optional separator, come before the button.
     */
    public void addToolButton(JToolBar toolBar, boolean hasSeparator, int pad, JButton button) {

        button.setOpaque(false);

        button.setEnabled(false);

        button.setBorder(BorderFactory.createLineBorder(Color.lightGray));

        button.setBorderPainted(false);

        button.addMouseListener(toolMouseListener);

        button.addActionListener(toolListener);

        button.setToolTipText(button.getActionCommand());

        if (pad > 0) {
            toolBar.add(Box.createHorizontalStrut(pad));
        }

        if (hasSeparator) {
            // Each separator is also stored in the separator field, which keeps only the latest
            // one.
            separator = new JToolBar.Separator(new Dimension(3, 25));
            separator.setOrientation(JSeparator.VERTICAL);
            toolBar.add(separator);
        }

        toolBar.add(button);
    } // end addToolButton

    /**
     * Like addToolButton but for an Action: the toolbar builds the button from the action's
     * values, clicks run the action itself instead of toolListener, and the button is not disabled
     * here. The new button is left in actionButton so callers can tag it.
     */
    public void addToolAction(JToolBar toolBar, boolean hasSeparator, int pad, Action action) {
        if (pad > 0) {
            toolBar.add(Box.createHorizontalStrut(pad));
        }

        if (hasSeparator) {
            separator = new JToolBar.Separator(new Dimension(3, 25));
            separator.setOrientation(JSeparator.VERTICAL);
            toolBar.add(separator);
        }

        actionButton = toolBar.add(action);
        actionButton.setOpaque(false);
        actionButton.setBorder(BorderFactory.createLineBorder(Color.lightGray));
        actionButton.setBorderPainted(false);
        actionButton.addMouseListener(toolMouseListener);
    } // end addToolAction

    /**
     * Builds a TextPanePrinter over the content pane, pane, document and the desktop's selected
     * frame, then returns the caret to caretOffset.
     */
    public void openFindDialog() {
        selectedFrame = MainWindow.desktop.getSelectedFrame();
        new TextPanePrinter(
                getContentPane(), editor, document, selectedFrame);
        restoreCaret(caretOffset);

    }

    /**
     * Requires the desktop to have a selected frame, whose cursor is reset; reinstalls blankCaret,
     * focuses the pane and moves the caret to position, which must lie between 0 and the document
     * length or setCaretPosition throws.
     */
    public void restoreCaret(int position) {

        selectedFrame = MainWindow.desktop.getSelectedFrame();

        selectedFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        editor.setCaret(blankCaret);

        editor.requestFocus();

        editor.setCaretPosition(position);

    } // end setCaretPosition

    public void refreshWindowList() {

        new DoClickRunner();

    } // end refreshWindowList

    /**
     * Same steps as restoreCaret, but the cursor of the given frame is reset and the caret goes to
     * offset 0.
     */
    public void focusFrameEditor(JInternalFrame jInternalFrame) {

        jInternalFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        editor.setCaret(blankCaret);

        editor.requestFocus();

        editor.setCaretPosition(0);

    } // end focusFrameEditor

    /** Gives the editor its focus back on the desktop after a message (MenuActionListener4). */
    void bindFrame(JDesktopPane desktop) {
        focusFrameEditor(this);
    }

    public void cut() {
        editor.cut();
    }

    public void copy() {
        editor.copy();
    }

    public void paste() {
        editor.paste();
    }

    public void copySelection() {
        // Records this pane as MainWindow.activeEditor, sets the document property under
        // strings[0] to a newline again, then opens the find view of the shared OwnerDialog for
        // parentFrame.
        MainWindow.activeEditor = editor;

        editor.getDocument().putProperty(strings[0], "\n");

        OwnerDialog.getInstance(parentFrame).showFind(editor);
    } // end copySelection

    public void pasteSelection() {
        // Same setup as copySelection, then opens the replace view instead of find.
        MainWindow.activeEditor = editor;

        editor.getDocument().putProperty(strings[0], "\n");

        OwnerDialog.getInstance(parentFrame).showReplace(editor);
    } // end pasteSelection

    /**
     * Only when confirmDiscard allows it: new undo history and save buttons, empty text, no path,
     * refreshed title, empty-state controls, caret at 0. The window list is refreshed either way.
     */
    public void newDocument() {
        if (confirmDiscard()) {
            resetDocument();
            editor.setText("");
            filePath = null;
            modified = false;
            updateTitle();
            setEmptyState();
            restoreCaret(0);
            // Lowered last, after text, title and controls have changed, ending the span that
            // resetDocument started.
            resetting = false;
        }

        refreshWindowList();
    } // end newDocument

    /**
     * Returns at once if the user keeps unsaved work; otherwise shows the open dialog on the
     * desktop and, on approval, sets an interim title and loads the file, which then sets its own
     * title.
     */
    void openFile() {
        if (!confirmDiscard()) {
            return;
        }

        setEditingState();
        if (JFileChooser.APPROVE_OPTION == fileChooser.showOpenDialog(MainWindow.desktop)) {

            setTitle(strings[22] + fileChooser.getSelectedFile().getPath());

            loadFile(fileChooser.getSelectedFile().getPath());

            repaint();
        }
        restoreCaret(caretOffset);
        refreshWindowList();
    } // end openFile

    void loadFile(String fileName) {
        try {

            // Runs first, so undo history and save buttons are rebuilt before the old text is
            // replaced.
            this.resetDocument();

            loadingFile = true;

            File file = new File(fileName);
            // Recorded before reading; saveFile compares against it to detect a later change on
            // disk.
            lastDiskTime = file.getCanonicalFile().lastModified();
            // file.length() counts bytes; with a multibyte charset fewer chars arrive, so only the
            // first charsRead chars go into the text.
            char[] chars = new char[(int) file.length()];
            int charsRead = 0;
            FileReader fileReader = new FileReader(file);

            // Reads in pieces while the reader reports data ready, each read filling the rest of
            // the buffer from charsRead on.
            while (fileReader.ready()) {
                charsRead += fileReader.read(chars, charsRead,
                        chars.length - charsRead);
            }

            fileReader.close();

            // Replaces the document's content while loadingFile is raised, so the listeners from
            // the constructor see the load during that span.
            editor.setText(new String(chars, 0, charsRead));

            filePath = fileName;

            modified = false;

            setTitle(strings[25] + fileName);

            loadingFile = false;

            resetting = false;

            updateTitle();

            caretOffset = 0;

            refreshWindowList();
        } catch (IOException ioException) {
            System.err.println(ioException);
        }
    } // end loadFile

    /**
     * Writes the pane's text to filePath unless the file on disk is newer than lastDiskTime, and
     * returns true only after a completed write.
     */
    boolean saveFile() {
        // saveFileAs sets filePath before calling back here, so that call goes straight to the
        // write path.
        if (null == filePath)
            return saveFileAs();
        try {

            File file = new File(filePath);
            long diskTime = file.getCanonicalFile().lastModified();
            // Three-way comparison: -1, 0 or 1 as the disk time is older than, equal to or newer
            // than lastDiskTime. Loaded at 1000 and changed elsewhere to 2000 gives 1.
            int diskComparison = (diskTime < lastDiskTime ? -1 : (diskTime == lastDiskTime ? 0 : 1));

            // Sign of lastDiskTime; saveFileAs sets it to 0, so the first write to a newly chosen
            // path is never refused.
            int savedComparison = (lastDiskTime < 0 ? -1 : (lastDiskTime == 0 ? 0 : 1));

            // the file was changed on disk after it was last loaded or saved here
            if (diskComparison > 0 & savedComparison > 0) {
                // The refusal shows an information message, writes nothing and returns false.
                JOptionPane.showMessageDialog(this, strings[21], strings[20], JOptionPane.INFORMATION_MESSAGE);
                refreshWindowList();
                return false;
            }

            // FileWriter truncates the file and encodes with the platform default charset.
            FileWriter fileWriter = new FileWriter(file);

            fileWriter.write(editor.getText());

            fileWriter.close();

            // The new disk time becomes the baseline, so another save without outside changes
            // passes the check.
            lastDiskTime = file.getCanonicalFile().lastModified();
            modified = false;
            selectFrame();

            // The selected frame first gets the previous shared title; updateTitle then computes
            // and shares a new one, and the shared title is cleared afterwards.
            MainWindow.desktop.getSelectedFrame().setTitle(MainWindow.windowTitle);

            updateTitle();

            MainWindow.windowTitle = "";

            return true;
        } catch (IOException ioException) {

            // On failure the title gets a prefix before the path and false is returned.
            setTitle(strings[19] + filePath);

            return false;
        }
    } // end saveFile

    /**
     * Drops frame selection while the save dialog is up. A path that does not exist yet is written
     * at once, an existing one only after the user confirms overwriting. On cancel or refusal,
     * filePath becomes null even if a path was set before, the frame is reselected and false is
     * returned.
     */
    boolean saveFileAs() {
        deselectFrame();
        if (JFileChooser.APPROVE_OPTION == fileChooser.showSaveDialog(MainWindow.desktop)) {
            filePath = fileChooser.getSelectedFile().getPath();
            // Zero turns off the changed-on-disk check for the write that follows.
            lastDiskTime = 0;
            if (false == fileChooser.getSelectedFile().exists()) {
                repaint();
                return saveFile();
            } else {
                if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(MainWindow.desktop,
                        strings[11])) {
                    selectFrame();
                    repaint();
                    return saveFile();
                }
                selectFrame();
                filePath = null;
                repaint();
            }
        } else {
            selectFrame();
            filePath = null;
            repaint();
        }

        return false;
    } // end saveFileAs

    /**
     * Stores the desktop's selected frame for selectFrame, then unselects it; with no selected
     * frame, or a vetoed change, it just returns.
     */
    void deselectFrame() {
        selectedFrame = MainWindow.desktop.getSelectedFrame();

        if (selectedFrame == null)
            return;
        try {
            selectedFrame.setSelected(false);
        } catch (PropertyVetoException exception) {
            return;
        }
    } // end deselectFrame

    /**
     * Reselects the frame stored by deselectFrame, then restores the caret and refreshes the
     * window list; a null frame or a veto skips all three.
     */
    void selectFrame() {
        if (selectedFrame == null) {
            return;
        }
        try {
            selectedFrame.setSelected(true);

            restoreCaret(caretOffset);

            refreshWindowList();

        } catch (PropertyVetoException exception) {
            return;
        }
    } // end selectFrame

    /**
     * Returns true when the current text may be dropped: at once if unmodified, after the user
     * answers No, or after a successful save when the user answers Yes. Cancel or closing the
     * dialog returns false.
     */
    boolean confirmDiscard() {
        int selected;
        if (!modified) {
            return true;
        }
        deselectFrame();
        selected = JOptionPane.showConfirmDialog(MainWindow.desktop, strings[24], strings[23],
                JOptionPane.YES_NO_CANCEL_OPTION);

        selectFrame();
        switch (selected) {
            case JOptionPane.YES_OPTION:
                // Yes goes through the save dialog even when filePath is already set.
                return saveFileAs();
            case JOptionPane.NO_OPTION:
                return true;
            default:
                return false;
        }

    } // end confirmDiscard

    /**
     * Title is the frame's component name plus strings[12] for an untitled document, or a space
     * and the path; it is set on this frame, shared through MainWindow.windowTitle and copied to
     * the desktop's selected frame.
     */
    void updateTitle() {

        String name = (null == filePath ? strings[12] : " " + filePath);

        if (modified) {
            name = "" + name;
        }

        String updatedTitle = this.getName() + name;

        this.setTitle(updatedTitle);

        MainWindow.windowTitle = updatedTitle;

        if (MainWindow.desktop.getSelectedFrame() != null) {
            MainWindow.desktop.getSelectedFrame().setTitle(MainWindow.windowTitle);
        }

        // Requires the menu bar to hold at least one component; the top-level frame's title
        // changes only when that first component is a JButton.
        menuBarChild = menuBar.getComponent(0);

        if (!(menuBarChild instanceof JButton)) {
            return;
        }

        parentFrame.setTitle((MainWindow.appName) + strings[13] + (MainWindow.windowTitle) + "");
    } // end updateTitle

    /**
     * Changes the main menu's save item only when MainWindow.menuItems has its key; a missing item
     * is skipped without notice.
     */
    public void setSaveEnabled(boolean state) {

        if (!MainWindow.menuItems.containsKey(strings[10]))
            return;

        MainWindow.setSaveItemEnabled(state, strings[10]);
    }

    /**
     * Drives the main menu's save-as item, again only when its key is registered.
     */
    public void setRevertEnabled(boolean state) {

        if (!MainWindow.menuItems.containsKey(strings[14]))
            return;

        MainWindow.setSaveAsItemEnabled(state, strings[14]);
    } // end setRevertEnabled

    /**
     * Maps each of the component's built-in actions by its name value; an action whose name is
     * already used replaces the earlier entry. Hashtable rejects null keys, so nameless actions
     * have to be skipped.
     */
    private void indexActions(JTextComponent component) {
        actionsByName = new Hashtable();

        Action actions[] = component.getActions();

        int i = 0;
        for (; i < actions.length; i++) {
            Action action = actions[i];
            // the blank name key finds no name: such actions stay unindexed
            if (action.getValue(strings[18]) != null)
                actionsByName.put(action.getValue(strings[18]), action);
        }
    } // end indexActions

    /**
     * Builds a four-item popup: cut, copy and paste each with its toolbar icon, and a fourth item
     * holding the bare popupButton. All four share popupAction; one EditorClickListener goes on
     * the pane and another on the scroll pane.
     */
    public void initPopupMenu() {
        popupMenu = new JPopupMenu();
        cutMenuItem = new JMenuItem();
        copyMenuItem = new JMenuItem();
        pasteMenuItem = new JMenuItem();
        undoMenuItem = new JMenuItem();

        popupAction = new PopupItemAction(this);

        cutMenuItem.setPreferredSize(new Dimension(130, 22));
        copyMenuItem.setPreferredSize(new Dimension(130, 22));
        pasteMenuItem.setPreferredSize(new Dimension(130, 22));
        undoMenuItem.setPreferredSize(new Dimension(130, 22));

        popupButton = new JButton();

        JButton _cutButton = new JButton(new ImageIcon(this.getClass().getResource(strings[6])));

        JButton _copyButton = new JButton(new ImageIcon(this.getClass().getResource(strings[5])));

        JButton _pasteButton = new JButton(new ImageIcon(this.getClass().getResource(strings[4])));

        this.configureMenuItem(cutMenuItem, _cutButton, strings[3]);
        this.configureMenuItem(copyMenuItem, _copyButton, strings[9]);
        this.configureMenuItem(pasteMenuItem, _pasteButton, strings[8]);
        this.configureMenuItem(undoMenuItem, popupButton, strings[7]);

        undoMenuItem.setUI(new GradientMenuItemUI());

        popupMenu.add(cutMenuItem);
        popupMenu.add(copyMenuItem);
        popupMenu.add(pasteMenuItem);
        popupMenu.add(undoMenuItem);
        // The fourth item starts disabled; setEditingState and setLoadedState turn it on and
        // setEmptyState turns it off.
        undoMenuItem.setEnabled(false);

        editor.addMouseListener(new EditorClickListener(this));

        scrollPane.addMouseListener(new EditorClickListener(this));
    }

    /**
     * Puts toolButton at index 0 inside the menu item under a left-aligned flow layout, sets the
     * text, UI and the shared popupAction listener, and strips the button to a transparent,
     * enabled 18 by 18 icon holder. validate lays the item out again once the child is in.
     */
    public void configureMenuItem(JMenuItem item, JButton toolButton, String text) {

        item.add(toolButton, 0);

        item.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));

        item.setText(text);

        item.setUI(new GradientMenuItemUI());

        item.addActionListener(popupAction);

        toolButton.setBorder(BorderFactory.createEmptyBorder());

        toolButton.setContentAreaFilled(false);

        toolButton.setOpaque(false);

        toolButton.setSize(18, 18);

        toolButton.setEnabled(true);

        item.validate();
    } // end configureMenuItem

} // end class Editor

// end file Editor.java
