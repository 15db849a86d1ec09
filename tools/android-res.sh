#!/usr/bin/env bash
# Android resource step for a Maven build without Gradle or Android SDK. Run by Maven
# (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied the AAR
# files to target/aar/main (compile scope) and target/aar/test (test scope). Writes only under target/:
#  1. each AAR unzipped to target/aar/<scope>/<name>/; its classes.jar (+ libs/*.jar) unzipped
#     into target/classes (main) or target/test-classes (test), so javac and surefire see them
#  2. target/AndroidManifest.xml: src/main/AndroidManifest.xml with ${applicationId} replaced and
#     <uses-sdk>, versionCode, versionName added when missing (values from env, set in pom.xml)
#  3. aapt: app res (first, wins) + AAR res -> target/generated-sources/r/**/R.java for the app
#     and for each library package whose classes use their own R, plus BuildConfig.java;
#     target/resources.ap_ = compiled res + binary manifest + src/main/assets
#  4. target/test-classes/com/android/tools/test_config.properties, read by Robolectric
set -euo pipefail
cd "${1:-.}"
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res: needs Debian's aapt: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# 1. AAR classes
extract_classes() { # $1 = dir holding the .aar files, $2 = class output dir
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    aar=${f%.aar}/
    rm -rf "$aar" && unzip -qo "$f" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
extract_classes $T/aar/main $T/classes
extract_classes $T/aar/test $T/test-classes

# 2. manifest
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
M=$T/AndroidManifest.xml
sed "s/\${applicationId}/$APP_PKG/g" src/main/AndroidManifest.xml > $M
if ! grep -q 'android:minSdkVersion\|android:targetSdkVersion' $M; then
  sed -i "0,/<application/s//<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" \/>\n    <application/" $M
fi
if ! grep -q 'android:versionCode' $M; then
  sed -i "0,/<manifest /s//<manifest android:versionCode=\"$VERSION_CODE\" android:versionName=\"$VERSION_NAME\" /" $M
fi

# 3. resources, R.java, BuildConfig.java, resources.ap_
res=()
if [ -d src/main/res ]; then res+=(-S src/main/res); fi
extra=()
for f in $T/aar/main/*.aar; do
  aar=${f%.aar}/
  if [ -n "$(ls -A "${aar}res" 2>/dev/null)" ]; then res+=(-S "${aar}res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n1)
  # grep -c, not -q: -q closes the pipe early and pipefail then fails the script
  uses=0
  if [ -n "$pkg" ] && [ -f "${aar}classes.jar" ]; then
    uses=$(unzip -p "${aar}classes.jar" | grep -ac "${pkg//.//}/R\\\$" || true)
  fi
  if [ "$uses" -gt 0 ]; then extra+=("$pkg"); fi
done
# in-house library modules whose classes read their own R (widgetlibrary's ImageLoader: quotelibrary)
extra+=(com.dalrerix.quotelibrary)
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra_arg=()
if [ ${#extra[@]} -gt 0 ]; then extra_arg=(--extra-packages "$(IFS=:; echo "${extra[*]}")"); fi

G=$T/generated-sources/r
rm -rf $G && mkdir -p $G
aapt package -f -m --auto-add-overlay -M $M "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" -J $G "${extra_arg[@]}" -F $T/resources.ap_

if [ ! -f "src/main/java/${APP_PKG//.//}/BuildConfig.java" ]; then
  cat > "$G/${APP_PKG//.//}/BuildConfig.java" <<JAVA
package $APP_PKG;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "$APP_PKG";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = $VERSION_CODE;
  public static final String VERSION_NAME = "$VERSION_NAME";
}
JAVA
fi

# 4. Robolectric's build-system properties (absolute paths)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$M
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: R.java for $APP_PKG ${extra[*]:-}"
