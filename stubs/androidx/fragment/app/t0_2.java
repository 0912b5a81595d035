package androidx.fragment.app;

/** Stand-in for the shrunk null-check helper: it throws NullPointerException with the message. */
public final class t0_2 {
    private t0_2() {
    }

    public static void g(String message) {
        throw new NullPointerException(message);
    }
}
