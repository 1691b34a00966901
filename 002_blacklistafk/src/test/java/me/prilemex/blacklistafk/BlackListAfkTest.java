/*
 * Starts part 002's plugin through ServerRun with Vault and checks the output for /afk, /list and
 * /afkvanish, for breaking and placing blocks, for a quit while afk, for an edited config and for
 * a start without Vault.
 */
package me.prilemex.blacklistafk;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.ServerRun;

/** Part 002's tests, through the stand-in server started on its plugin.yml, with Vault. */
class BlackListAfkTest {

    /**
     * The fourth field grants a permission: only Admin holds BlackListAfk.Admin, so Alice may use
     * /afkvanish and Bob is refused.
     */
    private static final String PLAYERS = "group Admin &c[Admin]&f - BlackListAfk.Admin\ngroup Mod &9[Mod]&f -\n"
            + "group Player &7[Player]&f -\njoin Alice Admin\njoin Bob Player\n";
    /**
     * The broadcast is §6, the player's name, then the config's Afk text, which the config test
     * rewrites.
     */
    private static final String AFK = "§6Alice is now afk.";
    private static final String BACK = "§6Alice is no longer afk.";

    private static String run(String folder, String lines, String... plugins) throws Exception {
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
    void afkTellsEveryoneAndMarksThePlayerUntilTheSecondAfk() throws Exception {
        String out = run("afk", "Alice /afk\nAlice /afk\n", "Vault");
        // The broadcast reaches Alice and Bob first, then a §9 note goes to Alice alone.
        assertTrue(out.contains("[Alice] " + AFK + "\n[Bob] " + AFK + "\n[Alice] §9You are marked as afk.\n"), out);
        assertTrue(out.contains("[Alice] " + BACK + "\n[Bob] " + BACK + "\n[Alice] §9You are no longer marked as afk.\n"), out);
    }

    @Test
    void listShowsEachGroupWithOnlineMembersToPlayerAndConsole() throws Exception {
        // Dave joins in no group and is in no list line. Carol's afk makes the Player line "Bob,
        // Carol§9(AFK)§f", with commas only between names, and the Admin line shows the group
        // name, not its bracketed prefix.
        String out = run("list", "join Carol Player\njoin Dave\nCarol /afk\nBob /list\n/list\n", "Vault");
        // %1$s puts the same receiver tag on every line, so player and console must get the
        // identical list.
        String list = "§6Online: \n%1$s §cAdmin§f: Alice\n%1$s §7Player§f: Bob, Carol§9(AFK)§f\n";
        assertTrue(out.contains(String.format(list, "[Bob]")), out);
        assertTrue(out.contains(String.format(list, "[console]")), out);
    }

    @Test
    void afkvanishHidesAnAdminFromTheListAndShowsThemAgain() throws Exception {
        String out = run("afkvanish", "Alice /afkvanish\nBob /list\nAlice /afkvanish\nBob /afkvanish\n/afkvanish\nBob /list\n", "Vault");
        // While Alice is hidden the Admin line vanishes, since she is its only online member. Her
        // second /afkvanish restores it, Bob lacks the permission, and the console is refused.
        assertTrue(out.contains("[Alice] §2You will no longer be listed as online.\n[Bob] §6Online: \n[Bob] §7Player§f: Bob\n"
                + "[Alice] §2You will be listed as online again.\n[Bob] §4No permission to do this.\n"
                + "[console] You cannot disguise, sorry.\n[Bob] §6Online: \n[Bob] §cAdmin§f: Alice\n"), out);
    }

    @Test
    void aPlayerWhoQuitsAfkComesBackListedWithoutAfk() throws Exception {
        String out = run("quit", "Alice /afk\nquit Alice\njoin Alice Admin\nBob /list\n", "Vault");
        // The newline right after Alice shows she came back without the (AFK) tag.
        assertTrue(out.contains("[Bob] §cAdmin§f: Alice\n"), out);
    }

    @Test
    void breakingOrPlacingABlockEndsAfkAsASecondAfkDoes() throws Exception {
        String out = run("block", "Alice /afk\nbreak Alice\nAlice /afk\nplace Alice\nplace Alice\n", "Vault");
        String back = "[Alice] " + BACK + "\n[Bob] " + BACK + "\n[Alice] §9You are no longer marked as afk.\n";
        // Breaking a block gives exactly one end-of-afk sequence, directly followed by the next
        // afk broadcast.
        assertTrue(out.contains(back + "[Alice] " + AFK), out);
        // Ending with the disable message right after one sequence shows that the second place,
        // with Alice no longer afk, produced nothing.
        assertTrue(out.endsWith(back + "[INFO] [BlackListAfk] disabled BlackListAfk v2.0\n[Bob] §eAlice left the game.\n"
                + "[console] §eAlice left the game.\n[console] §eBob left the game.\n"), out);
    }

    @Test
    void withoutVaultThePluginIsDisabledAndItsCommandsDoNothing() throws Exception {
        String out = run("novault", "Alice /afk\nAlice /list\nAlice /afkvanish\n/list\n");
        assertTrue(out.contains("Vault not found"), out);
        assertTrue(out.contains("[BlackListAfk] disabled BlackListAfk v2.0"), out);
        // None of the commands answers while the plugin is disabled.
        assertFalse(out.contains("afk.") || out.contains("Online") || out.contains("listed"), out);
    }
}
