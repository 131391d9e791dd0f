/*
 * Gates use of the program on license files and a fixed date window, and shows an acceptance
 * dialog when no readable license is found. With Flags.skipFlag unset, the constructor reads a
 * system property and stops with a message if it equals one of five table entries. It then reads a
 * file whose path joins two system properties with licenseFileName, and hands off to
 * LicenseDialog2.verifyFile if that read succeeds. Otherwise it tests the current date with
 * isWithinValidRange and calls loadLicenseFile, which parses a second file through
 * checkLicenseFile or builds the window through initComponents. saveLicense writes a string that
 * buildLicenseString encodes from the current date using the tables that initCharTables fills, and
 * extractLicenseId reverses that encoding.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.ColorUIResource;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Dialog whose constructor does the checking work, and which builds its window only when a check
 * sends it to initComponents; every text constant comes from the strings table.
 */
public class LicenseDialog extends JDialog {

    /**
     * Filled once in the static initializer and read by index everywhere; an entry's meaning shows
     * only through the call that uses it.
     */
    private static final String[] strings;

    static {
        // Each entry passes through prepare and then decode; this runs at class load, before any
        // instance initializer reads strings[41] for secondaryFileName.
        strings = new String[] {
            decode(prepare("")), //0
            decode(prepare("")), //1
            decode(prepare("")), //2
            decode(prepare("")), //3
            decode(prepare("")), //4
            decode(prepare("")), //5
            decode(prepare("")), //6
            decode(prepare("")), //7
            decode(prepare("")), //8
            decode(prepare("")), //9
            decode(prepare("")), //10
            decode(prepare("")), //11
            decode(prepare("")), //12
            decode(prepare("")), //13
            decode(prepare("")), //14
            decode(prepare("")), //15
            decode(prepare("")), //16
            decode(prepare("")), //17
            decode(prepare("")), //18
            decode(prepare("")), //19
            decode(prepare("")), //20
            decode(prepare("")), //21
            decode(prepare("")), //22
            decode(prepare("")), //23
            decode(prepare("")), //24
            decode(prepare("")), //25
            decode(prepare("")), //26
            decode(prepare("")), //27
            decode(prepare("")), //28
            decode(prepare("")), //29
            decode(prepare("")), //30
            decode(prepare("")), //31
            decode(prepare("")), //32
            decode(prepare("")), //33
            decode(prepare("")), //34
            decode(prepare("")), //35
            decode(prepare("")), //36
            decode(prepare("")), //37
            decode(prepare("")), //38
            decode(prepare("")), //39
            decode(prepare("")), //40
            decode(prepare("")), //41
            decode(prepare("")), //42
            decode(prepare("")), //43
            decode(prepare("")), //44
            decode(prepare("")), //45
            decode(prepare("")), //46
            decode(prepare("")), //47
            decode(prepare("")), //48
            decode(prepare("")), //49
            decode(prepare("")), //50
            decode(prepare("")), //51
            decode(prepare("")), //52
            decode(prepare("")), //53
            decode(prepare("")), //54
            decode(prepare("")), //55
            decode(prepare("")), //56
            decode(prepare("")), //57
            decode(prepare(""))  //58
        };
        // Decoded the same way; the constructor joins licenseFileName onto the first file path and
        // falls back to defaultLicense as the key.
        licenseFileName = decode(prepare(""));
        defaultLicense = decode(prepare(""));
    }
    Style bodyStyle;
    Style headingStyle;
    Style titleStyle;

    Document document;
    StyledDocument styledDocument;

