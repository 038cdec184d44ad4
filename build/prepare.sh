#!/usr/bin/env bash
# Lays out the sources to compile (src/main/java less build/left-out.txt) and makes R and the
# resource table with aapt from src/main/res and the resources of the AARs under target/aar; the
# table holds the app's assets (src/main/assets) too.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/src"
mkdir -p "$t/src"
cp -al src/main/java/. "$t/src/"
while IFS= read -r f; do
  [ -n "$f" ] && rm -f "$t/src/$f"
done < build/left-out.txt

# R for the app's package, for each package in build/r-packages.txt (those whose R the code uses
# and whose R.java the tree doesn't hold) and for each AAR with resources; and the resource table
# with the assets, which Robolectric reads, named in com/android/tools/test_config.properties.
fw=/usr/share/android-framework-res/framework-res.apk
attrs=$(aapt dump resources "$fw" | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z]+' | sed 's#.*/##' | sort -u | paste -sd,)
mapfile -t aarres < <(python3 build/aar-res.py . "$attrs")
pkgs=$(grep -v '^$' build/r-packages.txt | paste -sd:)
for d in "${aarres[@]}"; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar/$(basename "$d")/AndroidManifest.xml" | head -1)
  pkgs="$pkgs:$p"
done
rdir="$t/generated-sources/r"
rm -rf "$rdir"; mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
  $(printf -- '-S %s ' "${aarres[@]}") -I "$fw" -J "$rdir" -F "$t/resources.ap_" \
  --extra-packages "$pkgs" 2>&1 | { grep -v -e 'libpng warning' -e '^$' || true; }
[ -f "$t/resources.ap_" ]
# android:lStar (API 31) is not in that framework-res, so aar-res.py drops it from the styleables;
# the AARs' code reads R.styleable.ColorStateListItem_android_lStar: it names their lStar instead.
find "$rdir" -name R.java -exec sed -i -E 's/^( *public static final int ColorStateListItem)_lStar = ([0-9]+);$/&\n\1_android_lStar = \2;/' {} +
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.mivano.databox
PROPS
