#!/usr/bin/env bash
# Starts the backend stand-in (stubs/backend) and the game window; under xvfb-run where there is no display.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="$PWD/target/classes:$(cat target/classpath.txt)"
cd assets
java -cp "$CP" backend.BackendServer config.properties &
BACKEND=$!
trap 'kill $BACKEND 2>/dev/null' EXIT
if [ -n "${DISPLAY:-}" ]; then
    java -cp "$CP" cn.lorrolix.DesktopLauncher
else
    xvfb-run -a -s "-screen 0 1024x900x24" java -cp "$CP" cn.lorrolix.DesktopLauncher
fi
