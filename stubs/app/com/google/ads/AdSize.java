// Stand-in for the AdMob SDK's ad size: only the banner constant that the app names.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
