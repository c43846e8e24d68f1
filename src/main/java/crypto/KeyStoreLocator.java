/*
 * Opens the keystore that holds the AES key. fileKeyStore reads an existing password-protected
 * file store or starts an empty one, and androidKeyStore opens the system store, which needs no
 * file or password.
 */
package crypto;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * The two places the AES key can live: a keystore file in the app's files (old devices) or the
 * AndroidKeyStore.
 */
public class KeyStoreLocator {

    public final File keyStoreFile;
    public final char[] password;

    public KeyStoreLocator(Context context) {
        this.keyStoreFile = new File(context.getFilesDir(), "keystore");
        // The package name serves as the file store's password.
        this.password = context.getPackageName().toCharArray();
    }

    // The file keystore, empty when the file does not exist yet.
    public KeyStore fileKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        if (keyStoreFile.exists()) {
            // The stream closes even if load fails; a wrong password or a broken file reaches the
            // caller as an exception.
            try (FileInputStream in = new FileInputStream(keyStoreFile)) {
                keyStore.load(in, password);
            }
        } else {
            // A null stream gives an empty store in memory; nothing is written to disk here.
            keyStore.load(null, password);
        }
        return keyStore;
    }

    public KeyStore androidKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        return keyStore;
    }
}
