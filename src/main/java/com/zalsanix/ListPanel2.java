/*
 * Builds an internal window that polls a database on a timer and feeds four CanvasModel charts
 * with rolling histories of counter values. The constructor lays out a toolbar, a tabbed area and
 * a status bar, sizes the history arrays, then calls refresh() once. startWorker() later launches
 * run(), which wakes every enter_scale seconds and, once every ticksPerRefresh wakes, hands
 * refresh() to the Swing event thread. refresh() first runs loadHistory(), which queries counter
 * rows, turns them into per-second rates or raw values and shifts them into the histories. It then
 * runs reloadCharts(), which rebuilds the tab pane, creates and runs a ScheduleWorker and pushes
 * scale bounds to the charts through pushValues(). Titles, key names and the two counter queries
 * are read by index from stringTable, which the static initializer fills before any instance
 * exists.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Implements Runnable so that startWorker() can run this same object's run() on a new thread. That
 * thread only counts polls and decides when to refresh; the refresh itself is handed to the Swing
 * event thread.
 */
public class ListPanel2 extends JInternalFrame implements Runnable {
    JPanel contentPanel;
    JMenuBar jMenuBar1;
    JFrame parentFrame;
    JToolBar jToolBar1 = new JToolBar();
    MenuActionListener3 actionHandler;
    ButtonHoverListener state;
    JTabbedPane jTabbedPane1;
    JSplitPane np;
    ScheduleWorker worker;
    JPanel statusPanel;
    Connection conn;
    Statement st;
    String stat = null;
    String letter = null;
    String g0, g1;
    String[] ca;
    String separator = " ";
    public boolean enter = false;
    public boolean JS_refresh = true;
    public boolean refresh = true;
    String layout = " ";
    String stub = " ";
    boolean started = false;
    boolean loaded = true;
    JLabel statusLabel1;
    JLabel statusLabel2;
    JLabel statusMessageLabel;
    JLabel connectionLabel;
    Hashtable cacheTable = new Hashtable();
    Hashtable lookupTable = new Hashtable();
    int tabCount = 0;
    int tabIndex = 0;
    String Message = " ";
    String Category = " ";
    JPanel jPanel2;
    String tag = " ";
    String date = " ";
    String selectFrom = " ";
    boolean scatter = false;
    boolean legend = false;
    boolean grid = false;
    boolean box = false;
    JButton refreshButton;
    boolean global_refresh = true;
    static int canvasWidth;
    static int canvasHeight;
    /**
     * Seconds between refreshes. The constructor overwrites it with MainWindow.refreshInterval
     * before deriving ticksPerRefresh from it.
     */
    int refreshInterval = 30;
    boolean auto = false;
    /**
     * Number of polls per refresh, refreshInterval / enter_scale. It is also a factor of the
     * divisor that queryDeltas() uses to turn counter differences into per-second rates.
     */
    int ticksPerRefresh = 1;
    /**
     * Number of polls counted since the last refresh. run() refreshes when this equals
     * ticksPerRefresh and then resets it to 1.
     */
    int tickCount = 1;
    Thread workerThread = null;
    JButton jLabel2;
    int combined = 0;
    static int cv_01;
    static int cv_02;
    static int cv_03;
    static int cv_04;
    static int cv_05;
    static int cv_06;
    static int cv_07;
    static int cv_08;
    static int cv_09;
    static int cv_10;
    static int cv_11;
    static int cv_12;
    static int cv_13;
    static int cv_14;
    static int cv_15;
    static int cv_16;
    static int cv_17;
    static int cv_18;
    static int cv_19;
    static int cv_20;
    static int cv_21;
    static int cv_22;
    static int cv_23;
    static int cv_24;
    static int cv_25;
    static int cv_26;
    static int cv_27;
    static int cv_28;
    static int cv_29;
    static int cv_30;
    static Color[] palette;
    static Hashtable colorMap;
    boolean checked = true;
    String variableportion = " ";
    boolean message = false;
    /**
     * Seconds slept per poll in run(). With the default interval of 30 this gives 30 / 5 = 6 polls
     * per refresh.
     */
    int enter_scale = 5;
    DataGrid enter_selection;
    static DataLoader4 loadData;
    static String[] ns;
    static int code;
    static String code2;
    /**
     * Instance initializers run after the static block, so canvasWidth is already 985 (0x3d9)
     * here. Each of these four images is therefore 1250 by 180 pixels.
     */
    public BufferedImage xyImage = new BufferedImage(canvasWidth + 265,
                                                     180,
                                                     BufferedImage.TYPE_INT_RGB);
    public BufferedImage xyChart = new BufferedImage(canvasWidth + 265,
                                                     180,
                                                     BufferedImage.TYPE_INT_RGB);
    public BufferedImage im = new BufferedImage(canvasWidth + 265, 180,
                                                BufferedImage.TYPE_INT_RGB);
    public BufferedImage BgrImage = new BufferedImage(canvasWidth + 265, 180,
                                                      BufferedImage.TYPE_INT_RGB);
    /**
     * Index of the newest sample in every history array. The static block sets it to 60 and the
     * constructor gives each history 61 slots, with slot 0 the oldest and slot 60 the newest.
     */
    static int history;
    int round = 5;
    public String[] bufferh = {
            " "};
    /**
     * True until the first reloadCharts() pass, which uses it to set firstLoad on the four charts
     * exactly once.
     */
    boolean bufferFirst = true;
    /**
     * The buffer group works as follows. b1 to b3 are its histories, bufferC1 holds the latest
     * per-second rates, bufferC1a the raw counters from the previous query, bufferC1b the latest
     * values as text, and bufferC1c the key names matched against query rows. bc0 holds the legend
     * text, and bufferN and bufferS are the chart's lower and upper bounds. The meter and bar
     * groups follow the same pattern.
     */
    int bufferNoEntries = 3;
    public double[] b1 = {
            0.0};
    public double[] b2 = {
            0.0};
    public double[] b3 = {
            0.0};
    double[] bufferC1 = new double[bufferNoEntries];
    double[] bufferC1a = new double[bufferNoEntries];
    String[] bc0 = new String[bufferNoEntries];
    String[] bufferC1b = new String[bufferNoEntries];
    String[] bufferC1c = new String[bufferNoEntries];
    double bufferN = 0.0;
    double bufferS = 0.0;
    int meterNoEntries = 3;
    public double[] b4 = {
            0.0};
    public double[] b5 = {
            0.0};
    public double[] b6 = {
            0.0};
    double[] meterC1 = new double[meterNoEntries];
    double[] meterC1a = new double[meterNoEntries];
    String[] mc0 = new String[meterNoEntries];
    String[] meterC1b = new String[meterNoEntries];
    String[] meterC1c = new String[meterNoEntries];
    double meterN = 0.0;
    double meterS = 0.0;
    /**
     * Dial group. loadLatest() fills its values with raw numbers rather than with rates.
     */
    int dialNoEntries = 3;
    public double[] b7 = {
            0.0};
    public double[] b8 = {
            0.0};
    public double[] b9 = {
            0.0};
    double[] dialMC1 = new double[dialNoEntries];
    double[] dialMC1a = new double[dialNoEntries];
    String[] dmc0 = new String[dialNoEntries];
    String[] dialMC1b = new String[dialNoEntries];
    String[] dialMC1c = new String[dialNoEntries];
    double dialN = 0.0;
    double dialS = 0.0;
    /**
     * The bar group has five keys. barC1, barC1b, barC1c and mmc0 therefore have five slots, and
     * b10 to b14 are its five histories.
     */
    int barNoEntries = 5;
    public double[] b10 = {
            0.0};
    public double[] b11 = {
            0.0};
    public double[] b12 = {
            0.0};
    public double[] b13 = {
            0.0};
    public double[] b14 = {
            0.0};
    double[] barC1 = new double[barNoEntries];
    double[] barC1a = new double[barNoEntries];
    double barN = 0.0;
    double barS = 0.0;
    String[] mmc0 = new String[barNoEntries];
    String[] barC1b = new String[barNoEntries];
    String[] barC1c = new String[barNoEntries];
    String tempA;
    /**
     * True until the first loadHistory() call. That call blanks the first sample and then clears
     * the flag.
     */
    boolean alpha = true;
    /**
     * Counts loadHistory() calls. From the second call on, the histories are shifted one slot
     * before the new sample is stored.
     */
    public int maxCat = 0;
    /**
     * Passed to every chart as firstPass. The constructor clears it right after its own refresh(),
     * so it is true only during that first cycle.
     */
    boolean foundIt = true;
    /**
     * SQL run by queryDeltas(). initLabels() sets it before the first refresh.
     */
    String deltaQuery = " ";
    NiceRounder alphaR;
    CanvasModel chartA;
    CanvasModel chartB;
    CanvasModel chartC;
    CanvasModel chartD;
    double chartScale = 1.0;
    boolean optionFlag = true;
    /**
     * SQL passed to loadLatest(), also set by initLabels().
     */
    String VERSION_PARAMETER = " ";

