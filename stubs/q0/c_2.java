// Stands in for media3 CueGroup (R8-renamed).
package q0;

public class c_2 {
}
