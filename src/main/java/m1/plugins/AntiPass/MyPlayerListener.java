/*
 * Watches player events and applies simple cheat heuristics, each gated by a static flag in
 * AntiPassBooleans. Movement events drive the pitch-jump, fall-onto-block and walking-over-block
 * tests. Interact events drive the vehicle-and-bed, eat-while-moving and block-while-moving tests,
 * and quitting while falling is also reported. Each hit alerts every online player holding
 * antipass.use, and the nofall, Jesus and flight tests also kick the offender when autoKick is on.
 * Because the flags are static, the executor's toggles take effect on the next event with no other
 * wiring.
 */
package m1.plugins.AntiPass;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.Vector;

public class MyPlayerListener implements Listener{
	 @EventHandler
	 public void onPlayerMovement(PlayerMoveEvent evt){
		 Location loc = evt.getPlayer().getLocation();
		 Location locFrom = evt.getFrom();
		 World w = loc.getWorld();
		 Player player = evt.getPlayer();
		 if (AntiPassBooleans.checkaimbot){
			 // The aim test compares the new location's pitch with the pitch of the from location
			 // of this single move.
			 float pitch = loc.getPitch();
			 float prevPitch = locFrom.getPitch();
			 float almostFinal = pitch-prevPitch;
			 float finalDiff;
			 if (almostFinal < 0)
				 finalDiff = (-1)*almostFinal;
			 else finalDiff = almostFinal;
			 // Only a change of 120 to 240 degrees in one move counts; for example, pitch moving
			 // from -60 to 70 gives 130, which passes.
			 if (finalDiff >= 120 && finalDiff <= 240){
				 // The line of sight reaches up to 15 blocks; the alert fires only if another
				 // online player stands in one of those blocks.
				 List los = player.getLineOfSight(null, 15);
				 // The o != player test keeps the moving player from matching themselves.
				 if (Arrays.stream(player.getServer().getOnlinePlayers()).anyMatch(o -> o != player && los.contains(o.getLocation().getBlock()))){
					 for (Player p : evt.getPlayer().getServer().getOnlinePlayers()){
						 if (p.hasPermission("antipass.use"))
							 p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be using AimBot. Rotation to face player:" + finalDiff);
					 }
				 }
			 }
		 }
		 if (AntiPassBooleans.checkNofall){
			 // Lowering loc by one makes the block read below it the one under the player's feet.
			 loc.setY(loc.getY()-1);
			 int b1 = w.getBlockTypeIdAt(loc);
			 boolean isWebMethod;
			 // Only block id 30 under the player arms this check.
			 if (b1 == 30) isWebMethod = true;
			 else isWebMethod = false;
			 // Fall distance must be at least 10 and operators are exempt; for example, a distance
			 // of 12 over that block alerts, while 9.5 does not.
			 if (isWebMethod && player.getFallDistance() >= 10F && !player.isOp()){
				 for (Player p : evt.getPlayer().getServer().getOnlinePlayers()){
					 if (p.hasPermission("antipass.use"))
						 p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be attempting Nofall exploit. Height: " + player.getFallDistance());
				 }
				 if (AntiPassBooleans.autoKick){
					 player.kickPlayer("§b[AntiPass] Kicked for possible hacking, but not banned. Relog to appeal... or confess.");
				 }
			 }
		 }
		 if (AntiPassBooleans.checkJesus){
			 double xFrom = locFrom.getX();
			 double zFrom = locFrom.getZ();
			 double xLoc = loc.getX();
			 double zLoc = loc.getZ();
			 double xDistance = xLoc - xFrom;
			 double zDistance = zLoc - zFrom;
			 // The horizontal distance covers this one move only, from the from location to the
			 // new one, and ignores Y.
			 double distanceTraveledHorizontally = Math.sqrt((xDistance *xDistance) + (zDistance * zDistance));
			 // Y is taken from a fresh getLocation call rather than from loc, so the probe lands
			 // one block down even if the nofall step already lowered loc.
			 loc.setY(player.getLocation().getY()-1);
			 int b = w.getBlockTypeIdAt(loc);
			 // Only block ids 8 and 9 under the player arm this check.
			 if (b == 8 || b == 9){
				 // Riders in vehicles and operators are exempt, and the move must cover at least
				 // 1.5 blocks.
				 if (distanceTraveledHorizontally >= 1.5 && !player.isInsideVehicle() && !player.isOp()){
					 // The level is the distance as a percentage of the 1.5 threshold; for
					 // example, 2.25 blocks gives (2.25 / 1.5) * 100 = 150.
					 int jesusViolationLevel = (int)((distanceTraveledHorizontally / 1.5)*100);
					 for (Player p : evt.getPlayer().getServer().getOnlinePlayers()){
						 if (p.hasPermission("antipass.use"))
							 p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be attempting Jesus. Level: " + jesusViolationLevel + "%");
					 }
					 if (AntiPassBooleans.autoKick){
						 player.kickPlayer("§b[AntiPass] Kicked for possible hacking, but not banned. Relog to appeal... or confess.");
					 }

				 }
			 }
		 }
	 }
	 @EventHandler
	 public void onPlayerInteract(PlayerInteractEvent evt){
		 if (AntiPassBooleans.bedCheck){
			 Location loc = evt.getPlayer().getLocation();
			 World w = loc.getWorld();
			 Player player = evt.getPlayer();
			 Location l1 = loc;
			 Location l2 = loc;
			 Location l3 = loc;
			 Location l4 = loc;
			 boolean nearBoat = false;
			 boolean nearCart = false;
			 boolean nearBed = false;
			 // Only players who are not allowed to fly and are inside a vehicle are examined.
			 if (!player.getAllowFlight() && player.isInsideVehicle()){
				 // Offsets 1 to 3 are applied along X and Z; each pass reads the block id at loc
				 // and sets a flag for id 355, 328 or 333.
				 for (int x = 1; x < 4; x++){
					 l1.setX(loc.getX() - x);
					 l2.setX(loc.getX() + x);
					 l3.setZ(loc.getZ() - x);
					 l4.setZ(loc.getZ() + x);
					 int b = w.getBlockTypeIdAt(loc);
					 if (b == 355) nearBed = true;
					 else if (b == 328) nearCart = true;
					 else if (b == 333) nearBoat = true;
					 else doNothing();
				 }
				 Location bedLoc = player.getBedSpawnLocation();
				 // With nearBed set, an alert needs a known bed spawn farther than 8 blocks
				 // horizontally; for example, offsets of 6 and 8 give 10, which alerts.
				 if (nearBed){
					 if (bedLoc != null) {
						 double xLoc = loc.getX();
						 double zLoc = loc.getZ();
						 double xBed = bedLoc.getX();
						 double zBed = bedLoc.getZ();
						 double xDistance = xLoc - xBed;
						 double zDistance = zLoc - zBed;
						 double distanceToPlayerBed = Math.sqrt((xDistance *xDistance) + (zDistance * zDistance));
						 if (distanceToPlayerBed > 8){
							 for (Player p : evt.getPlayer().getServer().getOnlinePlayers()){
								 if (p.hasPermission("antipass.use"))
									 p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be attempting a Flight bypass.");
							 }
							 if (AntiPassBooleans.autoKick){
								 player.kickPlayer("§b[AntiPass] Kicked for possible hacking, but not banned. Relog to appeal... or confess.");
							 }
						 }
					 }
				 }
				 else if (bedLoc == null){
					 for (Player p : evt.getPlayer().getServer().getOnlinePlayers()){
						 if (p.hasPermission("antipass.use"))
							 p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be attempting a Flight bypass.");
					 }
					 if (AntiPassBooleans.autoKick){
						 player.kickPlayer("§b[AntiPass] Kicked for possible hacking, but not banned. Relog to appeal... or confess.");
					 }
				 }
			 }
		 }
		 if (AntiPassBooleans.quickConsume){
			 Player player = evt.getPlayer();
			 boolean sprinting = player.isSprinting();
			 Vector v = player.getVelocity();
			 // The player counts as moving fast when the velocity length is above 3 or the player
			 // is sprinting.
			 if ((v.length()>3 || sprinting)){
				 if(player.getItemInHand().getType()==Material.APPLE
						 || player.getItemInHand().getType()==Material.BREAD
						 || player.getItemInHand().getType()==Material.COOKED_BEEF
						 || player.getItemInHand().getType()==Material.COOKED_CHICKEN
						 || player.getItemInHand().getType()==Material.COOKED_FISH
						 || player.getItemInHand().getType()==Material.COOKIE
						 || player.getItemInHand().getType()==Material.GRILLED_PORK
						 || player.getItemInHand().getType()==Material.PORK
						 || player.getItemInHand().getType()==Material.POTION
						 || (player.getItemInHand().getType()==Material.SPIDER_EYE && !player.isOp())){
					 // This check only alerts; it never kicks, even with autoKick on.
					 for (Player p : evt.getPlayer().getServer().getOnlinePlayers()){
						 if (p.hasPermission("antipass.use"))
							 p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be attempting QuickConsume bypass.");
					 }
				 }
			 }


		 }

		 if (AntiPassBooleans.checkBlock){
			 Player player = evt.getPlayer();
			 // This check applies only while the player is blocking, and uses the same speed test
			 // as the consume check; it alerts without kicking.
			 if (player.isBlocking()){
				 Vector v = player.getVelocity();
				 if (v.length() > 3 || player.isSprinting()){
					 for (Player p : evt.getPlayer().getServer().getOnlinePlayers()){
						 if (p.hasPermission("antipass.use"))
							 p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might be blocking and still moving at normal speed.");
					 }
				 }
			 }
		 }
	 }
	 @EventHandler
	 public void onPlayerDisconnect(PlayerQuitEvent evt){
		 Player player = evt.getPlayer();
		 // This check reuses the nofall flag and its 10-block fall threshold, and only alerts,
		 // because the player is already leaving.
		 if (AntiPassBooleans.checkNofall && player.getFallDistance() >= 10F && !player.isOp()){
			 for (Player p : evt.getPlayer().getServer().getOnlinePlayers()){
				 if (p.hasPermission("antipass.use"))
					 p.sendMessage("§b[AntiPass] §c" + evt.getPlayer().getName() + " might have disconnected to avoid fall damage.");
			 }
		 }
	 }
	 
	 /**
	  * This method has an empty body; the block scan calls it as its final else branch, and the
	  * call changes nothing.
	  */
	 public void doNothing(){
		 
	 }
}
