<launch4jConfig>
	<dontWrapJar>true</dontWrapJar>
	<headerType>console</headerType>
	<outfile>${outputPath}</outfile>
	<classPath>
		<mainClass>${mainClass}</mainClass>
<#list classpathEntries as entry>
		<cp>${entry}</cp>
</#list>
	</classPath>
	<jre>
		<minVersion>1.8.0</minVersion>
	</jre>
</launch4jConfig>
