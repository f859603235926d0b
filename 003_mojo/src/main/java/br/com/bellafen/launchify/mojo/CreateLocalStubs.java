/*
 * Maven goal that scans the compiled class directories for application entries, builds a
 * stub-generating adapter chosen by class name, passes it those entries, the runtime dependency
 * URLs and an output directory, and runs it. Without a configured adapter, Windows uses the
 * Launch4J adapter and other systems the Hashdot one. Any failure reaches Maven as a
 * MojoExecutionException.
 */
package br.com.bellafen.launchify.mojo;

import br.com.bellafen.launchify.core.Scanner;
import br.com.bellafen.launchify.spi.LaunchifySPI;
import br.com.bellafen.launchify.spi.hashdot.HashdotSPI;
import br.com.bellafen.launchify.spi.launch4j.Launch4JSPI;

import java.io.File;
import java.net.URL;
import java.util.Collection;

import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.vfs2.VFS;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.jfrog.maven.annomojo.annotations.MojoGoal;
import org.jfrog.maven.annomojo.annotations.MojoParameter;
import org.jfrog.maven.annomojo.annotations.MojoRequiresDependencyResolution;

@MojoGoal("create-local-stubs")
@MojoRequiresDependencyResolution("runtime")
public class CreateLocalStubs extends AbstractLaunchifyMojo {
	/**
	 * Resolved against the working directory when the mojo is created, not the project base
	 * directory; running from /work gives /work/target/classes.
	 */
	private final String[] DEFAULT_SOURCE_PATHS = new String[] { new File(
			new File(System.getProperty("user.dir")), "target/classes")
			.getAbsolutePath() };

	@MojoParameter(description = "List of Paths to Scan for Classes")
	String[] sourcePaths = DEFAULT_SOURCE_PATHS;

	@MojoParameter(defaultValue = "${project.basedir}/target/classes/bin", expression = "${launchify.targetDirectory}", description = "Where to place the generated stubs")
	String targetDirectory;

	@MojoParameter(expression = "${launchify.spi}", description = "SPI Adapter to Use")
	String spiAdapter = SystemUtils.IS_OS_WINDOWS ? Launch4JSPI.class
			.getName() : HashdotSPI.class.getName();

	@Override
	public void execute() throws MojoExecutionException, MojoFailureException {
		try {
			executeInternal();
		} catch (Exception exc) {
			throw new MojoExecutionException(exc.getMessage(), exc);
		}
	}

	private void executeInternal() throws Exception {
		LaunchifySPI spi = getSPI(new Scanner(sourcePaths),
				super.collectDependencies());

		spi.execute();
	}

	private LaunchifySPI getSPI(Scanner scanner, Collection<URL> classpathUrls) {
		try {
			// The named class must implement LaunchifySPI and have a public no-argument
			// constructor; otherwise the reflective or cast error is wrapped in a
			// RuntimeException.
			Class<?> clz = Class.forName(spiAdapter);

			LaunchifySPI spi = (LaunchifySPI) clz.newInstance();

			spi.setApplicationEntries(scanner.getApplicationEntries());
			spi.setClasspathEntries(classpathUrls);

			spi.setDestinationDirectory(VFS.getManager().resolveFile(
					targetDirectory));

			spi.setParent(this);

			return spi;
		} catch (Exception exc) {
			throw new RuntimeException(exc);
		}
	}

}
