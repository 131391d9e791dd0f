/*
 * Holds the data for six charts and shows them together as one Swing tab. When the view name
 * matches, the constructor stores every series array, names array and min/max range it is given.
 * It then builds a GraphPanel2 for each chart and places six panels, each handed this object, in a
 * three-by-two grid. Finally it adds the grid as a tab and attaches an ImageMapMouseListener.
 * Callers that later replace the stored arrays or ranges call updateCharts to push them into the
 * charts and repaint, while refresh only repaints. intersect is a separate helper that finds where
 * two line segments meet.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

public class ChartData {
   boolean active;
   JTabbedPane tabbedPane;
   JSplitPane splitPane;
   public Connection connection;
   int mode;
   boolean pending = false;
   String viewName;
   /**
    * Copied from Defaults.index when the instance is created, so a later change to Defaults.index
    * does not reach an existing instance.
    */
   int defaultIndex = Defaults.index;
   /**
    * Set in the constructor from chart one's image: a 400 by 300 image gives a panelWidth of 430
    * and a panelHeight of 300.
    */
   int panelWidth;
   int panelHeight;
   JPanel chartPanel;
   /**
    * STRINGS[7] is passed as the font family name; the static initializer runs before any instance
    * exists, so the table is already filled here.
    */
   Font titleFont = new Font(ChartData.STRINGS[7], Font.BOLD, 12);
   GradientPaint gradient;
   public String text = " ";
   BufferedImage chartOneImage;
   BufferedImage chartThreeImage;
   BufferedImage chartTwoImage;
   BufferedImage chartFourImage;
   BufferedImage chartFiveImage;
   BufferedImage chartSixImage;
   String[] seriesLabels = {" "};
   /**
    * Each chart keeps its series arrays (three, or five for chart four), a names array and a
    * min/max pair; these one-element zero defaults are overwritten by the constructor's arguments.
    */
   double[] chartOneFirst = {0.0};
   double[] chartOneSecond = {0.0};
   double[] chartOneThird = {0.0};
   String[] chartOneNames;
   double chartOneMin = 0.0;
   double chartOneMax = 0.0;
   double[] chartTwoFirst = {0.0};
   double[] chartTwoSecond = {0.0};
   double[] chartTwoThird = {0.0};
   String[] chartTwoNames;
   double chartTwoMin = 0.0;
   double chartTwoMax = 0.0;
   double[] chartThreeFirst = {0.0};
   double[] chartThreeSecond = {0.0};
   double[] chartThreeThird = {0.0};
   String[] chartThreeNames;
   double chartThreeMin = 0.0;
   double chartThreeMax = 0.0;
   double[] chartFourFirst = {0.0};
   double[] chartFourSecond = {0.0};
   double[] chartFourThird = {0.0};
   double[] chartFourFourth = {0.0};
   double[] chartFourFifth = {0.0};
   String[] chartFourNames;
   double chartFourMin = 0.0;
   double chartFourMax = 0.0;
   double[] chartFiveFirst = {0.0};
   double[] chartFiveSecond = {0.0};
   double[] chartFiveThird = {0.0};
   String[] chartFiveNames;
   double chartFiveMin = 0.0;
   double chartFiveMax = 0.0;
   String[][] chartFiveTable;
   int chartFiveColumns = 5;
   double[] chartSixFirst = {0.0};
   double[] chartSixSecond = {0.0};
   double[] chartSixThird = {0.0};
   String[] chartSixNames;
   double chartSixMin = 0.0;
   double chartSixMax = 0.0;
   String[][] chartSixTable;
   int chartSixColumns = 5;
   GraphPanel2 chartOne;
   GraphPanel2 chartTwo;
   GraphPanel2 chartThree;
   GraphPanel2 chartFour;
   GraphPanel2 chartFive;
   GraphPanel2 chartSix;
   Connection sourceConnection;
   String currentText = " ";
   Hashtable primaryMap = new Hashtable<>();
   Hashtable secondaryMap = new Hashtable<>();
   double baseValue = 0.0;
   String[] selectedItems = new String[1];
   int selectedIndex = 0;
   boolean showAll = true;
   /**
    * Reused as scratch while the charts are built: it is set to 3, 1, 3, 5, 3 and 1 before each
    * GraphPanel2 is created, so after construction it holds 1, not the default 3.
    */
   int seriesCount = 3;
   int offset = 0;
   String filter = "";
   Hashtable keyMap;
   Hashtable valueMap;
   String heading = " ";
   String[] headers;
   String note;
   /**
    * Fourteen entries filled in index order by the static initializer; the constructor reads every
    * entry from 0 to 13 for titles, axis labels, the view name check, the font and the tab title.
    */
   private static final String[] STRINGS;

   /**
    * Stores every argument by reference, so later changes a caller makes to the arrays or maps
    * show through. The image parameters come in the order one, three, two, four, five, six, and
    * the maps come as secondaryMap then primaryMap, so arguments must follow that order rather
    * than the chart numbering. chartOneImage must be non-null, as its size sets the panel
    * dimensions.
    */
   public ChartData(
      Connection sourceConnection,
      JSplitPane splitPane,
      JTabbedPane tabbedPane,
      int mode,
      String viewName,
      BufferedImage chartOneImage,
      BufferedImage chartThreeImage,
      BufferedImage chartTwoImage,
      BufferedImage chartFourImage,
      BufferedImage chartFiveImage,
      BufferedImage chartSixImage,
      String[] seriesLabels,
      String[] chartOneNames,
      double[] chartOneFirst,
      double[] chartOneSecond,
      double[] chartOneThird,
      double chartOneMin,
      double chartOneMax,
      String[] chartTwoNames,
      double[] chartTwoFirst,
      double[] chartTwoSecond,
      double[] chartTwoThird,
      double chartTwoMin,
      double chartTwoMax,
      String[] chartThreeNames,
      double[] chartThreeFirst,
      double[] chartThreeSecond,
      double[] chartThreeThird,
      double chartThreeMin,
      double chartThreeMax,
      String[] chartFourNames,
      double[] chartFourFirst,
      double[] chartFourSecond,
      double[] chartFourThird,
      double[] chartFourFourth,
      double[] chartFourFifth,
      double chartFourMin,
      double chartFourMax,
      String[] chartFiveNames,
      double[] chartFiveFirst,
      double[] chartFiveSecond,
      double[] chartFiveThird,
      double chartFiveMin,
      double chartFiveMax,
      String[] chartSixNames,
      double[] chartSixFirst,
      double[] chartSixSecond,
      double[] chartSixThird,
      double chartSixMin,
      double chartSixMax,
      Hashtable secondaryMap,
      Hashtable primaryMap,
      double baseValue,
      int selectedIndex
   ) {
      this.sourceConnection = sourceConnection;
      this.splitPane = splitPane;
      this.tabbedPane = tabbedPane;
      this.mode = mode;
      this.viewName = viewName;
      this.chartOneImage = chartOneImage;
      this.chartThreeImage = chartThreeImage;
      this.chartTwoImage = chartTwoImage;
      this.chartFourImage = chartFourImage;
      this.chartFiveImage = chartFiveImage;
      this.chartSixImage = chartSixImage;
      this.seriesLabels = seriesLabels;
      this.chartOneNames = chartOneNames;
      this.chartOneFirst = chartOneFirst;
      this.chartOneSecond = chartOneSecond;
      this.chartOneThird = chartOneThird;
      this.chartOneMin = chartOneMin;
      this.chartOneMax = chartOneMax;
      this.chartTwoNames = chartTwoNames;
      this.chartTwoFirst = chartTwoFirst;
      this.chartTwoSecond = chartTwoSecond;
      this.chartTwoThird = chartTwoThird;
      this.chartTwoMin = chartTwoMin;
      this.chartTwoMax = chartTwoMax;
      this.chartThreeNames = chartThreeNames;
      this.chartThreeFirst = chartThreeFirst;
      this.chartThreeSecond = chartThreeSecond;
      this.chartThreeThird = chartThreeThird;
      this.chartThreeMin = chartThreeMin;
      this.chartThreeMax = chartThreeMax;
      this.chartFourNames = chartFourNames;
      this.chartFourFirst = chartFourFirst;
      this.chartFourSecond = chartFourSecond;
      this.chartFourThird = chartFourThird;
      this.chartFourFourth = chartFourFourth;
      this.chartFourFifth = chartFourFifth;
      this.chartFourMin = chartFourMin;
      this.chartFourMax = chartFourMax;
      this.chartFiveNames = chartFiveNames;
      this.chartFiveFirst = chartFiveFirst;
      this.chartFiveSecond = chartFiveSecond;
      this.chartFiveThird = chartFiveThird;
      this.chartFiveMin = chartFiveMin;
      this.chartFiveMax = chartFiveMax;
      this.chartSixNames = chartSixNames;
      this.chartSixFirst = chartSixFirst;
      this.chartSixSecond = chartSixSecond;
      this.chartSixThird = chartSixThird;
      this.chartSixMin = chartSixMin;
      this.chartSixMax = chartSixMax;
      this.secondaryMap = secondaryMap;
      this.primaryMap = primaryMap;
      this.baseValue = baseValue;
      this.selectedIndex = selectedIndex;
      // Only chart one's image sets the panel size; the other five images play no part in it.
      this.panelWidth = this.chartOneImage.getWidth() + 30;
      this.panelHeight = this.chartOneImage.getHeight();
      // Vertical gradient from a fixed RGB colour at y = 0 to white at y = panelHeight / 12, using
      // integer division. A 600-pixel image ends the gradient at 50, and a 5-pixel one ends it at
      // 0, the same point as the start. The false argument makes it non-cyclic.
      this.gradient = new GradientPaint(20.0F, 0.0F, new Color(5095356), 20.0F, (float)(this.panelHeight / 12), Color.white, false);
      // With Flags.skipFlag false, the charts are built only when viewName equals STRINGS[4]. Any
      // other name returns here, before the tab is added or the listener attached, leaving
      // chartPanel and all six charts null.
      if (!Flags.skipFlag) {
         if (!this.viewName.equals(STRINGS[4])) {
            return;
         }

         this.chartPanel = new JPanel();
         // GridLayout(3, 2) fills row by row in add order. Charts one and five therefore sit on
         // the top row, two and four in the middle, and three and six at the bottom.
         this.chartPanel.setLayout(new GridLayout(3, 2));
         this.chartPanel.setBackground(Color.white);
         this.seriesCount = 3;
         // Each chart follows the same steps: create its GraphPanel2 from the stored arrays and
         // range, set its title and x-axis label, then add a panel that is given this whole
         // object.
         this.chartOne = new GraphPanel2(this.seriesCount, this.chartOneFirst, this.chartOneSecond, this.chartOneThird, this.seriesLabels, this.chartOneImage, chartOneNames, this.chartOneMin, this.chartOneMax);
         this.chartOne.title = STRINGS[1];
         this.chartOne.xAxisLabel = STRINGS[10];
         this.chartPanel.add(new ImagePanel3(this));
         this.seriesCount = 1;
         // Charts five and six are built with a series count of 1 and drawExtra set. They still
         // receive three arrays, but updateCharts later replaces only their first series.
         this.chartFive = new GraphPanel2(this.seriesCount, this.chartFiveFirst, this.chartFiveSecond, this.chartFiveThird, this.seriesLabels, this.chartFiveImage, chartFiveNames, this.chartFiveMin, this.chartFiveMax);
         this.chartFive.title = STRINGS[12];
         this.chartFive.xAxisLabel = STRINGS[13];
         this.chartFive.drawExtra = true;
         this.chartPanel.add(new ImagePanel4(this));
         this.seriesCount = 3;
         this.chartTwo = new GraphPanel2(this.seriesCount, this.chartTwoFirst, this.chartTwoSecond, this.chartTwoThird, this.seriesLabels, this.chartTwoImage, chartTwoNames, this.chartTwoMin, this.chartTwoMax);
         this.chartTwo.title = STRINGS[3];
         this.chartTwo.xAxisLabel = STRINGS[0];
         this.chartPanel.add(new ImagePanel5(this));
         this.seriesCount = 5;
         // Chart four uses the longer GraphPanel2 constructor, taking five series arrays and a
         // count of 5.
         this.chartFour = new GraphPanel2(this.seriesCount, this.chartFourFirst, this.chartFourSecond, this.chartFourThird, this.chartFourFourth, this.chartFourFifth, this.seriesLabels, this.chartFourImage, this.chartFourNames, this.chartFourMin, this.chartFourMax);
         this.chartFour.title = STRINGS[11];
         this.chartFour.xAxisLabel = STRINGS[5];
         this.chartPanel.add(new ImagePanel6(this));
         this.seriesCount = 3;
         this.chartThree = new GraphPanel2(this.seriesCount, this.chartThreeFirst, this.chartThreeSecond, this.chartThreeThird, this.seriesLabels, this.chartThreeImage, chartThreeNames, this.chartThreeMin, this.chartThreeMax);
         this.chartThree.title = STRINGS[2];
         // Chart three uses STRINGS[2] for both its title and its x-axis label.
         this.chartThree.xAxisLabel = STRINGS[2];
         this.chartPanel.add(new PreviewPanel(this));
         this.seriesCount = 1;
         this.chartSix = new GraphPanel2(this.seriesCount, this.chartSixFirst, this.chartSixSecond, this.chartSixThird, this.seriesLabels, this.chartSixImage, chartSixNames, this.chartSixMin, this.chartSixMax);
         this.chartSix.title = STRINGS[6];
         this.chartSix.xAxisLabel = STRINGS[9];
         this.chartSix.drawExtra = true;
         this.chartPanel.add(new ImagePanel8(this));
      }

      // The tab uses STRINGS[8] as both its title and its tooltip, and has no icon.
      this.tabbedPane.addTab(STRINGS[8], null, this.chartPanel, STRINGS[8]);
      // One listener receives all six charts and the grid panel and handles both click and motion
      // events. It is created after the charts so it holds the built instances rather than nulls.
      ImageMapMouseListener listener = new ImageMapMouseListener(this, this.chartOne, this.chartTwo, this.chartThree, this.chartFour, this.chartFive, this.chartSix, this.chartPanel);
      this.chartPanel.addMouseListener(listener);
      this.chartPanel.addMouseMotionListener(listener);
   }

   /**
    * Clears pending, then validates and repaints the grid and the tab pane; with Flags.skipFlag
    * true, only tabbedPane.validate runs. It does not push new data into the charts; updateCharts
    * does that.
    */
   public void refresh() {
      if (!Flags.skipFlag) {
         if (this.mode == 0) {
            try {
               if (this.viewName.equals(STRINGS[4])) {
                  ;
               }
            } catch (Exception ex) {
               System.out.println(ex);
            }
         }

         this.pending = false;
         this.chartPanel.repaint();
         this.chartPanel.validate();
         this.tabbedPane.repaint();
      }

      this.tabbedPane.validate();
   }

   /**
    * Copies each chart's current arrays, the shared seriesLabels, its names and its min/max range
    * into its GraphPanel2 by reference. It then turns off showSelection and has each chart
    * repaint, and finally validates and repaints the grid and tab pane. New arrays and ranges must
    * be assigned to this object's fields first, since the charts only pick them up here. It needs
    * the charts the constructor built, so it throws NullPointerException if the view name did not
    * match.
    */
   public void updateCharts() {
      this.chartOne.firstSeries = this.chartOneFirst;
      this.chartOne.secondSeries = this.chartOneSecond;
      this.chartOne.thirdSeries = this.chartOneThird;
      this.chartOne.seriesLabels = this.seriesLabels;
      this.chartOne.seriesNames = this.chartOneNames;
      this.chartOne.minValue = this.chartOneMin;
      this.chartOne.maxValue = this.chartOneMax;
      this.chartOne.showSelection = false;
      this.chartOne.paintChart();
      this.chartTwo.firstSeries = this.chartTwoFirst;
      this.chartTwo.secondSeries = this.chartTwoSecond;
      this.chartTwo.thirdSeries = this.chartTwoThird;
      this.chartTwo.seriesLabels = this.seriesLabels;
      this.chartTwo.seriesNames = this.chartTwoNames;
      this.chartTwo.minValue = this.chartTwoMin;
      this.chartTwo.maxValue = this.chartTwoMax;
      this.chartTwo.showSelection = false;
      this.chartTwo.paintChart();
      this.chartThree.firstSeries = this.chartThreeFirst;
      this.chartThree.secondSeries = this.chartThreeSecond;
      this.chartThree.thirdSeries = this.chartThreeThird;
      this.chartThree.seriesLabels = this.seriesLabels;
      this.chartThree.seriesNames = this.chartThreeNames;
      this.chartThree.minValue = this.chartThreeMin;
      this.chartThree.maxValue = this.chartThreeMax;
      this.chartThree.showSelection = false;
      this.chartThree.paintChart();
      this.chartFour.firstSeries = this.chartFourFirst;
      this.chartFour.secondSeries = this.chartFourSecond;
      this.chartFour.thirdSeries = this.chartFourThird;
      this.chartFour.fourthSeries = this.chartFourFourth;
      this.chartFour.fifthSeries = this.chartFourFifth;
      this.chartFour.seriesLabels = this.seriesLabels;
      this.chartFour.seriesNames = this.chartFourNames;
      this.chartFour.minValue = this.chartFourMin;
      this.chartFour.maxValue = this.chartFourMax;
      this.chartFour.showSelection = false;
      this.chartFour.paintChart();
      // Charts five and six take only firstSeries; their second and third series are not touched
      // here.
      this.chartFive.firstSeries = this.chartFiveFirst;
      this.chartFive.seriesLabels = this.seriesLabels;
      this.chartFive.seriesNames = this.chartFiveNames;
      this.chartFive.minValue = this.chartFiveMin;
      this.chartFive.maxValue = this.chartFiveMax;
      this.chartFive.showSelection = false;
      this.chartFive.paintChart();
      this.chartSix.firstSeries = this.chartSixFirst;
      this.chartSix.seriesLabels = this.seriesLabels;
      this.chartSix.seriesNames = this.chartSixNames;
      this.chartSix.minValue = this.chartSixMin;
      this.chartSix.maxValue = this.chartSixMax;
      this.chartSix.showSelection = false;
      this.chartSix.paintChart();
      this.chartPanel.repaint();
      this.chartPanel.validate();
      this.tabbedPane.repaint();
      this.tabbedPane.validate();
   }

   // Intersection point of two segments; null when they do not cross, a shared endpoint when they touch.
   public Point intersect(Line2D first, Line2D second) throws LoadException {
      // With Flags.skipFlag false, segments that Line2D.intersectsLine reports as disjoint return
      // null at once. With it true, both that test and the endpoint checks below are skipped.
      boolean bypass = Flags.skipFlag;
      Line2D line = first;
      if (!bypass) {
         if (!line.intersectsLine(second)) {
            return null;
         }

         line = first;
      }

      double x1 = line.getX1();
      double y1 = first.getY1();
      double x2 = first.getX2();
      double y2 = first.getY2();
      double x3 = second.getX1();
      double y3 = second.getY1();
      double x4 = second.getX2();
      double y4 = second.getY2();
      // The checks below return a shared endpoint directly, testing first's start against second's
      // start and end, then first's end against the same two; each match needs both x and y
      // exactly equal. This also lets collinear segments that only touch at an end return that
      // point instead of reaching the zero determinant.
      int cmp = x1 > x3 ? 1 : x1 == x3 ? 0 : -1;
      if (!bypass) {
         if (cmp == 0) {
            cmp = y1 > y3 ? 1 : y1 == y3 ? 0 : -1;
            if (!bypass) {
               if (cmp == 0) {
                  return new Point((int)x1, (int)y1);
               }

               cmp = x1 > x4 ? 1 : x1 == x4 ? 0 : -1;
            }
         } else {
            cmp = x1 > x4 ? 1 : x1 == x4 ? 0 : -1;
         }
      }

      if (!bypass) {
         if (cmp == 0) {
            cmp = y1 > y4 ? 1 : y1 == y4 ? 0 : -1;
            if (!bypass) {
               if (cmp == 0) {
                  return new Point((int)x1, (int)y1);
               }

               cmp = x2 > x3 ? 1 : x2 == x3 ? 0 : -1;
            }
         } else {
            cmp = x2 > x3 ? 1 : x2 == x3 ? 0 : -1;
         }
      }

      double endValue;
      double startValue;
      coefficients: {
         endCheck: {
            if (!bypass) {
               if (cmp == 0) {
                  cmp = y2 > y3 ? 1 : y2 == y3 ? 0 : -1;
                  if (bypass) {
                     break endCheck;
                  }

                  if (cmp == 0) {
                     return new Point((int)x2, (int)y2);
                  }
               }

               // endValue and startValue are reused: first they hold x2 and x4 for the last
               // endpoint test, then y2 and y1, so that a1 below equals -(y2 - y1).
               endValue = x2;
               startValue = x4;
               if (bypass) {
                  break coefficients;
               }

               cmp = endValue > startValue ? 1 : endValue == startValue ? 0 : -1;
            }
         }

         if (cmp == 0) {
            endValue = y2;
            startValue = y4;
            if (!bypass) {
               if (endValue == startValue) {
                  return new Point((int)x2, (int)y2);
               }

               endValue = y2;
               startValue = y1;
            }
         } else {
            endValue = y2;
            startValue = y1;
         }
      }

      // Each segment becomes a line a*x + b*y + c = 0, with a = -dy, b = dx and c chosen so the
      // start point satisfies it, and the crossing solves both by Cramer's rule. For first
      // (0,0)-(4,4) and second (0,4)-(4,0): a1 = -4, b1 = 4, c1 = 0, a2 = 4, b2 = 4, c2 = -16 and
      // det = -32, giving px = 2 and py = 2.
      double a1 = -(endValue - startValue);
      double b1 = x2 - x1;
      double a2 = -(y4 - y3);
      double b2 = x4 - x3;
      double c1 = -(a1 * x1) - b1 * y1;
      double c2 = -(a2 * x3) - b2 * y3;
      double det = a1 * b2 - a2 * b1;
      // A zero determinant means parallel lines. With the intersection test on, segments that
      // reach here overlap along one line without sharing an endpoint, and a LoadException built
      // with this instance is thrown.
      if (det == 0.0) {
         throw new LoadException(this);
      } else {
         double px = -(c1 * b2 - b1 * c2) / det;
         double py = -(a1 * c2 - a2 * c1) / det;
         // The int cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
         return new Point((int)px, (int)py);
      }
   }

   // Decodes the string table.
   static {
      // Fills one slot per pass of the outer loop. The first pass has next = -1 and takes the
      // default case, writing slot 0; each case k then writes slot k + 1 and sets up the next
      // pass, until case 12 writes slot 13.
      String[] table = new String[14];
      String[] target = table;
      int index = 0;
      String encoded = "";
      int next = -1;
      outer:
      while (true) {
         int step = next;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int limit = length;
         char[] buffer = chars;
         int phase;
         if (length == 1) {
            phase = 0;
         } else {
            phase = 1;
         }

         while (true) {
            if (phase == 0) {
               char[] work = buffer;
               int at = pos;
               while (true) {
                  char ch = work[at];
                  int key;
                  // Each character is XORed with one of five keys chosen by its position modulo 5,
                  // so positions 0, 5 and 10 share a key; XOR with the same key twice gives back
                  // the original character.
                  switch (pos % 5) {
                     case 0:
                        key = 24;
                        break;
                     case 1:
                        key = 115;
                        break;
                     case 2:
                        key = 57;
                        break;
                     case 3:
                        key = 44;
                        break;
                     default:
                        key = 98;
                        break;
                  }

                  work[at] = (char) (ch ^ key);
                  pos++;
                  if ((limit = limit) != 0) {
                     break;
                  }

                  work = buffer;
                  at = limit;
               }

               phase = 1;
               continue;
            }

            if ((limit = limit) <= pos) {
               // Interned, so equal strings share one instance.
               String decoded = new String(buffer).intern();
               int end = limit;
               switch (step) {
                  case 0:
                     target[index] = decoded;
                     target = table;
                     index = 2;
                     encoded = "";
                     next = 1;
                     continue outer;
                  case 1:
                     target[index] = decoded;
                     target = table;
                     index = 3;
                     encoded = "";
                     next = 2;
                     continue outer;
                  case 2:
                     target[index] = decoded;
                     target = table;
                     index = 4;
                     encoded = "";
                     next = 3;
                     continue outer;
                  case 3:
                     target[index] = decoded;
                     target = table;
                     index = 5;
                     encoded = "";
                     next = 4;
                     continue outer;
                  case 4:
                     target[index] = decoded;
                     target = table;
                     index = 6;
                     encoded = "";
                     next = 5;
                     continue outer;
                  case 5:
                     target[index] = decoded;
                     target = table;
                     index = 7;
                     encoded = "";
                     next = 6;
                     continue outer;
                  case 6:
                     target[index] = decoded;
                     target = table;
                     index = 8;
                     encoded = "";
                     next = 7;
                     continue outer;
                  case 7:
                     target[index] = decoded;
                     target = table;
                     index = 9;
                     encoded = "";
                     next = 8;
                     continue outer;
                  case 8:
                     target[index] = decoded;
                     target = table;
                     index = 10;
                     encoded = "";
                     next = 9;
                     continue outer;
                  case 9:
                     target[index] = decoded;
                     target = table;
                     index = 11;
                     encoded = "";
                     next = 10;
                     continue outer;
                  case 10:
                     target[index] = decoded;
                     target = table;
                     index = 12;
                     encoded = "";
                     next = 11;
                     continue outer;
                  case 11:
                     target[index] = decoded;
                     target = table;
                     index = 13;
                     encoded = "";
                     next = 12;
                     continue outer;
                  case 12:
                     target[index] = decoded;
                     // STRINGS is assigned only here, after every slot has been written.
                     STRINGS = table;
                     break outer;
                  default:
                     target[index] = decoded;
                     target = table;
                     index = 1;
                     encoded = "";
                     next = 0;
                     continue outer;
               }
            }

            phase = 0;
         }
      }
   }
}
