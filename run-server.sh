#!/bin/sh
# Starts the stand-in server (stubs/, not a real game server) with the MplManager plugin in
# target/server/, reading console commands from this terminal. Builds nothing: run "mvn -B verify"
# (or "mvn -B package") first. Scripts go to target/server/plugins/MplManager/scripts; "stop" saves
# the world to target/server/world/blocks.txt.
set -e
cd "$(dirname "$0")"
plugin=$(ls mpl-manager/target/mpl-manager-*.jar 2>/dev/null | head -n 1)
stubs=$(ls "$PWD"/stubs/target/stubs-*.jar 2>/dev/null | head -n 1)
if [ -z "$plugin" ] || [ -z "$stubs" ]; then
    echo "Build first: mvn -B verify" >&2
    exit 1
fi
mkdir -p target/server/plugins
cp "$plugin" target/server/plugins/mpl-manager.jar
cd target/server
exec java -Xshare:off --add-opens java.base/java.net=ALL-UNNAMED -Djava.system.class.loader=standin.SystemLoader \
    -cp "$stubs" standin.StandinServer
