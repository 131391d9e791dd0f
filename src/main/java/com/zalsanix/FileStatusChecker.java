package com.zalsanix;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JTextPane;

/** Tells whether a file exists and, if so, reads it into a text pane. */
public class FileStatusChecker {
	boolean exists;

	public FileStatusChecker(String path, JTextPane pane) {
		File file = new File(path);
		exists = file.exists();
		if (exists) {
			try (FileReader reader = new FileReader(file)) {
				pane.read(reader, null);
			} catch (IOException e) {
				System.err.println(e);
				exists = false;
			}
		}
	}
}
