/*
 * Bukkit plugin that replaces public death broadcasts with private messages: when one player kills
 * another, the victim and the killer each get a message read from config.yml, and a reload command
 * re-reads that file. onEnable registers this class as a listener, which the death handler needs
 * in order to run.
 */
package com.ixtatix.zkillmsg;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PortugueseMain extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        getLogger().info("Carregando a config.yml...");
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("Config.yml carregada!");
    }

    @Override
    public void onDisable(){
        // reloadConfig discards in-memory changes first, so saveConfig writes back the values just
        // read from disk.
        reloadConfig();
        saveConfig();
        getLogger().info("Config.yml salvada");
        getLogger().info("Desativando o plugin...");
    }

    @EventHandler
    public void privateMessages(PlayerDeathEvent e) {
        boolean verifyEntity = e.getEntity() instanceof Player && e.getEntity().getKiller() instanceof Player;
        // The broadcast is cleared for every death, including ones without a player killer.
        e.setDeathMessage("");
        if (verifyEntity) {
            Player Victim = e.getEntity();
            Player Killer = Victim.getKiller();
            if (getConfig().getBoolean("MensagemDaVitima.ativado")) {
                // Turning "&" into "§" lets config text use colour codes; for example, "&cKilled
                // by {killer}" with killer Steve becomes "§cKilled by Steve".
                Victim.sendMessage(getConfig().getString("MensagemDaVitima.mensagem")
                        .replace("&", "§")
                        .replace("{killer}", Killer.getName()));
            }
            if (getConfig().getBoolean("MensagemDoAssassino.ativado")) {
                Killer.sendMessage(getConfig().getString("MensagemDoAssassino.mensagem")
                        .replace("&", "§")
                        .replace("{victim}", Victim.getName()));
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cEsse comando so pode ser executado por um player");
            return true;
        }
        Player p = (Player) sender;
        // Other labels sent here, and senders lacking both permission and op, fall through to the
        // denial message.
        if (label.equalsIgnoreCase("zkmreload") && (p.hasPermission("zkm.admin") || p.isOp())) {
            reloadConfig();
            p.sendMessage("§b[§4ZKillMessage§b] §aConfig.yml recarregada.");
            return true;
        }
        sender.sendMessage("§4Voce nao tem permissao para executar esse comando");
        // Returning false also makes Bukkit show the command's usage text.
        return false;
    }
}