    /**
     * Set by whichever of the constructor or loadLicenseFile read a file last; false whenever that
     * read threw an IOException.
     */
    boolean fileLoaded = false;
    /**
     * Text of the last file read, which checkLicenseFile passes to extractLicenseId.
     */
    String fileContent = " ";
    File licenseFile;
    JPanel mainPanel;
    JPanel topPanel;
    JPanel bottomPanel;
    TextArea textArea = new TextArea(10, 10);
    JScrollPane scrollPane;
    JPanel controlPanel;
    JRadioButton firstRadio;
    JRadioButton secondRadio;
    JPanel radioPanel;
    AbstractButton toggleButton;
    String selectedOption = "";
    JPanel buttonPanel;
    JButton acceptButton;
    JButton declineButton;
    DialogCloseAction buttonListener;
    /**
     * Shared by the two UIManager entries and the scroll pane's matte border, so all three show
     * the same color.
     */
    static ColorUIResource accentColor = new ColorUIResource(0xe6ebf6);
    /**
     * Base for the radio struts: 37 - 19 = 18 and 37 - 15 = 22.
     */
    int radioIndent = 37;
    /**
     * Starts at 1 and is raised to 2 inside initComponents just before the license box is built.
     */
    int phase = 1;
    /**
     * Keys are decimal index strings ("0", "1", ...) mapped to one-character strings; indexByChar
     * holds the reverse mapping, and initCharTables fills both.
     */
    Hashtable charByIndex = new Hashtable();
    Hashtable indexByChar = new Hashtable();
    int i = 0;
    /**
     * Key handed to verifyFile; buildLicenseString declares a local with the same name, which
     * hides this field.
     */
    String licenseKey = " ";
    /**
     * Static copy of licenseKey, set by the constructor on every path that reaches it.
     */
    public static String licFile = "";
    static String licenseFileName;
    static String defaultLicense;
    
    /**
     * Name of the second file that loadLicenseFile reads from the same directory as the first.
     */
    String secondaryFileName = strings[41];


    public LicenseDialog() {
        super();
        int length = 0;
        // Missing property gives "", which equals none of the entries tested below only if those
        // entries are not empty.
        AppConfig.systemProperty = System.getProperties().getProperty(strings[44], "");
        if (!Flags.skipFlag) {
            // Uses non-short-circuit |, so all five equals calls run; any single match shows the
            // invalid message.
            if ((AppConfig.systemProperty.equals(strings[35]) |
                    AppConfig.systemProperty.equals(strings[38]) 
                    | AppConfig.systemProperty.equals(strings[39])
                    | AppConfig.systemProperty.equals(strings[40]) 
                    | AppConfig.systemProperty.equals(strings[36])
                ) == true) {
                // showInvalidMessage disposes the dialog; construction then ends unless skipFlag
                // is set.
                showInvalidMessage();
                if (!Flags.skipFlag) {
                    return;
                }
            }
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            setResizable(false);
            UiSetup.apply();

            UIManager.put(strings[34], accentColor);
            UIManager.put(strings[42], accentColor);
            this.setTitle(strings[37]);

            // Path is property strings[43] plus property strings[33] plus the file name; a missing
            // property contributes "".
            licenseFile = new File(System.getProperties().getProperty(strings[43], "") + System.getProperties().getProperty(strings[33], "") + licenseFileName);
            // File.length gives 0 for a missing file, and the value is narrowed to int to size the
            // buffer.
            length = (int)licenseFile.length();
        }
        try {
            int pos = 0;
            // Reads while the reader reports ready, adding each chunk's count to pos, so
            // fileContent keeps only the characters actually read; a missing file throws
            // FileNotFoundException into the catch.
            FileReader rdr = new FileReader(licenseFile);
            char[] inputBuffer = new char[length];
            while (rdr.ready()) {
                pos += rdr.read(inputBuffer, pos,
                        length - pos);
                if (Flags.skipFlag) break;
            }
            rdr.close();
            fileContent = new String(inputBuffer, 0, pos);
            fileLoaded = true;
        } catch (IOException ex) {
            fileLoaded = false;
        }
        if (!Flags.skipFlag) {
            // A readable first file makes its name the key and passes verification to
            // LicenseDialog2, ending construction.
            if (fileLoaded) {
                licenseKey = licenseFileName;
                licFile = licenseKey;
                new LicenseDialog2().verifyFile(licenseKey);
                if (!Flags.skipFlag) {
                    return;
                }
            }
            // Without a readable first file, defaultLicense becomes the key.
            licenseKey = defaultLicense;
        }
        licFile = licenseKey;
        Date now = new Date();
        if (!Flags.skipFlag) {
            // The current date must fall strictly inside the fixed window before the second file
            // is tried; otherwise the expired message follows.
            if (isWithinValidRange(now)) {
                 loadLicenseFile();
                 if (!Flags.skipFlag) {
                     return;
                 }
            }
        }
        // Reached when the date is outside the window, or when skipFlag kept an earlier return
        // from running.
        showExpiredMessage();
    }

