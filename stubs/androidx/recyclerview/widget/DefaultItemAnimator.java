// Stand-in for AndroidX RecyclerView's DefaultItemAnimator; this RecyclerView does not animate.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
    public DefaultItemAnimator() {
    }
}
