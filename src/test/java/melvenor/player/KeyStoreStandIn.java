/*
 * Registers a security provider named "AndroidKeyStore" that offers a KeyStore and an AES
 * KeyGenerator, both backed by one static map from alias to key. When a key is generated with a
 * KeyGenParameterSpec, it is stored under that spec's alias. The key store then returns it by the
 * same alias, so the generator must run before the store is asked for the key. Keys live only in
 * memory, are shared by every instance, and last as long as the JVM.
 */
package melvenor.player;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's "AndroidKeyStore" (a device facility Robolectric lacks): an in-memory key store and an
 * AES key generator that stores each key under its KeyGenParameterSpec alias, so the app's lock-password
 * encryption runs as on a device.
 */
public final class KeyStoreStandIn extends Provider {

    /**
     * Static and shared by Store and Generator, so a key generated through one instance is visible
     * to every store instance. A concurrent map, because generation and lookup may run on
     * different threads.
     */
    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private KeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore stand-in");
        // Maps each service type and algorithm to a class name. The security framework creates
        // these classes by reflection, so they stay public with a no-argument constructor.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static synchronized void install() {
        // The check and the add run under one lock, so concurrent calls register the provider at
        // most once.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new KeyStoreStandIn());
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * No creation time is kept, so any alias that is present reports the current time.
         */
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
        /**
         * Raw bytes are wrapped as an AES key, whatever their length.
         */
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { KEYS.put(alias, new SecretKeySpec(key, "AES")); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        /**
         * Loading never reads or clears anything, so keys stored earlier stay in the map.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias = "";
        /**
         * Used when no positive size is given. engineGenerateKey makes bits / 8 bytes, so 256
         * gives 32 random bytes.
         */
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom r) { random = r; }
        @Override protected void engineInit(int keysize, SecureRandom r) { bits = keysize; random = r; }

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom r) {
            // Any other spec type fails with a ClassCastException.
            KeyGenParameterSpec p = (KeyGenParameterSpec) spec;
            alias = p.getKeystoreAlias();
            // A key size of zero or less in the spec leaves the current size as it is.
            if (p.getKeySize() > 0) bits = p.getKeySize();
            if (r != null) random = r;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[bits / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Storing the key under the alias is what lets Store.engineGetKey find it later. A
            // second key for the same alias replaces the first.
            KEYS.put(alias, key);
            return key;
        }
    }
}
