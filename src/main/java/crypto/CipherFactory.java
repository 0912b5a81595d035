/*
 * Creates a cipher from a transformation name, passing on unknown algorithm or padding exceptions.
 */
package crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface CipherFactory {
    Object createCipher(String name) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
