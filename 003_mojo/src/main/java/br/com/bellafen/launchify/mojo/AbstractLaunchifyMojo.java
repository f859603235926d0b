package br.com.bellafen.launchify.mojo;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.project.MavenProject;
import org.jfrog.maven.annomojo.annotations.MojoParameter;

/**
 * Base of the launchify goals: holds the Maven project whose class path the launchers get.
 */
public abstract class AbstractLaunchifyMojo extends AbstractMojo {
	@MojoParameter(expression = "${project}", readonly = true, required = true, description = "The Maven project")
	protected MavenProject project;

	/**
	 * The project's runtime class path elements, as URLs.
	 */
	protected Collection<URL> collectDependencies() throws Exception {
		// Keeps the order in which Maven lists the elements.
		List<URL> result = new ArrayList<URL>();

		// This needs the runtime dependencies to be resolved. Maven's list also holds the
		// project's own output folder.
		for (String element : project.getRuntimeClasspathElements()) {
			// Going through File.toURI makes relative paths absolute and escapes characters that
			// URLs cannot hold.
			result.add(new File(element).toURI().toURL());
		}

		return result;
	}
}
