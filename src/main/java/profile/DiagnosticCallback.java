/*
 * Receives the diagnostic reporting that the profile is compressed.
 */
package profile;

public interface DiagnosticCallback {
    void onProfileCompressed();
}
