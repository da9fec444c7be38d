/*
 * Handles the plugin's chat commands. Each branch compares the command name case-insensitively and
 * checks the sender's rights, then does one of three things: flips one static flag in
 * AntiPassBooleans and reports the new state, runs the vanish step, or prints help. Branches are
 * tried in a fixed order and the first match returns true. A command with no match, or one sent
 * without the needed right, falls through to false, which Bukkit treats as a usage failure.
 */
package m1.plugins.AntiPass;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AntiPassCommandExecutor implements CommandExecutor {
	private AntiPass antipass;

	public AntiPassCommandExecutor(AntiPass antipass){
		this.antipass = antipass;

	}
	public static ArrayList vanish = new ArrayList();
	public boolean onCommand (CommandSender sender, Command cmd, String commandLabel, String[] args){
		// The permission test is part of the same condition, so a sender without antipass.use
		// skips this branch and ends at the final false unless a later branch matches.
		if ((cmd.getName().equalsIgnoreCase("checkjesus")) && 
				(sender.hasPermission("antipass.use"))){
			// Each toggle negates whatever value the flag holds, so the result depends on how
			// often the command has run; for example, a flag that starts false is false again
			// after two calls.
			AntiPassBooleans.checkJesus = (!AntiPassBooleans.checkJesus);
			if (AntiPassBooleans.checkJesus)
				sender.sendMessage("§b[AntiPass] /247cJesus check has been enabled.");
			else{
				sender.sendMessage("§b[AntiPass] /247cJesus check has been disabled.");
			}
			return (true);
		}
		if ((cmd.getName().equalsIgnoreCase("quickconsume")) && 
				(sender.hasPermission("antipass.use"))){
			AntiPassBooleans.quickConsume = (!AntiPassBooleans.quickConsume);
			if (AntiPassBooleans.quickConsume)
				sender.sendMessage("§b[AntiPass] /247cQuickConsume bypass check has been enabled.");
			else{
				sender.sendMessage("§b[AntiPass] /247cQuickConsume bypass check has been disabled.");
			}
			return (true);
		}
		if ((cmd.getName().equalsIgnoreCase("checknofall")) && 
				(sender.hasPermission("antipass.use"))){
			AntiPassBooleans.checkNofall = (!AntiPassBooleans.checkNofall);
			if (AntiPassBooleans.checkNofall)
				sender.sendMessage("§b[AntiPass] /247cNofall bypass check(s) has been enabled.");
			else{
				sender.sendMessage("§b[AntiPass] /247cNofall bypass check(s) has been disabled.");
			}
			return (true);
		}
		if ((cmd.getName().equalsIgnoreCase("checkaimbot")) && 
				(sender.hasPermission("antipass.use"))){
			AntiPassBooleans.checkaimbot = (!AntiPassBooleans.checkaimbot);
			if (AntiPassBooleans.checkaimbot)
				sender.sendMessage("§b[AntiPass] /247cAimbot check has been enabled.");
			else{
				sender.sendMessage("§b[AntiPass] /247cAimbot check has been disabled.");
			}
			return (true);
		}
		if ((cmd.getName().equalsIgnoreCase("checkblock")) && 
				(sender.hasPermission("antipass.use"))){
			AntiPassBooleans.checkBlock = (!AntiPassBooleans.checkBlock);
			if (AntiPassBooleans.checkBlock)
				sender.sendMessage("§b[AntiPass] /247cSpeedBlock check has been enabled.");
			else{
				sender.sendMessage("§b[AntiPass] /247cSpeedBlock check has been disabled.");
			}
			return (true);
		}
		// The checkfly command drives the bedCheck flag, which the interact handler in
		// MyPlayerListener reads for its vehicle-and-bed test.
		if ((cmd.getName().equalsIgnoreCase("checkfly")) && 
				(sender.hasPermission("antipass.use"))){
			AntiPassBooleans.bedCheck = (!AntiPassBooleans.bedCheck);
			if (AntiPassBooleans.bedCheck)
				sender.sendMessage("§b[AntiPass] /247cFlight bypass check has been enabled.");
			else{
				sender.sendMessage("§b[AntiPass] /247cFLight bypass check has been disabled.");
			}
			return (true);
		}
		// autoKick runs no check of its own; it only decides whether the nofall, Jesus and flight
		// detections kick the player after alerting staff.
		if ((cmd.getName().equalsIgnoreCase("autokick")) && 
				(sender.hasPermission("antipass.use"))){
			AntiPassBooleans.autoKick = (!AntiPassBooleans.autoKick);
			if (AntiPassBooleans.autoKick)
				sender.sendMessage("§b[AntiPass] /247cAutoKicker enabled. WARNING: Be wary when using this...");
			else{
				sender.sendMessage("§b[AntiPass] /247cAutoKicker disabled.");
			}
			return (true);
		}

		// Unlike the toggles, vanish requires operator status rather than the antipass.use
		// permission.
		if ((cmd.getName().equalsIgnoreCase("apvanish")) && 
				(sender.isOp())){
			if ((sender instanceof Player)){
				Player toVanish = (Player)sender;
				// determinePlayer runs before the hide loop, so the loop works on the list as that
				// call leaves it.
				AntiPassVanish.determinePlayer(toVanish);
				// Every online player is told to hide every entry in AntiPassVanish.vanish, not
				// just the sender, so the work grows with online players times list size.
				for (Player p : toVanish.getServer().getOnlinePlayers()){
					for (int x = 0; x < AntiPassVanish.vanish.size(); x++){
						Player who = (Player) AntiPassVanish.vanish.get(x);
						p.hidePlayer(who);
					}
				}
			}
			else{
				// Console and other non-player senders reach this branch.
				sender.sendMessage("§b[AntiPass] /247cMust be a player to vanish!.");
			}
			return (true);
		}
		if ((cmd.getName().equalsIgnoreCase("aphelp")) && 
				(sender.hasPermission("antipass.use"))){
			// The help lines are fixed text and are not built from the registered commands.
			sender.sendMessage("§b[AntiPass] /247c/autokick - Toggles automatic kicker.");
			sender.sendMessage("§b[AntiPass] /247c/quickconsume - Toggles QuickConsume bypass check.");
			sender.sendMessage("§b[AntiPass] /247c/checkfly - Toggles Fly bypass check.");
			sender.sendMessage("§b[AntiPass] /247c/checkjesus - Toggles Jesus bypass check.");
			sender.sendMessage("§b[AntiPass] /247c/checkblock - Toggles QuickMove block check.");
			sender.sendMessage("§b[AntiPass] /247c/checkaimbot - Toggles AimBot check.");
			sender.sendMessage("§b[AntiPass] /247c/checknofall - Toggles Nofall bypass(es) check(s).");
			sender.sendMessage("§b[AntiPass] /247c/apvanish - Makes the sender invisible. (Or visible again)");
			return (true);
		}
		return false;	
		}
	}
