#!/bin/sh
# Builds the game and starts it in its host (stubs/start/java/stubs/start/GameHost.java), or the activity named as argument
# (e.g. com.test.TestActivity); commands on stdin.
# libGDX 0.9.9's desktop natives, which the game needs, exist for x86 and x86_64 only.
cd "$(dirname "$0")/.." || exit 1
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/start-cp.txt -Dmdep.includeScope=test || exit 1
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/hosts \
	${1:+"-Dstart.activity=$1"} -cp target/test-classes:target/classes:target/aar/monitor/classes.jar:target/aar/idling/classes.jar:$(cat target/start-cp.txt) \
	stubs.start.GameHost
