package com.zalsanix;

/**
 * Creates a new {@link AppState}.
 */
public class AppLauncher {

	public AppLauncher(){
		
		new AppState();
	}
	
	

	
}
