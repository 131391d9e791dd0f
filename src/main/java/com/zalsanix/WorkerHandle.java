/*
 * Runs a background thread that calls owner.closeTrackingSession every refreshSeconds seconds
 * until it is interrupted. stop flushes and closes the owner's procedure statements before
 * interrupting that thread.
 */
package com.zalsanix;

import java.sql.SQLException;

public class WorkerHandle implements Runnable {
	Thread worker;
	final Flags owner;

	public WorkerHandle(Flags owner) {
		this.owner = owner;
		worker = null; } 
	/**
	 * Only one thread runs at a time; stop clears worker, so start can launch a new thread
	 * afterwards.
	 */
	public void start() { if (worker == null) {
	worker = new Thread(this);
	worker.start();
	}
	}

	public void stop()
	{
		try
		{
			owner.procedureRunner.flush();
			owner.procedureRunner.closeStatements();
		}
		catch (SQLException e) {
			System.err.println(e);
		}
		Thread moribund = worker;
		if (!Flags.skipFlag) { if (moribund == null) return;
		moribund = worker; }

		moribund.interrupt();
		worker = null;
	}

	@Override
	public void run()
	{
		while (true) {
			owner.closeTrackingSession();
			int i = 1000 * owner.refreshSeconds;
			try { Thread.sleep(i);
			} catch (InterruptedException e)
			{
				return;
			}
		}
	}
}
