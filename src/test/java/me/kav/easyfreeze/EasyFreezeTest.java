/*
 * Runs the plug-in end to end: each test starts a fresh Server on a temporary plugins folder,
 * types console lines at it and checks the text it prints. run gathers the output of a batch of
 * lines, assertShows looks for expected fragments in it, and configure edits the written
 * config.yml and reloads it through /efreload. Every test starts with Mod online as an op and Bob
 * and Eve online with no permissions.
 */
package me.kav.easyfreeze;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EasyFreezeTest {

    private static final String PREFIX = "§8[§bEasyFreeze§8]";

    /**
     * JUnit gives each test its own empty folder, so every Server writes config.yml afresh from
     * the default and edits made by configure never carry over.
     */
    @TempDir
    File plugins;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // These maps are reached through the class, not through the Server, so they outlive it;
        // without clearing them a player frozen in one test would start the next one frozen.
        hashmaps.frozen.clear();
        hashmaps.locations.clear();
        server = new Server(plugins, new PrintStream(output, true, StandardCharsets.UTF_8));
        run("Mod join", "Mod op", "Bob join", "Eve join");
    }

    private String run(String... lines) {
        // Emptied first so the result holds only the output of these lines, not the setup's join
        // messages.
        output.reset();
        for (String line : lines) {
            server.console(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    /**
     * Checks only that each fragment occurs somewhere, not their order or how often, which is why
     * counts are taken with split elsewhere.
     */
    private static void assertShows(String out, String... texts) {
        for (String text : texts) {
            assertTrue(out.contains(text), () -> "no \"" + text + "\" in:\n" + out);
        }
    }

    private String configure(String... settings) throws IOException {
        Path config = plugins.toPath().resolve("EasyFreeze/config.yml");
        String text = Files.readString(config);
        for (String setting : settings) {
            // For "blindness: false" the pattern is (?m)^blindness:.*$ and that whole line becomes
            // "blindness: false"; a key missing from the file leaves the text unchanged without
            // failing.
            text = text.replaceAll("(?m)^" + setting.split(":")[0] + ":.*$", setting);
        }
        Files.writeString(config, text);
        return run("console /efreload");
    }

    @Test
    void startWritesDefaultConfigAndAnswersCommands() {
        assertTrue(new File(plugins, "EasyFreeze/config.yml").isFile());
        assertShows(run("Mod /freeze"), "[to Mod] " + PREFIX + "§c Invalid syntax! /freeze <player");
    }

    @Test
    void freezeStopsAndBlindsTarget() {
        assertShows(run("Eve perm easyfreeze.freeze", "Eve /freeze Bob", "Bob state"),
                "[to Bob] " + PREFIX + " §cYou have been frozen! Do not log out.",
                "[to Eve] " + PREFIX + "§4 You have frozen §cBob",
                "walk speed 0.0, fly speed 0.0, effects [BLINDNESS for 10000 ticks at amplifier 0]");
    }

    @Test
    void freezeAndUnfreezeRefuseMistakes() {
        run("Bob perm easyfreeze.exempt");
        for (String command : new String[] {"/freeze", "/unfreeze"}) {
            assertShows(run("Mod " + command), "Invalid syntax! " + command + " <player");
            assertShows(run("Mod " + command + " Nobody"), "Target is offline or is invalid");
            assertShows(run("Mod " + command + " Mod"), " yourself!");
            assertShows(run("Eve " + command + " Bob"), "[to Eve] " + PREFIX + "§c No permission!");
            // A command typed on the console is expected to print nothing at all, not even a reply
            // addressed to the console.
            assertEquals("", run("console " + command + " Bob"));
        }
        assertShows(run("Mod /freeze Bob"), "The user is exempt from this action!");
    }

    @Test
    void unfreezeRestoresTargetAndListenerLetsItGo() {
        run("Mod /freeze Bob", "Eve perm easyfreeze.unfreeze");
        // 0.2 and 0.1 are the stub Player's starting speeds, so unfreezing must restore exactly
        // those; Bob's chat reaching Mod shows nothing holds him any more.
        assertShows(run("Eve /unfreeze Bob", "Bob state", "Bob chat hi"),
                "[to Bob] " + PREFIX + " §aYou have been unfrozen.",
                "[to Eve] " + PREFIX + "§4 You have unfrozen §cBob",
                "walk speed 0.2, fly speed 0.1, effects []", "[to Mod] <Bob> hi");
    }

    @Test
    void reloadTakesConfigEditsWithoutDoublingHandlers() throws IOException {
        assertShows(run("Eve /efreload"), "No permission!");
        run("Mod /freeze Bob");
        assertShows(configure("allowchatwhilefrozen: true"), "Plugin has been reloaded!");
        String out = run("Bob chat hi", "Bob interact");
        assertShows(out, "[to Mod] <Bob> hi");
        // Limit -1 keeps trailing empty pieces, so pieces minus one counts occurrences even at the
        // very end; exactly one shows the reload left no second handler answering the same event.
        assertEquals(1, out.split("You cannot interact while frozen!", -1).length - 1);
    }

    @Test
    void frozenPlayerIsPulledBackBeyondOneBlock() {
        // Bob is frozen at (3, 64, 0): a step to 3.5 is 0.5 blocks away and passes, 9 is 6 blocks
        // away and is refused. He ends at 3.0, the freeze spot, not at 3.5, where a plainly
        // cancelled move would leave him.
        run("Bob move 3 64 0", "Mod /freeze Bob");
        String near = run("Bob move 3.5 64 0");
        assertShows(near, "Bob stands at (3.5, 64.0, 0.0)");
        assertFalse(near.contains("You cannot move"));
        assertShows(run("Bob move 9 64 0"), "You cannot move while frozen!", "Bob stands at (3.0, 64.0, 0.0)");
    }

    @Test
    void frozenPlayersChatReachesNobody() {
        String out = run("Mod /freeze Bob", "Bob chat hi", "Mod chat hello");
        assertFalse(out.contains("<Bob> hi"));
        assertShows(out, "You cannot chat while frozen!", "[to Bob] <Mod> hello");
    }

    @Test
    void frozenPlayersCommandsDoNotRun() {
        // Bob lacks easyfreeze.unfreeze, so a command that ran would answer "No permission!"; its
        // absence shows the command never reached its executor.
        String out = run("Mod /freeze Bob", "Bob /unfreeze Mod");
        assertShows(out, "You cannot use commands while frozen!");
        assertFalse(out.contains("No permission!"));
    }

    @Test
    void frozenPlayersInteractionIsCancelled() {
        assertShows(run("Mod /freeze Bob", "Bob interact"), "You cannot interact while frozen!", "Bob's interaction was cancelled");
    }

    @Test
    void frozenPlayerTakesNoDamageAndHitterIsTold() {
        run("Mod /freeze Bob");
        assertShows(run("Bob hurt"), "Damage to Bob was cancelled");
        assertShows(run("Mod hit Bob"), "[to Mod] " + PREFIX + " §cThat player is frozen", "Damage to Bob was cancelled");
    }

    @Test
    void frozenPlayerWhoRejoinsIsKicked() {
        // The kick sets Bob offline, so the following state line gets "Bob is not online".
        assertShows(run("Mod /freeze Bob", "Bob quit", "Bob join", "Bob state"),
                "Bob was kicked: " + PREFIX + " §cYou logged out while frozen.", "Bob is not online");
    }

    @Test
    void switchesLetFrozenPlayerAct() throws IOException {
        configure("blindness: false", "banonlogout: false", "allowmovewhilefrozen: true", "allowchatwhilefrozen: true",
                "allowcommandswhilefrozen: true", "allowinteractwhilefrozen: true", "allowdamagewhilefrozen: true",
                "allowplayerdamagewhilefrozen: true");
        String out = run("Mod /freeze Bob", "Bob state", "Bob move 9 64 0", "Bob chat hi", "Bob /unfreeze Mod", "Bob interact", "Bob hurt",
                "Mod hit Bob", "Bob quit", "Bob join");
        assertShows(out, "effects []", "Bob stands at (9.0, 64.0, 0.0)", "[to Mod] <Bob> hi", "No permission!", "Bob interacts");
        // One for the plain hurt and one for Mod's hit.
        assertEquals(2, out.split("Bob took damage", -1).length - 1);
        assertFalse(out.contains("while frozen") || out.contains("kicked"));
    }
}
