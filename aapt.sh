# Makes R and the resource table with Debian's aapt from src/main/res and the AARs' res,
# puts the AARs' classes in target/classes and tells Robolectric where the resources are.
set -e
T=target
rm -rf $T/aar $T/gen && mkdir -p $T/aar $T/gen $T/classes/com/android/tools
S=; P=
for a in $T/aars/*.aar; do
    d=$T/aar/$(basename $a .aar)
    unzip -qo $a -d $d
    unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -J $T/gen -F $T/resources.ap_ -M src/main/AndroidManifest.xml \
    -S src/main/res $S --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=eltavel.com.smkstudio.core\n' \
    "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/classes/com/android/tools/test_config.properties
