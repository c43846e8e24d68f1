/*
 * Starts a keystore key spec for alias with both encrypt and decrypt purposes, and hands back the
 * builder unbuilt so the caller can finish it.
 */
package helpers;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

/**
 * The keystore key spec builder.
 */
public final class KeySpecHelper {

    // API-level guard; nothing to do from API 23 on.
    public static void prepare() {
    }

    public static KeyGenParameterSpec.Builder specBuilder(String alias) {
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }
}
