#!/usr/bin/env bash
# target/src-mirror: the sources both compilers read, that is src/main/java and stubs/ (less stubs/server,
# the stand-in web API, built with the tests) minus the files listed in build/excluded-sources.txt.
# The compilers name the mirror in their messages; tools/fixpoint.py maps them back.
set -euo pipefail
BASE=${1:?basedir}; T=${2:?target dir}
MIRROR=$T/src-mirror OUT=$T/android
mkdir -p "$OUT"
# keep what android-res.sh added (apklib sources, R.java); drop the rest
find "$MIRROR" -mindepth 1 -maxdepth 1 ! -name apklib ! -name R-gen -exec rm -rf {} + 2>/dev/null || true
(cd "$BASE" && { find src/main/java stubs -path stubs/server -prune -o -type f \( -name '*.java' -o -name '*.kt' \) -print 2>/dev/null || true; } | sort) > "$OUT/all-sources.txt"
EXCL=$BASE/build/excluded-sources.txt
if [ -f "$EXCL" ]; then { grep -v "^#" "$EXCL" || true; } | sed '/^$/d' | sort -u > "$OUT/excluded.txt"; else : > "$OUT/excluded.txt"; fi
comm -23 "$OUT/all-sources.txt" "$OUT/excluded.txt" > "$OUT/built-sources.txt"
(cd "$BASE" && while IFS= read -r f; do
   case "$f" in src/main/java/*) r=${f#src/main/java/};; *) r=$f;; esac
   mkdir -p "$MIRROR/$(dirname "$r")"; cp "$f" "$MIRROR/$r"
 done < "$OUT/built-sources.txt")
echo "[mirror] $(wc -l < "$OUT/built-sources.txt") of $(wc -l < "$OUT/all-sources.txt") source files built"
