#!/usr/bin/env bash
# Android build steps Maven cannot do by itself; exec-maven-plugin runs this in
# generate-sources, after maven-dependency-plugin:build-classpath has written
# target/aars-main.txt and target/aars-test.txt (AAR paths, ':'-separated,
# in Maven's resolution order: a library before its dependencies).
#  1. unzips each AAR to target/aar/{main,test}/NNN-name/ and extracts its
#     classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes),
#     which every plugin puts on its class path;
#  2. aapt over src/main/res + every AAR's res/ (attrs deduplicated first):
#     R.java for the app and for each AAR package whose classes use an R
#     (--extra-packages), and the binary resource package target/resources.ap_
#     (manifest, resources.arsc, res/, assets of the app and of every AAR);
#  3. writes com/android/tools/test_config.properties for Robolectric.
# Needs: bash, unzip, aapt + android-framework-res (apt-get), java.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=${BUILD_DIR:-$BASE/target}
MAIN=$BASE/002_com/src/main
MANIFEST=$MAIN/AndroidManifest.xml
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "android-build: needs aapt and $FRAMEWORK: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

unpack() { # $1 = list file, $2 = unpack root, $3 = class dir
  rm -rf "$2"; mkdir -p "$2" "$3"
  local n=0 aar dir jar
  for aar in $(tr ':' ' ' < "$1"); do
    n=$((n + 1)); dir=$2/$(printf %03d $n)-$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3" || [ $? -le 1 ]; fi  # 1: empty jar
    done
  done
}
unpack "$T/aars-main.txt" "$T/aar/main" "$T/classes"
unpack "$T/aars-test.txt" "$T/aar/test" "$T/test-classes"

# app res first (it wins), then each AAR's res/ as an overlay, library before its dependencies
res_dirs=("$MAIN/res")
asset_args=(); [ -d "$MAIN/assets" ] && asset_args+=(-A "$MAIN/assets")
pkgs=()
for dir in "$T"/aar/main/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=("${dir%/}/res")
  [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ] && asset_args+=(-A "${dir%/}/assets")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # an R for this package only if the AAR's classes use one (R is left out of classes.jar)
  [ -f "$dir/classes.jar" ] && [ "$p" != "$APP_PKG" ] || continue
  refs=$(unzip -p "$dir/classes.jar" | grep -caF "${p//.//}/R\$" || true)
  [ "$refs" -gt 0 ] && pkgs+=("$p")
done
# aapt v1 rejects an attr defined in two res dirs; keep the first definition
"${JAVA:-java}" "$BASE/tools/DedupeAttrs.java" "${res_dirs[@]}"
res_args=(); for d in "${res_dirs[@]}"; do res_args+=(-S "$d"); done
# the program's own modules each read the one resource table through an R of their package
pkgs+=(com.obreno.salesman.base com.obreno.salesman.basicdata com.obreno.salesman.message
  com.obreno.salesman.opquery com.obreno.salesman.opquery.v2 com.obreno.salesman.questionregister
  com.obreno.salesman.record com.obreno.training com.valbeto.pickphotos.pickphotos
  com.obreno.framework.addresspicker)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

# ButterKnife's R2 (final ids) of the modules that bind through it: a copy of their R
for p in com/obreno/salesman/message com/obreno/salesman/opquery; do
  sed 's/class R {/class R2 {/' "$T/generated-sources/r/$p/R.java" > "$T/generated-sources/r/$p/R2.java"
done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-build: ${#res_dirs[@]} res dirs; R for $APP_PKG + $(echo "$extra" | tr ':' '\n' | wc -l) AAR packages"
