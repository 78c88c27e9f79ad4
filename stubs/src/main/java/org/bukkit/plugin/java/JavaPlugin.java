// Stand-in for the Bukkit API: a plugin, with its server, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private Server server;
    private File configFile;
    private FileConfiguration config;
    private byte[] bundledConfig;

    // Called by the server before onEnable.
    public void init(Server server, File dataFolder) {
        this.server = server;
        this.configFile = new File(dataFolder, "config.yml");
        this.bundledConfig = io(() -> getClass().getResourceAsStream("/config.yml").readAllBytes());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        // A plain logger named after the class; Bukkit gives a plugin logger that prefixes records
        // with the plugin name.
        return Logger.getLogger(getClass().getName());
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration(io(() -> configFile.exists() ? new Yaml().load(Files.readString(configFile.toPath())) : null),
                new Yaml().load(new ByteArrayInputStream(bundledConfig)));
    }

    public void saveConfig() {
        // A write failure throws here; Bukkit logs it and carries on.
        io(() -> Files.writeString(configFile.toPath(), new Yaml().dump(getConfig().getValues())));
    }

    public void saveDefaultConfig() {
        configFile.getParentFile().mkdirs();
        if (!configFile.exists()) {
            io(() -> Files.write(configFile.toPath(), bundledConfig));
        }
    }

    private static <T> T io(Callable<T> task) {
        try {
            return task.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
