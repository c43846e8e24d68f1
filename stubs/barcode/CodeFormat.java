// Stands in for zxing's BarcodeFormat (the one format the app uses); mapped by name.
package barcode;

public enum CodeFormat {
    QR_CODE
}
