/*
 * A dialog that lists records read from MainWindow.itemsFile in a table under a toolbar with an OK
 * and a Cancel button. The constructor must create both buttons and the table before refreshTable
 * runs, because refreshTable enables OK only when records were found and then swaps in a new table
 * model. When activated, the dialog disables the window it was opened from and that window's other
 * owned windows, and it deselects the desktop's selected internal frame. closeDialog undoes each
 * of these, so every close must go through it. createDialog keeps the latest dialog in a static
 * field.
 */
package com.zalsanix;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

public class ItemListDialog extends JDialog {

    /**
     * Holds the dialog most recently built by createDialog; each call replaces it.
     */
    private static ItemListDialog instance;
    private static final Border emptyBorder = new EmptyBorder(5, 5, 5, 5);

    private JTextComponent currentComponent;
    private Frame parentFrame;
    /**
     * The window that was active before this dialog was activated; closeDialog re-enables it and
     * its owned windows, and leaves them alone while this is null.
     */
    Window ownerWindow;

    boolean autoClose = true;
    int width = 600;
    int height = 400;
    JPanel contentPanel;
    JToolBar toolBar;
    String selectedKey = null;
    Insets toolBarInsets;
    /**
     * Read by bindToolBarButton, so it must hold the wanted offset before each button is bound: 0
     * for OK, 8 for Cancel.
     */
    int buttonOffset = 0;
    Hashtable renderedColumns;
    JScrollPane srcollPane;
    JTable table;
    RowTableModel tableModel;
    Vector rows;
    /**
     * Filled by PaneIndexBuilder in refreshTable from the file text; its size decides whether OK
     * is enabled.
     */
    Hashtable records = new Hashtable();
    String separator = " ";
    /**
     * Buffer for the items file's text, which refreshTable hands to FileStatusChecker and
     * PaneIndexBuilder.
     */
    JTextPane textPane = new JTextPane();
    ButtonActionHandler2 buttonListener;
    JButton okButton;
    JButton cancelButton;
    JPopupMenu popupMenu;
    JMenuItem copyItem;
    JMenuItem exportItem;

    private static final String[] STRINGS = {
        decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    /* reverses the XOR encoding of the string table */
    private static String decode(String s) {
        // Same scheme as the other string tables: each character is XORed with a key picked by its
        // index modulo 5, and the result is interned.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 82;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ItemListDialog(Frame parent) {
        super(parent);
        parentFrame = parent;

        // Closing is handled in processWindowEvent, which calls closeDialog so the owner windows
        // are re-enabled before dispose; a default close would skip that step.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setResizable(true);
        this.setName(STRINGS[8]);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        /* adjust the window to the centre of the monitor */
        this.setBounds((d.width - width) / 2, (d.height - height) / 2, width, height);
        contentPanel = new JPanel();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        toolBar = new JToolBar();
        new ToolBarStyler(toolBar);
        toolBar.setPreferredSize(new Dimension(800, 30));
        // Preferred, maximum and minimum sizes are all pinned, so the vertical BoxLayout keeps the
        // toolbar 30 pixels high instead of stretching it.
        toolBar.setMaximumSize(new Dimension(800, 30));
        toolBar.setMinimumSize(new Dimension(800, 30));
        // Captured before any button is bound, because bindToolBarButton passes these insets on.
        toolBarInsets = toolBar.getInsets();
        buttonListener = new ButtonActionHandler2(this);

        okButton = new JButton(new ImageIcon(getClass().getResource(STRINGS[10])));
        okButton.setOpaque(false);
        okButton.setName(STRINGS[4]);
        // Starts disabled; refreshTable enables it once records were read.
        okButton.setEnabled(false);
        okButton.setToolTipText(STRINGS[5]);
        buttonOffset = 0;
        bindToolBarButton(toolBar, okButton);
        okButton.setSize(125, 23);
        okButton.setText(STRINGS[7]);
        okButton.setBorder(BorderFactory.createRaisedBevelBorder());
        okButton.setBorderPainted(true);

        cancelButton = new JButton();
        cancelButton.setOpaque(false);
        cancelButton.setName(STRINGS[9]);
        cancelButton.setEnabled(true);
        cancelButton.setToolTipText(STRINGS[9]);
        buttonOffset = 8;
        bindToolBarButton(toolBar, cancelButton);
        cancelButton.setSize(100, 23);
        cancelButton.setText(STRINGS[9]);
        cancelButton.setBorder(BorderFactory.createRaisedBevelBorder());
        cancelButton.setBorderPainted(true);

        tableModel = new RowTableModel(this);
        table = new JTable(tableModel);
        table.getTableHeader().setUI(new GradientTableHeaderUI());
        // This first model only gives the table something to show; refreshTable replaces it at the
        // end of construction.
        tableModel.reset();

        srcollPane = new JScrollPane(table);
        // The dialog's final size comes from pack in showFor, which uses these preferred sizes
        // rather than the bounds set above.
        srcollPane.setPreferredSize(new Dimension(width, height));

        contentPanel.add(toolBar);
        contentPanel.add(srcollPane);


        contentPanel.repaint();
        contentPanel.revalidate();
        this.setContentPane(contentPanel);

        // Escape key binding
        KeyStroke cStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        ClearAction mAction = new ClearAction(this);
        // WHEN_IN_FOCUSED_WINDOW lets Escape reach ClearAction wherever focus is inside the
        // dialog; the input map and the action map are linked by the same key string.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(cStroke,
            STRINGS[6]);
        this.getRootPane().getActionMap().put(STRINGS[6], mAction);

        
        // Must come after the buttons and the table exist, since refreshTable uses both;
        // initPopupMenu follows, so it gets the table as refreshed.
        refreshTable();
        initPopupMenu();
    }

