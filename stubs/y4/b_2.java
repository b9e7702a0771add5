/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package y4;

/** Wraps an object handed to the SDK's manager. */
public final class b_2<T> {
    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}