    /**
     * Holds 49 (0x31) strings that are read by position. Window titles, SQL text, counter key
     * names and colour keys are all picked by index, so reordering the entries changes what each
     * index means throughout the class.
     */
    private static final String[] stringTable;

    static {
        {
            // The loop below is a state machine that fills arr in order. The default case handles
            // the starting state -1 and writes slot 0. Case n writes slot n + 1 and moves to state
            // n + 1. Case 47 writes slot 48 (0x30) and leaves the loop, so each of the 49 slots is
            // written exactly once.
            String[] arr = new String[0x31];
            String[] target = arr;
            int slot = 0;
            String current = "";
            int state = -1;
label_86:
            while (true) {
                // Each pending value passes through toXorChars() and then fromXorChars(). The
                // result is stored in the slot that the previous step selected.
                String decoded = fromXorChars(toXorChars(current));
                switch (state) {
                    case 0: target[slot] = decoded; target = arr; slot = 2; current = ""; state = 1; break;
                    case 1: target[slot] = decoded; target = arr; slot = 3; current = ""; state = 2; break;
                    case 2: target[slot] = decoded; target = arr; slot = 4; current = ""; state = 3; break;
                    case 3: target[slot] = decoded; target = arr; slot = 5; current = ""; state = 4; break;
                    case 4: target[slot] = decoded; target = arr; slot = 6; current = ""; state = 5; break;
                    case 5: target[slot] = decoded; target = arr; slot = 7; current = ""; state = 6; break;
                    case 6: target[slot] = decoded; target = arr; slot = 8; current = ""; state = 7; break;
                    case 7: target[slot] = decoded; target = arr; slot = 9; current = ""; state = 8; break;
                    case 8: target[slot] = decoded; target = arr; slot = 10; current = ""; state = 9; break;
                    case 9: target[slot] = decoded; target = arr; slot = 11; current = ""; state = 10; break;
                    case 10: target[slot] = decoded; target = arr; slot = 0xc; current = ""; state = 11; break;
                    case 11: target[slot] = decoded; target = arr; slot = 0xd; current = ""; state = 12; break;
                    case 12: target[slot] = decoded; target = arr; slot = 0xe; current = ""; state = 13; break;
                    case 13: target[slot] = decoded; target = arr; slot = 0xf; current = ""; state = 14; break;
                    case 14: target[slot] = decoded; target = arr; slot = 0x10; current = ""; state = 15; break;
                    case 15: target[slot] = decoded; target = arr; slot = 0x11; current = ""; state = 16; break;
                    case 16: target[slot] = decoded; target = arr; slot = 0x12; current = ""; state = 17; break;
                    case 17: target[slot] = decoded; target = arr; slot = 0x13; current = ""; state = 18; break;
                    case 18: target[slot] = decoded; target = arr; slot = 0x14; current = ""; state = 19; break;
                    case 19: target[slot] = decoded; target = arr; slot = 0x15; current = ""; state = 20; break;
                    case 20: target[slot] = decoded; target = arr; slot = 0x16; current = ""; state = 21; break;
                    case 21: target[slot] = decoded; target = arr; slot = 0x17; current = ""; state = 22; break;
                    case 22: target[slot] = decoded; target = arr; slot = 0x18; current = ""; state = 23; break;
                    case 23: target[slot] = decoded; target = arr; slot = 0x19; current = ""; state = 24; break;
                    case 24: target[slot] = decoded; target = arr; slot = 0x1a; current = ""; state = 25; break;
                    case 25: target[slot] = decoded; target = arr; slot = 0x1b; current = ""; state = 26; break;
                    case 26: target[slot] = decoded; target = arr; slot = 0x1c; current = ""; state = 27; break;
                    case 27: target[slot] = decoded; target = arr; slot = 0x1d; current = ""; state = 28; break;
                    case 28: target[slot] = decoded; target = arr; slot = 0x1e; current = ""; state = 29; break;
                    case 29: target[slot] = decoded; target = arr; slot = 0x1f; current = ""; state = 30; break;
                    case 30: target[slot] = decoded; target = arr; slot = 0x20; current = ""; state = 31; break;
                    case 31: target[slot] = decoded; target = arr; slot = 0x21; current = ""; state = 32; break;
                    case 32: target[slot] = decoded; target = arr; slot = 0x22; current = ""; state = 33; break;
                    case 33: target[slot] = decoded; target = arr; slot = 0x23; current = ""; state = 34; break;
                    case 34: target[slot] = decoded; target = arr; slot = 0x24; current = ""; state = 35; break;
                    case 35: target[slot] = decoded; target = arr; slot = 0x25; current = ""; state = 36; break;
                    case 36: target[slot] = decoded; target = arr; slot = 0x26; current = ""; state = 37; break;
                    case 37: target[slot] = decoded; target = arr; slot = 0x27; current = ""; state = 38; break;
                    case 38: target[slot] = decoded; target = arr; slot = 0x28; current = ""; state = 39; break;
                    case 39: target[slot] = decoded; target = arr; slot = 0x29; current = ""; state = 40; break;
                    case 40: target[slot] = decoded; target = arr; slot = 0x2a; current = ""; state = 41; break;
                    case 41: target[slot] = decoded; target = arr; slot = 0x2b; current = ""; state = 42; break;
                    case 42: target[slot] = decoded; target = arr; slot = 0x2c; current = ""; state = 43; break;
                    case 43: target[slot] = decoded; target = arr; slot = 0x2d; current = ""; state = 44; break;
                    case 44: target[slot] = decoded; target = arr; slot = 0x2e; current = ""; state = 45; break;
                    case 45: target[slot] = decoded; target = arr; slot = 0x2f; current = ""; state = 46; break;
                    case 46: target[slot] = decoded; target = arr; slot = 0x30; current = ""; state = 47; break;
                    case 47: target[slot] = decoded; break label_86;
                    default: target[slot] = decoded; target = arr; slot = 1; current = ""; state = 0; break;
                }
            }
            // Assigned only after the loop has finished, so every slot is filled before any
            // instance reads the table.
            stringTable = arr;
        }
        // Canvas size shared by all instances. The image fields use canvasWidth + 265 as their
        // width.
        canvasWidth = 0x3d9;
        canvasHeight = 0x3d9;
        // Colour components used by the palette below. java.awt.Color rejects components outside 0
        // to 255, so each base value must stay in range after the offsets of 10 or 20 that the
        // palette adds to it or subtracts from it.
        cv_01 = 0xa0;
        cv_02 = 0x14;
        cv_03 = 0x14;
        cv_04 = 0xe2;
        cv_05 = 0xc9;
        cv_06 = 0xf8;
        cv_07 = 1;
        cv_08 = 0x74;
        cv_09 = 0xdf;
        cv_10 = 0x58;
        cv_11 = 0xac;
        cv_12 = 0xfa;
        cv_13 = 0xa9;
        cv_14 = 0xd0;
        cv_15 = 0xf5;
        cv_16 = 0xff;
        cv_17 = 0xc1;
        cv_18 = 0xe0;
        cv_19 = 0xfa;
        cv_20 = 0xac;
        cv_21 = 0x58;
        cv_22 = 0x22;
        cv_23 = 0x89;
        cv_24 = 0x86;
        cv_25 = 0x58;
        cv_26 = 0xfa;
        cv_27 = 0xf4;
        cv_28 = 0x67;
        cv_29 = 0xb4;
        cv_30 = 0x33;
        // Builds 39 colours, mostly runs of three shades around one base colour. Where adding 20
        // would pass 255, as with cv_06 = 248, the literal 255 appears instead. The same array
        // object also becomes MainWindow.seriesColors, so both classes share it. initPalette()
        // reads every third entry of it.
        MainWindow.seriesColors = palette = new Color[] {new Color(cv_28 + 10, cv_29 + 10, cv_30 + 10),
                                     new Color(cv_28, cv_29, cv_30),
                                     new Color(cv_28 + 20, cv_29 + 20,
                                               cv_30 + 20),
                                     new Color(cv_25 - 20, cv_26 - 20,
                                               cv_27 - 20),
                                     new Color(cv_25, cv_26, cv_27),
                                     new Color(cv_25 + 20, 255, 255),
                                     new Color(0, cv_23 - 20, cv_24 - 20),
                                     new Color(cv_22, cv_23, cv_24),
                                     new Color(cv_22 + 20, cv_23 + 20,
                                               cv_24 + 20),
                                     new Color(cv_19, cv_20 + 10, cv_21 + 10),
                                     new Color(cv_19, cv_20, cv_21),
                                     new Color(255, cv_20 + 20, cv_21 + 20),
                                     new Color(cv_16 - 20, cv_17 - 20,
                                               cv_18 - 20),
                                     new Color(cv_16, cv_17, cv_18),
                                     new Color(255, cv_17 + 20, cv_18 + 20),
                                     new Color(132, 138, 154),
                                     new Color(172, 178, 194),
                                     new Color(152, 158, 174),
                                     new Color(cv_13 - 20, cv_14 - 20,
                                               cv_15 - 20),
                                     new Color(cv_13, cv_14, cv_15),
                                     new Color(cv_13 + 20, cv_14 + 20, 255),
                                     new Color(0, cv_08 - 20, cv_09 - 20),
                                     new Color(cv_07, cv_08, cv_09),
                                     new Color(cv_07 + 20, cv_08 + 20,
                                               cv_09 + 20),
                                     new Color(cv_10, cv_11, cv_12),
                                     new Color(cv_10, cv_11, cv_12),
                                     new Color(cv_10 + 20, cv_11 + 20, 255),
                                     new Color(164, 218, 120),
                                     new Color(184, 238, 140),
                                     new Color(204, 255, 160),
                                     new Color(cv_04 - 20, cv_05 - 20,
                                               cv_06 - 20),
                                     new Color(cv_04, cv_05, cv_06),
                                     new Color(cv_04 + 20, cv_05 + 20, 255),
                                     new Color(190, 160, 245),
                                     new Color(180, 150, 235),
                                     new Color(185, 155, 240),
                                     new Color(215, 193, 40),
                                     new Color(205, 183, 30),
                                     new Color(195, 173, 20)};
        // Thirteen, which is the length of the ns array that initPalette() fills.
        code = 0xd;
        code2 = fromXorChars(toXorChars(""));
        history = 60;
    }

