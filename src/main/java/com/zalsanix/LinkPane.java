/*
 * Turns a JTextPane into a read-only display of one styled link. The constructor attaches a click
 * listener and a cursor listener that both receive this object, then clears the pane. It then adds
 * a blue, underlined style based on a style from the default style context and tags that style
 * with an OsCommandAction under linkAttribute. Finally it appends the given text in that style.
 * The style names and the attribute key come from the strings table, which the static initializer
 * builds once.
 */
package com.zalsanix;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class LinkPane 
    {
        JTextPane  textPane;
        StyledDocument document;
        /**
         * Instance initializers run after static ones, so strings is already filled when this
         * field reads it.
         */
        String linkAttribute = strings[1];
        String text = " ";

        public LinkPane (JTextPane pane, StyledDocument doc, String s)
        {
            this.textPane = pane;
            this.document = doc;
            this.text = s;

            this.textPane.addMouseListener (new ClickAttributeListener (this));
            this.textPane.addMouseMotionListener (new LinkCursorListener2  (this));

            this.textPane.setEditable(false);
            this.textPane.setText("");

           
            // styles the link
            this.document = this.textPane.getStyledDocument ();
            Style regularStyle = StyleContext.getDefaultStyleContext ().getStyle (strings[0]);
            Style style = this.document.addStyle  (strings[2], regularStyle);
            StyleConstants.setForeground (style, Color.BLUE);
            StyleConstants.setUnderline (style, true);

            // display the text with the link style
            style.addAttribute (linkAttribute, new OsCommandAction  ());
            // Any exception from insertString, such as a BadLocationException, is swallowed, and
            // the pane is then left empty.
            try {
                this.document.insertString (this.document.getLength    (), this.text, style);
            }
            catch (Exception ie) { }
            
        }
             private static final String[] strings;
          static {
              String[] encoded = {"", "", ""};
              strings = new String[encoded.length];
              // Each character is XORed with a mask picked by its position modulo 5 (36, 98, 35,
              // 45, 17), and each result is interned.
              for (int n = 0; n < encoded.length; n++) {
                  char[] chars = encoded[n].toCharArray ();
                  for (int i = 0; i < chars.length; i++) {
                      int mask;
                      switch (i % 5) {
                          case 0: mask = 36; break;
                          case 1: mask = 98; break;
                          case 2: mask = 35; break;
                          case 3: mask = 45; break;
                          default: mask = 17; break;
                      }
                      chars[i] ^= mask;
                  }
                  strings[n] = new String (chars).intern ();
              }
          }
}
