/*
 * Does all its work in the constructor, on fields that hold their initial values at that point. If
 * input contains strings[0] and is longer than 12 characters, two passes take the second piece of
 * input split on strings[2] and visit every seventh character of it. The first 18 visits append
 * strings[3] to result, and later visits append the visited character. Otherwise the constructor
 * creates one TextLayout2 and compares charCount with lineLength. The counters are fields, so the
 * second pass continues the first pass's counts.
 */
package com.zalsanix;

public class TextWrapper
{
    String result = " ", input = " ", prefix = " ";
    int charCount = 0, lineLength = 0;
    String suffix = " ", middle = " ", tail = " ";
    int i = 0, j = 0;
    String head = " ", body = " ", label = " ";
    int width = 0, height = 0;
    private static final String[] strings;

    // Decodes the class's string table
    static
    {
        // Decoded once at class load, so the table is ready before the constructor reads it.
        String encoded[] = { "", "", "", "" };
        strings = new String[encoded.length];
        for(int n = 0; n < encoded.length; n++)
        {
            strings[n] = decode(encoded[n]);
        }
    }//static

    /**
     * Same scheme as the other string tables: each character is XORed with a mask chosen by its
     * position modulo 5, and the result is interned.
     */
    private static String decode(String encoded)
    {
        char chars[] = encoded.toCharArray();
        for(int n = 0; n < chars.length; n++)
        {
            int mask;
            switch(n % 5)
            {
                case 0:
                    mask = 93;
                    break;
                case 1:
                    mask = 27;
                    break;
                case 2:
                    mask = 122;
                    break;
                case 3:
                    mask = 126;
                    break;
                default:
                    mask = 113;
                    break;
            }
            chars[n] = (char)(chars[n] ^ mask);
        }
        return new String(chars).intern();
    }
    
    public TextWrapper()
    {
        // The constructor runs just after the field initializers, so input is still the single
        // space. Whether this branch runs depends only on strings[0].
        if(input.lastIndexOf(strings[0]) > -1)
        {
            // With input as the single space, the length is 1, so this block and the one below are
            // skipped in a newly built object.
            if(input.length() > 12)
            {
                final String copy = input.split(strings[2])[1];
                // Index steps by 7: a 20-character piece visits positions 0, 7 and 14. The bound
                // re-splits input each time, but it yields the same length as copy.
                for(int index = 0; index < input.split(strings[2])[1].toCharArray().length; index += 7)
                {
                    String character = Character.toString(copy.toCharArray()[index]);
                    charCount++;
                    lineLength++;
                    // lineLength is incremented before the test, so visits 1 to 18 append
                    // strings[3]. The 19th visit onward appends the character and creates a
                    // TextLayout2.
                    if(lineLength < 19)
                    {
                        result = result + strings[3];
                    }
                    else
                    {
                        result = result + character;
                        new TextLayout2();
                    }
                }//end for(index = 0; index < input.split(strings[2])[1].toCharArray().length; index += 7)
                // The split result is not used; only the evaluation remains
                String firstPart = result.split(input)[0];
            }//end if(input.length() > 12)
            // Counts carry over from the first pass. After 10 first-pass visits, lineLength starts
            // at 11 here, so the 9th visit is the first to append a character.
            if(input.length() > 12)
            {
                final String copy = input.split(strings[2])[1];
                for(int index = 0; index < input.split(strings[2])[1].toCharArray().length; index += 7)
                {
                    String character = Character.toString(copy.toCharArray()[index]);
                    charCount++;
                    lineLength++;
                    if(lineLength < 19)
                    {
                        result = result + strings[3];
                    }
                    else
                    {
                        result = result + character;
                        new TextLayout2();
                    }
                    // Within this block charCount is at least 14, so only the second inner test
                    // passes. Appending the empty literal leaves result's text as it was.
                    if(charCount > 13)
                    {
                        if(charCount < 5)
                        {
                            result = result + "";
                        }
                        if(charCount > 5 == true)
                        {
                            result = result + "";
                        }
                    }//if(charCount > 13)
                }//for(index = 0; index < input.split(strings[2])[1].toCharArray().length; index += 7)
                // The split treats input as a regular expression.
                String firstPart = result.split(input)[0];
            }//if(input.length() > 12)
            // Returning here skips the TextLayout2 created below.
            return;
        }//if(input.lastIndexOf(strings[0]) > -1)
        new TextLayout2();
        // On this path charCount and lineLength both still hold 0, so the test compares 15 with
        // 25. It passes only when charCount exceeds lineLength by more than 10.
        if(charCount + 15 > lineLength + 25)
        {
                if(charCount < 5)
                {
                    result = result + "";
                }
                if(charCount > 5 == true)
                {
                    result = result + "";
                }
        }
        // The inverse of the test above, so the else block runs exactly when that block ran.
        if(charCount + 15 <= lineLength + 25)
        {
            ;
        }
        else
        {
            if(charCount < 5)
            {
                result = result + "";
            }
            if(charCount > 5 == true)
            {
                result = result + "";
            }
        }
    }//end constructor
    
}//end class TextWrapper
