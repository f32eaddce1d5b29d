#!/usr/bin/env bash
# Run by Maven (generate-sources): puts each AAR's classes on the class path (androidx.test's on the
# test class path), links the app's and the AARs' resources with Debian's aapt into R.java and a
# resource APK, and tells Robolectric where they are through test_config.properties.
set -e
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
U=$T/aar-unpacked
mkdir -p $U $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for aar in $(find $T/aars -name '*.aar' | sort); do
    d=$U/$(dirname ${aar#$T/aars/} | tr / .)
    if [ ! -f $d.done ]; then
        unzip -qo $aar -d $d
        case $aar in */androidx/test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
        for jar in $d/classes.jar $d/libs/*.jar; do
            # unzip's 11: the jar holds nothing but META-INF
            if [ -f $jar ]; then unzip -qo $jar -d $out -x 'META-INF/*' || [ $? = 11 ]; fi
        done
        touch $d.done
    fi
done
res=""
packages=""
for d in $(find $U -mindepth 1 -maxdepth 1 -type d); do
    if [ -d $d/res ]; then res="$res -S $d/res"; fi
    p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
    if [ -n "$p" ]; then packages="$packages:$p"; fi
done
# Linking only when a resource changed keeps R.java, and so the compiled classes, up to date.
if [ ! -f $T/resources.ap_ ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer $T/resources.ap_)" ]; then
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
        -I $FRAMEWORK_RES -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${packages#:}
fi
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.app.loveslideshowmaker\n' \
    $PWD/src/main/AndroidManifest.xml $PWD/$T/resources.ap_ > $T/test-classes/com/android/tools/test_config.properties
