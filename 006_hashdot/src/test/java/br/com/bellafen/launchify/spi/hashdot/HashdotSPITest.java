/*
 * Runs the hashdot writer on two entries into a bin folder that does not yet exist and checks each
 * script named after its entry: it is executable, starts with the hashdot shebang, sets
 * hashdot.main to the entry's class and appends every class path element to java.class.path.
 */
package br.com.bellafen.launchify.spi.hashdot;

import static org.junit.Assert.assertTrue;

import br.com.bellafen.launchify.core.ApplicationEntry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.apache.commons.vfs2.VFS;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HashdotSPITest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void writesAnExecutableScriptPerEntry() throws Exception {
		File destination = new File(temp.getRoot(), "bin");
		// A jar and a folder: the script must list each in plain file path form, not as the file:
		// URL it was given as.
		File[] classpath = { new File("lib/a.jar").getAbsoluteFile(), new File("classes").getAbsoluteFile() };
		ApplicationEntry one = new ApplicationEntry();
		one.setName("one");
		one.setClassName("app.One");
		ApplicationEntry two = new ApplicationEntry();
		two.setName("two");
		two.setClassName("app.Two");

		HashdotSPI spi = new HashdotSPI();
		spi.setApplicationEntries(Arrays.asList(one, two));
		spi.setClasspathEntries(Arrays.asList(classpath[0].toURI().toURL(), classpath[1].toURI().toURL()));
		spi.setDestinationDirectory(VFS.getManager().resolveFile(destination.getPath()));
		spi.execute();

		for (ApplicationEntry entry : Arrays.asList(one, two)) {
			File launcher = new File(destination, entry.getName());
			String script = FileUtils.readFileToString(launcher, StandardCharsets.UTF_8);

			assertTrue(launcher.canExecute());
			assertTrue(script, script.startsWith("#!/usr/bin/env hashdot\n"));
			// The surrounding newlines make the match a whole directive line, not part of a longer
			// one.
			assertTrue(script, script.contains("\n#.hashdot.main = " + entry.getClassName() + "\n"));
			for (File path : classpath) {
				assertTrue(script, script.contains("\n#.java.class.path += " + path.getPath() + "\n"));
			}
		}
	}
}
