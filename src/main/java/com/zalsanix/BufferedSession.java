/*
 * Keeps a SplashWindow built with 2000 and creates an AppLauncher and a Queries object when
 * constructed.
 */
package com.zalsanix;

public class BufferedSession
{
	SplashWindow buffer = new SplashWindow(2000);

	public BufferedSession()
	{
		new AppLauncher();
		new Queries();
	}
}
