#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied to target/aar: its classes.jar goes on the
# class path (system scope in build/app/pom.xml), its res/ is linked by build/prepare.sh.
set -euo pipefail
cd "$(dirname "$0")/.."
for a in target/aar/*.aar; do
  d="${a%.aar}"
  [ -d "$d" ] && continue
  mkdir -p "$d"
  unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] || (cd "$d" && jar cf classes.jar -C . AndroidManifest.xml)
done
