#!/bin/sh
# Installs Debian's aapt (v1) and the framework-res.apk (Android 10, API 29) it links the resources against.
set -e
if command -v aapt >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
apt-get update
DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res
