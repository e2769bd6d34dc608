/*
 * Static maps shared by every implementer, keyed by player name: frozen players and their anchor
 * locations.
 */
package me.kav.easyfreeze;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;

public interface hashmaps {
    public static final ConcurrentHashMap<String, String> frozen = new ConcurrentHashMap<String, String>();
    public static final HashMap<String, Location> locations = new HashMap<String, Location>();
}
