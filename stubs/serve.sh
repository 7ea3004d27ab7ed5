#!/usr/bin/env bash
# Runs a command with the server stand-in (stubs/server/StubServer.java) up on 127.0.0.1, then
# stops it. Makes the stand-in's TLS keystore for i.ytimg.com first when it is missing.
# The port is the pom's stub.port.   Usage: bash stubs/serve.sh mvn -B test
set -eu
cd "$(dirname "$0")/.."
port=18765 keystore=target/stub-tls.p12
mkdir -p target
[ -f $keystore ] || keytool -genkeypair -alias ytimg -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=i.ytimg.com -ext SAN=dns:i.ytimg.com -storetype PKCS12 -keystore $keystore \
  -storepass stubpass -keypass stubpass
java -Djava.awt.headless=true stubs/server/StubServer.java $port $keystore stubpass stubs/server/ads.txt &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 150); do
  (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null && break
  sleep 0.2
done
"$@"
