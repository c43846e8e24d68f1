/*
 * Encrypts and decrypts short strings for storage, and each result is self-contained: encrypt puts
 * the IV the cipher generated in front, and decrypt splits it off again.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES/CBC/PKCS7Padding with the keystore key (the only mode the key allows). The text is
 * Base64(IV + ciphertext).
 */
public class CipherHelper {

    public CipherHelper() {
    }

    // Opens a stored value; "null" when it cannot.
    public String decrypt(String stored, SecretKey key) {
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The first 16 bytes, one AES block, are the IV; shorter input throws and ends in
            // "null".
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // The four-letter text, not a null reference, so a null check by the caller never sees
            // a failure.
            return "null";
        }
    }

    // Seals a value for storing; "null" when it cannot.
    public String encrypt(String text, SecretKey key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // For a 5-byte text: 16 IV bytes plus one padded 16-byte block give 32 bytes, which is
            // 44 Base64 characters.
            byte[] data = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, data, 0, iv.length);
            System.arraycopy(sealed, 0, data, iv.length, sealed.length);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            return "null";
        }
    }
}
