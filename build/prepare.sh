#!/usr/bin/env bash
# Android side of the build, run by Maven in generate-sources:
#  - puts the classes of each AAR on the class path (main AARs into target/classes, test-only ones
#    such as androidx.test:monitor into target/test-classes);
#  - links src/main/res with the AARs' resources through Debian's aapt against Android 10's
#    framework-res.apk, writing R for the app and for every other R package the code imports;
#  - hands the resource APK, manifest and assets to Robolectric (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar-res $T/generated-sources/r

extract() { # aar, classes dir, res dir name
    local aar=$1 out=$2 name work
    name=$(basename "$aar" .aar); work=$T/aar-res/$name
    if [ ! -f "$work/.done" ]; then
        rm -rf "$work"; mkdir -p "$work"
        unzip -q -o "$aar" -d "$work"
        if [ -f "$work/classes.jar" ]; then unzip -q -o "$work/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true; fi
        touch "$work/.done"
    fi
}
for aar in $T/aars/main/*.aar; do extract "$aar" $T/classes; done
for aar in $T/aars/test/*.aar; do
    [ -f "$T/aars/main/$(basename "$aar")" ] || extract "$aar" $T/test-classes
done

RES_ARGS=(); PKGS=(com.iflytek.cbg.aistudy.lib_biz_qview com.iflytek.cbg.aistudy.lib_biz_question com.iflytek.framelib
    cn.jzvd com.iflytek.ebg.aistudy.imageprocess com.iflytek.ebg.aistudy.handwritedraft com.iflytek.ebg.lib_biz_pic
    com.iflytek.ebg.aistudy.handwrite com.iflytek.support com.iflytek.libdynamicpermission)
for aar in $T/aars/main/*.aar; do
    # the support library (28.0.0) is there for its classes alone: its resources stand in androidx too
    case "$(basename "$aar")" in *-28.0.0.aar) continue;; esac
    work=$T/aar-res/$(basename "$aar" .aar)
    [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ] && RES_ARGS+=(-S "$work/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1)")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
# assets: the app's own and those the AARs carry (jlatexmath's fonts and settings)
rm -rf $T/merged-assets; mkdir -p $T/merged-assets
if [ -d src/main/assets ]; then cp -r src/main/assets/. $T/merged-assets/; fi
for aar in $T/aars/main/*.aar; do
    work=$T/aar-res/$(basename "$aar" .aar)
    if [ -d "$work/assets" ]; then cp -r "$work/assets/." $T/merged-assets/; fi
done
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A $T/merged-assets \
    -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/$T/merged-assets
android_custom_package=com.iflytek.printer
PROPS
