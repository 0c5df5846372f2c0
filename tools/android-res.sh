#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied into $1/aar (runtime) and $1/aar-test (test),
# puts their classes into $1/classes and $1/test-classes, and runs Debian's aapt over the
# app's res/ and assets/ plus each library's res/, generating R into $1/generated-sources/r.
set -euo pipefail
out=$1; base=$2
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/aapt"
unpack() { # dir-of-aars classes-dir
  [ -d "$1" ] || return 0
  for aar in "$1"/*/*.aar; do
    d=${aar%.aar}.x
    [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$aar" -d "$d"; }
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
  done
}
unpack "$out/aar" "$out/classes"
unpack "$out/aar-test" "$out/test-classes"
args=(-S "$base/src/main/res"); pkgs=()
for d in "$out"/aar/*/*.x; do
  if [ -d "$d/res" ]; then
    grep -rl '<id name=' "$d/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    args+=(-S "$d/res")
  fi
  p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]:-}")
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages "$extra"} \
  -F "$out/aapt/resources.apk" 2>"$out/aapt/errors.txt" || { cat "$out/aapt/errors.txt" >&2; exit 1; }
