/*
 * Starts part 001's plugin through ServerRun on a script of group, join, quit, kick, stop and
 * command lines. It then checks the text each receiver got, tagged as [Alice], [Bob] or [console].
 * Most runs load PermissionsEx; one loads Permissions and one loads no permission plugin.
 */
package me.prilemex.blacklistafk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import standin.ServerRun;

/** Part 001's tests, through the stand-in server started on its plugin.yml. */
class BlackListAfkTest {
	
	/**
	 * Prepended to every script: three groups with their colors, then Alice joins as Admin and Bob
	 * as Player. Mod has nobody online.
	 */
	private static final String PLAYERS = "group Admin &c &f\ngroup Mod &9 -\ngroup Player &7 -\njoin Alice Admin\njoin Bob Player\n";
	
	/**
	 * Each test passes its own folder name, so only the config test, which reuses one folder, sees
	 * files left by an earlier start.
	 */
	private static String run(String folder, String lines, String... plugins) throws Exception {
		return ServerRun.run(ServerRun.folder(folder), PLAYERS + lines, plugins);
	}
	
	@Test
	void firstStartWritesTheDefaultConfigAndALaterStartUsesItAsEdited() throws Exception {
		Path folder = ServerRun.folder("config");
		String first = ServerRun.run(folder, "", "PermissionsEx");
		assertTrue(first.contains("[BlackListAfk] loading BlackListAfk v1.0"), first);
		assertTrue(first.contains("[BlackListAfk] BlackListAfk v1.0 using PEX."), first);
		Path config = folder.resolve("plugins/BlackListAfk/config.yml");
		// Compares parsed YAML, so key order and quoting in the written file don't matter. Guest
		// is listed though PLAYERS defines no such group.
		assertEquals(Map.of("Colors", Map.of("Online", "&6"), "Groups", Map.of("GroupList", List.of("Admin", "Mod", "Player", "Guest")),
				"Save", Map.of("Dev", true)), new Yaml().load(Files.readString(config)));
		
		// Only Player is listed now, so the next /list starts with §aOnline and shows Bob but no
		// Admin line.
		Files.writeString(config, "Colors:\n  Online: '&a'\nGroups:\n  GroupList: [Player]\nSave:\n  Dev: true\n");
		String later = ServerRun.run(folder, PLAYERS + "Alice /list\n", "PermissionsEx");
		assertTrue(later.contains("[Alice] §aOnline: \n[Alice] §7: Bob, \n"), later);
		assertFalse(later.contains("Alice, "), later);
		
		String broken = "Colors:\n  Online: '&a'\nGroups:\n  GroupList: [Player\n";
		Files.writeString(config, broken);
		String unreadable = ServerRun.run(folder, PLAYERS + "Alice /list\n", "PermissionsEx");
		assertTrue(unreadable.contains("Couldnt load config, using default values.\n"), unreadable);
		// The broken file is left as written, not replaced by the defaults.
		assertEquals(broken, Files.readString(config));
	}
	
	@Test
	void afkTellsEveryoneAndTagsTheNameUntilTheSecondAfk() throws Exception {
		String out = run("afk", "Alice /afk\nAlice /afk\n", "PermissionsEx");
		// Admin's &c and &f become §c§f before the name. The first /afk appends §6(AFK)§f and the
		// second drops it.
		String afk = "Player §c§fAlice§6(AFK)§f is now afk!";
		String back = "Player §c§fAlice is no longer afk!";
		assertTrue(out.contains("[Alice] " + afk + "\n[Bob] " + afk + "\n"), out);
		assertTrue(out.contains("[Alice] " + back + "\n[Bob] " + back + "\n"), out);
	}
	
	@Test
	void listShowsEachConfiguredGroupWithOnlineMembers() throws Exception {
		String out = run("list", "Bob /list\n", "PermissionsEx");
		// One line per group with an online member: Admin's color §c, a colon and Alice, then
		// Player's §7 and Bob, each name followed by a comma. No Mod line comes between them.
		assertTrue(out.contains("[Bob] §6Online: \n[Bob] §c: Alice, \n[Bob] §7: Bob, \n"), out);
	}
	
	@Test
	void consoleIsNoPlayer() throws Exception {
		String out = run("console", "/afk\n/list\n", "PermissionsEx");
		assertTrue(out.contains("[console] Y U NO PLAYER??!111\n[console] Y U NO PLAYER??!111\n"), out);
	}
	
	@Test
	void listFollowsJoinQuitAndKick() throws Exception {
		String out = run("joinquit", "quit Bob\nAlice /list\njoin Bob Player\njoin Carol Player\nkick Bob\nAlice /list\n", "PermissionsEx");
		assertTrue(out.contains("[Alice] §6Online: \n[Alice] §c: Alice, \n[Alice] §eBob left"), out);
		assertTrue(out.contains("[Alice] §c: Alice, \n[Alice] §7: Carol, \n"), out);
		// Bob appears in neither list, neither after quitting nor after rejoining and being
		// kicked.
		assertFalse(out.contains("Bob, "), out);
	}
	
	@Test
	void stopGivesEveryPlayerTheirNameBack() throws Exception {
		String out = run("stop", "Alice /afk\nBob /afk\nstop\n", "PermissionsEx");
		// The leave messages carry plain names, without the (AFK) tag both players had.
		assertTrue(out.contains("[Bob] §eAlice left the game.\n[console] §eAlice left the game.\n[console] §eBob left the game.\n"), out);
	}
	
	@Test
	void underPermissionsListAndAfkShowPrefixGroupAndSuffix() throws Exception {
		String out = run("permissions", "Alice /afk\nBob /list\n", "Permissions");
		// Under Permissions the group name sits between the colors §c and §f, and list lines name
		// the group.
		assertTrue(out.contains("[Bob] Player [§cAdmin§f§f]§fAlice§6(AFK)§f is now afk!"), out);
		assertTrue(out.contains("[Bob] §6Online: \n[Bob] §cAdmin§f: Alice§6(AFK)§f, \n[Bob] §7Player: Bob, \n"), out);
	}
	
	@Test
	void withoutPermissionPluginThePluginIsDisabledWithoutException() throws Exception {
		String out = run("nopermissions", "Alice /afk\nAlice /list\n");
		assertTrue(out.contains("disabled cuz of lack of permission plugin."), out);
		// FileNotFoundException is the one exception name tolerated; it is removed before
		// searching for others.
		assertFalse(out.replace("java.io.FileNotFoundException", "").contains("Exception"), out);
		assertFalse(out.contains("afk!") || out.contains("Online") || out.contains("NO PLAYER"), out);
	}
}
