/*
 * Builds result from input in the constructor by sampling every seventh character of the text
 * after a separator and appending either a fixed token or the sampled character, creating
 * TextWrapper instances along the way. The constructor runs right after the field initialisers, so
 * it works on the initial field values, with input a single space; tokens comes from the static
 * block.
 */
package com.zalsanix;

public class TextLayout2 {
  String result = " ";
  String input = " ";
  String name = " ";
  private static final String[] tokens;
  int letterCount = 0;
  int index = 0;
  String title = " ";
  String subtitle = " ";
  String footer = " ";
  int width = 0;
  int height = 0;

  // Decodes the obfuscated string constants.
  static {
    String[] encoded = { "", "", "", "" };
    tokens = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      // Each character is XORed with one of five masks chosen by its position modulo 5.
      char[] chars = encoded[n].toCharArray();
      int pos = 0;
      while (pos < chars.length) {
        int mask;
        switch (pos % 5) {
          case 0:
            mask = 1;
            break;
          case 1:
            mask = 9;
            break;
          case 2:
            mask = 115;
            break;
          case 3:
            mask = 48;
            break;
          default:
            mask = 63;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ mask);
        pos++;
      }
      tokens[n] = new String(chars).intern();
    }
  }

  public TextLayout2() {

    if (input.lastIndexOf(tokens[1]) > -1) {
      // Both branches need input longer than 12 characters (14 - 2 and 5 * 2 + 2), and at
      // construction input is a single space, so neither runs then.
      if (input.length() > 14 - 2) {

        // split treats tokens[3] as a regular expression, and element [1] exists only if input
        // contains that separator.
        final String tail = input.split(tokens[3])[1];
        for (int i = 0 ; i < input.split(tokens[3])[1]
            .toCharArray().length; i += 7) {

          String letter = Character.toString(tail.toCharArray()[i]);
          letterCount++;
          index++;

          // index counts the sampled characters at positions 0, 7, 14 and so on. The first 18
          // samples append tokens[0] and create a TextWrapper, and the 19th onward append the
          // sampled character itself.
          if (index < 30 - 11) {
            result += tokens[0];
            new TextWrapper();
          } else {
            result += letter;
          }

        }
      }
      if (input.length() > (5 *2) + 2) {

        final String rest = input.split(tokens[3])[1];

        for (int i = 0; i < 
            input.split(tokens[3])[1].toCharArray().length; i += 7) {

          String letter = Character.toString(rest.toCharArray()[i]);

          letterCount++;
          index++;
          // index carries over from the first loop, so this loop appends tokens[0] only until the
          // combined count reaches 19 and creates a TextWrapper after that.
          if (index < (56*0)+19) {
            result += tokens[0];
          } else {
            new TextWrapper();
          }

          if (letterCount > 6+7) {

            if (letterCount < (15/3)) result += "";
            if (letterCount > 10 / 2)
              result += "";

          }

          if (letterCount > (10 + 3 ))
            result += ("");

        }

        String head = result.split(input)[0];
        return;
      }
      // If tokens[1] is present but input is too short, the constructor returns without changing
      // result.
      return;
    }

    // Reached only when input lacks tokens[1]. letterCount and index are still zero here, so 15 >
    // 25 fails and result is left as it is.
    new TextWrapper();
    if (15 + letterCount > 25 + index) {
      if (letterCount < 5) result += "";
      if (letterCount > 5)
        result += "";
    }
    if (15 + letterCount > 25 + index) {
      if (letterCount < 5) result += "";
      if (letterCount > 5)
        result += "";
    }

  }

}
