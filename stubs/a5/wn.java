/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package a5;

/** A named SDK flag with its default value. */
public final class wn<T> {
    public final String a;
    public final T b;

    public wn(String name, T defaultValue) {
        this.a = name;
        this.b = defaultValue;
    }
}
