// Stand-in for the game server API's plug-in description: the "key: value" lines of plugin.yml.
package org.bukkit.plugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class PluginDescriptionFile {
	private final Map<String, String> values = new HashMap<String, String>();

	/**
	 * Missing keys give null here; Bukkit's constructor throws when name, main or version is
	 * missing.
	 */
	public PluginDescriptionFile(InputStream stream) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			int colon = line.indexOf(':');
			if (colon > 0)
				values.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
		}
		in.close();
	}

	public String getMain() {
		return values.get("main");
	}

	public String getVersion() {
		return values.get("version");
	}
}
