/*
 * Holds one saved account as six public strings, id included; the constructor order (id, name,
 * userName, password, url, type) matches the field order.
 */
package models;

/** A saved account (row of tbl_users); type is "xui", "stream" or "playlist". */
public class UserItem {
    public String id;
    public String name;
    public String userName;
    public String password;
    public String url;
    public String type;

    public UserItem(String id, String name, String userName, String password, String url, String type) {
        this.id = id;
        this.name = name;
        this.userName = userName;
        this.password = password;
        this.url = url;
        this.type = type;
    }
}