    public void initPopupMenu() {
        popupMenu = new JPopupMenu();
        copyItem = new JMenuItem(STRINGS[13]);
        exportItem = new JMenuItem(STRINGS[12]);
        // The table, the menu and both of its items are passed to TablePanel3 together.
        new TablePanel3(table, popupMenu, copyItem, exportItem, 1);
    }


    public void clearDataFile() {
        try {
            // A FileWriter opened without append mode truncates the file, so this empties
            // MainWindow.itemsFile; an IOException is ignored and the caller gets no signal.
            BufferedWriter writer = new BufferedWriter(new FileWriter(MainWindow.itemsFile));
            writer.write("");
            writer.close();
        } catch (IOException ioe) {
        }
    }

    public void bindToolBarButton(JToolBar toolBar, JButton button) {
        // Uses the current buttonOffset and toolBarInsets fields, and every bound button reports
        // to the same ButtonActionHandler2.
        new ToolbarButtonLayout(toolBar, button, toolBarInsets, buttonOffset);
        button.addActionListener(buttonListener);
    }

    public void processWindowEvent(WindowEvent e) {
        // The superclass call comes first, so registered window listeners still receive every
        // event.
        super.processWindowEvent(e);



        if (e.getID() == WindowEvent.WINDOW_STATE_CHANGED) {
        }
        if (e.getID() == WindowEvent.WINDOW_DEACTIVATED) {
        }
        if (e.getID() == WindowEvent.WINDOW_GAINED_FOCUS) {
        }
        if (e.getID() == WindowEvent.WINDOW_LOST_FOCUS) {
        }
        // Activation makes the dialog act as modal. The previously active window becomes
        // ownerWindow, the desktop's selected internal frame is remembered and deselected, and
        // every window owned by ownerWindow except this one is disabled, followed by the opener
        // itself.
        if (!Flags.skipFlag && e.getID() == WindowEvent.WINDOW_ACTIVATED) {
            if (e.getOppositeWindow() != null) {
                try {
                    ownerWindow = e.getOppositeWindow();
                    if (!Flags.skipFlag && MainWindow.desktopPane.getSelectedFrame() != null) {
                        if (!Flags.skipFlag) {
                            MainWindow.lastSelectedFrame = (MainWindow.desktopPane.getSelectedFrame());
                        }
                        // setSelected may throw PropertyVetoException; it is caught below, and the
                        // frame then simply stays selected.
                        MainWindow.lastSelectedFrame.setSelected(false);
                    }
                } catch (PropertyVetoException except) {
                }
                for (int i = 0; i < ownerWindow.getOwnedWindows().length; i++) {
                    if (!Flags.skipFlag) {
                        if (ownerWindow.getOwnedWindows()[i] != null) {
                            // Windows are told apart by hashCode, so this dialog is the one left
                            // enabled.
                            if (ownerWindow.getOwnedWindows()[i].hashCode() != e.getWindow().hashCode()) {
                                ownerWindow.getOwnedWindows()[i].setEnabled(false);
                            }
                        }
                    } else {
                        ownerWindow.getOwnedWindows()[i].setEnabled(false);
                    }
                }
                e.getOppositeWindow().setEnabled(false);
            }
        }
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            closeDialog();
        }
    }

    public static ItemListDialog createDialog(Frame parent) {
        // Each call builds a new dialog and drops the reference to the previous one; placing it
        // relative to parent overrides the centred bounds set in the constructor.
        instance = new ItemListDialog(parent);
        instance.setLocationRelativeTo(parent);
        return instance;
    }

    public void showFor(JTextComponent component) {
        setTitle(STRINGS[11] + MainWindow.titleSuffix);
        setCurrentComponent(component);
        // pack resizes the dialog to its content's preferred sizes before it is shown.
        pack();
        super.setVisible(true);
    }

    /**
     * Undoes activation in this order: it reselects the remembered internal frame, re-enables each
     * window owned by ownerWindow, and shows and enables ownerWindow. It then disposes the dialog
     * and triggers MainWindow.closeTriggerButton through doClick, which runs that button's action
     * listeners.
     */
    public void closeDialog() {
        try {
            if (!Flags.skipFlag && MainWindow.lastSelectedFrame != null) {
                MainWindow.lastSelectedFrame.setSelected(true);
            }
        } catch (PropertyVetoException e) {
        }
        if (ownerWindow != null) {
            for (int i = 0; i < ownerWindow.getOwnedWindows().length; i++) {
                if (!Flags.skipFlag) {
                    if (ownerWindow.getOwnedWindows()[i] != null) {
                        ownerWindow.getOwnedWindows()[i].setEnabled(true);
                    }
                } else {
                    ownerWindow.getOwnedWindows()[i].setEnabled(true);
                }
            }
            ownerWindow.show();
            ownerWindow.setEnabled(true);
        }
        this.dispose();
        MainWindow.closeTriggerButton.doClick();
        new DoClickRunner();
    }


    private void setCurrentComponent(JTextComponent component) {
        // Passing the same component again leaves the field untouched; any other value replaces
        // it, null included.
        if (!Flags.skipFlag && currentComponent == component) {
            return;
        } else {
            currentComponent = component;
        }
    }

    public void refreshTable() {

        // FileStatusChecker is given the text pane as well as the file; only its exists flag is
        // used here.
        boolean exists = new FileStatusChecker(MainWindow.itemsFile, textPane).exists;

        if (!Flags.skipFlag) {
            if (exists) {
                new PaneIndexBuilder(textPane, records, STRINGS[1]);
            }
            // Example: if PaneIndexBuilder put three entries into records, OK is enabled; an empty
            // records table leaves it disabled.
            if (records.size() > 0) {
                okButton.setEnabled(true);
            } else {
                this.okButton.setEnabled(false);
            }
        } else {
            this.okButton.setEnabled(false);
        }

        // Each refresh installs a fresh model, which reset and then reloadRows fill. The renderers
        // and widths below must be set again because setModel rebuilds the table's columns by
        // default.
        tableModel = new RowTableModel(this);
        table.setModel(tableModel);
        tableModel.reset();
        tableModel.reloadRows();
        new ColumnWidthAdjuster2(this.table);
        // A renderer set on a column takes precedence over the default renderer installed below,
        // so column 1 keeps the wrapping renderer; the model must have at least two columns here.
        this.table.getColumnModel().getColumn(1).setCellRenderer(new WrappingCellRenderer());
        renderedColumns = new Hashtable();
        // Only these two column names are passed to AlignedCellRenderer, each stored as both key
        // and value.
        renderedColumns.put(STRINGS[0], STRINGS[0]);
        renderedColumns.put(STRINGS[2], STRINGS[2]);
        AlignedCellRenderer alignedRenderer = new AlignedCellRenderer(renderedColumns, STRINGS[3], "");
        table.setDefaultRenderer(Object.class, alignedRenderer);
       
        
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // These widths are applied after ColumnWidthAdjuster2, so they are the last ones set in
        // this method: 350 for column 1, 150 for column 2 and 75 for any other column. With three
        // columns that gives 75 + 350 + 150 = 575 pixels.
        for (int i = 0; i < table.getColumnCount(); i++) {
            table.getModel();
            TableColumn column = ((DefaultTableColumnModel)table.getColumnModel()).getColumn(i);

            if (i == 1) {
                column.setPreferredWidth(350);
            } else if (i == 2) {
                column.setPreferredWidth(150);
            } else {
                column.setPreferredWidth(75);
            }
        }
    }

}
