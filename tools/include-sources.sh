#!/bin/bash
# app module (001_com), generate-sources phase: the compiled source tree is 001_com/src/main/java and
# 002_androidx/src/main/java less the files named in left-out.txt (path<TAB>reason, one per line),
# hard-linked into 001_com/target/included-src/<same relative path>.
set -euo pipefail
ROOT=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
for d in 001_com/src/main/java 002_androidx/src/main/java; do
  mkdir -p "$OUT/$(dirname "$d")"; cp -al "$ROOT/$d" "$OUT/$d"
done
if [ -f "$ROOT/left-out.txt" ]; then
  awk -F'\t' '!/^#/ && NF { print $1 }' "$ROOT/left-out.txt" | (cd "$OUT" && xargs -r rm -f)
fi
