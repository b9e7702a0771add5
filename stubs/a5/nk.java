/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package a5;

/** The SDK's flag store: no server sends overrides here, so each flag has its default. */
public final class nk {
    public static final nk d = new nk();

    public final Flags c = new Flags();

    public static final class Flags {
        public <T> T a(wn<T> flag) {
            return flag.b;
        }
    }
}
