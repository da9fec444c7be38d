/*
 * Flips a player's entry in the vanish list it shares with the command executor. When the entry is
 * removed, every online player is shown that player again; otherwise the player is only added.
 */
package m1.plugins.AntiPass;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class AntiPassVanish {
	public static ArrayList vanish = AntiPassCommandExecutor.vanish;

	public static void determinePlayer(Player player){
		if (vanish.remove(player))
			for (Player p : player.getServer().getOnlinePlayers())
				p.showPlayer(player);
		else vanish.add(player);
	}
}
