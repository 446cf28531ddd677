// Working replacement of PrisonRanksX: its prestiges config and main settings, written as YAML under plugins/PrisonRanksX/.
package me.prisonranksx.data;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class ConfigManager	{
	public final Map<String, Object> prestigesConfig = new LinkedHashMap<String, Object>();
	public final Map<String, Object> mainConfig = new LinkedHashMap<String, Object>();
	
	public void savePrestigesConfig()	{
		save(prestigesConfig, "prestiges.yml");
	}
	
	public void saveMainConfig()	{
		save(mainConfig, "config.yml");
	}
	
	private void save(Map<String, Object> config, String fileName)	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		File file = new File("plugins/PrisonRanksX", fileName);
		file.getParentFile().mkdirs();
		try(Writer writer = new FileWriter(file))	{
			new Yaml(options).dump(config, writer);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
