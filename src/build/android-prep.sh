#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpack the AARs onto the class path, make their
# resources readable by aapt v1, compile the app's and the libraries' resources into R classes and a
# resource apk, and tell Robolectric where both are. Run by exec-maven-plugin at generate-sources.
set -euo pipefail
base=$1 target=$2 pkg=$3
here=$(cd "$(dirname "$0")" && pwd)
aars=$target/aar classes=$target/classes
mkdir -p "$aars" "$classes/META-INF/services"

# 1. Unpack each AAR once, and its classes.jar and libs/*.jar into target/classes.
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  [ -f "$aars/$name/.unpacked" ] && continue
  rm -rf "$aars/$name" && mkdir -p "$aars/$name"
  unzip -q -o "$f" -d "$aars/$name"
  for jar in "$aars/$name"/classes.jar "$aars/$name"/libs/*.jar; do
    [ -f "$jar" ] || continue
    tmp=$(mktemp -d)
    unzip -q -o "$jar" -d "$tmp" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
    if [ -d "$tmp/META-INF" ]; then
      # kotlinc finds top-level functions only through the *.kotlin_module files: keep each under its own name.
      for m in "$tmp"/META-INF/*.kotlin_module; do
        [ -f "$m" ] && mv "$m" "$classes/META-INF/$name-$(basename "$jar" .jar)-$(basename "$m")"
      done
      if [ -d "$tmp/META-INF/services" ]; then
        for s in "$tmp"/META-INF/services/*; do [ -f "$s" ] && { cat "$s"; echo; } >> "$classes/META-INF/services/$(basename "$s")"; done
        rm -rf "$tmp/META-INF/services"
      fi
    fi
    cp -r "$tmp"/. "$classes"/ && rm -rf "$tmp"
  done
  touch "$aars/$name/.unpacked"
done

# 2. Rewrite what aapt v1 cannot read in the unpacked library resources (idempotent).
java "$here/FixAarRes.java" "$aars"

# 3. aapt v1 over the app's resources first, then every library's.
res_args=(-S "$base/src/main/res")
for d in "$aars"/*/res; do
  [ -n "$(ls -A "$d" 2>/dev/null)" ] && res_args+=(-S "$d")
done
mkdir -p "$target/aapt" "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I "$target/android-framework/android-all-14.jar" "${res_args[@]}" \
  --output-text-symbols "$target/aapt" -J "$target/generated-sources/r" -F "$target/resources.ap_"

# 4. One R class for each library package, with that library's symbols and the merged ids.
java "$here/GenLibR.java" "$aars" "$target/aapt/R.txt" "$target/generated-sources/r" "$pkg"

# 5. Robolectric reads the manifest and the resource apk from here.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
