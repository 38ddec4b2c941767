/*
 * Enables the Main plug-in through a fresh Server for each test, with console output thrown away,
 * and then sends joins, chats and quits through that server to check how the plug-in handles
 * ranks. Ranks come from tab.<rank> permissions. The checks cover team names and prefixes on the
 * shared board sb, display names, chat formats and the tab list. They also show that a join
 * message keeps the server's default text.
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

    final Server server = new Server(new PrintStream(new ByteArrayOutputStream()));
    Main main;

    @Before
    public void enable() throws Exception {
        main = (Main) server.load(getClass().getClassLoader());
    }

    @Test
    public void enableBuildsRankTeamsInTabOrder() {
        for (String rank : new String[] {"premium", "premium+", "yt", "arch", "sup", "mod", "srmod", "dev", "srdev", "admin"}) {
            server.join(rank, "tab." + rank);
        }
        server.join("spieler");
        assertEquals(List.of("§4Admin §7| §4admin", "§bSrDev §7| §bsrdev", "§bDev §7| §bdev", "§cSrMod §7| §csrmod",
                "§cMod §7| §cmod", "§9Sup §7| §9sup", "§eArch §7| §earch", "§5yt", "§6premium+", "§6premium",
                "§aspieler"), server.tab("spieler"));
    }

    @Test
    public void joinPutsPlayerInRankTeamAndGivesEveryoneTheBoard() {
        Player alice = server.join("Alice", "tab.arch").getPlayer();
        PlayerJoinEvent bob = server.join("Bob");
        assertEquals("§eArch §7| §eAlice", alice.getDisplayName());
        // The plug-in leaves the join message alone, so this is the default text that the server's
        // join method built.
        assertEquals("§eBob joined the game", bob.getJoinMessage());
        // Team numbers follow tab order: Admin 0, SrDev 1, Dev 2, SrMod 3, Mod 4 and Sup 5, which
        // makes Arch 00006Arch.
        assertEquals("00006Arch", main.sb.getEntryTeam("Alice").getName());
        assertSame(main.sb, alice.getScoreboard());
        assertSame(main.sb, bob.getPlayer().getScoreboard());
    }

    @Test
    public void chatOfPlayerWithoutRankIsGreen() {
        server.join("Bob");
        assertEquals("§a%s§7: §f%s", server.chat("Bob", "hi").getFormat());
    }

    @Test
    public void firstRankHeldWinsAndIsDecidedAtJoin() {
        server.join("Alice", "tab.mod", "tab.srdev");
        // Holding tab.mod and tab.srdev gives SrDev, the rank listed higher in the tab.
        assertEquals("00001SrDev", main.sb.getEntryTeam("Alice").getName());
        assertEquals("§b%s§7: §f%s", server.chat("Alice", "hi").getFormat());
        server.quit("Alice");
        server.join("Alice", "tab.sup");
        assertEquals(List.of("§9Sup §7| §9Alice"), server.tab("Alice"));
    }
}
