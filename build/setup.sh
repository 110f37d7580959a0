#!/usr/bin/env bash
# Installs the Debian packages the build and the tests need, where missing.
set -e
need=()
for pkg in aapt android-framework-res unzip gcc ffmpeg fonts-dejavu-core; do
  dpkg -s "$pkg" >/dev/null 2>&1 || need+=("$pkg")
done
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
