#!/usr/bin/env bash
# Builds the stand-in JNI libraries libfmod.so and libpayguard.so (stubs/native) into target/native.
set -e
root="$(cd "$(dirname "$0")/.." && pwd)"
java_home="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
include="$java_home/include"
out="$root/target/native"
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$include" -I"$include/linux" -o "$out/libfmod.so" "$root/stubs/native/effect.c"
gcc -shared -fPIC -O2 -I"$include" -I"$include/linux" -o "$out/libpayguard.so" "$root/stubs/native/payguard.c"
