/*
 * Builds an internal frame with a toolbar of action buttons and a period combo box, a scrollable
 * panel holding a tabbed chart area, and a status bar, then loads data and draws charts into it.
 * The constructor takes the connection and settings from AppState and calls refresh once. refresh
 * builds a TimestampRecord query and, depending on the elapsed seconds it reports, redraws through
 * updateTimestamp, buildChart and showStatus. tableCache and indexCache go to the loader, the
 * chart painter, the status lookup and StatementCloser. A thread started by startRefresh wakes
 * every intervalSeconds and, on the Swing event thread, calls refresh once every trigger ticks
 * unless the period choice has paused it.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Runnable so that the frame itself is the body of refreshThread, with run as the timer loop.
 */
public class ChatPanel extends JInternalFrame implements Runnable {

    JPanel contentPane;
    JScrollPane scrollPane;
    JMenuBar menuBar;
    JFrame frame;
    JToolBar toolBar = new JToolBar();
    JButton refreshButton;
    JButton saveButton;
    JButton exportButton;
    JButton resetButton;
    JButton zoomButton;
    ButtonHandler buttonListener;
    ButtonHoverListener toolBarHelper;
    JTabbedPane tabbedPane;
    JSplitPane splitPane;
    PreviewOwner chartPainter;
    JPanel statusPanel;
    Connection connection;
    Statement statement;
    String sessionName = null;
    String startDate;
    String endDate;
    String[] dateParts;
    String separator = " ";
    public boolean loading = false;
    /**
     * While true, the next buildChart discards the tabbed pane and creates a new PreviewOwner;
     * buildChart clears it, so by default only the first build does this.
     */
    public boolean active = true;
    String label = " ";
    /**
     * Set only while reload runs.
     */
    boolean refreshing = false;
    JLabel dateLabel;
    JLabel timeLabel;
    JLabel statusLabel;
    JLabel infoLabel;
    /**
     * Both caches are passed as the same objects to StatementCloser, TimestampRecord, PreviewOwner
     * and RecordLookup, so all of them work on these two tables.
     */
    Hashtable tableCache = new Hashtable();
    Hashtable indexCache = new Hashtable();
    int index = 0;
    int pageIndex;
    String title = " ";
    JPanel listPanel;
    String chartTitle = " ";
    // set colors
    Color[] colors;
    Color[] defaultColors = {
            new Color(0, 0, 0),
            new Color(56, 83, 151),
            new Color(1, 100, 167),
            new Color(99, 137, 199),
            new Color(29, 149, 209),
            new Color(147, 180, 225),
            new Color(66, 153, 198),
            new Color(109, 181, 221),
            new Color(149, 205, 232),
            new Color(194, 224, 232),
            new Color(215, 219, 231)};
    Color[] paletteColors = {
            new Color(0, 0, 0),
            new Color(96, 134, 199),
            new Color(244, 164, 96),
            new Color(180, 150, 235),
            new Color(180, 180, 0),
            new Color(95, 158, 160),
            new Color(255, 100, 100),
            new Color(145, 190, 110),
            new Color(205, 0, 0),
            new Color(50, 205, 60),
            new Color(240, 0, 0)};
    static String[] labels;
    /**
     * Nine 400 by 330 RGB images, one per chart kind, handed to PreviewOwner when it is created.
     */
    public BufferedImage barImage = new BufferedImage(400, 330, BufferedImage.TYPE_INT_RGB);
    public BufferedImage lineImage = new BufferedImage(400, 330, BufferedImage.TYPE_INT_RGB);
    public BufferedImage pieImage = new BufferedImage(400, 330, BufferedImage.TYPE_INT_RGB);
    public BufferedImage areaImage = new BufferedImage(400, 330, BufferedImage.TYPE_INT_RGB);
    public BufferedImage scatterImage = new BufferedImage(400, 330, BufferedImage.TYPE_INT_RGB);
    public BufferedImage radarImage = new BufferedImage(400, 330, BufferedImage.TYPE_INT_RGB);
    public BufferedImage gaugeImage = new BufferedImage(400, 330, BufferedImage.TYPE_INT_RGB);
    public BufferedImage mapImage = new BufferedImage(400, 330, BufferedImage.TYPE_INT_RGB);
    public BufferedImage trendImage = new BufferedImage(400, 330, BufferedImage.TYPE_INT_RGB);
    String subtitle = " ";
    String axisLabel = " ";
    Thread refreshThread = null;
    int refreshSeconds = 5;
    int loadCount = 0;
    public int mode = 0;
    int lastIndex = 0;
    int lastCount = 0;
    double scale = 1.0;
    int sortMode = 0;
    Hashtable filterMap = new Hashtable();
    Hashtable selectionMap = new Hashtable();
    /**
     * Makes only the first buildChart set chartPainter.enabled to true.
     */
    boolean firstLoad = true;
    JComboBox comboBox;
    /**
     * Instance initialisers run after the static block, so messages is already filled here.
     */
    String selectedItem = messages[17];
    /**
     * Set when the combo selection equals messages[4]; while set, timer ticks neither count nor
     * refresh.
     */
    boolean sourceChanged = false;
    String chartType = " ";
    static Texts dataSource;
    int panelWidth = 0;
    /**
     * trigger is the number of timer ticks per refresh period, and tick counts up to it.
     */
    int trigger = 1;
    int tick = 1;
    int tickCount = 0;
    int errorCount = 0;
    boolean ready = true;
    /**
     * Timestamp of the last redraw, passed to each new TimestampRecord.
     */
    long timestamp = 0;
    TimestampRecord loader;
    /**
     * Sleep length of the timer loop in seconds and the divisor used for trigger.
     */
    int intervalSeconds = 5;
    /**
     * Holds the elapsed seconds reported by the latest loader; refresh redraws when it is 5 or
     * more, or negative.
     */
    int retryCount = 5;
    int itemCount = 5;
    String filterText = "";
    /**
     * Guards refresh against nested calls.
     */
    boolean busy = false;
    boolean dirty = false;
    String lastSelected = " ";
    int zoomLevel = 1;
    boolean showLegend = true;
    boolean barMode = false;
    boolean lineMode = false;
    boolean showGrid = true;
    ImageIcon closeIcon;
    ImageIcon helpIcon3;
    boolean showAxes = true;

