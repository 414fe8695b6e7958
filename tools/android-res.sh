#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#   $1 = ${project.basedir}   $2 = ${project.build.directory}
# Expects maven-dependency-plugin (copy-dependencies, includeTypes=aar) to have copied
#   $2/aar/*.aar              compile-scope AARs (the real androidx.fragment and its chain)
#   $2/aar-test/*.aar         test-scope AARs (androidx.test:monitor, espresso-idling-resource)
# Each AAR is unzipped into $2/aar-exploded/<name>/ and $2/aar-test-exploded/<name>/.
# Produces
#   $2/classes/               compile AAR classes, unpacked next to the app's own classes
#                             (the output directory is on the compile and test class paths)
#   $2/test-classes/          test AAR classes (androidx.test:monitor, ...), unpacked next to
#                             the test classes (on the test compile and test run class paths)
#   $2/generated-sources/r    R.java for the manifest package and for every AAR package
#   $2/resources.ap_          compiled resources + manifest, handed to Robolectric
set -euo pipefail
base=$1; target=$2
AAPT=${AAPT:-/usr/bin/aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

explode_jars() { # from-dir to-dir
  local from=$1 to=$2 j
  mkdir -p "$to"
  shopt -s nullglob
  for j in "$from"/*/classes.jar "$from"/*/libs/*.jar; do
    (cd "$to" && jar xf "$j" && rm -rf META-INF)
  done
}
explode_aars() { # aar-dir exploded-dir
  local from=$1 to=$2 a
  rm -rf "$to"; mkdir -p "$to"
  shopt -s nullglob
  for a in "$from"/*.aar; do
    local d="$to/$(basename "$a" .aar)"
    mkdir -p "$d" && (cd "$d" && jar xf "$a")
  done
}
explode_aars "$target/aar" "$target/aar-exploded"
explode_aars "$target/aar-test" "$target/aar-test-exploded"
explode_jars "$target/aar-exploded" "$target/classes"
# aapt v1 (Debian, API 29) does not know AAPT2-era syntax in newer AARs:
#   <id name="x"/>            -> <item type="id" name="x"/>
#   <attr name="android:lStar"/> (API 31 attr, absent from framework-res 29) -> dropped
for v in "$target"/aar-exploded/*/res/values*/*.xml; do
  sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e '/<attr name="android:lStar"[[:space:]]*\/>/d' "$v"
done
explode_jars "$target/aar-test-exploded" "$target/test-classes"

gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
args=(package -f -m --auto-add-overlay
      -M "$base/src/main/AndroidManifest.xml"
      -I "$FRAMEWORK_RES"
      -S "$base/src/main/res")
pkgs=()
shopt -s nullglob
for d in "$target"/aar-exploded/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p")
done
if [ ${#pkgs[@]} -gt 0 ]; then args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
args+=(-J "$gen" -F "$target/resources.ap_")
echo "aapt ${args[*]}" > "$target/aapt-command.txt"
"$AAPT" "${args[@]}"
