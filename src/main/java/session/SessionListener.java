/*
 * Session listener whose retained flag is fixed at construction; ListenerRegistry stores these.
 */
package session;

public class SessionListener {
    public final boolean retained;

    public SessionListener(boolean retained) {
        this.retained = retained;
    }
}
