#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin at generate-sources:
#  1. unpack every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#  2. extract each AAR's classes.jar (and libs/*.jar) into target/classes (main) or
#     target/test-classes (test-only AARs) so that kotlinc, javac and surefire see them
#  3. rewrite AAPT2-only syntax in the AARs' res/ (tools/aar-res-fix.py), run Debian's aapt (v1):
#     the app's R.java, R.txt and a binary resources APK (resources.ap_) for Robolectric; then
#     R.java for every AAR package from its R.txt (tools/gen-lib-r.py)
#  4. write com/android/tools/test_config.properties for Robolectric's binary resources mode
# usage: android-prep.sh <basedir> <build dir> <platform jar/apk for aapt -I> <app package> <api base url> <ip lookup url>
#        (platform: Debian's /usr/share/android-framework-res/framework-res.apk, API 29)
set -euo pipefail
BASE=$1; TARGET=$2; PLATFORM=$3; APP_PKG=$4; API_BASE_URL=$5; IP_LOOKUP_URL=$6
OUT=$TARGET/android
GEN=$TARGET/generated-sources/r
AARS=$TARGET/aars
[ -f "$PLATFORM" ] || { echo "android-prep: aapt platform $PLATFORM not found (apt-get install android-framework-res)" >&2; exit 1; }
mkdir -p "$OUT" "$GEN" "$AARS" "$TARGET/classes" "$TARGET/test-classes"
rm -rf "${GEN:?}"/* "${AARS:?}"/*

unpack_aars() {   # $1 = dir with .aar files, $2 = where their classes go
  local src=$1 classes=$2 f name
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    mkdir -p "$AARS/$name"
    unzip -q -o "$f" -d "$AARS/$name"
    for j in "$AARS/$name/classes.jar" "$AARS/$name"/libs/*.jar; do
      # exit code 1 = warnings only (e.g. an empty classes.jar)
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes" || [ $? -eq 1 ]; fi
    done
    [ "$src" = "$TARGET/aar-files/test" ] && touch "$AARS/$name/.test-only"
  done
  return 0
}
unpack_aars "$TARGET/aar-files/main" "$TARGET/classes"
unpack_aars "$TARGET/aar-files/test" "$TARGET/test-classes"
rm -f "$TARGET"/classes/META-INF/MANIFEST.MF "$TARGET"/test-classes/META-INF/MANIFEST.MF

res_args=(-S "$BASE/src/main/res")
lib_res=()
lib_dirs=()
pkgs=()
for d in "$AARS"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -e "$d/.test-only" ] && continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library that owns resources (non-empty R.txt) gets its own R class
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then pkgs+=("$pkg"); lib_dirs+=("$d"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); lib_res+=("$d/res"); fi
done
# AAR resources are written for AAPT2; rewrite the AAPT2-only forms that aapt v1 rejects
# and drop/replace uses of android: attributes and resources that the -I platform lacks
python3 "$BASE/tools/aar-res-fix.py" --framework "$PLATFORM" "${lib_res[@]}"

cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" "${res_args[@]}" -I "$PLATFORM" -A "$BASE/src/main/assets" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
# R classes of the AAR packages: each library's own symbols (its R.txt) with the app's final IDs
python3 "$BASE/tools/gen-lib-r.py" "$OUT/R.txt" "$GEN" "${lib_dirs[@]}"

# kotlinx.android.synthetic.main.<layout>[.view] accessors (replaces the removed compiler plugin)
rm -rf "$TARGET/generated-sources/synthetic"
python3 "$BASE/tools/gen-synthetic.py" "$BASE/src/main/res" "$APP_PKG" "$TARGET/generated-sources/synthetic"

# BuildConfig: the fields the code reads, and the backend's address (a Maven setting)
BC=$TARGET/generated-sources/buildconfig/${APP_PKG//.//}
rm -rf "$TARGET/generated-sources/buildconfig"; mkdir -p "$BC"
VERSION_CODE=$(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
VERSION_NAME=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
cat > "$BC/BuildConfig.kt" <<KOTLIN
package $APP_PKG

object BuildConfig {
    const val DEBUG = true
    const val APPLICATION_ID = "$APP_PKG"
    const val VERSION_CODE = ${VERSION_CODE:-1}
    const val VERSION_NAME = "${VERSION_NAME:-1.0}"
    @JvmField val EnvironmentType = com.telnotor.sha.enumeration.EnvironmentType.DEVELOPMENT
    @JvmField val EnvironmentType_2 = com.telnotor.sha.enumeration.EnvironmentType.DEVELOPMENT
    const val API_BASE_URL = "$API_BASE_URL"
    const val IP_LOOKUP_URL = "$IP_LOOKUP_URL"
}
KOTLIN

CFG=$TARGET/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prep: $(( ${#res_args[@]} / 2 )) res dirs, ${#pkgs[@]} library R packages, $(ls "$AARS" | wc -l) AARs"
