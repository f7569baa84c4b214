#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar into target/(test-)classes and makes R with
# Debian's aapt from the app's and the AARs' res.
set -e
t=$PWD/target; res=; pk=
for a in $t/aar/*/*.aar; do
  d=$t/aar/x/$(basename $a .aar); rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  case $a in */test/*) c=$t/test-classes;; *) c=$t/classes
    if [ -d $d/res ]; then
      find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
      res="$res -S $d/res"
    fi
    pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)";;
  esac
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $c; done
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  --extra-packages ${pk#:} -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  $PWD/src/main/AndroidManifest.xml $t/app.ap_ > $t/test-classes/com/android/tools/test_config.properties
