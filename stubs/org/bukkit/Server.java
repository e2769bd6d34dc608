// Stand-in for the game server: loads the plug-in that plugin.yml names and plays the player actions typed on its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

    private static final String ACTIONS = "join, quit, op, perm <node>, /<command> [args], chat <text>, move <x> <y> <z>, interact, hurt, hit <player>, state";

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final PrintStream console;
    private final JavaPlugin plugin;

    public Server(File pluginsFolder, PrintStream console) throws ReflectiveOperationException {
        this.console = console;
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")), ((Map<String, ?>) description.get("commands")).keySet());
        pluginManager.enablePlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        PrintStream console = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        Server server = new Server(new File("plugins"), console);
        console.println("Type <player> <action> or console /<command>, one a line; actions: " + ACTIONS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                console.println("Could not run \"" + line + "\": " + e);
            }
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player getPlayerExact(String name) {
        // The lookup is case-sensitive here; Bukkit's getPlayerExact ignores case.
        Player player = players.get(name);
        return player != null && player.isOnline() ? player : null;
    }

    public void console(String line) {
        String[] words = line.trim().split("\\s+", 3);
        String action = words.length > 1 ? words[1] : "";
        String rest = words.length > 2 ? words[2] : "";
        Player player = action.equals("join") ? players.computeIfAbsent(words[0], name -> new Player(name, console)) : getPlayerExact(words[0]);
        Player target = getPlayerExact(rest);
        CommandSender sender = words[0].equals("console") && action.startsWith("/") ? this : player;
        if (sender == null || action.equals("hit") && target == null) {
            console.println((player == null ? words[0] : rest) + " is not online");
        } else if (action.startsWith("/")) {
            command(sender, action.substring(1), rest.isEmpty() ? new String[0] : rest.split("\\s+"));
        } else {
            switch (action) {
                case "join" -> {
                    player.setOnline(true);
                    console.println(words[0] + " joined");
                    call(new PlayerJoinEvent(player));
                }
                // Leaving fires no PlayerQuitEvent here, unlike Bukkit.
                case "quit" -> {
                    player.setOnline(false);
                    console.println(words[0] + " left");
                }
                case "op" -> player.setOp(true);
                case "perm" -> player.grant(rest);
                case "chat" -> {
                    // The chat event runs on the calling thread here; Bukkit fires a player's chat
                    // event off the main thread.
                    if (!call(new AsyncPlayerChatEvent(player))) {
                        players.values().stream().filter(Player::isOnline).forEach(receiver -> receiver.sendMessage("<" + words[0] + "> " + rest));
                    }
                }
                case "move" -> {
                    String[] xyz = rest.split("\\s+");
                    Location from = player.getLocation();
                    player.teleport(new Location(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])));
                    PlayerMoveEvent move = new PlayerMoveEvent(player, from);
                    if (call(move)) {
                        player.teleport(move.getFrom());
                    }
                    console.println(words[0] + " stands at " + player.getLocation());
                }
                case "interact" -> console.println(words[0] + (call(new PlayerInteractEvent(player)) ? "'s interaction was cancelled" : " interacts"));
                case "hurt" -> damage(new EntityDamageEvent(player), player);
                case "hit" -> damage(new EntityDamageByEntityEvent(player, target), target);
                case "state" -> console.println(player);
                default -> console.println("Can't read \"" + line + "\"; type <player> <action>, the actions: " + ACTIONS);
            }
        }
    }

    private void command(CommandSender sender, String label, String[] args) {
        if (!(sender instanceof Player player) || !call(new PlayerCommandPreprocessEvent(player))) {
            PluginCommand command = plugin.getCommand(label);
            if (command == null) {
                console.println("Unknown command /" + label);
            } else {
                command.execute(sender, label, args);
            }
        }
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public boolean isOp() {
        return true;
    }

    public void sendMessage(String message) {
        console.println("[to console] " + message);
    }

    private void damage(EntityDamageEvent event, Player player) {
        console.println(call(event) ? "Damage to " + player.getName() + " was cancelled" : player.getName() + " took damage");
    }

    private boolean call(Event event) {
        pluginManager.callEvent(event);
        return event.isCancelled();
    }
}
