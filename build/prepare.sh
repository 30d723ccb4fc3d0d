#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. unzips each AAR that Maven copied to target/aar, and its classes.jar into target/classes,
#     so that kotlinc, javac and the tests see the AndroidX and other Android libraries;
#  2. links src/main/res with the AARs' res through Debian's aapt against framework-res.apk,
#     writing R.java (app and AAR packages) and the resource package that Robolectric loads;
#  3. copies src/main/java less the paths listed in build-excludes.txt to target/src-included,
#     the one source folder that both compilers read;
#  4. writes Robolectric's test_config.properties, and unzips the test-only AARs into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p $T/classes $T/aar-x $T/generated-sources/r $T/generated-test-resources/com/android/tools
res_args=()
packages=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt (Android 10) refuses a format on a framework attribute inside a styleable (constraintlayout 2.x)
        [ -f "$dir/res/values/values.xml" ] && sed -i 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' "$dir/res/values/values.xml"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
        # two AARs may ship a Kotlin module file of the same name (rxbinding 3 and 4): keep each one
        for m in $(unzip -Z1 "$dir/classes.jar" 2>/dev/null | grep '^META-INF/.*\.kotlin_module$'); do
            unzip -p "$dir/classes.jar" "$m" > "$T/classes/META-INF/$name-$(basename "$m")"
        done
        for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d $T/classes; done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# AARs that only the tests use (Robolectric's androidx.test): their classes go to target/test-classes.
mkdir -p $T/test-classes
for aar in $T/aar-test/*.aar; do
    [ -f "$T/aar/$(basename "$aar")" ] && continue
    dir=$T/aar-x/test-$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/test-classes
    fi
done
chmod -R u+rwX,go+rX $T/classes $T/test-classes $T/aar-x
extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I $FRAMEWORK --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_

rm -rf $T/src-included && mkdir -p $T/src-included
(cd src/main/java && find . -type f | sed 's|^\./||' | { grep -vxF -f ../../../build-excludes.txt || true; } | tar -cf - -T -) \
    | tar -xf - -C $T/src-included

cat > $T/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.brisavo.reelgood
PROPS
