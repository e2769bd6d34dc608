// Stand-in for the server API: a player, who keeps spot, speeds and effects while offline; what they are told goes to the console.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements Entity, CommandSender {

    private final String name;
    private final PrintStream console;
    private final Set<String> permissions = new HashSet<>();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private Location location = new Location(0, 64, 0);
    private float walkSpeed = 0.2f;
    private float flySpeed = 0.1f;
    private boolean op;
    private boolean online;

    public Player(String name, PrintStream console) {
        this.name = name;
        this.console = console;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public void setWalkSpeed(float value) {
        walkSpeed = value;
    }

    public void setFlySpeed(float value) {
        flySpeed = value;
    }

    public void sendMessage(String message) {
        console.println("[to " + name + "] " + message);
    }

    /**
     * Only marks the player offline here; Bukkit's kick also fires PlayerKickEvent and
     * PlayerQuitEvent.
     */
    public void kickPlayer(String message) {
        online = false;
        console.println(name + " was kicked: " + message);
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public void grant(String permission) {
        permissions.add(permission);
    }

    public boolean hasPermission(String permission) {
        // Ops hold every node here, while Bukkit denies ops a node whose declared default is
        // false.
        return op || permissions.contains(permission);
    }

    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        if (!force && effects.containsKey(effect.getType())) {
            return false;
        }
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public String toString() {
        return name + " at " + location + ", walk speed " + walkSpeed + ", fly speed " + flySpeed + ", effects " + effects.values();
    }
}