    /**
     * The order of setup matters here. The history arrays, initLabels() and initKeys() must all be
     * ready before refresh(), because loadHistory() writes slot history, runs deltaQuery and
     * VERSION_PARAMETER, and matches rows against the key arrays.
     */
    public ListPanel2(JMenuBar JMenuBar1, JFrame frame) {
        // Takes its title from stringTable[6]. The four flags make the internal frame resizable,
        // closable, maximizable and iconifiable.
        super(stringTable[6], true, true, true, true);
        this.jMenuBar1 = JMenuBar1;
        parentFrame = frame;
        // With DO_NOTHING_ON_CLOSE, pressing the frame's close button does not by itself hide or
        // dispose the frame.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        conn = MainWindow.connection;
        st = MainWindow.statement;
        // Splitting on an empty pattern breaks the text between its characters. g1 falls back to
        // an empty string when only one piece comes back, so ca[1] is never read past the end.
        ca = MainWindow.queryList.split("");
        g0 = ca[0];
        g1 = ca.length > 1 ? ca[1] : "";
        // ns must exist before initPalette() writes its 13 entries.
        ns = new String[code];
        // When Flags.skipFlag is set, the colour map is not built and checked is forced to false.
        // Otherwise checked copies MainWindow.checkEnabled, and reloadCharts() later hands it to
        // each new ScheduleWorker.
        if (!Flags.skipFlag) {
            initPalette();
            if (MainWindow.checkEnabled) {
                checked = true;
            } else {
                checked = false;
            }
        } else {
            checked = false;
        }
        statusPanel = new JPanel();
        statusMessageLabel = new JLabel(stringTable[9]);
        statusLabel2 = new JLabel(stringTable[7]);
        statusLabel1 = new JLabel(stringTable[7]);
        connectionLabel = new JLabel(stringTable[7]);
        // The StatusLabels object is not kept. The labels stay reachable through their fields,
        // including connectionLabel, which reloadCharts() passes to each ConnectionWatcher.
        new StatusLabels(statusPanel, connectionLabel, statusLabel1,
                         statusMessageLabel, statusLabel2);
        jToolBar1.setUI(new GradientToolBarUI());
        jToolBar1.setBorder(BorderFactory.createEtchedBorder());
        FlowLayout jToolBar1Layout = new FlowLayout(FlowLayout.LEFT, 4, 1);
        jToolBar1.setLayout(jToolBar1Layout);
        ImageIcon urlMappings;
        state = new ButtonHoverListener();
        actionHandler = new MenuActionListener3(this);
        // Loads an icon from the classpath resource named by stringTable[11]. getResource()
        // returns null for a missing resource, which ImageIcon's URL constructor does not accept.
        urlMappings = new ImageIcon(getClass().getResource(stringTable[11]));
        refreshButton = new JButton();
        refreshButton.addActionListener(actionHandler);
        ToolButton button = new ToolButton(jToolBar1, false, 0, refreshButton,
                                               state);
        // VersionModel receives the refresh interval. Its text is shown in the disabled
        // versionButton below.
        VersionModel vm = new VersionModel(MainWindow.refreshInterval);
        refreshInterval = MainWindow.refreshInterval;
        // number of polling ticks between two refreshes
        ticksPerRefresh = refreshInterval / enter_scale;
        // Integer division drops the remainder: an interval of 30 gives 6 polls, and 32 also gives
        // 6, so refreshes come every 30 s. Starting tickCount at that value makes the very first
        // poll in run() trigger a refresh.
        tickCount = ticksPerRefresh;
        JButton versionButton = new JButton(stringTable[14] + vm.text);
        versionButton.setOpaque(false);
        versionButton.setEnabled(false);
        versionButton.setBorder(BorderFactory.createEmptyBorder());
        jToolBar1.add(versionButton);
        versionButton.validate();
        JButton spacerButton = new JButton();
        spacerButton.setEnabled(false);
        spacerButton.setOpaque(false);
        spacerButton.setBorder(BorderFactory.createEmptyBorder());
        spacerButton.setText(stringTable[8]);
        jToolBar1.add(spacerButton);
        jLabel2 = new JButton();
        // jLabel2 goes onto the toolbar here. It is also handed to every ConnectionWatcher that
        // reloadCharts() creates.
        ToolbarButtonAdder ProgressBarPanel2 = new ToolbarButtonAdder(jToolBar1, frame,
                jLabel2, 470);
        combined = ProgressBarPanel2.componentIndex;
        // reloadCharts() replaces this tab pane whenever JS_refresh is set, and refresh() always
        // sets it. The pane built here therefore lasts only until the constructor's own refresh().
        jTabbedPane1 = new JTabbedPane(JTabbedPane.TOP);
        TabPaneStyler TabbedPaneSetup1 = new TabPaneStyler(jTabbedPane1, 12,
                800, 200, stringTable[5], Color.white);
        jPanel2 = new JPanel();
        jPanel2.setBackground(Color.white);
        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));
        jPanel2.add(jTabbedPane1);
        jPanel2.repaint();
        jPanel2.revalidate();
        // The content pane is cast to JPanel before its layout is replaced. The toolbar goes
        // north, the charts in the centre and the status bar south.
        contentPanel = (JPanel)getContentPane();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(jToolBar1, BorderLayout.NORTH);
        contentPanel.add(jPanel2, BorderLayout.CENTER);
        contentPanel.add(statusPanel, BorderLayout.SOUTH);
        this.setContentPane(contentPanel);
        alphaR = new NiceRounder();
        // Each history gets history + 1 slots, which is 61. These arrays replace the one-element
        // arrays from the field initializers and must exist before refresh() writes slot history.
        bufferh = new String[history + 1];
        b1 = new double[history + 1];
        b2 = new double[history + 1];
        b3 = new double[history + 1];
        b4 = new double[history + 1];
        b5 = new double[history + 1];
        b6 = new double[history + 1];
        b7 = new double[history + 1];
        b8 = new double[history + 1];
        b9 = new double[history + 1];
        b10 = new double[history + 1];
        b11 = new double[history + 1];
        b12 = new double[history + 1];
        b13 = new double[history + 1];
        b14 = new double[history + 1];
        // initLabels() supplies the SQL and initKeys() the row names that loadHistory() needs, so
        // both must run before refresh().
        initLabels();
        initKeys();
        loadData = new DataLoader4();
        // This first load runs on the constructing thread while foundIt is still true, so the
        // charts see firstPass true only in this cycle.
        refresh();
        foundIt = false;
        // Enabled only after the first refresh() has completed.
        enableRefresh();
    }

    // Polls every enter_scale seconds and refreshes once every ticksPerRefresh polls.
    @Override
    public void run() {
        // Trace with ticksPerRefresh 6: the first poll sees tickCount 6, refreshes and resets it
        // to 1. The next five polls raise it to 6, and the sixth poll refreshes again, so
        // refreshes come 30 s apart.
        while (true) {
            try {
                Thread.sleep(enter_scale * 1000);
            } catch (InterruptedException e2) {
                // An interrupt during the sleep or during the wait for refresh() ends this loop
                // for good. Only another startWorker() call resumes polling.
                return;
            }
            // While auto is set and skipFlag is clear, each poll is skipped without counting.
            // Refreshes therefore pause and later resume from the same tickCount.
            int current = auto ? 1 : 0;
            if (!Flags.skipFlag) {
                if (current != 0) {
                    continue;
                }
                current = tickCount;
            }
            if (current == ticksPerRefresh) {
                tickCount = 1;
                // Copies the current worker's range, display and data-set settings into fields
                // before refresh(), because reloadCharts() builds the new ScheduleWorker from
                // these fields. Without this copy, settings changed on the old worker would be
                // lost. worker must already exist, which the constructor's refresh() ensures.
                date = this.worker.rangeStart;
                selectFrom = this.worker.rangeEnd;
                scatter = this.worker.hideTitles;
                legend = this.worker.hideLegend;
                grid = this.worker.vertical;
                box = this.worker.stacked;
                optionFlag = this.worker.detailedView;
                global_refresh = this.worker.fullRange;
                this.variableportion = this.worker.fallbackDate;
                this.message = this.worker.loadOnStart;
                loaded = this.worker.firstRun;
                enter_selection = this.worker.dataSet;
                started = true;
                try {
                    // invokeAndWait runs refresh() on the Swing event thread and blocks this
                    // thread until it returns. A slow refresh therefore delays the later polls
                    // instead of overlapping with them.
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            refresh();
                        }
                    });
                } catch (InterruptedException e2) {
                    return;
                } catch (InvocationTargetException e2) {
                    // An exception thrown inside refresh() arrives here wrapped. It is printed,
                    // and polling carries on with tickCount already reset to 1.
                    System.err.println(e2);
                }
                if (!Flags.skipFlag) {
                    continue;
                }
            }
            tickCount++;
        }
    }

    /**
     * Each call creates and starts a new thread running run(). The new thread simply replaces the
     * earlier workerThread reference.
     */
    public void startWorker() {
        if (workerThread == null) {}
        workerThread = new Thread(this);
        workerThread.start();
    }

    /**
     * Sets JS_refresh first so that reloadCharts() takes its full path: rebuild the tabs, build a
     * new ScheduleWorker and run it. loadHistory() must run before reloadCharts(), because
     * reloadCharts() ends with pushValues(), which reads the bounds that loadHistory() computes.
     */
    public void refresh() {
        JS_refresh = true;
        loadHistory();
        reloadCharts();
    }

    /**
     * Swaps a fresh JTabbedPane into jPanel2, and the caller resets tabCount. The revalidate after
     * each change lets the panel lay itself out again.
     */
    private void rebuildTabs() {
        jPanel2.remove(jTabbedPane1);
        jPanel2.repaint();
        jPanel2.revalidate();
        jTabbedPane1 = new JTabbedPane(JTabbedPane.TOP);
        TabPaneStyler TabbedPaneSetup1 = new TabPaneStyler(jTabbedPane1, 12,
                350, 800, stringTable[5],
                Color.white);
        jPanel2.add(jTabbedPane1);
        jPanel2.repaint();
        jPanel2.revalidate();
    }

    /**
     * Runs one chart cycle steered by flags. JS_refresh selects the full path, refresh decides
     * whether the four CanvasModel objects are created, and bufferFirst marks the first load.
     * refresh is cleared after the first worker run, so later calls keep the same four charts and
     * replace only the ScheduleWorker.
     */
    private void reloadCharts() {
        boolean pending = JS_refresh;
        if (!Flags.skipFlag) {
            if (pending) {
                tabCount = 0;
                rebuildTabs();
            }
            tag = stringTable[2];
            tabIndex = tabCount;
            pending = JS_refresh;
            if (pending) {
                if (refresh) {
                    // Each chart is constructed while tag holds stringTable[1]. Afterwards tag
                    // returns to stringTable[2], and that is the value the ScheduleWorker
                    // receives.
                    tag = stringTable[1];
                    // chartA gets the buffer group, chartB the meter group, chartC the five bar
                    // histories and chartD the dial group. The arrays are passed by reference, so
                    // loadHistory()'s in-place writes reach the charts without rebuilding them.
                    // The double bounds are passed by value, so pushValues() sets them again on
                    // every cycle.
                    chartA = new CanvasModel(conn, np, jTabbedPane1, tabIndex, tag,
                                             xyImage, bufferh, bc0, b1, b2, b3,
                                             bufferN, bufferS, lookupTable,
                                             cacheTable, chartScale, round,
                                             refreshInterval);
                    tag = stringTable[2];
                }
                if (refresh) {
                    tag = stringTable[1];
                    chartB = new CanvasModel(conn, np, jTabbedPane1, tabIndex, tag,
                                             xyChart, bufferh, mc0, b4, b5, b6,
                                             meterN, meterS, lookupTable,
                                             cacheTable, chartScale, round,
                                             refreshInterval);
                    tag = stringTable[2];
                }
                if (refresh) {
                    tag = stringTable[1];
                    chartC = new CanvasModel(conn, np, jTabbedPane1, tabIndex, tag,
                                             im, bufferh, mmc0, b10, b11, b12,
                                             b13, b14, barN, barS, lookupTable,
                                             cacheTable, chartScale, round,
                                             refreshInterval);
                    tag = stringTable[2];
                }
                if (refresh) {
                    tag = stringTable[1];
                    chartD = new CanvasModel(conn, np, jTabbedPane1, tabIndex, tag,
                                             BgrImage, bufferh, dmc0, b7, b8, b9,
                                             dialN, dialS, lookupTable,
                                             cacheTable, chartScale, round,
                                             refreshInterval);
                    tag = stringTable[2];
                }
                // The worker receives the chart components and models, plus the option fields that
                // run() copied from the previous worker. A new one is built on every full refresh.
                this.worker = new ScheduleWorker(conn,
                                                 np, jTabbedPane1, tabIndex, tag,
                                                 lookupTable, cacheTable,
                                                 date,
                                                 selectFrom,
                                                 scatter,
                                                 legend,
                                                 box, grid,
                                                 global_refresh,
                                                 checked,
                                                 variableportion,
                                                 message,
                                                 this.loaded,
                                                 enter_selection,
                                                 chartA.component, chartA,
                                                 chartB.component, chartB,
                                                 chartC.component, chartC,
                                                 chartD.component, chartD,
                                                 optionFlag);
            }
            // These assignments run on every call, so the worker and the charts always use the
            // connection that conn currently references.
            this.worker.connection = conn;
            chartA.connection = conn;
            chartB.connection = conn;
            chartC.connection = conn;
            chartD.connection = conn;
            setupCache();
            Dialogs dialogs = MainWindow.glassPane;
            Dialogs.setWaitMode(true);
            chartA.scale = chartScale;
            // firstPass mirrors foundIt, which is true only during the constructor's refresh().
            chartA.firstPass = foundIt;
            chartB.scale = chartScale;
            chartB.firstPass = foundIt;
            chartC.scale = chartScale;
            chartC.firstPass = foundIt;
            chartD.scale = chartScale;
            chartD.firstPass = foundIt;
            // From here pending carries bufferFirst. It is true on the first cycle only, so
            // firstLoad is set once and cleared on every later cycle.
            pending = bufferFirst;
        }
        if (pending) {
            chartA.firstLoad = true;
            chartB.firstLoad = true;
            chartC.firstLoad = true;
            chartD.firstLoad = true;
            bufferFirst = false;
        }
        if (!pending || Flags.skipFlag) {
            chartA.firstLoad = false;
            chartB.firstLoad = false;
            chartC.firstLoad = false;
            chartD.firstLoad = false;
        }
        // Marks the worker busy and all four charts for repaint before the worker runs below.
        this.worker.busy = true;
        chartA.needsRepaint = true;
        chartB.needsRepaint = true;
        chartC.needsRepaint = true;
        chartD.needsRepaint = true;
        if (!Flags.skipFlag && JS_refresh) {
            JS_refresh = false;
            refresh = false;
            // worker.run() is called directly, so its work happens on the current thread and
            // finishes before the chart updates. When called from run(), that thread is the event
            // thread. Labels are applied only when the worker produced a dataSet and chartA has a
            // view, because applyChartLabels() dereferences both.
            this.worker.run();
            if (this.worker.dataSet != null && chartA.view != null) {
                applyChartLabels();
            }
            chartA.update();
            chartB.update();
            chartC.update();
        } else {
            // Reached when JS_refresh was already false on entry. This path also updates chartD.
            if (!Flags.skipFlag) {
                this.worker.run();
                if (this.worker.dataSet != null && chartA.view != null) {
                    applyChartLabels();
                }
            } else {
                applyChartLabels();
            }
            chartA.update();
            chartB.update();
            chartC.update();
            chartD.update();
        }
        // Creates a new ConnectionWatcher on each cycle, for the connection label and jLabel2.
        // pushValues() then hands the bounds from loadHistory() to the charts.
        new ConnectionWatcher(connectionLabel, conn, jLabel2, lookupTable, cacheTable);
        pushValues();
    }

    /**
     * All four charts share the dataSet's codesByRow and namesByRow arrays as label sources.
     * Titles and subtitles are picked from stringTable by index. Callers must ensure that
     * worker.dataSet and each chart's view are non-null.
     */
    public void applyChartLabels() {
        chartA.view.primaryLabels = this.worker.dataSet.codesByRow;
        chartA.view.secondaryLabels = this.worker.dataSet.namesByRow;
        chartA.view.title = stringTable[34];
        chartA.view.subtitle = stringTable[32];
        chartB.view.primaryLabels = this.worker.dataSet.codesByRow;
        chartB.view.secondaryLabels = this.worker.dataSet.namesByRow;
        chartB.view.title = stringTable[31];
        chartB.view.subtitle = stringTable[32];
        chartC.view.primaryLabels = this.worker.dataSet.codesByRow;
        chartC.view.secondaryLabels = this.worker.dataSet.namesByRow;
        chartC.view.title = stringTable[30];
        chartC.view.subtitle = stringTable[33];
        chartD.view.primaryLabels = this.worker.dataSet.codesByRow;
        chartD.view.secondaryLabels = this.worker.dataSet.namesByRow;
        chartD.view.title = stringTable[29];
        chartD.view.subtitle = stringTable[29];
    }

    /**
     * Adds one sample per call: read the label query, shift the histories, query the new values,
     * store them at slot history, then compute chart bounds and legend text. An exception from the
     * label query is printed and skipped, leaving tempA at its last value, so the histories still
     * advance.
     */
    public void loadHistory() {
        try {
            PreparedStatement villeQuery = conn.prepareStatement(MainWindow.labelQuery);
            ResultSet A = villeQuery.executeQuery();
            QueryRunner QueryRunner2 = new QueryRunner(villeQuery, A, lookupTable,
                    cacheTable);
            // Reads every row, so tempA ends up holding the first column of the last row. That
            // value becomes the label of the new sample.
            while (A.next()) {
                tempA = A.getString(1);
                if (Flags.skipFlag) {
                    break;
                }
            }
        } catch (Exception e) {
            System.out.println(e);
        }
        maxCat++;
        int index = maxCat;
        if (!Flags.skipFlag) {
            // Skipped on the first call (maxCat 1), because nothing has been stored yet. With
            // history 60, slot 1 moves to slot 0 and slot 60 to slot 59, which frees slot 60 for
            // the new sample.
            if (index > 1) {
                // drop the oldest sample from every history
                for (int j = 0; j < history; j++) {
                    bufferh[j] = bufferh[j + 1];
                    b1[j] = b1[j + 1];
                    b2[j] = b2[j + 1];
                    b3[j] = b3[j + 1];
                    b4[j] = b4[j + 1];
                    b5[j] = b5[j + 1];
                    b6[j] = b6[j + 1];
                    b7[j] = b7[j + 1];
                    b8[j] = b8[j + 1];
                    b9[j] = b9[j + 1];
                    b10[j] = b10[j + 1];
                    b11[j] = b11[j + 1];
                    b12[j] = b12[j + 1];
                    b13[j] = b13[j + 1];
                    b14[j] = b14[j + 1];
                }
            }
            // The per-refresh value arrays are cleared here. A key absent from this query's
            // results reads as 0, which clamping then turns into 0.1.
            bufferC1 = new double[bufferNoEntries];
            meterC1 = new double[meterNoEntries];
            dialMC1 = new double[dialNoEntries];
            barC1 = new double[barNoEntries];
            // queryDeltas() fills bufferC1, meterC1 and barC1, and loadLatest() fills dialMC1.
            // Both match rows by the names that initKeys() stored.
            queryDeltas(deltaQuery);
            loadLatest(VERSION_PARAMETER);
            bufferh[history] = tempA;
            // Values are floored at 0.1 before they are stored. A counter that went down produces
            // a negative rate such as -4.0, which is stored as 0.1.
            b1[history] = clampToMinimum(bufferC1[0]);
            b2[history] = clampToMinimum(bufferC1[1]);
            b3[history] = clampToMinimum(bufferC1[2]);
            // The cast to long keeps only the whole part, so a stored 12.9 is shown as 12.
            bufferC1b[0] = String.valueOf( (long) b1[history]);
            bufferC1b[1] = String.valueOf( (long) b2[history]);
            bufferC1b[2] = String.valueOf( (long) b3[history]);
            bufferN = 0.0;
            b4[history] = clampToMinimum(meterC1[0]);
            b5[history] = clampToMinimum(meterC1[1]);
            b6[history] = clampToMinimum(meterC1[2]);
            meterC1b[0] = String.valueOf( (long) b4[history]);
            meterC1b[1] = String.valueOf( (long) b5[history]);
            meterC1b[2] = String.valueOf( (long) b6[history]);
            meterN = 0.0;
            b7[history] = clampToMinimum(dialMC1[0]);
            b8[history] = clampToMinimum(dialMC1[1]);
            b9[history] = clampToMinimum(dialMC1[2]);
            dialMC1b[0] = String.valueOf( (long) b7[history]);
            dialMC1b[1] = String.valueOf( (long) b8[history]);
            dialMC1b[2] = String.valueOf( (long) b9[history]);
            b10[history] = clampToMinimum(barC1[0]);
            b11[history] = clampToMinimum(barC1[1]);
            b12[history] = clampToMinimum(barC1[2]);
            b13[history] = clampToMinimum(barC1[3]);
            b14[history] = clampToMinimum(barC1[4]);
            barC1b[0] = String.valueOf( (long) b10[history]);
            barC1b[1] = String.valueOf( (long) b11[history]);
            barC1b[2] = String.valueOf( (long) b12[history]);
            barC1b[3] = String.valueOf( (long) b13[history]);
            barC1b[4] = String.valueOf( (long) b14[history]);
            // index now flags the first call: it is 1 while alpha is still true and 0 afterwards.
            index = alpha ? 1 : 0;
        }
        // the first sample has no previous value, so it is blanked
        if (index != 0) {
            // bufferC1a starts at zero, so the first delta would be a whole counter total divided
            // by the interval. Clearing alpha makes this blanking happen only once.
            alpha = false;
            bufferS = 0.0;
            bufferC1 = new double[meterNoEntries];
            bufferC1b[0] = " ";
            bufferC1b[1] = " ";
            bufferC1b[2] = " ";
            b1[history] = 0.0;
            b2[history] = 0.0;
            b3[history] = 0.0;
            meterS = 0.0;
            meterC1 = new double[bufferNoEntries];
            meterC1b[0] = " ";
            meterC1b[1] = " ";
            meterC1b[2] = " ";
            b4[history] = 0.0;
            b5[history] = 0.0;
            b6[history] = 0.0;
            dialS = 0.0;
            dialMC1 = new double[dialNoEntries];
            dialMC1b[0] = " ";
            dialMC1b[1] = " ";
            dialMC1b[2] = " ";
            b7[history] = 0.0;
            b8[history] = 0.0;
            b9[history] = 0.0;
            barS = 0.0;
            barC1 = new double[barNoEntries];
            barC1b[0] = " ";
            barC1b[1] = " ";
            barC1b[2] = " ";
            barC1b[3] = " ";
            barC1b[4] = " ";
            b10[history] = 0.0;
            b11[history] = 0.0;
            b12[history] = 0.0;
            b13[history] = 0.0;
            b14[history] = 0.0;
        }
        if (index == 0 || Flags.skipFlag) {
            // Bounds are recomputed from the whole history only after the first call; on the first
            // call they keep their earlier values and the 5.0 floor below applies. Each peak is
            // cast to long before roundUp, so a peak of 3.7 reaches roundUp as 3.
            bufferS = alphaR.roundUp(((long) (Math.max(Math.max(maxDic(b1), maxDic(b2)),
                                                     maxDic(b3)))));
            meterS = alphaR.roundUp(
                ((long) (Math.max(Math.max(maxDic(b4), maxDic(b5)),
                                  maxDic(b6)))));
            dialS = alphaR.roundUp(
                ((long) (Math.max(Math.max(maxDic(b7), maxDic(b8)),
                                  maxDic(b9)))));
            barS = alphaR.roundUp( ( (long)
                                            ( (Math.max(Math.max(Math.max(Math.
                    max(maxDic(b10), maxDic(b11)),
                    maxDic(b12)),
                maxDic(b13)), maxDic(b14))))));
        }
        // Raises every upper bound to at least 5.0, so a chart whose history holds only 0.1 values
        // still gets a usable scale.
        boolean belowMinimum = bufferS < 5.0;
        if (!Flags.skipFlag) {
            if (belowMinimum) {
                bufferS = 5.0;
            }
            belowMinimum = meterS < 5.0;
            if (belowMinimum) {
                meterS = 5.0;
            }
            belowMinimum = dialS < 5.0;
            if (belowMinimum) {
                dialS = 5.0;
            }
            belowMinimum = barS < 5.0;
        }
        if (belowMinimum) {
            barS = 5.0;
        }
        // Builds the legend text for each key from its name, then stringTable[0], then the value
        // text. On the first call the value text is a single space.
        bc0[0] = bufferC1c[0] + stringTable[0] + bufferC1b[0];
        bc0[1] = bufferC1c[1] + stringTable[0] + bufferC1b[1];
        bc0[2] = bufferC1c[2] + stringTable[0] + bufferC1b[2];
        mc0[0] = meterC1c[0] + stringTable[0] + meterC1b[0];
        mc0[1] = meterC1c[1] + stringTable[0] + meterC1b[1];
        mc0[2] = meterC1c[2] + stringTable[0] + meterC1b[2];
        dmc0[0] = dialMC1c[0] + stringTable[0] + dialMC1b[0];
        dmc0[1] = dialMC1c[1] + stringTable[0] + dialMC1b[1];
        dmc0[2] = dialMC1c[2] + stringTable[0] + dialMC1b[2];
        mmc0[0] = barC1c[0] + stringTable[0] + barC1b[0];
        mmc0[1] = barC1c[1] + stringTable[0] + barC1b[1];
        mmc0[2] = barC1c[2] + stringTable[0] + barC1b[2];
        mmc0[3] = barC1c[3] + stringTable[0] + barC1b[3];
        mmc0[4] = barC1c[4] + stringTable[0] + barC1b[4];
    }

  /**
   * Fills dialMC1 with the integer from column 2 of each row whose column 1 equals one of the
   * three dial names. Other rows are ignored, a name seen twice keeps its last value, and a name
   * never seen stays 0. Errors are printed, leaving whatever had been filled so far.
   */
  public void loadLatest(String query) {
    boolean t;
    String a = " ";
    int value = 0;
    dialMC1 = new double[dialNoEntries];
    try {
      PreparedStatement villeQuery = conn.prepareStatement(query);
      ResultSet A = villeQuery.executeQuery();
      QueryRunner QueryRunner1 = new QueryRunner(villeQuery, A, lookupTable, cacheTable);
      while (A.next()) {
        a = A.getString(1);
        // getInt yields 0 for a SQL NULL, so such a row sets its dial value to 0.
        int xyValue = A.getInt(2);
        t = a.equals(dialMC1c[0]);
          if (!Flags.skipFlag) {
              if (t) {
                  dialMC1[0] = (double) xyValue;
                  if (!Flags.skipFlag) {
                      continue;
                  }
              }
              t = a.equals(dialMC1c[1]);
          }
              if (!Flags.skipFlag) {
                  if (t) {
                      dialMC1[1] = (double) xyValue;
                      if (!Flags.skipFlag) {
                          continue;
                      }
                  }
                  t = a.equals(dialMC1c[2]);
              }
              if (t) {
                  dialMC1[2] = (double) xyValue;
                  if (!Flags.skipFlag) {
                      continue;
                  }
                  return;
              }
      }
      return;
  } catch (Exception e) {
      System.out.println(e);
  }
}

  // Stores the per-second change of each counter since the previous refresh.
  public void queryDeltas(String query) {
    boolean t = false;
    String a = " ";
    long value = 0;
    // The rates are cleared on each call, but the previous raw counters in the C1a arrays persist
    // across calls and serve as the baseline. A key missing from the results keeps its old
    // baseline and gets a rate of 0.
    bufferC1 = new double[bufferNoEntries];
    meterC1 = new double[meterNoEntries];
    barC1 = new double[barNoEntries];
    double minV = 0.0;
    // The divisor is the nominal interval: 5 s per poll times 6 polls gives 30. A counter read as
    // 1500 after 1200 last time gives (1500 - 1200) / 30 = 10.0 per second. v2 is a double, so the
    // division is not truncated.
    int refreshSeconds = enter_scale * ticksPerRefresh;
    try {
      PreparedStatement villeQuery = conn.prepareStatement(query);
      ResultSet A = villeQuery.executeQuery();
      QueryRunner QueryRunner1 = new QueryRunner(villeQuery, A, lookupTable, cacheTable);
      while (A.next()) {
        a = A.getString(1);
        double v2 = A.getLong(2);
        // Each row is checked against eleven names in order: three buffer, three meter, then five
        // bar. It updates only the first name it matches, and its raw value then becomes that
        // key's new baseline.
        t = a.equals(bufferC1c[0]);
          if (!Flags.skipFlag) {
              if (t) {
                  bufferC1[0] = (v2 - bufferC1a[0])
                          / refreshSeconds;
                  bufferC1a[0] = v2;
                  if (!Flags.skipFlag) {
                      continue;
                  }
              }
              t = a.equals(bufferC1c[1]);
          }
              if (!Flags.skipFlag) {
                  if (t) {
                      bufferC1[1] = (v2 - bufferC1a[1])
                              / refreshSeconds;
                      bufferC1a[1] = v2;
                      if (!Flags.skipFlag) {
                          continue;
                      }
                  }
                  t = a.equals(bufferC1c[2]);
              }
              if (!Flags.skipFlag) {
                  if (t) {
                      bufferC1[2] = (v2 - bufferC1a[2])
                              / refreshSeconds;
                      bufferC1a[2] = v2;
                      if (!Flags.skipFlag) {
                          continue;
                      }
                  }
                  t = a.equals(meterC1c[0]);
              }
              if (!Flags.skipFlag) {
                  if (t) {
                      meterC1[0] = (v2 - meterC1a[0]) / refreshSeconds;
                      meterC1a[0] = v2;
                      if (!Flags.skipFlag) {
                          continue;
                      }
                  }
                  t = a.equals(meterC1c[1]);
              }
              if (!Flags.skipFlag) {
                  if (t) {
                      meterC1[1] = (v2 - meterC1a[1]) / refreshSeconds;
                      meterC1a[1] = v2;
                      if (!Flags.skipFlag) {
                          continue;
                      }
                  }
                  t = a.equals(meterC1c[2]);
              }
              if (!Flags.skipFlag) {
                  if (t) {
                      meterC1[2] = (v2 - meterC1a[2]) / refreshSeconds;
                      meterC1a[2] = v2;
                      if (!Flags.skipFlag) {
                          continue;
                      }
                  }
                  t = a.equals(barC1c[0]);
              }
              if (!Flags.skipFlag) {
                  if (t) {
                      barC1[0] = (v2 - barC1a[0]) / refreshSeconds;
                      barC1a[0] = v2;
                      if (!Flags.skipFlag) {
                          continue;
                      }
                  }
                  t = a.equals(barC1c[1]);
              }
              if (!Flags.skipFlag) {
                  if (t) {
                      barC1[1] = (v2 - barC1a[1]) / refreshSeconds;
                      barC1a[1] = v2;
                      if (!Flags.skipFlag) {
                          continue;
                      }
                  }
                  t = a.equals(barC1c[2]);
              }
              if (!Flags.skipFlag) {
                  if (t) {
                      barC1[2] = (v2 - barC1a[2]) / refreshSeconds;
                      barC1a[2] = v2;
                      if (!Flags.skipFlag) {
                          continue;
                      }
                  }
                  t = a.equals(barC1c[3]);
              }
              if (!Flags.skipFlag) {
                  if (t) {
                      barC1[3] = (v2 - barC1a[3]) / refreshSeconds;
                      barC1a[3] = v2;
                      if (!Flags.skipFlag) {
                          continue;
                      }
                  }
                  t = a.equals(barC1c[4]);
              }
              if (t) {
                  barC1[4] = (v2 - barC1a[4]) / refreshSeconds;
                  barC1a[4] = v2;
                  if (!Flags.skipFlag) {
                      continue;
                  }
                  return;
              }
      }
      return;
  } catch (Exception e) {
      System.out.println(e);
  }
}

  /**
   * Copies the scalar bounds into the charts, because each CanvasModel received only copies of
   * them when it was constructed. chartC takes the bar bounds and redraws with repaintBars(); the
   * other charts use repaintChart().
   */
  public void pushValues() {
    chartA.minValue = bufferN;
    chartA.maxValue = bufferS;
      chartB.minValue = meterN;
      chartB.maxValue = meterS;
    chartD.minValue = dialN;
    chartD.maxValue = dialS;
    chartC.minValue = barN;
    chartC.maxValue = barS;
    chartA.repaintChart();
      chartB.repaintChart();
    chartC.repaintBars();
    chartD.repaintChart();
  }

  /**
   * Chooses the two SQL strings by stringTable index. Must run before the first loadHistory().
   */
  public void initLabels() {
    deltaQuery = stringTable[3];
    VERSION_PARAMETER = stringTable[4];
  }

  /**
   * Sets the key names that query rows are matched against. Each slot lines up with the same slot
   * of its group's value, baseline, text and legend arrays, and with the matching history. For
   * example, bufferC1c[0] pairs with bufferC1[0], bufferC1a[0], bufferC1b[0], bc0[0] and b1.
   */
  public void initKeys() {
      bufferC1c[0] = stringTable[21];
    bufferC1c[1] = stringTable[17];
    bufferC1c[2] = stringTable[25];
      meterC1c[0] = stringTable[15];
      meterC1c[1] = stringTable[19];
      meterC1c[2] = stringTable[28];
    dialMC1c[0] = stringTable[24];
    dialMC1c[1] = stringTable[20];
    dialMC1c[2] = stringTable[23];
    barC1c[0] = stringTable[22];
      barC1c[1] = stringTable[27];
      barC1c[2] = stringTable[26];
      barC1c[3] = stringTable[18];
      barC1c[4] = stringTable[16];
  }

  /**
   * Returns value unchanged unless it is below 0.1 while skipFlag is clear. Both 0.0 and -4.0
   * become 0.1, while 0.25 stays 0.25.
   */
  public double clampToMinimum(double value) {
    if (!Flags.skipFlag) {
      if (value < 0.1d) {
        value = 0.1d;
      }
    }
    return value;
  }

  /**
   * Returns the largest of the first history + 1 entries, so t needs at least 61 slots. Starting
   * from t[0] instead of zero means an array of all 0.1 values returns 0.1.
   */
  public double maxDic(double[] t) {
    double max = t[0];
    double value;
    for (int i = 0; i < history + 1; i++) {
      value = t[i];
        if (Flags.skipFlag) {
            return value;
        }
        if (Flags.skipFlag || value > max) {
            value = t[i];
            max = value;
        }
        if (Flags.skipFlag) {
            break;
        }
    }
    return max;
  }

  /**
   * Delegates to buildCacheView() once per reloadCharts() cycle.
   */
  private void setupCache() {
    buildCacheView();
  }

  public void buildCacheView() {
    // The StatementCloser is not kept, so whatever it does with cacheTable and lookupTable happens
    // inside its constructor.
    StatementCloser CacheBuilder2 = new StatementCloser(cacheTable, lookupTable);
  }

  public void onCloseHook() {
  }

  public void enableRefresh() {
    // Called last in the constructor, after the first refresh() has finished.
    refreshButton.setEnabled(true);
    return;
  }

  /**
   * Maps 13 string-table names to palette entries 0, 3, 6 and so on up to 36, taking the first
   * entry of each run of three shades. It also fills the 13 slots of ns with names. colorMap is
   * static, so each new instance replaces the map for every instance.
   */
  public void initPalette() {
    colorMap = new Hashtable();
      colorMap.put(stringTable[38], palette[0]);
      colorMap.put(stringTable[43], palette[3]);
      colorMap.put(stringTable[46], palette[6]);
      colorMap.put(stringTable[40], palette[9]);
      colorMap.put(stringTable[47], palette[12]);
      colorMap.put(stringTable[42], palette[15]);
      colorMap.put(stringTable[45], palette[18]);
      colorMap.put(stringTable[41], palette[21]);
      colorMap.put(stringTable[35], palette[24]);
      colorMap.put(stringTable[37], palette[27]);
      colorMap.put(stringTable[36], palette[30]);
      colorMap.put(stringTable[48], palette[33]);
      colorMap.put(stringTable[44], palette[36]);
    ns[0] = stringTable[39];
    ns[1] = stringTable[43];
    ns[2] = stringTable[46];
      ns[3] = stringTable[40];
    ns[4] = stringTable[47];
    ns[5] = stringTable[42];
      ns[6] = stringTable[45];
    ns[7] = stringTable[41];
    ns[8] = stringTable[35];
      ns[9] = stringTable[37];
      ns[10] = stringTable[36];
    ns[11] = stringTable[48];
      ns[12] = stringTable[44];
  }

  // First pass of the string table decoder: single characters get an extra XOR.
  private static char[] toXorChars(String in) {
      // toCharArray returns a new array, so the input String is left unchanged.
      char[] chars = in.toCharArray();
      // Only one-character input gets this extra step; other lengths pass through untouched to the
      // second pass.
      if(chars.length==1)
          chars[0] ^= 104;
      return chars;
  }

  // Second pass of the string table decoder: XOR with a five-value rotating key.
private static String fromXorChars(char[] chars) {
    // The key index is i % 5, so position 7 uses the same value as position 2. Because XOR undoes
    // itself, applying this pass twice restores the original characters.
    int  len=chars.length;
    for(int i=0;i<len;i++)
        chars[i] ^= (i%5==0?11:i%5==1?68:i%5==2?58:i%5==3?86:104);
        // intern() returns the pooled instance, so equal table entries are the same String object.
        return new String(chars).intern();
}
}
