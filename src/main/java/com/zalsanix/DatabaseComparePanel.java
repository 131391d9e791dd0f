/*
 * Builds and fills a two-column comparison view for a database connection. The constructor stores
 * its inputs and, only when type equals ctorStrings[2], creates left and right ChartPanel3 models
 * from the two images, places a SummaryImagePanel and a HeaderImagePanel side by side in
 * contentPanel and wraps that in a SplitTablePanel on the tabbed pane. load() must follow
 * construction: it reads data through DataLoader, builds one ChartModel per side, configures both
 * chart panels, hands the resulting arrays to tabController and repaints. When the type does not
 * match, models and contentPanel stay null and load() only clears dirty.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/** Side-by-side comparison panel showing two chart views. */
public class DatabaseComparePanel {

    /**
     * Decoded once at class load; index 2 is compared with type, 5 names both fonts, 4 prefixes
     * the level label, 3 goes to SplitTablePanel, and 0 and 1 go to the chart models and footers.
     */
    private static final String[] ctorStrings = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

    Font titleFont;

    Font bodyFont;

    Hashtable leftValues = new Hashtable();

    Hashtable rightValues = new Hashtable();

    /**
     * leftRecords reaches only the left ChartModel and rightRecords only the right one, while
     * sharedKeys is handed to both.
     */
    Hashtable leftRecords = new Hashtable();

    Hashtable rightRecords = new Hashtable();

    Hashtable sharedKeys = new Hashtable();

    JSplitPane splitPane;

    JTabbedPane tabbedPane;

    JPanel contentPanel;

    SplitTablePanel tabController;

    BufferedImage leftImage;

    GradientPaint headerPaint;

    boolean strict;

    BufferedImage rightImage;

    ChartPanel3 leftModel;

    ChartPanel3 rightModel;

    int imageWidth;

    int imageHeight;

    int kind;

    int offset = 0;

    String type;

    public String sourceName = " ";

    public String targetName = " ";

    public String title = " ";

    public Connection connection;

    int level = 1;

    boolean dirty = false;

    String label = "";

    boolean showLeft = true;

    boolean showRight = true;

    public DatabaseComparePanel(Connection connection, JSplitPane splitPane, JTabbedPane tabbedPane, int kind, String type, BufferedImage leftImage, BufferedImage rightImage, Hashtable rightValues, Hashtable leftValues, int level, boolean showLeft, boolean showRight) {
        this.connection = connection;
        this.splitPane = splitPane;
        this.tabbedPane = tabbedPane;
        this.kind = kind;
        this.type = type;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.rightValues = rightValues;
        this.leftValues = leftValues;
        this.level = level;
        this.showLeft = showLeft;
        this.showRight = showRight;
        // Width adds 30 pixels to the left image, so a 400-pixel image gives 430; height is taken
        // unpadded.
        imageWidth = leftImage.getWidth() + 30;
        imageHeight = leftImage.getHeight();
        // The gradient runs from AppState.headerColor at the top to white at one eighth of the
        // image height by integer division, so a 200-pixel image fades out by y = 25.
        headerPaint = new GradientPaint(20, 0.0F, AppState.headerColor, 20, (imageHeight / 8), Color.white, false);
        this.titleFont = new Font(ctorStrings[5], Font.BOLD, 12);
        this.bodyFont = new Font(ctorStrings[5], Font.PLAIN, 11);

        if (this.type.equals(ctorStrings[2])) {
            this.leftModel = new ChartPanel3(this.leftImage);

            // Level 1 leaves the label empty; any other level appends its number to
            // ctorStrings[4], so level 3 adds 3.
            if (this.level == 1) {
                this.label = "";
            } else {
                this.label = ctorStrings[4] + String.valueOf(level);
            }

            contentPanel = new JPanel();
            contentPanel.setLayout(new GridLayout(1, 2));
            contentPanel.setBackground(Color.white);
            SummaryImagePanel leftPanel = new SummaryImagePanel(this);
            contentPanel.add(leftPanel);
            this.rightModel = new ChartPanel3(this.rightImage);
            HeaderImagePanel rightPanel = new HeaderImagePanel(this);
            contentPanel.add(rightPanel);
            this.tabController = new SplitTablePanel(this.tabbedPane, contentPanel, " ", ctorStrings[3], this.level, this.showLeft);
        }
    }

    /** Decodes an XOR-masked string constant. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 91;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public void load() {
        // Any kind other than 0 skips data loading but still clears dirty and refreshes
        // contentPanel.
        if (this.kind == 0) {
            try {
                if (this.type.equals(ctorStrings[2])) {
                    DataLoader srcData = new DataLoader(this.connection, this.title, this.offset);
                    // The left model reads srcData's first and second before srcData.load() runs
                    // and the right model reads them after it, so the two sides take those values
                    // from either side of that call.
                    ChartModel leftData = new ChartModel(srcData.first, srcData.second, 2, this.leftModel, ctorStrings[0], this.rightValues, this.leftValues, this.leftRecords, this.sharedKeys, this.strict);
                    this.leftModel.columnDivisor = 2;
                    this.leftModel.columnDivisorWide = 4;
                    this.leftModel.labelOffset = leftData.maxLabelWidth;
                    this.leftModel.showPlaceholder = this.showRight;
                    this.leftModel.footerText = ctorStrings[1];
                    this.leftModel.initialize();

                    srcData.load();
                    ChartModel rightData = new ChartModel(srcData.first, srcData.second, 3, this.rightModel, ctorStrings[0], this.rightValues, this.leftValues, this.rightRecords, this.sharedKeys, this.strict);
                    this.rightModel.columnDivisor = 2;
                    this.rightModel.columnDivisorWide = 4;
                    this.rightModel.labelOffset = rightData.maxLabelWidth;
                    this.rightModel.showPlaceholder = this.showRight;
                    this.rightModel.footerText = ctorStrings[1];
                    this.rightModel.initialize();
                    // The eight arrays are set after onInit and before validateAll; left results
                    // fill the plain fields and right results the alt fields.
                    this.tabController.onInit();
                    this.tabController.labels = leftData.keys;
                    this.tabController.counts = leftData.currentValues;
                    this.tabController.ranks = leftData.deltas;
                    this.tabController.ratios = leftData.percents;
                    this.tabController.altLabels = rightData.keys;
                    this.tabController.altCounts = rightData.currentValues;
                    this.tabController.altRanks = rightData.deltas;
                    this.tabController.altRatios = rightData.percents;
                    this.tabController.validateAll();
                }
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }

        this.dirty = false;
        // contentPanel is null when the constructor's type check failed, so there is nothing to
        // refresh.
        if (this.contentPanel == null) {
            return;
        }
        this.contentPanel.repaint();
        this.contentPanel.validate();
    }
}