    /** Reads the secondary license file and checks it if it could be read, otherwise shows the dialog. */
    public void loadLicenseFile() {
        try {
            // Same directory as the constructor's path but with secondaryFileName, and this
            // replaces licenseFile, which saveLicense later writes to.
            licenseFile = new File(System.getProperties().getProperty(strings[43], "") + System.getProperties().getProperty(strings[33], "") + secondaryFileName);
            int length = (int)licenseFile.length();
            int pos = 0;
            FileReader rdr = new FileReader(licenseFile);
            char[] inputBuffer = new char[length];
            while (rdr.ready()) {
                pos += rdr.read(inputBuffer, pos,
                        length - pos);
                if (Flags.skipFlag) break;
            }
            rdr.close();
            fileContent = new String(inputBuffer, 0, pos);
            fileLoaded = true;
        } catch (IOException ex) {
            fileLoaded = false;
        }
        if (!Flags.skipFlag) {
            // A readable second file is parsed and checked; an unreadable one brings up the
            // acceptance window.
            if (fileLoaded) {
                checkLicenseFile();
                if (!Flags.skipFlag) {
                    return;
                }
            }
        }
        initComponents();
    }

    /** Notifies the user that the application expired, 
        then closes the dialog */
   public void showExpiredMessage() {
        // Builds the same message text as the out-of-window branch of checkLicenseFile, from table
        // entries and the product name.
        JOptionPane.showMessageDialog(this, 
        strings[5]
        + AppConfig.productName + strings[2] +
        AppConfig.productName + strings[4] + strings[3]);
        this.dispose();
   }
   
   /** Shows a message to the user, 
       then closes the dialog */
   public void showInvalidMessage() {
        JOptionPane.showMessageDialog(this, 
        strings[56]
        + AppConfig.productName + strings[2] +
        strings[55] + strings[57] +
        strings[53] + strings[54]);
        this.dispose();
      }

    /** Configures the window, lays out its components and shows it */
   public void initComponents() {
        // Relies on the dialog's default content pane being a JPanel for this cast.
        JPanel pane = (JPanel)this.getContentPane();
        pane.setBackground(Color.white);
        int w = 480;
        int h = 380;
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the fixed 480 x 380 window; on a 1920 x 1080 screen, x = (1920 - 480) / 2 = 720
        // and y = (1080 - 380) / 2 = 350.
        int x = (screenSize.width - w)/2;
        int y = (screenSize.height - h)/2;
        setBounds(x, y, w, h);
        mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        // These two calls assign topPanel and bottomPanel, so they must run before the panels are
        // added below.
        createTopPanel();

        createBottomPanel();

        mainPanel.add(topPanel);
        mainPanel.add(bottomPanel);

        // Body style becomes the logical style from offset 0; heading and title styles are only
        // registered and configured here.
        document = textArea.getDocument();
        styledDocument = textArea.getStyledDocument();
        textArea.setEditable(false);
        bodyStyle = textArea.addStyle(strings[52], null);
        StyleConstants.setLineSpacing(bodyStyle, 
            0.1f);
        StyleConstants.setFontFamily(bodyStyle, 
            strings[48]);
        StyleConstants.setFontSize(bodyStyle, 11);
        styledDocument.setLogicalStyle(0, bodyStyle);
        headingStyle = textArea.addStyle(strings[51], null);
        StyleConstants.setForeground(headingStyle, new Color(0, 0, 0));
        StyleConstants.setBold(headingStyle, true);

        StyleConstants.setFontSize(headingStyle, 11);
        titleStyle = textArea.addStyle(strings[47], null);
        StyleConstants.setForeground(titleStyle, new Color(0, 0, 0));
        StyleConstants.setBold(titleStyle, true);
        StyleConstants.setFontFamily(titleStyle, 
            strings[46]);

        StyleConstants.setFontSize(titleStyle, 12);
        textArea.setText("");
        textArea.setMargin(new Insets(5, 5, 5, 5));

        textArea.setBorder(BorderFactory.createBevelBorder(1));

        scrollPane = new JScrollPane(textArea);
        scrollPane.getViewport().setBackground( Color.WHITE );
        // Hands textArea to a TextDecorator whose instance is not kept.
        attachDecorator(textArea);
        // Border of 4 pixels top and bottom and 35 left and right, in the shared accent color.
        scrollPane.setBorder(BorderFactory.
            createMatteBorder(4, 35, 4, 35, accentColor));

        // These calls assign radioPanel and buttonPanel, which controlPanel needs just below.
        initRadioButtons();
        initButtons();
       
        controlPanel = new JPanel();
        controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
        controlPanel.add(radioPanel);
        JPanel actionBox = new JPanel();
        addActionBox(actionBox);
        controlPanel.add(actionBox);
        controlPanel.add(buttonPanel);

 
        JPanel licenseBox = new JPanel();
        // phase becomes 2 before addLicenseBox passes this dialog to ScrollContentPanel.
        phase = 2;
        addLicenseBox(licenseBox);
        controlPanel.add(licenseBox);
 

        // Placement constraints come from table entries 50, 45 and 49.
        pane.add(mainPanel, strings[50]);
 
        pane.add(scrollPane, strings[45]);
        pane.add(controlPanel, strings[49]);
        setVisible(true);
   }

