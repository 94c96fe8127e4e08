// Stand-in for the Bukkit API, not the real one: the base of the events, holding the cancelled flag
// that BlockPhysicsEvent and PlayerInteractEvent use.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
