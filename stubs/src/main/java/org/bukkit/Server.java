// Stand-in for a Bukkit server: loads the plugin that plugin.yml names and runs console lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Map<String, Object>> commands;
    private final JavaPlugin plugin;

    public Server(File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Map<String, Object>>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in);
        String line;
        while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
            server.run(line);
        }
        server.stop();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void run(String line) throws ReflectiveOperationException {
        String[] words = line.split("\\s+");
        if (words[0].equals("death")) {
            Player victim = player(words[1]);
            victim.setKiller(words.length > 2 ? player(words[2]) : null);
            PlayerDeathEvent event = new PlayerDeathEvent(victim, words[1] + " died");
            pluginManager.callEvent(event);
            if (!event.getDeathMessage().isEmpty()) {
                System.out.println(event.getDeathMessage());
            }
        } else if (words[0].equals("op")) {
            player(words[1]).setOp(true);
        } else if (words[0].equals("as")) {
            command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
        } else {
            command(System.out::println, words);
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    private void command(CommandSender sender, String[] words) {
        // Only the lowercased plugin.yml name is looked up; Bukkit also resolves declared aliases.
        Map<String, Object> command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else if (!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
            // The usage text is sent as is; Bukkit replaces <command> with the label and sends
            // each line separately.
            sender.sendMessage((String) command.get("usage"));
        }
    }
}
