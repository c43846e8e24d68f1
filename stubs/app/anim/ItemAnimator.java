// Stand-in for AndroidX RecyclerView's DefaultItemAnimator; this RecyclerView does not animate.
package app.anim;

public class ItemAnimator {
    public ItemAnimator() {
    }
}
