// Stand-in for the AdMob SDK's ad request: it carries nothing, since no ad is fetched.
package com.google.ads;

public class AdRequest {
}
