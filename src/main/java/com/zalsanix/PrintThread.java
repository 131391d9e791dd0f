package com.zalsanix;

/**
 * Runs a print job of a {@link TextPanePrinter} off the event thread.
 */
class PrintThread extends Thread {
	final TextPanePrinter printer;

	PrintThread(TextPanePrinter printer) {
		this.printer = printer;
	}

	@Override
	public void run() {
		printer.doPrint();
	}
}
