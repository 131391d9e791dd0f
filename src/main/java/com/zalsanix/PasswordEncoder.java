package com.zalsanix;

/**
 * Encodes the password of a saved connection for the connections file, and
 * decodes it again when the connection is picked from the list. Each
 * character is XOR-ed with a repeating five-value key; the key keeps
 * printable characters printable, so the text stays on one line.
 */
public class PasswordEncoder {

	public String encode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 13;
				break;
			case 1:
				key = 7;
				break;
			case 2:
				key = 21;
				break;
			case 3:
				key = 2;
				break;
			default:
				key = 26;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	public String decode(String text) {
		return encode(text);
	}
}
