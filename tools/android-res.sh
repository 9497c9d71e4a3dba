#!/usr/bin/env bash
# Android glue for the Maven build; Maven runs it in generate-sources (exec-maven-plugin).
# Input : target/aar-main.txt, target/aar-test.txt - ':'-separated AAR paths written by
#         dependency:build-classpath (compile+runtime AARs / all AARs incl. test scope).
# Output: AAR classes.jar (+ libs/*.jar) unpacked into target/classes (main) or target/test-classes
#         (test-only AARs, e.g. androidx.test:monitor); resource APK target/aapt/resources.ap_;
#         R.java for the app package plus a small R for every library package, in
#         target/generated-sources/aapt; BuildConfig (BUILD_TYPE from the environment).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
MANIFEST=src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
GEN=$T/generated-sources/aapt
# A changed AAR set (e.g. a version bump) leaves stale classes behind: start over.
if ! cat $T/aar-main.txt $T/aar-test.txt | cmp -s - $T/aar/.lists; then
  rm -rf $T/aar $T/aapt $T/classes $T/test-classes
fi
mkdir -p $T/aar $T/aapt/flat $T/classes $T/test-classes
command -v "$AAPT2" >/dev/null || { echo "aapt2 not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

IFS=: read -r -a MAIN <<< "$(cat $T/aar-main.txt)"
IFS=: read -r -a ALL  <<< "$(cat $T/aar-test.txt)"

unpack() { # $1 = aar, $2 = classes destination
  local n; n=$(basename "$1" .aar)
  if [ ! -f $T/aar/$n/.unpacked ]; then
    rm -rf $T/aar/$n && unzip -q -o "$1" -d $T/aar/$n
    for j in $T/aar/$n/classes.jar $T/aar/$n/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 2>&1 | { grep -v 'excluded filename not matched' || true; } >&2
    done
    touch $T/aar/$n/.unpacked
  fi
  echo $n
}

LIBS=()      # main AAR names, in Maven's resolution order (highest priority first)
for a in "${MAIN[@]}"; do [ -n "$a" ] && LIBS+=("$(unpack "$a" $T/classes)"); done
for a in "${ALL[@]}"; do
  [ -z "$a" ] && continue
  case ":$(cat $T/aar-main.txt):" in *":$a:"*) ;; *) unpack "$a" $T/test-classes >/dev/null;; esac
done

# Compile resources: one flat zip per library (cached), app res always.
OVERLAYS=()
for (( i=${#LIBS[@]}-1; i>=0; i-- )); do     # lowest priority first: later -R overrides earlier
  n=${LIBS[$i]}
  [ -d $T/aar/$n/res ] && [ -n "$(ls -A $T/aar/$n/res)" ] || continue
  [ -f $T/aapt/flat/$n.zip ] || "$AAPT2" compile --dir $T/aar/$n/res -o $T/aapt/flat/$n.zip
  OVERLAYS+=(-R $T/aapt/flat/$n.zip)
done
rm -f $T/aapt/flat/app.zip
"$AAPT2" compile --dir src/main/res -o $T/aapt/flat/app.zip

rm -rf $GEN && mkdir -p $GEN
"$AAPT2" link -o $T/aapt/resources.ap_ -I "$FW" --manifest "$MANIFEST" --auto-add-overlay \
  "${OVERLAYS[@]}" -R $T/aapt/flat/app.zip \
  --java $GEN --output-text-symbols $T/aapt/R.txt

# BuildConfig, as Android's build writes it for the app package.
BT=${BUILD_TYPE:-debug}
cat > $GEN/${APP_PKG//.//}/BuildConfig.java <<EOF
package $APP_PKG;
public final class BuildConfig {
  public static final boolean DEBUG = "$BT".equals("debug");
  public static final String BUILD_TYPE = "$BT";
}
EOF

# App R: make the nested classes non-final so that each library R can extend them.
APP_R=$GEN/${APP_PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$APP_R"
TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) .*/\1/p' "$APP_R")
# Library R: library bytecode does getstatic <libpkg>/R$<type>.<name>; JVM field resolution
# finds the field in the superclass <apppkg>.R$<type>, so all packages share one ID table.
for n in "${LIBS[@]}"; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && echo "$p"
done | sort -u | while read -r p; do
  d=$GEN/${p//.//}; mkdir -p "$d"
  { echo "package $p;"; echo "public final class R {"; echo "  private R() {}"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$d/R.java"
done
cat $T/aar-main.txt $T/aar-test.txt > $T/aar/.lists
echo "android-res: ${#LIBS[@]} AARs, $(echo "${OVERLAYS[@]}" | wc -w | awk '{print $1/2}') with resources, resource APK $T/aapt/resources.ap_"
