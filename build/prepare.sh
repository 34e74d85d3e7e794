#!/usr/bin/env bash
# generate-sources step of pom.xml: the source tree that is compiled, the AARs' classes,
# the linked resource APK that Robolectric reads, and the R classes.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
cd "$base"

# 1. first-commit sources less build/excluded.txt, as a tree of links
rm -rf "$t/included-src"; mkdir -p "$t/included-src"
python3 build/include.py src/main/java build/excluded.txt "$t/included-src"

# 2. AAR classes into target/classes (test-only AARs into target/test-classes)
mkdir -p "$t/classes" "$t/test-classes" "$t/aarx"
unpack() { # aar, dest-classes
  local n; n=$(basename "$1" .aar); local d="$t/aarx/$n"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
  fi
  return 0
}
for a in "$t"/aars/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/test-aars/*.aar; do [ -f "$t/aars/$(basename "$a")" ] || unpack "$a" "$t/test-classes"; done

# 3. resources: link with aapt and write R
python3 build/res.py "$base" "$t"
