/*
 * Replays the English test's console session against the stub server, expecting the same sequence
 * of lines with Portuguese kill, permission and reload texts, and the same rewritten config.yml.
 */
package com.ixtatix.zkillmsg;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.Test;

public class PortugueseMainTest {

    @Test
    public void messagesKillsAndReloadsForOpsOnly() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server server = new Server(new File("target/plugins"));
        // Bob's reload before op gives the no-permission text and then the usage line, since the
        // command reported failure.
        for (String line : "death Bob Alex,death Alex,zkmreload,as Bob zkmreload,op Bob,as Bob zkmreload".split(",")) {
            server.run(line);
        }
        var config = Files.writeString(new File("target/plugins/ZKillMessage/config.yml").toPath(), "edited: true\n");
        server.stop();
        // Console replies carry no [to ...] prefix because the console sender prints bare lines.
        assertEquals("[to Bob] §cVoce foi morto por §eAlex§c.\n[to Alex] §aVoce matou §eBob§a.\n"
                + "§cEsse comando so pode ser executado por um player\n"
                + "[to Bob] §4Voce nao tem permissao para executar esse comando\n[to Bob] /zkmreload\n"
                + "[to Bob] §b[§4ZKillMessage§b] §aConfig.yml recarregada.\n{edited: true}\n",
                out.toString("UTF-8") + Files.readString(config));
    }
}
