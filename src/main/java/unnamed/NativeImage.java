/*
 * Ad image wrapper whose scale is always 1 and whose drawable and uri come from public fields. The
 * Uri constructor sets only the uri, so getDrawable returns null until drawable is assigned.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class NativeImage extends NativeAd.Image {
    public Drawable drawable;
    public Uri uri;

    public final double getScale() {
        return 1;
    }

    public final Drawable getDrawable() {
        return this.drawable;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public NativeImage(Uri uri) {
        this.uri = uri;
    }

    public NativeImage() {
    }
}
