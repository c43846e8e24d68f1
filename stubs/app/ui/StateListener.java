// Stands in for the library listener interface (state and level changes) that app.ui.Dispatcher implements.
package app.ui;

public interface StateListener {
    void onStateChanged(int state);

    void setLevel(int level);
}
