/*
 * Acts as a kind-0 Dispatcher whose owner is also its target. It forwards state changes and level
 * updates to static handlers on DispatchOwner, passing that owner each time.
 */
package app.ui;

public final class DelegatingDispatcher extends Dispatcher
{
    public final DispatchOwner owner;

    public DelegatingDispatcher(DispatchOwner owner)
    {
        super(0, owner);
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(int state)
    {
        DispatchOwner.handleState(this.owner, state);
    }

    @Override
    public final void setLevel(int level)
    {
        DispatchOwner.handleLevel(this.owner, level);
    }
}
