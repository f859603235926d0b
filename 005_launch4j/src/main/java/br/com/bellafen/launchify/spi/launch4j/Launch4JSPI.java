package br.com.bellafen.launchify.spi.launch4j;

import br.com.bellafen.launchify.core.ApplicationEntry;
import br.com.bellafen.launchify.spi.LaunchifySPI;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;

import java.io.FileOutputStream;
import java.io.StringWriter;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.SystemUtils;

public class Launch4JSPI extends LaunchifySPI {
	/**
	 * Resolved once per instance from the executable name for the current OS; stays null when
	 * which finds nothing, and generation then writes only the descriptor.
	 */
	private final String EXEC = which(SystemUtils.IS_OS_WINDOWS ? "launch4jc.exe" : "launch4j");

	@Override
	protected void generateAppEntry(ApplicationEntry appEntry) throws Exception {
		Configuration configuration = new Configuration();

		configuration.setClassForTemplateLoading(getClass(), "templates");
		configuration.setObjectWrapper(new DefaultObjectWrapper());

		Template template = configuration.getTemplate("launch4j.xml.ftl");

		StringWriter writer = new StringWriter();

		Map<String, Object> context = new TreeMap<String, Object>();

		if (!destinationDirectory.exists()) {
			destinationDirectory.createFolder();
		}
		
		// Base path without extension, shared by the executable and the descriptor.
		String radical = FileUtils.toFile(destinationDirectory.getURL()) + "/" + appEntry.getName();
		
		context.put("mainClass", appEntry.getClassName());
		// launch4j refuses an output file without the .exe suffix, whatever the OS.
		context.put("outputPath", radical + ".exe");
		context.put("classpathEntries", getClasspathEntries());

		template.process(context, writer);

		// The descriptor sits beside the output executable under the same base name, e.g. "app"
		// gives "app.l4j.xml" next to "app.exe".
		String targetDescriptor = radical + ".l4j.xml";
		
		try (FileOutputStream descriptorStream = new FileOutputStream(targetDescriptor)) {
			IOUtils.write(writer.toString(), descriptorStream);
		}
		
		// Only invoke launch4j when it was found on the path
		if (null != EXEC) {
			ProcessBuilder processBuilder = new ProcessBuilder(EXEC,
					targetDescriptor);

			processBuilder.redirectErrorStream(true);
			Process process = processBuilder.start();
			// Drained as it comes, so a full pipe never stalls launch4j.
			IOUtils.copy(process.getInputStream(), System.out);

			// Blocks until launch4j exits; any nonzero status aborts this entry with the code in
			// the message.
			int errorCode = process.waitFor();

			if (0 != errorCode) {
				throw new IllegalStateException("Return code: " + errorCode);
			}
		}
	}

}
