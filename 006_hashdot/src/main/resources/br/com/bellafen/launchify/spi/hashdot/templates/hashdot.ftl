#!/usr/bin/env hashdot
#.hashdot.main = ${mainClass}
<#list classpathEntries as entry>
#.java.class.path += ${entry}
</#list>
