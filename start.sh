#!/usr/bin/env bash
# Starts the app under Robolectric as Android does, with the local Firebase server running.
set -eu
cd "$(dirname "$0")"
node stubs/firebase-server/node_modules/firebase-server/bin/firebase-server.js \
    -p 5000 -a 127.0.0.1 -n 127.0.0.1:5000 -f stubs/firebase-server/seed.json >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | grep -v "Robolectric\] WARN"
