/*
 * Holds a name and URL in static fields shared by every instance.
 */
package com.garvavia.app;

public class PlayBean {
	
	public static String NAME;
	public static String URL;
	public PlayBean() {
		
	}
	
}
