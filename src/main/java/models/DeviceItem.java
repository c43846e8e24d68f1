/*
 * Holds the type, user name, password and URL of one account assigned to the device, exactly as
 * passed to the constructor.
 */
package models;

/** An account that the panel assigned to this device. */
public class DeviceItem {
    public String type;
    public String userName;
    public String password;
    public String url;

    public DeviceItem(String type, String userName, String password, String url) {
        this.type = type;
        this.userName = userName;
        this.password = password;
        this.url = url;
    }
}
