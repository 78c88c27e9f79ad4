package com.ixtatix.zkillmsg;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Every player death has its public death message cleared, while only deaths caused by another
 * player send the private messages set in config.yml.
 */
public class Main extends JavaPlugin implements Listener {

    //When the plugin enables
    @Override
    public void onEnable() {
        //load (copy) config file
        getLogger().info("Loading config.yml...");
        // saveDefaultConfig only writes the bundled config.yml when none exists on disk, and
        // copyDefaults lets keys missing from that file fall back to the bundled values.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();

        //Register events
        getServer().getPluginManager().registerEvents(this, this);

        //log something!
        getLogger().info("Config.yml has been loaded!");
    }

    //When the plugin disables
    @Override
    public void onDisable() {
        //save config
        reloadConfig();
        saveConfig();
        getLogger().info("Config.yml has been saved!");
        //log something bye bye
        getLogger().info("Disabling the plugin...");

    }

    //onKill handler
    @EventHandler
    public void privateMessages(PlayerDeathEvent e) {
        //it must be a player and the killer must be a player
        boolean verifyEntity = (e.getEntity() instanceof Player) && (e.getEntity().getKiller() instanceof Player);
        //clear death message (like hiding it)
        e.setDeathMessage("");

        //if the previous boolean is true:
        if (verifyEntity) {
            //when the killer kills the victim this will create a Player object for the victim and the killer.
            //getEntity() and getKiller() both return a Player object so no casting is required.
            Player Victim = e.getEntity();
            // The killer was checked to be a player above, so it is never null here.
            Player Killer = Victim.getKiller();

            //if victim message (the message that is send when victim dies) is enabled:
            if (getConfig().getBoolean("MessageVictim.enable")) {
                //send the message to victim and replace {killer} with killer's name.
                //also reformat colors
                Victim.sendMessage(getConfig().getString("MessageVictim.message").replace("&", "§").replace("{killer}", Killer.getName()));
            }

            //if killer message (the message that is send when killer kills victim) is enabled:
            if (getConfig().getBoolean("MessageKiller.enable")) {
                //send the message to the killer and replace {victim} with victim's name.
                //also reformat colors
                Killer.sendMessage(getConfig().getString("MessageKiller.message").replace("&", "§").replace("{victim}", Victim.getName()));
            }

        }
    }

    //onCommand handler
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        //cast sender into Player and check label
        //if sender is not a player, send "This command can only be executed by a player"
        if (!(sender instanceof  Player)) {
            // Returning true stops Bukkit from also printing the usage text.
            sender.sendMessage("§cThis command can only be executed by a player");
            return true;
        }

        //cast sender into player and create it's player object
        Player p = (Player) sender;

        //check if the label of command is "zkmreload"
        if (label.equalsIgnoreCase("zkmreload")) {
            //check if player is op or has permission
            if (p.hasPermission("zkm.admin") || p.isOp()) {
                //if so, reload the config file of this plugin and send him a message
                reloadConfig();
                p.sendMessage("§b[§4ZKillMessage§b] §aConfig file has been reloaded.");
                return true;
            }
        }

        //otherwise send this message and return false
        sender.sendMessage("§4You dont have permission to use this command");
        // Any label other than zkmreload also ends here, and returning false makes Bukkit print
        // the command's usage.
        return false;
    }

}
