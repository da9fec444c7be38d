/*
 * Static flags, each false until set, that the commands toggle.
 */
package m1.plugins.AntiPass;

public class AntiPassBooleans {
	public static boolean checkJesus, quickConsume, checkNofall, checkaimbot, checkBlock, bedCheck, autoKick;
}
