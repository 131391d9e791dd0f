/*
 * Renders a pie chart into a caller-supplied BufferedImage and builds a small Swing panel around
 * it. initComponents must run before drawChart: it reads the image size and creates the strokes
 * and box shapes that drawChart uses. drawChart clears the image and draws the header and the two
 * check boxes. It then turns values over total into slice angles and draws each slice either flat
 * (large) or sheared, rotated and stacked into a tilted disc, adding a legend row per slice. The
 * drawing reads package-private fields such as sliceCount, values, total, sliceColors, legendItems
 * and entries, and drawLegend adds a boxed table from entries when outlined is set.
 */
package com.zalsanix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class PieChartPanel extends JPanel
{
 /**
  * Filled once at class load; code reads entries by fixed index: 6 for the font family, 1 as the
  * split separator, 4 as the label suffix, 5 for the empty-data text, 3 for the first-draw text,
  * and 2 and 0 for the box labels.
  */
 private static final String[] stringTable;

 static
 {
  // Decoded in a static block so the instance field initializers for the fonts and emptyText can
  // already index the table.
  String[] encoded = { "", "", "", "", "", "", "" };
  stringTable = new String[ encoded.length];
  for( int n = 0; n < encoded.length; n++)
   stringTable[ n] = decode( encoded[ n]);
 }

 // Reverses the XOR masking applied to the string table entries
 private static String decode( String text)
 {
  // Each character is XORed with a mask picked by its position modulo 5, so the five masks repeat;
  // for example position 7 gives 7 % 5 = 2 and mask 125. The result is interned, so equal decoded
  // strings share one instance.
  char[] chars = text.toCharArray();
  for( int n = 0; n < chars.length; n++)
  {
   int mask;
   switch( n % 5)
   {
    case 0: mask = 73; break;
    case 1: mask = 8; break;
    case 2: mask = 125; break;
    case 3: mask = 86; break;
    default: mask = 63; break;
   }
   chars[ n] = (char)( chars[ n] ^ mask);
  }
  return new String( chars).intern();
 }
 
 boolean hovering = false;

 /**
  * Selects which box gets the check mark and whether the legend is 160 or 130 pixels wide, plus
  * indent.
  */
 boolean expanded = true;
 boolean outlined = false;
 /**
  * Sizes entries and bounds the drawLegend loop, so every one of the nine entries slots must be
  * non-null.
  */
 int maxRows = 9;
 int indent = 0;
 
 String[] entries = new String[ maxRows];
 String title = " ";
 /**
  * Zero-based slice index; 99 matches no row while there are fewer than 99 slices.
  */
 int selectedIndex = 99;
 /**
  * Running sum of negative slice angles in degrees, reset at the start of each drawChart call.
  */
 double rotation = 0;

 String[] legendItems;
 double[] values = { 0.0};

 /**
  * values[i] / total gives each slice's share, so total must be non-zero whenever sliceCount is
  * positive.
  */
 int sliceCount = 0;
 double total = 0;
 
 /**
  * True draws a flat pie; false draws the tilted, thickened pie.
  */
 boolean large = true;
 boolean enabled = false;

 JPanel controls ;
 /**
  * The tilt rotates by PI / depthDivisor, which is 36 degrees for 5.
  */
 int depthDivisor = 5 ;
 double shearFactor = (3.0/4) ;
 int xDivisor = 2;
 int quarterDivisor = 4;

 /**
  * Thickness in pixels of the tilted pie; the stacking loop draws depth + 1 copies.
  */
 int depth = 15;
 int width = 0;
 int height = 0;
  Shape swatch;

  /**
   * One hit rectangle per slice row, so at most ten rows fit.
   */
  Shape [] rowHitAreas = new Shape[10];

 Shape selectionBox;
 int left = 0,top = 0;
 String subtitle = " ", message = "";

  Shape upArrow, downArrow ;
 String  label;

  Graphics2D graphics;
   boolean ready = false;

  Font titleFont = new Font( stringTable[ 6], Font.BOLD, 14),
     smallFont = new Font( stringTable[ 6], Font.PLAIN, 11),
     smallBoldFont  = new Font( stringTable[ 6], Font.BOLD, 11),
     mediumFont = new Font( stringTable[ 6], Font.BOLD, 12),
     largeFont = new Font( stringTable[ 6], Font.BOLD, 16);

 BufferedImage image ;

 public PieChartPanel( BufferedImage image)
 {
  this.image = image;

 }

int yDivisor = 5;

String header = " ", footer = " ", notes = " ";

String [] parts;

Point2D startPoint ;
boolean hasData = true;

String emptyText = stringTable[ 5 ];
int scrollOffset = 0;
int sliceCapacity = 9;
Shape [] sliceShapes = new Shape[ sliceCapacity];

Stroke thinStroke, fineStroke, thickStroke, savedStroke ;
int legendX = 0, legendY = 0;
boolean firstRow = true ;

int headerX = 0, headerY = 0, legendWidth = 0, headerHeight = 0, rowsDrawn = 0;
Color savedColor = new Color( 0,0,0);

boolean firstDraw = true;
 /**
  * Slot 0 holds the full circle and slices use slots 1 to sliceCount.
  */
 Shape [] slicePaths = new Shape[ 15];

/**
 * Flips expanded, then rebuilds through initComponents, which redraws the image and creates a new
 * controls panel.
 */
public void toggle()
{
  if( expanded) expanded = false;
  else expanded = true;

 initComponents();
}
 
 /**
  * Read at indices 1 to sliceCount, so it needs at least sliceCount + 1 entries.
  */
 Color [] sliceColors;

/**
 * Reads the image size into width and height before drawChart uses them, then stacks a new
 * ImagePanel11 built from this panel into controls.
 */
public void initComponents()
{
 image.createGraphics();
  width = image.getWidth();
  height = image.getHeight();
 
   thinStroke = new BasicStroke( 1.0f);
  fineStroke = new BasicStroke( .25f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1.0f );
  thickStroke = new BasicStroke( 2.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 2.0f );
  upArrow = new Rectangle( 1,1,1,1 );
  downArrow = new Rectangle( 1,1,1,1);

  drawChart();
  controls = new JPanel();
  controls.setLayout(new BoxLayout( controls, BoxLayout.Y_AXIS) );
  controls.add( new ImagePanel11( this) );
}

 public void drawChart()
 {
   Color color = new Color( 255, 255, 170);
   int x, y, w, h;
   // Example with width 800: large gives x = 400 - 100 + 200 = 500 and diameter 230; otherwise x =
   // 600 and diameter 200.
   if( large)
    { x = width/xDivisor  - 100 + width/quarterDivisor ;
    y = height/6;
    w = width/4 +30;
    h = w;
    }

   else
    { x = width/xDivisor  + width/quarterDivisor;
    y = height/6;
    w = width/4 ;
    h = w;
    }


   // With height 500, legend rows start at top = 100 and move down 15 pixels per row.
   left = 25; top = height/yDivisor;
   int len = 0, tempInt = 0 ;

    graphics = image.createGraphics();

     graphics.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    graphics.setColor( Color.white);
    graphics.fillRect( 0, 0, image.getWidth(), image.getHeight());
  
  Arc2D.Double circle = new Arc2D.Double( x,y,w,h, 0, 360, Arc2D.OPEN ),
      arc_1 = new Arc2D.Double( x,y,w,h, 0, 360, Arc2D.OPEN ),
      arc = circle;

  // Records each slice's fill colour for the second fill pass.
  Color [] colors = { color, color, color, color, color, color, color, color, color, color, color,
     color,  color, color};
 
   graphics.setPaint( Color.LIGHT_GRAY);

   AffineTransform transform = new AffineTransform();

  // The transform is still identity here, so baseShape is the flat circle used later in the
  // containment tests.
  Shape shearedCircle = transform.createTransformedShape( circle);
  Shape rotatedCircle = shearedCircle, baseShape = rotatedCircle;
  Shape shearedSlice = circle, shearedOutline = circle, rotatedOutline = circle;

 int bottomX = 0, bottomY = 0;
 double angle = 0;
 rotation = 0;
 // Integer division: w = 230 gives radius 115.
 double centerX = x + w/2, centerY = y + w/2;
 double radius = w/2;
 double lastX = 0.0, lastY= 0.0;
 double x3 = 0.0, y3 = 0.0, x4 = 0.0, y4 = 0.0;
 int startX = 0, startY = 0, shearedStartX = 0, shearedStartY = 0,
   rotatedStartX = 0, rotatedStartY = 0, droppedStartX = 0, droppedStartY = 0;
 boolean hasStart = false;
 boolean drawEdge = true;
 int i = 0 ;

 len = header.trim().length();
 if( len > 0)
 {
  graphics.setColor( Color.gray);
  graphics.setFont( titleFont);
  graphics.drawString( header, 12, 20 );
  graphics.setFont( smallFont);
 }

  // The empty-data text appears only when there are no slices and hasData is false.
  if( sliceCount == 0)
  {
    if( !hasData)
    { graphics.setFont( largeFont);
    graphics.drawString(emptyText, width / 2 - 150, height/2 - 30 );
   }
  }

  if( firstDraw)
  {graphics.setFont( largeFont);
  graphics.drawString( stringTable[ 3 ] , width/2 - 150, height/2 - 30);
 }

  // top is raised 15 pixels for the box row and restored afterwards, so the rows start where they
  // did.
  tempInt = top;
  top -= 15;
  if( sliceCount > 0)
  { graphics.setPaint( Color.lightGray);
   upArrow = new Rectangle( left + 200 - 20, top, 10, 10);
   graphics.draw( upArrow );
 downArrow = new Rectangle( left + 200 + 70, top, 10, 10);
   graphics.draw( downArrow);

  graphics.setPaint( Color.DARK_GRAY);
  label = stringTable[ 2];
  graphics.drawString(label, left + 200 - 3, top + 10);

  label = stringTable[ 0];
  graphics.drawString( label, left + 200 + 90 - 3, top + 10);
 }
  top = tempInt;

 savedStroke = graphics.getStroke();

 // Each row moves down 15 pixels and stores its hit rectangle; the selected row also gets a blue
 // border and a filled box.
 for( i = 0; i < sliceCount; i++)
 {
  graphics.setStroke( thinStroke);
  top += 15;
  rowHitAreas[ i ] = new Rectangle( left - 5, top - 3, 105, 11);
  graphics.setPaint( Color.lightGray);
  
  if( selectedIndex == i)
 {
   Color tempColor = graphics.getColor();
   graphics.setColor( new Color( 108,162, 249));
   graphics.draw( rowHitAreas[ i]);
   graphics.setColor( tempColor);
   selectionBox = new Rectangle( left + 16 + 75 + 15, top - 3, 40, 12);
   graphics.setPaint( new Color( 215, 219, 231));
   graphics.fill( selectionBox);
  }
 
 }

 top = tempInt;
 
 savedStroke = graphics.getStroke();
 savedColor = graphics.getColor();

     graphics.setStroke( thickStroke);
  // draw the check mark in the up or down box
    graphics.setPaint( Color.gray);

    // The check mark goes in the up box when expanded, otherwise in the down box, as two line
    // segments.
    if( sliceCount > 0)
    {
    if( expanded)
    {
    graphics.drawLine( upArrow.getBounds().x + 1, upArrow.getBounds().y + 4,
  upArrow.getBounds().x + 3, upArrow.getBounds().y + upArrow.getBounds().height);

  graphics.drawLine( upArrow.getBounds().x + 3, upArrow.getBounds().y + upArrow.getBounds().height,
    upArrow.getBounds().x + upArrow.getBounds().width + 1, upArrow.getBounds().y - 2);
  }

    else
    {
  graphics.drawLine( downArrow.getBounds().x + 1, downArrow.getBounds().y + 4,
    downArrow.getBounds().x + 3, downArrow.getBounds().y + downArrow.getBounds().height);

  graphics.drawLine( downArrow.getBounds().x + 3, downArrow.getBounds().y + downArrow.getBounds().height,
    downArrow.getBounds().x + downArrow.getBounds().width + 1, downArrow.getBounds().y - 2);
    }
    }
    
    graphics.setStroke (savedStroke);
    graphics.setColor( savedColor);

 // Prefilled so every slot read by the later passes is non-null.
 for( i = 0; i < sliceCount + 1; i++)
  slicePaths[ i] = circle;
    
      // Runs sliceCount + 1 times: iteration 0 only records the boundary at angle 0, and iteration
      // i builds slice i from the previous boundary to the current one. Example: values {1, 3}
      // with total 4 give boundaries 0, -90 and -360 degrees.
      for( i = 0, rotation = 0; i < (sliceCount + 1); i++)
 {
  // radius - radius is zero, so (x1, y1) is the centre, later used as the rotation pivot.
  double x1 = centerX + (radius - radius) * Math.cos( Math.toRadians( angle));
  double y1 = centerY + (radius - radius) * Math.sin( Math.toRadians( angle));
  double x2  = centerX + radius * Math.cos( Math.toRadians( angle));
  double y2  = centerY + radius * Math.sin( Math.toRadians( angle));

   if( i != sliceCount)
   { rotation += -360 *(values[ i]/total);
    angle = rotation;
   }
  
  if( i == 0)
  { lastX = x2; lastY = y2;
  }
  else
  {
   Arc2D.Double angleSlice, oldSlice;
   // With one slice the start and end boundaries fall on the same point, so an open full arc is
   // used and the front edge line is suppressed.
   if( sliceCount == 1)
   { angleSlice = new Arc2D.Double( x,y,w,h, 0, 360, Arc2D.OPEN );
     drawEdge = false;
   }
   else angleSlice = new Arc2D.Double( x,y,w,h, 0, 360, Arc2D.PIE  );

   oldSlice = new Arc2D.Double( x,y,w,h, 0, 360, Arc2D.OPEN  );

   // The arc's start and extent are recovered from the two boundary points rather than from
   // degrees.
   angleSlice.setAngles( lastX, lastY, x2, y2);
   oldSlice.setAngles( lastX, lastY, x2, y2);

   // The first slice's start point is kept for the front edge line drawn at the very end.
   if( i == 1)
   {startPoint = angleSlice.getStartPoint();
    startX = (int)startPoint.getX(); startY = (int)startPoint.getY();
    hasStart = true;
   }

   arc = angleSlice;
   arc_1 = oldSlice;

   color = sliceColors[ i];
   graphics.setPaint( color);
   graphics.setPaint( Color.black);

   lastX = x2;
   lastY = y2;
  }

   // In flat mode, iteration 0 fills the whole circle in the initial yellow, except on the first
   // call, which only clears firstDraw.
   if( large)
   { colors[ i] = color;
    graphics.setPaint( color);
    if( firstDraw) firstDraw = false;
    else if( sliceCount > 0)
    graphics.fill( arc);

    slicePaths[ i] = arc;
    graphics.setPaint( Color.black);
   }
   else
   {
    // Shear the pie, then rotate it around the sheared center to tilt it
    transform.setToShear( -shearFactor, 0);
    shearedCircle = transform.createTransformedShape( circle);
    if( i != 0)
    { shearedSlice = transform.createTransformedShape( arc);
      shearedOutline = transform.createTransformedShape( arc_1);
    }

    // Applies the matrix by hand, x' = m00*x + m01*y + m02; under shear (-0.75, 0) the point (100,
    // 40) maps to (70, 40).
    int shearedX1 = (int)(transform.getScaleX()*x1 + transform.getShearX()*y1 + transform.getTranslateX());
    int shearedY1 = (int)(transform.getShearY()*x1 + transform.getScaleY()*y1 + transform.getTranslateY());
    int shearedX2 = (int)(transform.getScaleX()*x2 + transform.getShearX()*y2 + transform.getTranslateX());
    int shearedY2 = (int)(transform.getShearY()*x2 + transform.getScaleY()*y2 + transform.getTranslateY());
    if( i == 1)
    { shearedStartX = (int)(transform.getScaleX()*startX + transform.getShearX()*startY + transform.getTranslateX());
      shearedStartY = (int)(transform.getShearY()*startX + transform.getScaleY()*startY + transform.getTranslateY());
    }

    // Rotates about the sheared centre, so the disc tilts in place.
    transform.setToRotation( Math.PI/depthDivisor, shearedX1, shearedY1);
    rotatedCircle = transform.createTransformedShape( shearedCircle);
    if( i != 0)
    { Shape rotatedSlice = transform.createTransformedShape( shearedSlice);
      rotatedOutline = transform.createTransformedShape( shearedOutline);
      colors[ i] = color;
      graphics.setPaint( color);
      graphics.fill( rotatedSlice);
      slicePaths[ i] = rotatedSlice;
      graphics.setPaint( Color.black);
    }

    int rotatedX2 = (int)(transform.getScaleX()*shearedX2 + transform.getShearX()*shearedY2 + transform.getTranslateX());
    int rotatedY2 = (int)(transform.getShearY()*shearedX2 + transform.getScaleY()*shearedY2 + transform.getTranslateY());
    if( i == 1)
    { rotatedStartX = (int)(transform.getScaleX()*shearedStartX + transform.getShearX()*shearedStartY + transform.getTranslateX());
      rotatedStartY = (int)(transform.getShearY()*shearedStartX + transform.getScaleY()*shearedStartY + transform.getTranslateY());
    }

    transform.setToTranslation( 0 , depth);
    transform.createTransformedShape( rotatedCircle);
   graphics.setPaint( color);

    if( i != 0)
    {
     transform.createTransformedShape( rotatedOutline);
     // Stack copies of the slice outline downwards to give it thickness
     for( int step = 0; step <= depth; step++)
     {
      // The bottom copy (step 0, offset depth) and the top copy (offset 0) are black; the copies
      // between use the slice colour, forming its side.
      if( step == 0 || step == depth) graphics.setPaint( Color.black);
      else graphics.setPaint( color);
      transform.setToTranslation( 0, depth - step);
      Shape layer = transform.createTransformedShape( rotatedOutline);
      graphics.draw( layer);
     }
     graphics.setPaint( Color.black);
    }

    // bottomX, bottomY is the rotated boundary point dropped by depth, the lower end of a side
    // edge.
    transform.setToTranslation( 0 , depth);
    graphics.setPaint( Color.black);
    bottomX = (int)(transform.getScaleX()*rotatedX2 + transform.getShearX()*rotatedY2 + transform.getTranslateX());
    bottomY = (int)(transform.getShearY()*rotatedX2 + transform.getScaleY()*rotatedY2 + transform.getTranslateY());
    if( i == 1)
    { droppedStartX = (int)(transform.getScaleX()*rotatedStartX + transform.getShearX()*rotatedStartY + transform.getTranslateX());
      droppedStartY = (int)(transform.getShearY()*rotatedStartX + transform.getScaleY()*rotatedStartY + transform.getTranslateY());
    }

 // Iteration 0 stores the first edge; later iterations draw the stored edge only if its bottom
 // lies outside the flat circle.
 if( i == 0 )
 { x3 = rotatedX2; y3 = rotatedY2;
     x4 = bottomX; y4 = bottomY;
 }
 else if( !baseShape.contains( x4, y4))
  graphics.drawLine( (int)x3, (int)y3, (int)x4, (int)y4);

 // vertical edge of the slice where it lies outside the flat pie
 if( !baseShape.contains( bottomX, bottomY))
 {
  if( sliceCount > 1) graphics.drawLine( rotatedX2, rotatedY2, bottomX, bottomY);
  graphics.setPaint( Color.GRAY);
  x3 = rotatedX2; y3 = rotatedY2;
  x4 = bottomX; y4 = bottomY;
 }
   }

  // legendItems[i - 1] must split into at least two parts; a row is drawn only when the second
  // part is non-blank.
  if( i != 0)
  { parts = legendItems[ i - 1].split( stringTable[ 1]);
    if( parts[ 1].trim().length() > 0)
    { top += 15;
      swatch = new Rectangle( left - 3, top - 1, 11, 8);
      graphics.setPaint( sliceColors[ i]);
      graphics.fill( swatch);
      graphics.setColor( Color.BLACK);
      graphics.setFont( smallFont);
      graphics.drawString( parts[ 0] + stringTable[ 4], left + 12, top + 7);
      graphics.drawString( parts[ 1], left + 16 + 75, top + 7);
    }
  }

}

 // Refills every slice after all side layers are drawn, so the top faces sit over the stacked
 // edges.
 for( i = 0; i < sliceCount + 1; i++)
 {
  if( i != 0)
  { graphics.setPaint( colors[ i]);
    graphics.fill( slicePaths[ i]);
  }
 }

 // The selected slice gets a thick orange outline and the others a fine black one; selectedIndex
 // is compared with i - 1 because slice slots start at 1.
 for( i = 0; i < sliceCount + 1; i++)
 {
  if( i != 0)
  { graphics.setStroke( fineStroke);
    graphics.setPaint( Color.black);
    if( selectedIndex == i - 1)
    { Color tempColor = graphics.getColor();
      graphics.setColor( new Color( 244, 164, 96));
      graphics.setStroke( thickStroke);
      graphics.draw( slicePaths[ i]);
      graphics.setColor( tempColor);
      graphics.setStroke( fineStroke);
    }
    else graphics.draw( slicePaths[ i]);
  }
 }

if( outlined)
{ drawLegend( graphics);
}

// Drawn last so the front edge stays visible, and skipped for a single slice.
if( hasStart && drawEdge)
 graphics.drawLine( rotatedStartX, rotatedStartY, droppedStartX, droppedStartY);

} 

/**
 * Draws through the graphics field rather than g2, so drawChart must already have created it.
 */
public void drawLegend( Graphics2D g2)
{legendX = 190;
 legendY = 65;
 
 firstRow = true;
 headerX = 0; headerY = 0; legendWidth = 0; headerHeight = 0; rowsDrawn = 0;
 if( expanded) legendWidth = indent + 160;
   else legendWidth = indent + 130;

  for( int i = 0; i < maxRows; i++ )
  {
      // Blank entries are skipped and draw no row.
      int len = entries[i ].trim().length();

      if( len > 0)
      {parts = entries[i].split( stringTable[ 1 ] );

        // Expanded rows share one colour and collapsed rows alternate by index parity; the first
        // row is repainted after the title bar.
        if( expanded)
            graphics.setColor( new Color( 242,249,254) );
        else if(i % 2 == 0) graphics.setColor( new Color( 242,249,254) );
        else  graphics.setColor( new Color( 242,239,234) );
       
        // The first non-blank entry draws the title bar and resets the counters, then moves
        // legendY up 10 so the first row sits 5 pixels below the starting position.
        if( firstRow )
        {
            graphics.setColor( new Color( 235,235,235) );
            graphics.fillRect( legendX - 8, legendY - 25, legendWidth, 25);
            graphics.setColor( new Color( 108,162, 249 ) );
            graphics.drawRect( legendX - 6, legendY - 23, legendWidth - 4, 20);
            headerX = legendX - 8;
            headerY = legendY - 25;
            headerHeight = 25;
            rowsDrawn = 0;

           graphics.setFont( smallBoldFont );
           graphics.setColor( Color.DARK_GRAY );
           graphics.drawString( title, legendX - 3, legendY - 8 );
           graphics.setFont( smallFont );
           graphics.setColor( new Color( 242,249,254 ) );
            firstRow = false;
            legendY -= 10;
        }

 // Each row is 18 pixels tall but advances only 15, so consecutive bands overlap by 3 pixels.
 rowsDrawn++;
 headerHeight += 18;
 legendY += 15;
      graphics.fillRect( legendX - 8, legendY - 5, legendWidth, 18);

      graphics.setColor( Color.black);
      graphics.drawString( parts[ 0] + stringTable[ 4 ], legendX, legendY + 7);
  graphics.drawString( parts[ 1], legendX + indent *5, legendY+ 7);
 }
  }

// The frame subtracts the overlaps: three rows give 25 + 54 - 6 = 73 pixels tall.
if( headerHeight > 0)
{savedStroke = graphics.getStroke();
 graphics.setStroke( thinStroke);
 graphics.setColor( new Color( 108,162,249));
 graphics.drawRect(headerX, headerY, legendWidth, headerHeight - ( ( rowsDrawn - 1) * 3 ));
 graphics.setStroke(savedStroke);
 }
}
}
