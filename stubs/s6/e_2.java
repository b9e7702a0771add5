/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package s6;

/** Picks a constructor overload; never instantiated. */
public final class e_2 {
    private e_2() {
    }
}
