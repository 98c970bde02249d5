#!/bin/bash
# androidx-libs module, process-resources phase. For each AAR in target/aar (copied by maven-dependency-plugin):
#   classes.jar and libs/*.jar -> target/classes (so this module's jar/classes dir is the AARs' class path)
#   res/ -> target/aar-res/<name>/res, rewritten where Debian's aapt (v1) rejects aapt2-only syntax
# and writes target/aar-res/res-dirs.txt and target/aar-res/packages.txt for the app's aapt step.
set -euo pipefail
T=$1
R=$T/aar-res
mkdir -p "$T/classes" "$R"
: > "$R/res-dirs.txt.new"; : > "$R/packages.txt.new"
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  u=$R/$name
  if [ ! -f "$u/.done" ] || [ "$aar" -nt "$u/.done" ]; then
    rm -rf "$u"; mkdir -p "$u"; unzip -q -o "$aar" -d "$u"
    # unzip exits 11 when the excluded MANIFEST.MF is absent
    for j in "$u/classes.jar" "$u"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]; fi
    done
    if [ -d "$u/res" ]; then
      # aapt2-only syntax: <id name=".."/>, and a format="" on a redeclared android: attr;
      # android:lStar (API 31) is not in Debian's API-29 framework-res.apk: declare a library attr
      # "android_lStar" in its place, so R.styleable.ColorStateListItem_android_lStar keeps existing.
      find "$u/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<attr\b([^>]*)>}{ my $a=$1; $a =~ s/\s*format="[^"]*"// if $a =~ /name="android:/; "<attr$a>" }ge;
        s{<attr\s+name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;'
    fi
    touch "$u/.done"
  fi
  [ -d "$u/res" ] && [ -n "$(ls -A "$u/res")" ] && echo "$u/res" >> "$R/res-dirs.txt.new"
  if [ -s "$u/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$u/AndroidManifest.xml" | head -1 >> "$R/packages.txt.new"
  fi
done
sort -u "$R/packages.txt.new" > "$R/packages.txt"; rm "$R/packages.txt.new"
mv "$R/res-dirs.txt.new" "$R/res-dirs.txt"
