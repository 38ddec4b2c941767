/*
 * Enables the Main plug-in as a running server would, then sends joins, chats and quits through
 * that server and checks what the plug-in changed. Each test starts from a fresh Server whose
 * console output is thrown away. Ranks are given as tab.<rank> permissions. The checks read the
 * rank teams on the plug-in's shared board sb, display names, join and quit messages, chat formats
 * and the tab list.
 */
package de.Zenlaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.Before;
import org.junit.Test;

/** Starts the plug-in in the server stand-in, as its console does, and hands it events through the server. */
public class MainTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own server, and building it
     * makes that server the one Bukkit answers for.
     */
    final Server server = new Server(new PrintStream(new ByteArrayOutputStream()));
    Main main;

    @Before
    public void enable() throws Exception {
        // load finds the main class through the plugin.yml on the test class path and enables the
        // plug-in before the test sends any events.
        main = (Main) server.load(getClass().getClassLoader());
    }

    @Test
    public void enableBuildsRankTeamsInTabOrder() {
        for (String rank : new String[] {"premium", "premium+", "yt", "builder", "sup", "dev", "srdev", "mod", "srmod", "admin"}) {
            server.join(rank, "tab." + rank);
        }
        server.join("spieler");
        // tab sorts rows by team name, so this order holds only if team names sort by rank: Admin
        // is 00000Admin and Dev, fifth, is 00004Dev.
        assertEquals(List.of("§4Admin §7| §4admin", "§cSrMod §7| §csrmod", "§cMod §7| §cmod", "§bSrDev §7| §bsrdev",
                "§bDev §7| §bdev", "§9Sup §7| §9sup", "§eBuilder §7| §ebuilder", "§5yt", "§6Gold+ §7| §6premium+",
                "§6premium", "§eSpieler §7| §7spieler"), server.tab("spieler"));
    }

    @Test
    public void joinPutsPlayerInRankTeamAndGivesEveryoneTheBoard() {
        Player alice = server.join("Alice", "tab.admin").getPlayer();
        PlayerJoinEvent bob = server.join("Bob");
        assertEquals("§4Admin §7| §4Alice", alice.getDisplayName());
        assertEquals("§f[§a+§f] §eSpieler §7| §7Bob", bob.getJoinMessage());
        assertEquals("00000Admin", main.sb.getEntryTeam("Alice").getName());
        assertSame(main.sb, alice.getScoreboard());
        assertSame(main.sb, bob.getPlayer().getScoreboard());
    }

    @Test
    public void chatIsColouredByRank() {
        server.join("Alice", "tab.sup");
        assertEquals("§9%s§7: §f%s", server.chat("Alice", "hi").getFormat());
    }

    @Test
    public void quitMessageShowsTheRank() {
        server.join("Alice", "tab.admin");
        assertEquals("§f[§c-§f] §4Admin §7| §4Alice", server.quit("Alice").getQuitMessage());
    }

    @Test
    public void firstRankHeldWinsAndIsDecidedAtJoin() {
        // Holding tab.sup and tab.dev puts Alice in Dev, the rank that stands higher in the tab
        // list.
        server.join("Alice", "tab.sup", "tab.dev");
        assertEquals("00004Dev", main.sb.getEntryTeam("Alice").getName());
        assertEquals("§b%s§7: §f%s", server.chat("Alice", "hi").getFormat());
        server.quit("Alice");
        server.join("Alice", "tab.builder");
        assertEquals(List.of("§eBuilder §7| §eAlice"), server.tab("Alice"));
    }
}
