/*
 * Drives the plug-in through console lines on the stub server, then checks which flags change and
 * what op is told. Before each test every flag is turned off and the vanish list emptied, since
 * that static state outlives each server. Then op "op" and plain player "bob" join.
 */
package m1.plugins.AntiPass;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class AntiPassTest {
	Server server;

	@Before
	public void start() throws Exception {
		for (Field f : AntiPassBooleans.class.getFields()) f.setBoolean(null, false);
		AntiPassVanish.vanish.clear();
		server = new Server();
		run("join op op", "join bob");
	}
	void run(String... lines){
		for (String line : lines) server.run(line);
	}
	List<String> told(String name){ return server.players.get(name).messages; }
	/**
	 * Counts op's messages that contain the text, so every repeat of a report counts.
	 */
	long alerts(String text){ return told("op").stream().filter(m -> m.contains(text)).count(); }

	@Test
	public void helpListsTheCommandsToHoldersOnly(){
		run("op /aphelp", "bob /aphelp");
		assertEquals(8, told("op").size());
		assertTrue(told("bob").isEmpty());
	}

	@Test
	public void eachToggleTurnsItsCheckOnAndOff() throws Exception {
		// The left name is the command and the right the field it flips: checkfly drives bedCheck,
		// and checkaimbot drives a field spelled checkaimbot.
		String[][] toggles = {{"checkjesus", "checkJesus"}, {"quickconsume", "quickConsume"}, {"checknofall", "checkNofall"},
				{"checkaimbot", "checkaimbot"}, {"checkblock", "checkBlock"}, {"checkfly", "bedCheck"}, {"autokick", "autoKick"}};
		for (String[] t : toggles){
			Field check = AntiPassBooleans.class.getField(t[1]);
			// Non-op bob must leave the flag off and be told nothing.
			run("bob /" + t[0]);
			assertFalse(check.getBoolean(null));
			run("op /" + t[0]);
			assertTrue(check.getBoolean(null));
			assertTrue(told("op").get(told("op").size() - 1).contains(" enabled"));
			run("op /" + t[0]);
			assertFalse(check.getBoolean(null));
			assertTrue(told("op").get(told("op").size() - 1).contains(" disabled"));
		}
		assertTrue(told("bob").isEmpty());
	}

	@Test
	public void vanishHidesAndShowsTheSender(){
		run("bob /apvanish", "op /apvanish");
		assertTrue(server.players.get("bob").hidden.contains(server.players.get("op")));
		run("op /apvanish");
		assertTrue(server.players.get("bob").hidden.isEmpty());
		PrintStream out = System.out;
		// Replies to the console go to standard output, so it is captured to read them.
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console));
		run("/apvanish");
		System.setOut(out);
		assertTrue(console.toString().contains("Must be a player to vanish!"));
	}

	@Test
	public void jesusReportsALongMoveOverWater(){
		// Bob walks from x 1.5 to 2.5 over blocks of types 9 and 8 and gets one report; op's own
		// move gets none.
		run("op /checkjesus", "op /checknofall", "block 1 63 0 9", "block 2 63 0 8", "move bob 1.5 64 0", "move bob 2.5 64 0", "move op 1.5 64 0");
		assertEquals(1, alerts("bob might be attempting Jesus. Level: 100%"));
		assertEquals(1, alerts("Jesus. Level"));
	}

	@Test
	public void nofallReportsAFallOntoAWebAndLeavingToAvoidIt(){
		// Carl's fall and quit happen with the check off and must not count. Bob's fall of 10 onto
		// block type 30 then gives one height report, and his quit gives one disconnect report.
		run("join carl", "set carl fallDistance 10", "quit carl", "op /checknofall", "block 0 63 0 30",
				"move bob 0.5 64 0.5", "set bob fallDistance 10", "move bob 0.5 64 0.5", "quit bob");
		assertEquals(1, alerts("bob might be attempting Nofall exploit. Height: 10.0"));
		assertEquals(1, alerts("disconnected to avoid fall damage."));
	}

	@Test
	public void aimbotReportsATurnThatFacesAnotherPlayer(){
		// Turning from pitch -30 to 90 is a 120-degree turn. It is reported while op stands below
		// bob, and not again after op moves to 5, 5.
		run("op /checkaimbot", "move bob 0.5 70 0.5 0 -30", "move op 0.5 65 0.5", "move bob 0.5 70 0.5 0 90",
				"move op 5 65 5", "move bob 0.5 70 0.5 0 -30", "move bob 0.5 70 0.5 0 90");
		assertEquals(1, alerts("bob might be using AimBot. Rotation to face player:120.0"));
		assertEquals(1, alerts("AimBot"));
	}

	@Test
	public void flightReportsAClickInAVehicleWithNoBed(){
		// Of the four clicks, only the two made in a vehicle without flight allowed are reported.
		run("op /checkfly", "set bob insideVehicle true", "set bob allowFlight true", "interact bob",
				"set bob allowFlight false", "interact bob", "interact bob", "set bob insideVehicle false", "interact bob");
		assertEquals(2, alerts("bob might be attempting a Flight bypass."));
		// Bob never moved, so block type 355 lies at his feet, and the same click now adds
		// nothing.
		run("set bob insideVehicle true", "block 0 0 0 355", "interact bob");
		assertEquals(2, alerts("bob might be attempting a Flight bypass."));
	}

	@Test
	public void quickConsumeReportsASprintingClickWithFood(){
		run("op /quickconsume", "set bob sprinting true", "interact bob", "set bob itemInHand BREAD", "interact bob",
				"set bob sprinting false", "interact bob");
		assertEquals(1, alerts("bob might be attempting QuickConsume bypass."));
	}

	@Test
	public void speedBlockReportsASprintingClickWhileBlocking(){
		run("op /checkblock", "set bob sprinting true", "interact bob", "set bob blocking true", "interact bob");
		assertEquals(1, alerts("bob might be blocking and still moving at normal speed."));
	}

	@Test
	public void autoKickKicksWhomJesusNofallOrFlightReports(){
		// Each report kicks its player, which leaves only op.
		run("op /autokick", "op /checkjesus", "block 1 63 0 9", "move bob 1.5 64 0", "op /checkjesus",
				"op /checknofall", "join carl", "block 0 63 0 30", "set carl fallDistance 10", "move carl 0.5 64 0.5", "op /checknofall",
				"op /checkfly", "join dave", "set dave insideVehicle true", "interact dave");
		assertEquals(3, alerts("might be attempting"));
		assertArrayEquals(new Object[] {"op"}, server.players.keySet().toArray());
	}
}
