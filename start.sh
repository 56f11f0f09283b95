#!/usr/bin/env bash
# Starts the app: the backend stand-in on 127.0.0.1, then the app under Robolectric from its
# launcher through its own flow, printing each screen's texts; PNGs go to target/screens.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8088}
mkdir -p target/players
cp -n stubs/server/players/*.json target/players/ 2>/dev/null || true
java stubs/server/PlayerParamServer.java "$port" target/players &
server=$!
trap 'kill $server' EXIT
sleep 2
PLAYER_API_URL="http://127.0.0.1:$port/" mvn -B -q test -Dtest=Walkthrough -Dsurefire.failIfNoSpecifiedTests=false
