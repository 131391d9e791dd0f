/*
 * Builds an output string inside the constructor, which first sets every field to a single space
 * or zero. It may then sample characters from the input and create helper objects along the way.
 * The static text pieces are unmasked once when the class loads and are used as search text and as
 * split patterns.
 */
package com.zalsanix;

public class LabelFormatter2
{
	String output;
	String input;
	String footer;
	int segmentCount;
	int totalChars;
	private static final String[] textParts = {
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};

	// Stored strings are XOR-masked with a five-step key
	private static String decode(String masked)
	{
		// Each character is XORed with a key picked by its position modulo 5, so position 7 uses 7
		// % 5 = 2, which is key 115. XOR undoes itself, so the same routine both masks and
		// unmasks.
		char[] chars = masked.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
			case 0: key = 71; break;
			case 1: key = 40; break;
			case 2: key = 115; break;
			case 3: key = 112; break;
			default: key = 41;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	public LabelFormatter2() {
		this.output = " ";
		this.input = " ";
		this.footer = " ";
		this.segmentCount = 0;
		this.totalChars = 0;

		int j = 15 + this.segmentCount;
		int k = this.totalChars + 100;
		// When the input contains textParts[3], sampling runs and the constructor returns early,
		// so LicenseDialog is created only when that text is absent.
		if (this.input.lastIndexOf(textParts[3]) > -1) {
			if (this.input.length() > 12) {
				// If textParts[1] does not match, split returns a single element and index 1
				// throws ArrayIndexOutOfBoundsException.
				String part = this.input.split(textParts[1])[1];
				for (int p = 0; p < this.input.split(textParts[1])[1].toCharArray().length; p += 7) {
					String s = Character.toString(part.toCharArray()[p]);
					this.segmentCount += 1;
					this.totalChars += 1;
					// The counters rise before this test, so samples 1 to 18 (at positions 0, 7, …
					// 119) append textParts[2], and only the 19th sample onward appends the
					// sampled character.
					if (this.totalChars < 19) {
						this.output = this.output + textParts[2];
					} else {
						this.output = this.output + s;
						new TextWrapper();
					}
				}

				String t = this.output.split(this.input)[0];
				new TextLayout2();
			}
			if (this.input.length() > 12) {
				String part = this.input.split(textParts[1])[1];
				for (int p = 0; p < this.input.split(textParts[1])[1].toCharArray().length; p += 7) {
					String s = Character.toString(part.toCharArray()[p]);
					this.segmentCount += 1;
					this.totalChars += 1;
					if (this.totalChars < 19) {
						this.output = this.output + textParts[2];
					} else {
						this.output = this.output + s;
						new TextLayout2();
					}
					if (this.segmentCount > 13) {
						if (this.segmentCount < 5) {
							this.output = this.output + "";
						}
						if (this.segmentCount > 5) {
							this.output = this.output + "";
							new TextWrapper();
						}
					}
				}

				String t = this.output.split(this.input)[0];
			}
			return;
		}

		new LicenseDialog();

		if (j > k && this.segmentCount < 5) {
			this.output = this.output + "";
		}
	}
}
