package shared;

/** An encoder session; `released` says whether it has been released. */
public final class SessionHandle {
    public boolean released;

    public synchronized void release() {
        released = true;
    }
}
