#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
# In:  target/aars/*.aar (maven-dependency-plugin copy-dependencies), src/main/res, src/main/AndroidManifest.xml,
#      src/main/java/<app pkg>/R.java (hand-kept, fixed ids); $2: the API base URL for BuildConfig.
# Out: AAR classes unpacked into target/classes; library R classes compiled into target/classes;
#      target/generated-sources/buildconfig (BuildConfig); target/android/resources.ap_ ;
#      target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=$B/target; W=$T/android
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
R_JAVA=$B/src/main/java/${APP_PKG//.//}/R.java
rm -rf "$W"; mkdir -p "$W/aar" "$W/gen" "$W/res-app" "$T/classes" "$T/test-classes/com/android/tools"
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

# 0. BuildConfig, as Android's build makes it: a debug build whose API base URL is a build setting
G=$T/generated-sources/buildconfig/${APP_PKG//.//}; mkdir -p "$G"
cat > "$G/BuildConfig.java" <<JAVA
package $APP_PKG;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$APP_PKG";
  public static final String BUILD_TYPE = "debug";
  public static final String API_BASE_URL = "${2:-http://127.0.0.1:8089/}";
}
JAVA

# 1. app resources + res/values/public.xml generated from the hand-kept R.java, so aapt gives
#    the app's resources exactly the ids in R.java (library resources fill the free slots).
#    Only what res/ defines is pinned (ids always): R.java names more than the jobs use.
cp -r "$B/src/main/res/." "$W/res-app/"; mkdir -p "$W/res-app/values"
{ grep -ho '<[a-z-]* name="[^"]*"' "$B"/src/main/res/values*/*.xml | sed -E 's/<(string-array|integer-array)/<array/; s#<([a-z]+) name="(.*)"#\1/\2#'
  for d in "$B"/src/main/res/*/; do t=$(basename "$d"); t=${t%%-*}; [ "$t" = values ] && continue
    for f in "$d"*; do n=$(basename "$f"); echo "$t/${n%%.*}"; done; done; } | sort -u > "$W/defined"
awk 'FNR==NR { split($0, k, "/"); f=k[2]; gsub(/[.:]/, "_", f); real[k[1] "/" f]=k[2]; next }
     FNR==1 { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" }
     /static final class/ { t=$0; sub(/.*class /, "", t); sub(/[ {].*/, "", t) }
     /static final int / { n=$5; v=$7; sub(/;.*/, "", v)
       if (t == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", n
       else if ((t "/" n) in real) n=real[t "/" n]; else next
       printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, v }
     END { print "</resources>" }' "$W/defined" "$R_JAVA" > "$W/res-app/values/public.xml"

# Library res written for aapt2; make it acceptable to aapt (v1) compiling against API 29
fix_res() {
  # qualifier dirs for API 30+ use android: attrs that API 29 lacks: drop them
  find "$1" -mindepth 1 -maxdepth 1 -type d | { grep -E -- '-v(3[0-9]|[4-9][0-9])$' || true; } | xargs -r rm -rf
  # <macro> (aapt2 only, material >= 1.8): inline @macro/x references, then drop the macros
  find "$1" -path '*/values*/*.xml' -exec sed -n -E 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1(["<])|\2\\1|g#p' {} + > "$W/macros.sed"
  if [ -s "$W/macros.sed" ]; then grep -rl '@macro/' "$1" | xargs -r sed -i -E -f "$W/macros.sed"; fi
  # aapt2-only syntax: <id name=..>, format on android: attrs, <dimen>30%</dimen>; android:lStar is API 31
  find "$1" -path '*/values*/*.xml' -exec sed -i -E -e '/<macro /d' -e 's#<id name=#<item type="id" name=#' -e 's#</id>#</item>#' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#' -e '/<attr name="android:lStar"/d' \
    -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#' {} +
}

# 2. AARs: classes -> target/classes; res dirs + package names -> aapt
RES=(-S "$W/res-app"); PKGS=()
for a in "$T"/aars/*.aar; do
  d=$W/aar/$(basename "$a" .aar); mkdir -p "$d"; unz "$a" "$d"
  if [ -f "$d/classes.jar" ]; then unz "$d/classes.jar" "$T/classes"; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" "$T/classes"; fi; done
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    fix_res "$d/res"
    RES+=(-S "$d/res"); PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# aapt2 allows @id/x before the @+id/x in a layout; aapt wants every id declared up front
mkdir -p "$W/res-ids/values"; RES+=(-S "$W/res-ids")
{ echo '<resources>'; cat "$W"/aar/*/res/*/*.xml | grep -oE '@\+id/\w+' | sort -u | sed -E 's#@\+id/(\w+)#<item type="id" name="\1"/>#'; echo '</resources>'; } > "$W/res-ids/values/ids.xml"
mapfile -t PKGS < <(printf '%s\n' "${PKGS[@]}" | sort -u)

# 3. manifest for aapt: drop attributes unknown to API 29 (Robolectric reads the original)
sed -E 's/android:(dataExtractionRules|enableOnBackInvokedCallback|localeConfig)="[^"]*"//' \
  "$B/src/main/AndroidManifest.xml" > "$W/AndroidManifest.xml"

# 4. compile resources. R.java is generated only for the first library package (--custom-package),
#    never for the app, whose R.java is hand-kept. Every other library package gets an R whose inner
#    classes extend that one's: getstatic on lib/R$attr.x resolves through the superclass (JVMS 5.4.3.2).
aapt package -f -m --auto-add-overlay -M "$W/AndroidManifest.xml" -I "$FW" "${RES[@]}" \
  --custom-package "${PKGS[0]}" -J "$W/gen" -F "$W/resources.ap_"
R0=$W/gen/${PKGS[0]//.//}/R.java
sed -i -E 's/public static final class (\w+) \{/public static class \1 {/' "$R0"
# core reads R.styleable.ColorStateListItem_android_lStar (attr dropped above): alias it to app:lStar
sed -i -E 's#(public static (final )?int ColorStateListItem_lStar ?= ?([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar=\3;#' "$R0"
INNER=$(sed -n -E 's/.*public static class (\w+) \{.*/\1/p' "$R0")
for p in "${PKGS[@]:1}"; do
  mkdir -p "$W/gen/${p//.//}"
  { echo "package $p; public final class R {"
    for c in $INNER; do echo "  public static final class $c extends ${PKGS[0]}.R.$c {}"; done
    echo "}"; } > "$W/gen/${p//.//}/R.java"
done
find "$W/gen" -name R.java > "$W/rfiles"
javac -nowarn -encoding UTF-8 --release 17 -d "$T/classes" @"$W/rfiles"

# 5. tell Robolectric where the binary resources and the manifest are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$W/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
