/*
 * Tests the Launch4J launcher writer on two entries, "one" and "two", aimed at a bin folder that
 * does not yet exist inside a temporary directory. The first test checks that each entry gets a
 * .l4j.xml descriptor naming its main class, its .exe output path and both class path jars, and
 * that the .exe exists only when a launch4j program is found on the path. The second replaces that
 * lookup with /bin/false to check that a failing run surfaces as an IllegalStateException carrying
 * the exit code.
 */
package br.com.bellafen.launchify.spi.launch4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.bellafen.launchify.core.ApplicationEntry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.apache.commons.vfs2.VFS;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Launch4JSPITest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private final File[] classpath = { new File("lib/a.jar").getAbsoluteFile(), new File("lib/b.jar").getAbsoluteFile() };

	/**
	 * Gives spi the entries "one" and "two" and a destination folder that does not exist yet.
	 */
	private File configure(Launch4JSPI spi) throws Exception {
		File destination = new File(temp.getRoot(), "bin");
		ApplicationEntry one = new ApplicationEntry();
		one.setName("one");
		one.setClassName("app.one");
		ApplicationEntry two = new ApplicationEntry();
		two.setName("two");
		two.setClassName("app.two");

		spi.setApplicationEntries(Arrays.asList(one, two));
		spi.setClasspathEntries(Arrays.asList(classpath[0].toURI().toURL(), classpath[1].toURI().toURL()));
		spi.setDestinationDirectory(VFS.getManager().resolveFile(destination.getPath()));

		return destination;
	}

	@Test
	public void writesADescriptorPerEntryAndLaunchersWhenLaunch4JIsOnThePath() throws Exception {
		Launch4JSPI spi = new Launch4JSPI();
		File destination = configure(spi);

		spi.execute();

		for (String name : new String[] { "one", "two" }) {
			String descriptor = FileUtils.readFileToString(new File(destination, name + ".l4j.xml"), StandardCharsets.UTF_8);
			File launcher = new File(destination, name + ".exe");

			assertTrue(descriptor, descriptor.contains("<mainClass>app." + name + "</mainClass>"));
			assertTrue(descriptor, descriptor.contains("<outfile>" + launcher.getAbsolutePath() + "</outfile>"));
			for (File entry : classpath) {
				assertTrue(descriptor, descriptor.contains("<cp>" + entry.getPath() + "</cp>"));
			}
			// When which finds no launch4j it returns null and no .exe is expected; otherwise each
			// entry's .exe must have been built.
			assertEquals(null != spi.which("launch4j"), launcher.isFile());
		}
	}

	@Test
	public void failsWithTheReturnCodeOfLaunch4J() throws Exception {
		Launch4JSPI spi = new Launch4JSPI() {
			@Override
			public String which(String app) {
				return "/bin/false";
			}
		};
		configure(spi);

		try {
			spi.execute();
			fail();
		} catch (IllegalStateException e) {
			// /bin/false exits with status 1, so the message carries 1.
			assertEquals("Return code: 1", e.getMessage());
		}
	}
}
