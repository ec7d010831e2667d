#!/bin/bash
# Unpacks the AARs (classes into target/classes, res kept apart) and links all resources with aapt.
set -e
t=target; rm -rf $t/aar $t/generated-sources/r; mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes
res=(); pk=(com.webank.cloud2)
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar); mkdir -p $d; (cd $d && unzip -q -o ../../../$a)
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -q -o ../../$d/classes.jar)
  [ -d $d/res ] && res+=(-S $d/res)
  pk+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
extra=$(IFS=:; echo "${pk[*]}")
mkdir -p $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
rm -f $t/generated-sources/r/com/velrorio/pay/R.java
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.obrinor.jscizizen
P
