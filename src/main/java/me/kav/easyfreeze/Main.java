package me.kav.easyfreeze;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Reread on every enable, so /efreload picks up edits to config.yml
        reloadConfig();
        new PlayerListener(this);
        getCommand("freeze").setExecutor(new freezeCommand(this));
        getCommand("unfreeze").setExecutor(new unFreezeCommand(this));
        getCommand("efreload").setExecutor(new efReload(this));
    }
}