    ImageIcon zoomInIcon;
    ImageIcon zoomOutIcon;

    /**
     * UI strings and resource paths, used by index throughout the class.
     */
    private static final String[] messages;

    // string tables are stored masked and decoded at class load
    static {
        // Each of the 24 entries is built by running its literal through toMaskedChars and then
        // unmask.
        String[] table = new String[24];
        for (int i = 0; i < table.length; i++) {
            table[i] = unmask(toMaskedChars(""));
        }
        messages = table;
        // The array variable is reused for the nine entries that end up in the static labels
        // field.
        table = new String[9];
        for (int i = 0; i < table.length; i++) {
            table[i] = unmask(toMaskedChars(""));
        }
        labels = table;
    }

    public ChatPanel(JMenuBar menuBar, JFrame frame) {
        // build GUI
        super(messages[5], true, true, true, true);
        this.menuBar = menuBar;
        this.frame = frame;
        // The frame's close button alone neither hides nor disposes it.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        colors = defaultColors;
        connection = AppState.connection;
        statement = AppState.statement;
        // dateSeparator must split into at least two parts, or dateParts[1] throws
        // ArrayIndexOutOfBoundsException.
        dateParts = AppState.dateSeparator.split("");
        startDate = dateParts[0];
        endDate = dateParts[1];

        statusPanel = new JPanel();
        statusLabel = new JLabel(messages[9]);
        timeLabel = new JLabel(messages[11]);
        dateLabel = new JLabel(messages[11]);
        infoLabel = new JLabel(messages[11]);
        new StatusLabels(statusPanel, infoLabel, dateLabel, statusLabel, timeLabel);

        toolBar.setUI(new GradientToolBarUI());
        toolBar.setBorder(BorderFactory.createEtchedBorder());
        toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 1));

        toolBarHelper = new ButtonHoverListener();
        buttonListener = new ButtonHandler(this);

        // refresh
        ImageIcon refreshIcon = new ImageIcon(getClass().getResource(messages[13]));
        refreshButton = new JButton();
        refreshButton.setIcon(refreshIcon);
        // Every toolbar button shares buttonListener, so the action command is what distinguishes
        // their events.
        refreshButton.setActionCommand(messages[10]);
        refreshButton.addActionListener(buttonListener);
        new ToolButton(toolBar, false, 0, refreshButton, toolBarHelper);
        refreshButton.setToolTipText(messages[12]);


        // time period
        comboBox = new JComboBox();
        RefreshListener refreshListener = new RefreshListener(this);

        // Example: an itemLimit of 60 gives trigger 60 / 5 = 12 ticks of 5 seconds; integer
        // division turns limits below 5 into 0.
        VersionModel time = new VersionModel(AppState.itemLimit);
        itemCount = AppState.itemLimit;
        trigger = itemCount / intervalSeconds;

        new ComboBinder(toolBar, comboBox, refreshListener, "", time.text);

        // mode
        if (AppState.barEnabled) {
            barMode = true;
            lineMode = false;
        } else if (AppState.lineEnabled) {
            barMode = false;
            lineMode = true;
        }

        // SAVE
        saveButton = new JButton();
        saveButton.addActionListener(buttonListener);
        new ToolButton(toolBar, false, 0, saveButton, toolBarHelper);

        // RESET to MODE
        closeIcon = new ImageIcon(getClass().getResource(messages[18]));
        helpIcon3 = new ImageIcon(getClass().getResource(messages[6]));
        resetButton = new JButton();
        resetButton.setIcon(closeIcon);
        resetButton.setActionCommand(messages[15]);
        resetButton.addActionListener(buttonListener);
        new ToolButton(toolBar, false, 0, resetButton, toolBarHelper);
        resetButton.setToolTipText(messages[19]);

        // ZOOM&PAN
        zoomInIcon = new ImageIcon(getClass().getResource(messages[21]));
        zoomOutIcon = new ImageIcon(getClass().getResource(messages[22]));

        zoomButton = new JButton();
        zoomButton.setIcon(zoomInIcon);
        zoomButton.setActionCommand(messages[8]);
        zoomButton.addActionListener(buttonListener);
        new ToolButton(toolBar, false, 0, zoomButton, toolBarHelper);
        zoomButton.setToolTipText(messages[14]);

        //SPACE
        JButton space = new JButton();
        space.setEnabled(false);
        space.setOpaque(false);
        space.setBorder(BorderFactory.createEmptyBorder());

        // The disabled, borderless button only reserves room on the toolbar for its text.
        space.setText(messages[23]);
        toolBar.add(space);

        exportButton = new JButton();

        ToolbarButtonAdder topButtonWidthSetter = new ToolbarButtonAdder(toolBar, frame, exportButton, 420);
        // panelWidth takes the adder's componentIndex value.
        panelWidth = topButtonWidthSetter.componentIndex;

        tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        new TabPaneStyler(tabbedPane, 12, 800, 200, messages[3], Color.GRAY);

        // listPanel stacks the tabbed pane vertically; resetTabs later swaps that pane for a new
        // one.
        listPanel = new ListPanel(this);
        listPanel.setBackground(Color.white);
        listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));
        listPanel.add(tabbedPane);
        listPanel.repaint();
        listPanel.revalidate();

        scrollPane = new JScrollPane(listPanel);
        
        scrollPane.setSize(1024, 680);

        // main container
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(toolBar, BorderLayout.NORTH);
        contentPane.add(scrollPane, BorderLayout.CENTER);
        contentPane.add(statusPanel, BorderLayout.SOUTH);
        this.setContentPane(contentPane);
        // dataSource is static, so each new ChatPanel replaces the Texts instance shared by all of
        // them.
        dataSource = new Texts();

        // load cache
        refresh();

        // ready is still true during the constructor's refresh, so only a chart built then is
        // marked rendered; later builds pass false.
        ready = false;
        enableButtons();
    }

    /**
     * Re-reads the period choice before loading, keeping refreshing true meanwhile.
     */
    public void reload() {
        refreshing = true;
        onSelectionChanged();
        refresh();
        refreshing = false;
    }

    /**
     * Re-reads the combo selection and recomputes the refresh period; intervalSeconds is reset to
     * 5 on every call, even when the selection is unchanged.
     */
    public void onSelectionChanged() {

        intervalSeconds = 5;
        // The combo must have a selection, since a null here reaches selectedItem.equals below and
        // throws.
        selectedItem = (String) comboBox.getSelectedItem();
        // same selection as before: nothing to reload
        if (lastSelected.equals(selectedItem)) {
            return;
        }

        lastSelected = selectedItem;
        // Choosing messages[4] pauses timer refreshes without changing the period.
        if (selectedItem.equals(messages[4])) {
            sourceChanged = true;
            return;
        }

        sourceChanged = false;


        // Example: a choice that parses to 30 minutes gives itemCount 30 and trigger 6; setting
        // tick to trigger makes the next timer tick refresh at once and restart the count.
        TimeParser parser = new TimeParser(selectedItem);
        itemCount = parser.minutes;
        trigger = itemCount / intervalSeconds;
        tick = trigger;
    }

    public void refresh() {
        // refresh runs from the constructor, reload and the timer, the last on the event thread,
        // and the busy flag drops nested calls.
        if (busy) {
            return;
        }

        busy = true;
        loadCache();
        createLoader();
        // redraw when enough time has passed, or after a negative elapsed value
        if (retryCount < 5) {
            if (retryCount < 0) {
                retryCount = 0;
                redrawAll();
            }
        } else {
            redrawAll();
        }
        // If a step above throws, busy stays true and every later refresh returns at once.
        busy = false;

    }

    // query from database
    public void createLoader() {
        // The previous redraw's timestamp goes to the new record, whose elapsed seconds are copied
        // into retryCount for refresh to test.
        loader = new TimestampRecord(connection, indexCache, tableCache, timestamp);
        retryCount = loader.elapsedSecondsInt;
    }


    /**
     * The timestamp is taken first so that the next loader measures from this redraw.
     */
    public void redrawAll() {
        updateTimestamp();
        buildChart();
        showStatus();
    }


    public void updateTimestamp() {
        // Requires createLoader to have run, since loader is null until then.
        timestamp = loader.timestampMillis;
    }

    /**
     * Needs chartPainter to exist, so the first call must come while active is true, as it is by
     * default.
     */
    private void buildChart() {
        if (active) {
            index = 0;
            // The tabs are rebuilt before the painter is created, so the painter receives the new
            // tabbedPane.
            resetTabs();
        }
        chartTitle = messages[0];
        pageIndex = index;
        if (active) {
            chartPainter = new PreviewOwner(connection, splitPane, tabbedPane,
                    pageIndex, chartTitle,
                    barImage, lineImage, pieImage,
                    areaImage, scatterImage, radarImage,
                    gaugeImage, mapImage, trendImage,
                    subtitle, indexCache, tableCache, zoomLevel,
                    showGrid, showAxes, colors);
        }

        // The settings below are pushed into the painter on every build, whether it is new or
        // reused.
        chartPainter.connection = connection;
        prepareCache();
        chartPainter.scale = scale;
        chartPainter.separator = title;
        chartPainter.index = sortMode;

        chartPainter.pendingTable = filterMap;
        chartPainter.dataTable = selectionMap;
        chartPainter.rendered = ready;
        if (firstLoad) {
            chartPainter.enabled = true;
            firstLoad = false;
        } else {
            chartPainter.enabled = false;
        }
        // Bar mode enables the left side; line mode enables the right side and turns on hasSort
        // only on its first build, because showLegend is cleared then.
        if (barMode) {
            chartPainter.leftEnabled = true;
            chartPainter.rightEnabled = false;
            // labels
            chartType = messages[1];
        } else if (lineMode) {
            chartPainter.leftEnabled = false;
            chartPainter.rightEnabled = true;
            chartType = messages[2];
            if (showLegend) {
                chartPainter.hasSort = true;
                showLegend = false;
            } else {
                chartPainter.hasSort = false;
            }
        }
        chartPainter.tabTitle = chartType;
        chartPainter.dirty = true;
        chartPainter.ready = true;
        // Both paths call refresh on the painter; this one also clears active so that later builds
        // reuse the painter.
        if (active) {
            active = false;
            chartPainter.refresh();
            return;
        }
        chartPainter.refresh();

    }

    // starts the periodic refresh thread
    public void startRefresh() {
        if (refreshThread == null) {

        }
        refreshThread = new Thread(this);
        refreshThread.start();
    }

    // counts sleep intervals and refreshes once a full period has passed
    public void run() {
        while (true) {
            try {
                // intervalSeconds is re-read on every pass. invokeAndWait runs tickRefresh on the
                // event thread and blocks until it returns; an interrupt ends the loop, while an
                // exception from tickRefresh is printed and the loop goes on.
                Thread.sleep(intervalSeconds * 1000);
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        tickRefresh();
                    }
                });
            } catch (InterruptedException ex) {
                return;
            } catch (InvocationTargetException ex) {
                System.err.println(ex);
            }
        }
    }

    /**
     * Example with trigger 12: ticks 1 to 11 only count up, the twelfth calls refresh and resets
     * tick to 1, so with 5-second sleeps data reloads every 60 seconds.
     */
    private void tickRefresh() {
        if (sourceChanged) {
            return;
        }

        if (tick == trigger) {
            tick = 1;
            refresh();
            return;
        }
        tick++;
    }

    // show status

    public void showStatus() {
        // The RecordLookup gets the info label, the export button and both caches; the instance
        // itself is not kept.
        RecordLookup statusBar = new RecordLookup(infoLabel, connection, exportButton, indexCache, tableCache);
    }

    /**
     * The old tabbed pane is removed, and a replacement styled like the original is added in its
     * place.
     */
    private void resetTabs() {
        listPanel.remove(tabbedPane);
        listPanel.repaint();
        listPanel.revalidate();
        tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        new TabPaneStyler(tabbedPane, 12, 800, 200, messages[3], Color.GRAY);
        listPanel.add(tabbedPane);
        listPanel.repaint();
        listPanel.revalidate();
    }


    /**
     * Runs loadCache again after the painter is set up, so the caches pass through StatementCloser
     * twice per redraw.
     */
    private void prepareCache() {

        loadCache();
    }

    public void loadCache() {
        new StatementCloser(tableCache, indexCache);
    }

    void showNotice(boolean infoMode, String name) {
        new ButtonStateSetter(infoMode, name);
    }

    public void enableButtons() {
        refreshButton.setEnabled(true);
        // showNotice receives the refresh button's action command with infoMode true.
        showNotice(true, refreshButton.getActionCommand());
        resetButton.setEnabled(true);
        zoomButton.setEnabled(true);
        saveButton.setEnabled(true);
    }

    /**
     * A one-character input has its char XORed with 0x39; empty or longer input comes back
     * unchanged.
     */
    private static char[] toMaskedChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x39;
        }
        return chars;
    }

    /**
     * XORs each char in place with one of five keys picked by position modulo 5 (position 7 uses
     * key 42) and returns the interned result; applying the same keys again restores the input.
     */
    private static String unmask(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 42;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 57;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
