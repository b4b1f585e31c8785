#!/usr/bin/env bash
# Maven runs this in generate-sources, from the project root, after maven-dependency-plugin has written
# the resolved AARs (in dependency order) to target/aars-main.txt and target/aars-test.txt.
# Needs the Debian packages unzip, aapt and android-framework-res.
set -euo pipefail
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
n=0 res=() pkgs=
unpack() { # $1 = AAR list, $2 = directory their classes go to (it is on the javac/surefire classpath)
  for aar in $(tr ':' ' ' < "$1"); do
    d=$T/aar/$((n++)); unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$2"; done
    [ "$2" = $T/classes ] || continue  # test-only AARs (androidx.test monitor...): classes only
    [ ! -d "$d/res" ] || res+=(-S "$d/res")
    [ ! -s "$d/R.txt" ] || pkgs+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"):
  done
}
unpack $T/aars-main.txt $T/classes
unpack $T/aars-test.txt $T/test-classes
assets=(); [ ! -d src/main/assets ] || assets=(-A src/main/assets)
# App res first: with several -S, aapt treats each later one as an overlay of lower priority.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$pkgs" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
PROPS
