// Stand-in for the Bukkit API, not the real one: a task run on the stand-in server's ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private long wait, period;
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    /** Runs first after delay ticks, then every period ticks (at least one). */
    public BukkitRunnable runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.wait = delay;
        this.period = Math.max(1, period);
        Bukkit.getServer().tasks.add(this);
        return this;
    }

    /** Called by the server once a tick; true once the task is cancelled. */
    public boolean tick() {
        if (!cancelled && --wait < 0) {
            run();
            wait = period - 1;
        }
        return cancelled;
    }
}
