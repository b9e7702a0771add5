/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package d4;

/** Interstitial load events. */
public abstract class b_2 {
    /** The ad failed to load. */
    public void a(v3.j_2 error) {
    }

    /** The ad loaded: an {@link a_2}. */
    public void b(Object ad) {
    }
}
