#!/bin/sh
# Compiles and starts the stand-in backend on 127.0.0.1 and prints its URL (then one line per SMS
# code it "sends"). Usage: stubs/backend/run.sh [port]   (0 or none: a free port)
# Point the app at it with -Djscard.server.url=<printed URL> and the face SDK with -Dface.server=<printed URL>.
set -e
cd "$(dirname "$0")/../.."
GSON="${HOME}/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
[ -f "$GSON" ] || mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1
OUT=target/stub-backend
mkdir -p "$OUT"
javac -encoding UTF-8 -nowarn -d "$OUT" -cp "$GSON" src/main/java/lib/common/secure/util/SignHelper.java stubs/backend/src/main/java/stub/backend/*.java
exec java -cp "$OUT:$GSON" stub.backend.BackendServer "${1:-0}"
