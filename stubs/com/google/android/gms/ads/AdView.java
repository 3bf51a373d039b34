// Stand-in for the Google Mobile Ads SDK's banner view, which is not rebuilt here: the app only
// keeps a field of this type.
package com.google.android.gms.ads;

public class AdView {
}
