// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the banner size a caller asks for.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
