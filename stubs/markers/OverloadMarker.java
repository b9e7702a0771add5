/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package markers;

/** Picks a constructor overload; never instantiated. */
public final class OverloadMarker {
    private OverloadMarker() {
    }
}
