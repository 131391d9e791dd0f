/*
 * Turns a time string into a number of minutes. It checks for three encoded markers in turn, and
 * the first one found past index 0 decides the result: the text matching a paired pattern is
 * blanked, and the leftover number is kept as minutes, multiplied by 60 for the second and third
 * markers.
 */
package com.zalsanix;

public class TimeParser {

    int minutes;

    public TimeParser(String time) {
	boolean skipFlag = Flags.skipFlag;
        // Despite its name, hours holds a match position, so a marker at index 0 counts as no
        // match.
        int hours = time.indexOf(strings[4]);
        if (!skipFlag && hours > 0) {
            // The replaceAll argument is a regular expression, separate from the marker searched
            // for above.
            time = time.replaceAll(strings[2], " ").trim();
            // Integer.valueOf throws NumberFormatException unless only an integer remains after
            // trimming.
            this.minutes = Integer.valueOf(time);
            if (!skipFlag) return;
        }
        if (!skipFlag) hours = time.indexOf(strings[0]);
        if (!skipFlag && hours > 0) {
            time = time.replaceAll(strings[1], " ").trim();
            this.minutes = Integer.valueOf(time);
            this.minutes*=60;
            if (!skipFlag) return;
        }
        if (!skipFlag) hours = time.indexOf(strings[5]);
        // When no marker matches, minutes keeps its default of 0.
        if (hours > 0) {
            time = time.replaceAll(strings[3], " ").trim();
            this.minutes = Integer.valueOf(time);
            this.minutes*=60;
        }
    }

    private static final String[] strings;

    static {
	String[] stringArray = new String[6];
	int n = 0;
	TimeParser.stringLiterals(stringArray, n++, "PVt|x7");
	TimeParser.stringLiterals(stringArray, n++, "\\-\u0012Wj{\u001fY");
	TimeParser.stringLiterals(stringArray, n++, "PVt|x7![*k@P\f}");
	TimeParser.stringLiterals(stringArray, n++, "\\-\u0012\u001cj{\u001f");
	TimeParser.stringLiterals(stringArray, n++, "PVt|x7");
	TimeParser.stringLiterals(stringArray, n++, "\\-\u0012Wj{\u001f[ Ns");
	strings = stringArray;
    }

    // literals are stored XOR-encoded with a repeating five-value key
    private static void stringLiterals(String[] target, int index, String encoded) {
	char[] chars = encoded.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int key;
	    switch (i % 5) {
		case 0:
		    key = 18;
		    break;
		case 1:
		    key = 63;
		    break;
		case 2:
		    key = 31;
		    break;
		case 3:
		    key = 27;
		    break;
		default:
		    key = 20;
		    break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	}
	// Interning lets equal decoded literals share one instance.
	target[index] = new String(chars).intern();
    }

}
