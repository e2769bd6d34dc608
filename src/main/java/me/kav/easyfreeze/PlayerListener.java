/*
 * Enforces a freeze on any player whose name is a key in the shared frozen map. Each handler reads
 * its own config flag on every event, so config changes take effect without recreating the
 * listener. When the flag forbids an action and the player is frozen, the handler cancels or
 * corrects the event and usually sends a prefix-plus-message text with '&' colour codes
 * translated. Movement is pulled back to the position freezeCommand stored in locations. Chat,
 * interaction, commands and damage are cancelled, and a frozen player who joins is kicked when
 * banonlogout is set. The constructor registers the listener, so creating an instance is enough to
 * activate every handler.
 */
package me.kav.easyfreeze;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerListener implements Listener, hashmaps {

    /**
     * Source of the config read by every handler and of the server used for registration.
     */
    Main plugin;

    public PlayerListener(Main instance) {
        plugin = instance;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void move(PlayerMoveEvent event){
        boolean allowmovewhilefrozen = plugin.getConfig().getBoolean("allowmovewhilefrozen");

        if (!allowmovewhilefrozen) {

            Player player = event.getPlayer();

            if (frozen.containsKey(player.getName().toString())) {

                // Speeds are zeroed again on every move event, so the freeze is reapplied even if
                // something else has reset them since the freeze command.
                player.setWalkSpeed(0.0f);
                player.setFlySpeed(0.0f);


                // Keyed by the same player name as frozen; freezeCommand fills both maps together.
                Location locationFrozen = locations.get(player.getName().toString());
                // Location.distance requires both locations to be in the same world and throws
                // otherwise.
                double moveRadius = locationFrozen.distance(player.getLocation());

                // Pull the player back once they stray more than a block from where they were frozen
                if (moveRadius > 1.0) {
                    // The player is teleported to the exact stored anchor rather than having the
                    // event cancelled. A drift of 0.8 blocks is tolerated, and exactly 1.0 is too;
                    // 1.5 triggers the pull-back and the message.
                    player.teleport(locations.get(player.getName().toString()));
                    final String sMoveWhileFrozenMessageUncolored = plugin.getConfig().getString("movewhilefrozenmessage");
                    String sMoveWhileFrozenMessage = ChatColor.translateAlternateColorCodes('&', sMoveWhileFrozenMessageUncolored);
                    final String sPrefixUncolored = plugin.getConfig().getString("prefix");
                    final String sPrefix = ChatColor.translateAlternateColorCodes('&', sPrefixUncolored);
                    // Message format is prefix, a space, then the configured text, as in every
                    // other handler.
                    player.sendMessage(sPrefix + " " + sMoveWhileFrozenMessage);
                }

            }
        }
    }

    @EventHandler
    public void chat(AsyncPlayerChatEvent event) {
        // This event can fire off the main thread; frozen is a ConcurrentHashMap, so the lookup
        // goes through a thread-safe map.
        boolean allowchatwhilefrozen = plugin.getConfig().getBoolean("allowchatwhilefrozen");

        if (!allowchatwhilefrozen) {
            Player player = event.getPlayer();

            if (frozen.containsKey(player.getName().toString())) {

                final String sChatWhileFrozenUncolored = plugin.getConfig().getString("chatwhilefrozenmessage");
                final String sChatWhileFrozenMessage = ChatColor.translateAlternateColorCodes('&', sChatWhileFrozenUncolored);
                final String sPrefixUncolored = plugin.getConfig().getString("prefix");
                final String sPrefix = ChatColor.translateAlternateColorCodes('&', sPrefixUncolored);
                player.sendMessage(sPrefix + " " + sChatWhileFrozenMessage);
                // Cancelling stops the message from being broadcast. The sender still sees the
                // warning sent above.
                event.setCancelled(true);

            }
        }
    }

    /**
     * LOWEST priority makes this handler run before other handlers for the join event.
     */
    @EventHandler (priority=EventPriority.LOWEST)
    public void onJoin(PlayerJoinEvent event){
        boolean banOnLogout = plugin.getConfig().getBoolean("banonlogout");
        if (banOnLogout) {
            Player player = event.getPlayer();

            // A player who logged out while frozen is kicked on rejoin
            if (frozen.containsKey(player.getName().toString())) {
                final String sBanMessageUncolored = plugin.getConfig().getString("banmessage");
                final String sBanMessage = ChatColor.translateAlternateColorCodes('&', sBanMessageUncolored);
                final String sPrefixUncolored = plugin.getConfig().getString("prefix");
                final String sPrefix = ChatColor.translateAlternateColorCodes('&', sPrefixUncolored);
                // This handler does not remove the frozen entry, so each later join repeats the
                // kick while the name remains in frozen.
                player.kickPlayer(sPrefix + " " + sBanMessage);
            }
        }
    }


    @EventHandler
    public void onInteract(PlayerInteractEvent event){
        boolean allowInteractWhileFrozen = plugin.getConfig().getBoolean("allowinteractwhilefrozen");
        if (!allowInteractWhileFrozen) {
            Player player = event.getPlayer();

            if (frozen.containsKey(player.getName().toString())) {
                // The interaction is cancelled first; the message only informs the player.
                event.setCancelled(true);
                final String sInteractMessageUncolored = plugin.getConfig().getString("interactwhilefrozenmessage");
                final String sInteractMessage = ChatColor.translateAlternateColorCodes('&', sInteractMessageUncolored);
                final String sPrefixUncolored = plugin.getConfig().getString("prefix");
                final String sPrefix = ChatColor.translateAlternateColorCodes('&', sPrefixUncolored);
                player.sendMessage(sPrefix + " " + sInteractMessage);
            }
        }
    }

    /**
     * EntityDamageByEntityEvent is a subclass of EntityDamageEvent, so this handler also sees
     * player attacks. With allowdamagewhilefrozen false, hits on a frozen player are cancelled
     * whatever allowplayerdamagewhilefrozen says. This handler sends no message.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent event){
        boolean allowDamageWhileFrozen = plugin.getConfig().getBoolean("allowdamagewhilefrozen");
        if (!allowDamageWhileFrozen) {
            if (event.getEntity() instanceof Player) {
                Player player = (Player) event.getEntity();

                if (frozen.containsKey(player.getName().toString())) {

                    event.setCancelled(true);

                }
            }
        }
    }

    @EventHandler
    public void onplayerDamage (EntityDamageByEntityEvent event){
        // Runs only when both attacker and victim are players; other damage is left to onDamage.
        if(event.getDamager()instanceof Player) {
            if (event.getEntity() instanceof Player) {


                boolean allowPlayerDamageWhileFrozen = plugin.getConfig().getBoolean("allowplayerdamagewhilefrozen");
                if (!allowPlayerDamageWhileFrozen) {


                    Player player = (Player) event.getEntity();
                    Player damager = (Player) event.getDamager();

                    if (frozen.containsKey(player.getName().toString())) {
                        final String sDamageMessageUncolored = plugin.getConfig().getString("damagermessage");
                        final String sDamageMessage = ChatColor.translateAlternateColorCodes('&', sDamageMessageUncolored);
                        final String sPrefixUncolored = plugin.getConfig().getString("prefix");
                        final String sPrefix = ChatColor.translateAlternateColorCodes('&', sPrefixUncolored);
                        // The warning goes to the attacker, not to the frozen victim.
                        damager.sendMessage(sPrefix + " " + sDamageMessage);
                        event.setCancelled(true);


                        if (damager.getName().toString() == frozen.get(player.getName().toString())) {
                            event.setCancelled(true);

                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void oncommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        boolean allowCommandsWhileFrozen = plugin.getConfig().getBoolean("allowcommandswhilefrozen");
        if (!allowCommandsWhileFrozen) {
            // Cancelling the preprocess event stops every command before it is dispatched,
            // including any the frozen player might use to get out of the freeze.
            if (frozen.containsKey(player.getName().toString())) {
                final String sCommandMessageUncolored = plugin.getConfig().getString("commandswhilefrozenmessage");
                final String sCommandMessage = ChatColor.translateAlternateColorCodes('&', sCommandMessageUncolored);
                final String sPrefixUncolored = plugin.getConfig().getString("prefix");
                final String sPrefix = ChatColor.translateAlternateColorCodes('&', sPrefixUncolored);
                player.sendMessage(sPrefix + " " + sCommandMessage);
                event.setCancelled(true);

            }
        }
    }
}
