// Stand-in for the server API: a player uses or hits something.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEvent extends PlayerEvent {

    public PlayerInteractEvent(Player who) {
        super(who);
    }
}
