// Stand-in for an outside SDK that the app starts on create: it is not served here, so it does
// nothing.
package com.android.airdemon;

import android.app.Activity;

public class Myin {
	public static void All(Activity activity) {
	}
}
