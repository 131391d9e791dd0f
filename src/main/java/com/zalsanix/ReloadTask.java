/*
 * Reloads whatever Flags.current refers to when run, not when created.
 */
package com.zalsanix;

final class ReloadTask implements Runnable {

	@Override
	public void run() { Flags.current.reload(); }

}
