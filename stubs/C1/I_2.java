// Stands in for media3 PlayerView.ControllerVisibilityListener (R8-renamed).
package C1;

public interface I_2 {
    // onVisibilityChanged(int visibility)
    void b(int visibility);
}
