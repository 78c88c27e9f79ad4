/*
 * Runs a scripted console session against the stub server and compares all stdout, plus config.yml
 * after shutdown, with English kill, permission and reload messages.
 */
package com.ixtatix.zkillmsg;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest {

    @Test
    public void messagesKillsAndReloadsForOpsOnly() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server server = new Server(new File("target/plugins"));
        // No died line is expected for either death, so the plugin must empty both death messages;
        // the death without a killer sends nothing at all.
        for (String line : "death Bob Alex,death Alex,zkmreload,as Bob zkmreload,op Bob,as Bob zkmreload".split(",")) {
            server.run(line);
        }
        // The file is overwritten before stop yet expected back as {edited: true}, so shutdown
        // must re-dump it with the edited value and nothing added.
        var config = Files.writeString(new File("target/plugins/ZKillMessage/config.yml").toPath(), "edited: true\n");
        server.stop();
        assertEquals("[to Bob] §cYou were killed by §eAlex§c.\n[to Alex] §aYou killed §eBob§a.\n"
                + "§cThis command can only be executed by a player\n"
                + "[to Bob] §4You dont have permission to use this command\n[to Bob] /zkmreload\n"
                + "[to Bob] §b[§4ZKillMessage§b] §aConfig file has been reloaded.\n{edited: true}\n",
                out.toString("UTF-8") + Files.readString(config));
    }
}
