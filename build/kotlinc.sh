#!/usr/bin/env bash
# Runs in Maven's compile phase, before javac (see pom.xml): compiles the Kotlin sources, seeing the Java
# ones, into target/kotlin-classes, then copies them into target/classes for javac and the tests.
# kotlinc writes elsewhere because with target/classes as its output it does not read the AAR classes there.
# usage: kotlinc.sh COMPILE_CLASSPATH
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/kotlin-classes
java -Xmx3g -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -nowarn -jvm-target 17 -Xjvm-default=all-compatibility -Xnullability-annotations=@android.annotation:warn \
    -module-name Reelgood_productionRelease \
    -cp "$T/classes:$1" -d $T/kotlin-classes \
    $T/src-included $T/generated-sources/r $( [ -d stubs/java ] && echo stubs/java )
cp -r $T/kotlin-classes/. $T/classes/
