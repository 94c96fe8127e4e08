/*
 * Drops a quitting player from Main.lightCreators, so a player who leaves while adding lamps is no
 * longer in creation mode when they return.
 */
package net.FenroRex.GroupLights.Listeners;

import net.FenroRex.GroupLights.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitEvent implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent event){
        if(Main.lightCreators.containsKey(event.getPlayer())){
            Main.lightCreators.remove(event.getPlayer());
        }
    }
}
