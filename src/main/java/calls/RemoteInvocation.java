/*
 * Single-method callback that accepts an untyped client and an untyped task.
 */
package calls;

public interface RemoteInvocation {
    void accept(Object client, Object task);
}