   public void addLicenseBox(JPanel box) {
        
    // Panel receives the dialog itself, so it can reach the dialog's fields.
    box.add(new ScrollContentPanel(this));
   }

   public void addActionBox(JPanel box) {
        
        box.add(new SeparatorPanel(this));
   }
   public void createTopPanel() {
        topPanel = new JPanel();
        topPanel.add(new HeaderPanel2(this));
   }
   public void createBottomPanel() {
        
        bottomPanel = new JPanel();
        bottomPanel.add(new HeaderPanel(this));
   }
   
    // Hands the text pane to its helper
   public void attachDecorator(TextArea area) {
        new TextDecorator(area);
   }
   public void initRadioButtons() {
        // Create the radio buttons.
        radioPanel = new JPanel();
        // Two rows by one column, one row for each radio button's wrapper panel.
        radioPanel.setLayout(new GridLayout(2, 1));
        radioPanel.setSize(new Dimension(480, 200));
        firstRadio = new JRadioButton(strings[13]);
        firstRadio.setName(strings[16]);
        secondRadio = new JRadioButton(strings[15]);
        // secondRadio's name is strings[14], the same value stored in selectedOption below, so the
        // initial option matches the preselected button.
        secondRadio.setName(strings[14]);

        // Group the radio buttons.
        ButtonGroup group = new ButtonGroup();
        group.add(firstRadio);
        group.add(secondRadio);

        // Inside the ButtonGroup, selecting secondRadio leaves firstRadio unselected.
        secondRadio.setSelected(true);
       
        JPanel firstPanel = new JPanel();
        firstPanel.setLayout(new BoxLayout(firstPanel, BoxLayout.Y_AXIS));
        firstPanel.add(Box.createHorizontalStrut(radioIndent - 19));
        firstPanel.add(firstRadio);
        
        radioPanel.add(firstPanel);
        
        JPanel lastPanel = new JPanel();
        lastPanel.setLayout(new BoxLayout(lastPanel, BoxLayout.Y_AXIS));
        lastPanel.add(Box.createHorizontalStrut(radioIndent - 15));
        lastPanel.add(secondRadio);
        radioPanel.add(lastPanel);
        selectedOption = strings[14];
        // Register a listener for the radio buttons.
        RadioListener radioListener = new RadioListener(this);
        firstRadio.addActionListener(radioListener);
        secondRadio.addActionListener(radioListener);
    
   }

   public void initButtons() {
        buttonPanel = new JPanel();

        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        // Each button's name equals its label text.
        acceptButton = new JButton(strings[11]);
        acceptButton.setName(strings[11]);
        declineButton = new JButton(strings[12]);
        declineButton.setName(strings[12]);
        // One DialogCloseAction instance receives events from both buttons.
        buttonListener = new DialogCloseAction(this);
        acceptButton.addActionListener(buttonListener);
        declineButton.addActionListener(buttonListener);
        // 220-pixel strut pushes the buttons right, with 15 pixels between them.
        buttonPanel.add(Box.createHorizontalStrut(220));
        buttonPanel.add(acceptButton);
        buttonPanel.add(Box.createHorizontalStrut(15));
        buttonPanel.add(declineButton);
        // Accept starts disabled while decline stays enabled.
        acceptButton.setEnabled(false);
        declineButton.setEnabled(true);
   }

