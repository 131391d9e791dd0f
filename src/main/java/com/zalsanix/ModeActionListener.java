/*
 * Maps a button click onto the three AppState mode flags. The clicked button's text is checked
 * against three entries of the strings table, and each matching branch sets one flag true and the
 * other two false. The checks are independent ifs, so if more than one matches, the last one wins,
 * and a text that matches none leaves all three flags unchanged.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

 class ModeActionListener implements ActionListener {

      final OptionsDialog dialog;

        ModeActionListener(OptionsDialog   dialog)
        {
            this.dialog=dialog;
        }

        @Override
        public void actionPerformed (final ActionEvent e) { 

        // getText() is compared with ==, that is, by reference; the table entries are interned in
        // the static block.
        if(((AbstractButton)e.getSource()).getText () == strings[0]) {
            AppState .firstMode = true;
            AppState .secondMode = false;
            AppState .thirdMode = false;
        }
        // This second check uses strings[2] and the third uses strings[1], so the table order
        // differs from the order of the flags.
        if(((AbstractButton)e.getSource()).getText () == strings[2]) {
            AppState .firstMode = false;
            AppState .secondMode = true;
            AppState .thirdMode = false;
        }
        if(((AbstractButton)e.getSource()).getText () == strings[1]) {
            AppState .firstMode = false;
            AppState .secondMode = false;
            AppState .thirdMode = true;
        }
    }

    private static final String[] strings;

   static {
           String[] encoded = {"", "", ""};
           strings = new String[encoded.length];
           // The same per-position XOR scheme as the other tables, here with masks 63, 105, 29,
           // 125 and 118 by position modulo 5.
           for (int n = 0; n < encoded.length; n++) {
               char[] chars = encoded[n].toCharArray ();
               for (int i = 0; i < chars.length; i++) {
                   int mask;
                   switch (i % 5) {
                       case 0: mask = 63; break;
                       case 1: mask = 105; break;
                       case 2: mask = 29; break;
                       case 3: mask = 125; break;
                       default: mask = 118; break;
                   }
                   chars[i] ^= mask;
               }
               strings[n] = new String (chars).intern ();
           }
   }
 }
