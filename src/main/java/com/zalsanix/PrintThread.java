package com.zalsanix;

/** Runs a text pane's print job away from the event thread. */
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
