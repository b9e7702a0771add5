/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package v3;

/** Banner ad events. */
public abstract class b_2 {
    /** The ad failed to load. */
    public void c(j_2 error) {
    }

    /** The ad loaded. */
    public void e() {
    }
}
