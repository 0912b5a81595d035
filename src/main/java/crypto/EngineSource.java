/*
 * Builds a javax.crypto Cipher for a transformation name, taken from the given provider, or from
 * the installed providers in priority order when the provider is null.
 */
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class EngineSource {
    public Cipher create(String name, Provider provider)
            throws NoSuchAlgorithmException, NoSuchPaddingException {
        return provider == null ? Cipher.getInstance(name) : Cipher.getInstance(name, provider);
    }
}
