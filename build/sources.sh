#!/usr/bin/env bash
# Copies src/main/java to target/src for kotlinc and javac, less the files named in the pom's
# <excluded.sources> (files whose gaps belong to an open issue: they join the build once they compile).
# Usage: build/sources.sh "<paths under src/main/java, separated by white space>"
set -euo pipefail
rm -rf target/src && mkdir -p target && cp -a src/main/java target/src
for f in ${1:-}; do rm -f "target/src/$f"; done
