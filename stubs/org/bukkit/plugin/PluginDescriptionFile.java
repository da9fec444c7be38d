// Stand-in for the Bukkit API: what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in){ yaml = new Yaml().load(in); }
	public String getMain(){ return (String) yaml.get("main"); }
	/**
	 * A missing version gives "null" here; Bukkit rejects the file.
	 */
	public String getVersion(){ return String.valueOf(yaml.get("version")); }
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands(){ return (Map<String, Map<String, Object>>) yaml.get("commands"); }
}
