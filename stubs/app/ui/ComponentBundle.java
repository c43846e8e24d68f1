// Stands in for a Play services component registration: the parts an AssembledComponent is built from.
package app.ui;

public class ComponentBundle {
    public Object firstSupplier;
    public Object secondSupplier;
    public Object thirdSupplier;
    public Object fourthSupplier;
    public Object store;
    public Object schedule;
    public Object executor;
}
