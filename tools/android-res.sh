#!/usr/bin/env bash
# Prepares what the compilers and Robolectric read:
#  1. target/src-mirror: src/main/java and stubs/ less the files listed in build/excluded-sources.txt,
#     plus the sources of the apklib packages (PullToRefresh, ViewPagerIndicator; the latter ported
#     from android.support.v4 to androidx);
#  2. the AARs that Maven copied to target/aar-files: classes to target/classes, resources to aapt;
#  3. aapt (Debian's aapt1) over the app's and the libraries' resources: R.java for the app and every
#     library package, one resource apk, and Robolectric's test_config.properties.
set -euo pipefail
BASE=${1:?basedir}; T=${2:?target dir}
PKG=com.cynerix.android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    echo "[android-res] installing aapt + android-framework-res with apt-get"
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "[android-res] missing aapt: run 'sudo apt-get install aapt android-framework-res'" >&2; exit 1
  fi
fi

AARS=$T/aar-files APKLIBS=$T/apklib-files X=$T/aar CLASSES=$T/classes GEN=$T/generated-sources/aapt OUT=$T/android
MIRROR=$T/src-mirror
rm -rf "$X" "$GEN" "$OUT"; mkdir -p "$X" "$CLASSES" "$GEN" "$OUT" "$MIRROR"

# 1. the sources that are built
bash "$BASE/tools/mirror-sources.sh" "$BASE" "$T"

# public android:attr names of Debian's framework-res (API 29): newer ones in AARs are rewritten below
aapt dump resources "$FRAMEWORK" 2>/dev/null \
  | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\): flags=0x40000000.*#\1#p' \
  | sort -u > "$OUT/framework-attrs.txt"
ANYFMT="reference|string|integer|boolean|color|float|dimension|fraction"

res_args=(-S "$BASE/src/main/res")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
pkgs=()

# apklibs: source and resources
rm -rf "$MIRROR/apklib"
for apklib in "$APKLIBS"/*.apklib; do
  [ -e "$apklib" ] || continue
  d=$X/$(basename "$apklib" .apklib); mkdir -p "$d"
  (cd "$d" && jar xf "$apklib")
  { grep -rlE 'android\.support\.v4' "$d/src" || true; } | xargs -r sed -i -E \
    -e 's#android\.support\.v4\.view\.(ViewPager|PagerAdapter)#androidx.viewpager.widget.\1#g' \
    -e 's#android\.support\.v4\.view\.#androidx.core.view.#g'
  # IcsLinearLayout's private hasDividerBeforeChildAt clashes with the protected one LinearLayout has since API 29
  { grep -rl 'private boolean hasDividerBeforeChildAt' "$d/src" || true; } | xargs -r sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/'
  mkdir -p "$MIRROR/apklib"; cp -r "$d/src/." "$MIRROR/apklib/"
  res_args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

for aar in "$AARS"/*.aar; do
  [ -e "$aar" ] || continue
  d=$X/$(basename "$aar" .aar); mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  # classes.jar and libs/*.jar -> target/classes (Maven itself never puts AAR content on a class path)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    if [[ $d == *scwang90* ]]; then
      # SmartRefreshLayout 2.x is built against android.support: rename to AndroidX before use
      rm -rf "$d/jetified" && mkdir -p "$d/jetified" && (cd "$d/jetified" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
      java -cp "$(ls "$T"/tool-jars/*.jar | tr '\n' ':')" "$BASE/tools/Jetify.java" "$d/jetified"
      cp -r "$d/jetified/." "$CLASSES/"
    else
      (cd "$CLASSES" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
    fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax -> aapt1: <id name="x"/> becomes <item type="id" name="x"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # <macro> (aapt2 only, material >= 1.9): inline every @macro/x reference, drop the definitions
    if grep -rqs '<macro ' "$d/res"; then
      grep -rh '<macro ' "$d/res" | sed -nE 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s\x01@macro/\1([^A-Za-z0-9_]|$)\x01\2\\1\x01g#p' > "$d/macros.sed"
      grep -rl '<macro ' "$d/res" | xargs sed -i -E '/<macro /d'
      for _ in 1 2; do { grep -rl '@macro/' "$d/res" || true; } | xargs -r sed -i -E -f "$d/macros.sed"; done
    fi
    # aapt1 rejects forward references @id/x before @+id/x in the same file (aapt2 allows them)
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    # resource variants for API > 29 (values-v31, color-v31, ...) may use attributes that framework-res 29 lacks
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    # android:X unknown to framework-res 29 (e.g. android:lStar, API 31): declare-styleable entry -> app attr
    # "android_X" (same R.styleable field name), style items and XML attributes using it -> dropped
    for a in $(grep -rhoE '(name="android:[A-Za-z0-9_]+"|[[:space:]]android:[A-Za-z0-9_]+=)' "$d/res" | sed -E 's/.*android:([A-Za-z0-9_]+).*/\1/' | sort -u | comm -23 - "$OUT/framework-attrs.txt"); do
      { grep -rlE "android:$a\b" "$d/res" || true; } | xargs -r sed -i -E \
        -e "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\" format=\"$ANYFMT\"/>#g" \
        -e "s#<item name=\"android:$a\">[^<]*</item>##g" \
        -e "s#[[:space:]]android:$a=\"[^\"]*\"##g"
    done
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
done
# the R packages that the app's own code imports besides its own
pkgs+=(com.cynerix.aoyouframework com.cynerix.hybrid com.cynerix.slidedown res)
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
mkdir -p "$MIRROR/R-gen"; cp -r "$GEN/." "$MIRROR/R-gen/"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=${BASE}/src/main/assets
android_custom_package=$PKG
PROPS
rm -rf "$AARS" "$APKLIBS"   # copy-dependencies never deletes: stale AARs of other versions must not survive
echo "[android-res] ${#pkgs[@]} library R packages, resource apk $OUT/resources.ap_"
