/*
 * Starts an external program with a given argument when the running platform matches. launch reads
 * a system property named by STRINGS[1] and acts only if its lowercase form contains STRINGS[2].
 * It then builds an argument list from the whitespace-separated words of STRINGS[0] followed by
 * the caller's argument and starts it. Firing the action itself does nothing.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;

public class CommandAction extends AbstractAction {
   private static final String[] STRINGS;

   CommandAction() {
   }

   @Override
   public void actionPerformed(ActionEvent e) {
   }

   /**
    * The caller's command is appended as a single array element, so spaces inside it do not split
    * it, and exec(String[]) starts no shell. The started process is neither waited for nor read
    * from. Any failure, such as a missing property making toLowerCase throw NullPointerException
    * or exec throwing IOException, is printed to standard error and swallowed.
    */
   public void launch(String command) {
      try {
         String property = System.getProperty(STRINGS[1]).toLowerCase();
         Runtime runtime = Runtime.getRuntime();
         // On any other platform, launch returns without doing anything.
         if (property.indexOf(STRINGS[2]) >= 0) {
            List<String> arguments = new ArrayList<>();
            StringTokenizer tokens = new StringTokenizer(STRINGS[0]);
            while (tokens.hasMoreTokens()) {
               arguments.add(tokens.nextToken());
            }
            arguments.add(command);
            runtime.exec(arguments.toArray(new String[0]));
         }
      } catch (Exception ex) {
         System.err.println(ex);
      }
   }

   // Decodes the string table.
   static {
      // Three slots: the default case writes slot 0, case 0 writes slot 1, and case 1 writes slot
      // 2 and publishes the table. Characters are XORed with five keys chosen by position modulo
      // 5.
      String[] table = new String[3];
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
         if (length <= 1) {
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
                  switch (pos % 5) {
                     case 0:
                        key = 53;
                        break;
                     case 1:
                        key = 21;
                        break;
                     case 2:
                        key = 30;
                        break;
                     case 3:
                        key = 118;
                        break;
                     default:
                        key = 17;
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