   /**
    * Writes the generated string to whichever file licenseFile last pointed at, marks that file
    * read-only, then verifies using the licenseKey field rather than the generated string.
    */
   public void saveLicense() {
        JTextArea ta = new JTextArea();
        SimpleDateFormat sd = new SimpleDateFormat(strings[8]);
        GregorianCalendar now = new GregorianCalendar();
        Date d = now.getTime();

        String licenseKey = buildLicenseString();
        ta.append(licenseKey);
        try {
            // licenseFile must already be set by the constructor or loadLicenseFile.
            BufferedWriter out = new BufferedWriter(new FileWriter(licenseFile));
            out.write(ta.getText());
            out.close();
            // Made read-only only after the writer is closed.
            licenseFile.setReadOnly();
            new LicenseDialog2().verifyFile(this.licenseKey);
        } catch (IOException e) {
            // On a write failure the error goes to stderr, and verifyFile is not called.
            System.err.println(e);
        }

   }
   public  String buildLicenseString() {
        // Lookups below need the tables filled; calling initCharTables again re-puts the same
        // keys.
        initCharTables();
        // Encoded date characters and pattern characters, each padded with random numbers
        SimpleDateFormat sd = new SimpleDateFormat(strings[8]);
        GregorianCalendar now = new GregorianCalendar();
        Date d = now.getTime();
        String curDate = String.valueOf(sd.format(d));
        // Splitting on "" yields one string per character of the formatted date.
        String[] inputArray = curDate.split("");
        String A = randomNumber() + decodeChunk(inputArray,0,0,1) + strings[32];
        String B = strings[31] + decodeChunk(inputArray,0,1,2) + randomNumber();
        String C = randomNumber() + decodeChunk(inputArray,0,2,3) + strings[19];
        String D = randomNumber() + decodeChunk(inputArray,0,3,4) + randomNumber();
        String E = randomNumber() + decodeChunk(inputArray,1,0,1) + strings[17];
        String F = strings[20] + decodeChunk(inputArray,1,1,2) + randomNumber();
        String G = randomNumber() + decodeChunk(inputArray,2,0,1) + strings[27];
        String H = strings[24] + decodeChunk(inputArray,2,1,2) + randomNumber();
            
        // strings[21] needs at least eight characters, or a substring call below throws.
        String aString = strings[21];
        String I = strings[18] + aString.substring(0, 1) + randomNumber();
        String J = randomNumber() + aString.substring(1, 2) + strings[22];
        String K = strings[23] + aString.substring(2, 3) + randomNumber();
        String L = randomNumber() + aString.substring(3, 4) + strings[29];
        String M = strings[28] + aString.substring(4, 5) + randomNumber();
        String N = randomNumber() + aString.substring(5, 6) + strings[26];
        String O = strings[30] + aString.substring(6, 7) + randomNumber();
        String P = randomNumber() + aString.substring(7, 8) + randomNumber();    
        // Prefixed with strings[25], the same marker extractLicenseId splits on.
        return strings[25] + A + B + C + D + E + F + G + H + I + J + K + L + M + N + O + P;
    }
   public  String randomNumber() {
    	// Math.random is in [0, 1), so the value falls in [200, 900) and truncates to 200..899,
    	// always three digits; 0.5 gives 550.
    	return String.valueOf(Integer.valueOf((int)(Math.random() * 700 + 200)));
    }
   public  String decodeChunk(String[] parts,int chunkIndex,int start,int end) {
        // Looks up the substring as an index key; an absent key returns null, which string
        // concatenation in the caller turns into "null".
        return (String)charByIndex.get(
            String.valueOf(parts[chunkIndex].substring(start,end)));
    }
   /**
    * Returns t unchanged when skipFlag is set, and strings[58] when t lacks strings[25] or is at
    * most eight characters long.
    */
   public  String extractLicenseId(String t) {
        int lic = 0;
        String firstPart = "";
        int j = 0;
        if (!Flags.skipFlag) {
        if (t.lastIndexOf(strings[25]) > -1 ) {
        if (t.length() > 8) {
            // Takes the text after the first occurrence of strings[25]; if t starts with it,
            // element 1 is everything that follows.
            String licenseString = t.split(strings[25])[1];
            // Picks the characters at offsets 3, 10, 17 and so on, every seventh.
            for (int i = 3; i < t.split(strings[25])[1].toCharArray().length; i+=7){
                char ch = licenseString.toCharArray()[i];
                String b = Character.toString(ch);
                if (Flags.skipFlag) return b;
                j++;
                lic++;
                // The first eight picks are mapped back through indexByChar to index strings;
                // later picks are kept literally, so when they spell strings[21] the split below
                // cuts them off.
                if (lic < 9) { 
                    String d = (String)indexByChar.get(b);
                    firstPart += d;
                } else firstPart += b;
                if (j > 3 && j < 5) firstPart += "";
                if (j > 5 == true) {
                    firstPart += "";
                    j = -7;
                }
            }
            String[] oneArray = firstPart.split(strings[21]);
            return oneArray[0];
        }
        return strings[58];
        }
        return strings[58];
        }
        return t;
   }
   /**
    * Maps each index i to the character at i + 3 in strings[9], so index "0" maps to the fourth
    * character; a repeated character keeps its last index in indexByChar.
    */
   public  void initCharTables() {
        String s = strings[9];
        // Loop bound comes from the part of strings[9] after the first strings[10], minus three.
        for (int i = 0; i < s.split(strings[10])[1].toCharArray().length - 3; i++){
            char ch = s.toCharArray()[i+3];
            String b = Character.toString(ch);
            charByIndex.put(String.valueOf(i), b);
            indexByChar.put(b, String.valueOf(i));
            if (Flags.skipFlag) break;
        }
   }
   /**
    * Recovers the decoded text from fileContent and compares the date it holds against the fixed
    * window.
    */
   public void checkLicenseFile() {
        initCharTables();
        String decodeString = extractLicenseId(fileContent);
        String[] retResults = decodeString.split("");
        try{
        // First three characters become year, month and day; the month drops by one because
        // GregorianCalendar months start at 0, and any non-digit throws NumberFormatException.
        GregorianCalendar cal = new GregorianCalendar(Integer.valueOf(retResults[0]).intValue(), Integer.valueOf(retResults[1]).intValue()-1, Integer.valueOf(retResults[2]).intValue());
        Date licExpires = cal.getTime();
        // Outside the window, shows the expired text and returns without verifying.
        if (!isWithinValidRange(licExpires)) {
            JOptionPane.showMessageDialog(this, 
            strings[5]
            + AppConfig.productName + strings[2] +
            AppConfig.productName + strings[4] + strings[3]);
            return;
        }
        new LicenseDialog2().verifyFile(licenseKey);
        } catch (NumberFormatException e) {
            if (!Flags.skipFlag) {
                int option = JOptionPane.showConfirmDialog(this, AppConfig.productName + strings[1] + 
                strings[7] + AppConfig.productName + strings[6] + strings[0]);
                // Option 0 is YES_OPTION, which builds and shows the window; any other answer, or
                // skipFlag set, disposes the dialog.
                if (0 == option) {
                    initComponents();
                    return;
                }
            }
            this.dispose();
        }
   }
   /**
    * True only when licenseDate is strictly after the first fixed point and strictly before the
    * second; months passed to GregorianCalendar are zero-based.
    */
   public  boolean isWithinValidRange(Date licenseDate) {
        Date firstReleaseDate = new GregorianCalendar(2021, 0, 2).getTime();
        GregorianCalendar lastReleaseDateC = new GregorianCalendar(2021, 6, 15);
        Date lastReleaseDate = lastReleaseDateC.getTime();
        long min = licenseDate.getTime() - firstReleaseDate.getTime();
        long currentDiff = lastReleaseDate.getTime() - licenseDate.getTime();
        // Uses non-short-circuit &, so all three comparisons run; min + currentDiff is the fixed
        // span between the two points and does not depend on licenseDate.
        return min > 0 & currentDiff > 0 & min + currentDiff > 1298428928L;
    }

    // First step of decoding the string constants
    private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char)(chars[0] ^ 41);
		}
		return chars;
	}

    // Second step of decoding the string constants
	private static String decode(char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 53;
				break;
			case 1:
				key = 14;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 43;
				break;
			default:
				key = 41;
			}
			chars[index] = (char)(chars[index] ^ key);
		}

		return new String(chars).intern();
	}
}
