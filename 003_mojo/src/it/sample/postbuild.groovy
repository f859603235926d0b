// After the three runs of invoker.properties: the hashdot launchers and the Launch4J descriptors.
def bin = new File(basedir, 'target/classes/bin')
def classpath = [new File(basedir, 'target/classes').path, 'launchify-api-1.0-SNAPSHOT.jar']

for (launcher in ['hello': 'sample.Hello', 'count': 'sample.Count']) {
	def script = new File(bin, launcher.key).text
	assert script.contains("#.hashdot.main = ${launcher.value}\n")
	classpath.each { assert script =~ "#.java.class.path \\+= .*\\Q${it}\\E\n" }
	assert new File(bin, "${launcher.key}.l4j.xml").text.contains("<mainClass>${launcher.value}</mainClass>")
}
