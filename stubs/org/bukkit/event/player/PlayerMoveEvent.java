// Stand-in for the server API: a player has moved from a spot.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {

    private final Location from;

    public PlayerMoveEvent(Player who, Location from) {
        super(who);
        this.from = from;
    }

    public Location getFrom() {
        return from;
    }
}
