/*
 * Holds a category's id and name as given; both fields stay mutable.
 */
package model;

public class CategoryItem {
    public String id;
    public String name;

    public CategoryItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
