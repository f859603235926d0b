/*
 * Turns one application entry into a launcher script: the FreeMarker template hashdot.ftl, loaded
 * from the templates folder beside this class on the class path, is filled with the entry's main
 * class and the class path entries and written to a file named after the entry in the destination
 * folder, then marked executable.
 */
package br.com.bellafen.launchify.spi.hashdot;

import br.com.bellafen.launchify.core.ApplicationEntry;
import br.com.bellafen.launchify.spi.LaunchifySPI;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.io.FileUtils;

/**
 * Writes one executable hashdot script per entry: hashdot reads its "#." directives for the main
 * class and the class path.
 */
public class HashdotSPI extends LaunchifySPI {
	@Override
	protected void generateAppEntry(ApplicationEntry appEntry) throws Exception {
		Configuration configuration = new Configuration();

		configuration.setClassForTemplateLoading(getClass(), "templates");
		configuration.setObjectWrapper(new DefaultObjectWrapper());

		Template template = configuration.getTemplate("hashdot.ftl");

		Map<String, Object> context = new TreeMap<String, Object>();

		context.put("mainClass", appEntry.getClassName());
		context.put("classpathEntries", getClasspathEntries());

		// FileWriter cannot create missing folders, so the VFS folder is made first.
		if (!destinationDirectory.exists()) {
			destinationDirectory.createFolder();
		}

		File script = new File(FileUtils.toFile(destinationDirectory.getURL()), appEntry.getName());

		try (Writer writer = new FileWriter(script)) {
			template.process(context, writer);
		}

		script.setExecutable(true);
	}
}
