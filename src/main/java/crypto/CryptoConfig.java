package crypto;

// Read into unused locals only (class-init touches left by R8).
public final class CryptoConfig {

    public static int mode;
}
