/*
 * Starts part 003's plugin through ServerRun with Vault and checks the config round trip, the /afk
 * broadcasts, the /list lines, the console refusal and a start without Vault.
 */
package me.prilemex.blacklistafk;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.ServerRun;

/**
 * Part 003's tests, through the stand-in server started on its plugin.yml, with Vault.
 *
 */
class BlackListAfkTest {

    /**
     * Prefixes carry the group name in brackets, yet list lines show §cAdmin§f, not the prefix
     * text.
     */
    private static final String PLAYERS = "group Admin &c[Admin]&f -\ngroup Mod &9[Mod]&f -\n"
            + "group Player &7[Player]&f -\njoin Alice Admin\njoin Bob Player\n";

    private static String run(final String folder, final String lines, final String... plugins) throws Exception {
        return ServerRun.run(ServerRun.folder(folder), PLAYERS + lines, plugins);
    }

    @Test
    void firstStartWritesTheDefaultConfigAndALaterStartUsesItAsEdited() throws Exception {
        Path folder = ServerRun.folder("config");
        ServerRun.run(folder, "", "Vault");
        Path config = folder.resolve("plugins/BlackListAfk/config.yml");
        assertTrue(Files.readString(config).contains("Afk: ' is now afk.'"));

        Files.writeString(config, Files.readString(config).replace(" is now afk.", " has gone."));
        String out = ServerRun.run(folder, PLAYERS + "Alice /afk\n", "Vault");
        assertTrue(out.contains("[Bob] §6Alice has gone.\n"), out);
    }

    @Test
    void afkTellsEveryoneUntilTheSecondAfk() throws Exception {
        String out = run("afk", "Alice /afk\nAlice /afk\n", "Vault");
        assertTrue(out.contains("[Alice] §6Alice is now afk.\n[Bob] §6Alice is now afk.\n"), out);
        // The second /afk ends it: the same receivers, Alice then Bob, get the no-longer message.
        assertTrue(out.contains("[Alice] §6Alice is no longer afk.\n[Bob] §6Alice is no longer afk.\n"), out);
    }

    @Test
    void listShowsEachGroupWithOnlineMembersMarkingTheAfk() throws Exception {
        // Dave, joined without a group, appears in no line. Carol's afk shows as §9(AFK)§f after
        // her name, and no Mod line appears.
        String out = run("list", "join Carol Player\njoin Dave\nCarol /afk\nBob /list\n", "Vault");
        assertTrue(out.contains("[Bob] §6Online: \n[Bob] §cAdmin§f: Alice\n[Bob] §7Player§f: Bob, Carol§9(AFK)§f\n"), out);
    }

    @Test
    void consoleIsNoPlayer() throws Exception {
        String out = run("console", "/afk\n/list\n", "Vault");
        // The console, sending without a player name, gets the refusal once per command.
        assertTrue(out.contains("[console] Y U NO PLAYER??!111\n[console] Y U NO PLAYER??!111\n"), out);
    }

    @Test
    void withoutVaultThePluginIsDisabledAndItsCommandsDoNothing() throws Exception {
        String out = run("novault", "Alice /afk\nAlice /list\n/list\n");
        // onEnable logs this when the Permission or the Chat service is missing and returns before
        // setting the /list and /afk executors. That is why the commands below give no output.
        assertTrue(out.contains("[BlackListAfk] Disabled, Vault not found."), out);
        assertFalse(out.contains("afk.") || out.contains("Online") || out.contains("NO PLAYER"), out);
    }
}
