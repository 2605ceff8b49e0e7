#!/bin/bash
# classes of each unpacked AAR onto the compile path, then R for the app and every library from all res/ folders
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r
args=() pkgs=()
for a in $t/aar/*.aar; do mkdir -p ${a%.aar} && (cd ${a%.aar} && jar xf ../$(basename $a)); done
for d in $t/aar/*/; do
  [ -f $d/classes.jar ] && (cd $t/classes && jar xf ../../$d/classes.jar)
  for j in $d/libs/*.jar; do [ -f "$j" ] && (cd $t/classes && jar xf ../../$j); done
  [ -d $d/res ] && args+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
pkgs+=(club.yangyic.market)
# test-only AARs (androidx.test for Robolectric): their classes onto the test path
mkdir -p $t/test-libs
for a in $t/test-aar/*.aar; do [ -f $t/aar/$(basename $a) ] || (cd $t/test-libs && unzip -qo ../../$a classes.jar && jar xf classes.jar && rm classes.jar); done
IFS=:; extra="${pkgs[*]}"; unset IFS
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" com.fendara.supei > $t/classes/com/android/tools/test_config.properties
