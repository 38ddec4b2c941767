/*
 * Enables the Main plug-in through a fresh Server for each test and keeps everything the server
 * prints, so tests can read messages sent to players as well as check state. Joins, chats and
 * quits go through the server. The checks cover rank teams on the shared board sb, display names,
 * chat formats and the sorted tab list. They also check the legend that only holders of the bare
 * tab permission receive.
 */
package de.Zenlaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

/** Starts the plug-in in the server stand-in, as its console does, and hands it events through the server. */
public class MainTest {

    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Autoflush and UTF-8 let a test decode the buffer at any point; Player prints each message to
     * a player as "[to name] " and the text.
     */
    final Server server = new Server(new PrintStream(printed, true, StandardCharsets.UTF_8));
    Main main;

    @Before
    public void enable() throws Exception {
        main = (Main) server.load(getClass().getClassLoader());
    }

    @Test
    public void enableBuildsRankTeamsInTabOrder() {
        for (String rank : new String[] {"premium", "gamma", "yt", "builder", "sup", "srsup", "dev", "srdev", "mod",
                "srmod", "leitung", "admin", "owner"}) {
            server.join(rank, "tab." + rank);
        }
        server.join("spieler");
        assertEquals(List.of("§4Owner §7| §4owner", "§4Admin §7| §4admin", "§dLeitung §7| §dleitung",
                "§cSrMod §7| §csrmod", "§cMod §7| §cmod", "§bSrDev §7| §bsrdev", "§bDev §7| §bdev",
                "§9SrSup §7| §9srsup", "§9Sup §7| §9sup", "§eBuilder §7| §ebuilder", "§5yt", "§aGamma §7| §agamma",
                "§6Gold §7| §6premium", "§eSpieler §7| §7spieler"), server.tab("spieler"));
    }

    @Test
    public void joinPutsPlayerInRankTeamAndGivesEveryoneTheBoard() {
        Player alice = server.join("Alice", "tab.owner").getPlayer();
        Player bob = server.join("Bob").getPlayer();
        assertEquals("§4Owner §7| §4Alice", alice.getDisplayName());
        // Owner heads the tab order, so its team number is 00000.
        assertEquals("00000Owner", main.sb.getEntryTeam("Alice").getName());
        assertSame(main.sb, alice.getScoreboard());
        assertSame(main.sb, bob.getScoreboard());
    }

    @Test
    public void joinSendsTheRankLegendOnlyWithPermissionTab() {
        server.join("Bob", "tab.admin");
        server.join("Carol", "tab");
        String lines = printed.toString(StandardCharsets.UTF_8);
        // Only Carol holds the bare tab permission, so she alone gets the legend, which must be
        // exactly 19 lines. Bob's tab.admin does not count as tab.
        assertEquals(19, lines.lines().filter(line -> line.startsWith("[to Carol] ")).count());
        assertFalse(lines.contains("[to Bob] "));
    }

    @Test
    public void chatIsColouredByRank() {
        server.join("Alice", "tab.leitung");
        assertEquals("§d%s§7: §f%s", server.chat("Alice", "hi").getFormat());
    }

    @Test
    public void firstRankHeldWinsAndIsDecidedAtJoin() {
        server.join("Alice", "tab.dev", "tab.leitung");
        // Holding tab.dev and tab.leitung gives Leitung; with Owner 0 and Admin 1 above it, its
        // team is 00002Leitung.
        assertEquals("00002Leitung", main.sb.getEntryTeam("Alice").getName());
        assertEquals("§d%s§7: §f%s", server.chat("Alice", "hi").getFormat());
        server.quit("Alice");
        server.join("Alice", "tab.gamma");
        assertEquals(List.of("§aGamma §7| §aAlice"), server.tab("Alice"));
    }
}
