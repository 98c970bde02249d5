#!/bin/bash
# app module (001_com), generate-sources phase.
#  1. aapt package against Debian's framework-res.apk (API 29): R.java for the app, com.lordaren.ktv.buildaar
#     and every AAR package but those whose R stands in the sources (002_androidx), plus the resource apk
#  2. Robolectric's com/android/tools/test_config.properties (absolute paths) on the test class path
set -euo pipefail
B=$1; LIBRES=$2
T=$B/target
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)

FW=/usr/share/android-framework-res/framework-res.apk
[ -s "$FW" ] || { echo "missing $FW: apt-get install -y android-framework-res" >&2; exit 1; }

# R classes checked in as sources are built as they stand: aapt must not write a second copy
CHECKED_IN=$(find "$B/src/main/java" "$B/../002_androidx/src/main/java" -name R.java -exec sed -n 's/^package \(.*\);/\1/p' {} \; | sort -u)
RES_ARGS=(); while read -r d; do RES_ARGS+=(-S "$d"); done < "$LIBRES/res-dirs.txt"
EXTRA=$( (cat "$LIBRES/packages.txt"; echo com.lordaren.ktv.buildaar) | grep -vx "$APP_PKG" | grep -vxF "$CHECKED_IN" | paste -sd: -)
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")

rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${RES_ARGS[@]}" \
  -I "$FW" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/aapt" \
  "${ASSETS[@]}" \
  -F "$T/app-resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/app-resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=$APP_PKG
PROPS
