/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package v3;

/** Ad request. */
public final class d_2 {
    public d_2(a_2 builder) {
    }

    /** Request builder. */
    public static final class a_2 {
    }
}
