#!/usr/bin/env bash
# Builds the SDK, starts the gateway stand-in on 127.0.0.1:${GATEWAY_PORT:-8443}, makes a PFX with
# keytool and runs the example against the stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${GATEWAY_PORT:-8443}
mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
WORK=$(mktemp -d)
javac -d "$WORK/classes" -cp "$CP" example/Example.java
keytool -genkeypair -storetype PKCS12 -keyalg RSA -alias example -dname "CN=105000000001" \
	-storepass 123456 -keystore "$WORK/client.pfx" 2>/dev/null
java -cp "$CP" gateway.GatewayStandIn "$PORT" "$WORK/gateway-files" "$WORK/trust.p12" &
GATEWAY=$!
trap 'kill $GATEWAY; rm -rf "$WORK"' EXIT
for i in $(seq 50); do [ -f "$WORK/trust.p12" ] && break; sleep 0.2; done
java -cp "$CP:$WORK/classes" -Djavax.net.ssl.trustStore="$WORK/trust.p12" \
	-Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12 \
	example.Example "https://localhost:$PORT/" "$WORK/client.pfx" 123456 "$WORK"
