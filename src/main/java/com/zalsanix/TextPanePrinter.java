/*
 * Prints a text pane's document through the java.awt.print API. Construction immediately starts a
 * PrintThread for this object. doPrint shows a print dialog, runs the job, reports the outcome in
 * a message box and clicks AppState.printDoneButton. During the job the printer calls print for
 * each page index. On the first call it builds a PagedBoxView from the pane's root view and the
 * page's imageable size, which then paints page p.
 */
package com.zalsanix;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.Document;
import javax.swing.text.View;

public class TextPanePrinter implements Printable {

    private Component parent;
    /**
     * Built on the first print call of a job and dropped after the first index with nothing to
     * paint, so the next job lays the document out again.
     */
    private PagedBoxView painter;
    JTextPane textPane;
    Document document;
    JInternalFrame frame;

    public TextPanePrinter(Component parent, JTextPane tp, Document d,
            JInternalFrame f) {
        this.parent = parent;
        textPane = tp;
        document = d;
        frame = f;
        startPrintJob();
    }

    public void startPrintJob() {
        new PrintThread(this).start();
    }

    public void doPrint() {
        try {
            PrinterJob printJob = PrinterJob.getPrinterJob();
            printJob.setPrintable(this);
            // A cancelled dialog shows the strings[0] message instead of printing.
            if (!(AppFlags.skipFlag ? true : printJob.printDialog())) {
                JOptionPane.showMessageDialog(parent.getParent(), strings[0],
                        strings[1], JOptionPane.INFORMATION_MESSAGE);
                AppState.printDoneButton.doClick();
            } else {
                if (!AppFlags.skipFlag)
                    frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                printJob.print();
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                JOptionPane.showMessageDialog(parent.getParent(), strings[2],
                        strings[1], JOptionPane.INFORMATION_MESSAGE);
                AppState.printDoneButton.doClick();
            }
        } catch (PrinterException pe) {
            System.err.println(pe.toString());
        }
    }

    @Override
    public int print(Graphics g, PageFormat f, int p) {
        boolean b0 = AppFlags.skipFlag;
        // Moves the origin to the printable area so the view paints from 0,0 inside the margins.
        g.translate((int) f.getImageableX(), (int) f.getImageableY());
        int wPage = (int) f.getImageableWidth();
        int hPage = (int) f.getImageableHeight();
        g.setClip(0, 0, wPage, hPage);
        if (!b0 && painter == null) {
            View rootView = ((BasicTextUI) textPane.getUI())
                    .getRootView(textPane);
            painter = new PagedBoxView(this, document.getDefaultRootElement(),
                    rootView, wPage, hPage);
        }
        // True when page p has content; for a two-page document, indices 0 and 1 return 0
        // (PAGE_EXISTS) and index 2 returns 1 (NO_SUCH_PAGE), which ends the job.
        boolean ret = painter.paintVisible(g, hPage, p);
        if (!b0 && !ret) {
            painter = null;
        }
        return (b0 ? !ret : ret) ? 0 : 1;
    }

    /**
     * Message texts and the dialog title, rebuilt from encoded literals when the class loads.
     */
    private static final String[] strings;

    static {
        String[] s = new String[3];
        s[0] = decode("");
        s[1] = decode("");
        s[2] = decode("");
        strings = s;
    }

    // Decodes an XOR-obfuscated string literal
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 77;
                break;
            case 1:
                key = 3;
                break;
            case 2:
                key = 124;
                break;
            case 3:
                key = 16;
                break;
            default:
                key = 105;
                break;
            }
            // Uses the same position-mod-5 XOR as the other classes, with this class's own keys.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
