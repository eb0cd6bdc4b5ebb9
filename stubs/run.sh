#!/usr/bin/env bash
# Starts the stand-in servers of stubs/Stubs.java (version server, time API, NTP), runs the given
# command with them up, then stops them. Makes their certificate with keytool at each start, and a
# trust store that the test JVM reads (pom.xml: javax.net.ssl.trustStore). The servers listen on
# 127.0.0.1:443 and :123, so this runs as root.
# Settings: STUBS_OFFSET (ms the stubs' clock is ahead, default 5000); STUBS_VERSIONS, the data
# file served, a copy of stubs/versions.tsv that may be rewritten while the stubs run.
set -euo pipefail
cd "$(dirname "$0")/.."
RUN="$PWD/stubs/.run"
PASS=changeit
rm -rf "$RUN"
mkdir -p "$RUN"
export STUBS_OFFSET="${STUBS_OFFSET:-5000}"
export STUBS_VERSIONS="$RUN/versions.tsv"
cp stubs/versions.tsv "$STUBS_VERSIONS"

keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 30 -dname CN=updates.example \
  -ext SAN=dns:updates.example,dns:f.m.suning.com,dns:localhost,ip:127.0.0.1 \
  -keystore "$RUN/server.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS" 2>/dev/null
keytool -exportcert -alias stubs -keystore "$RUN/server.p12" -storepass "$PASS" -file "$RUN/server.cer" 2>/dev/null
keytool -importcert -noprompt -alias stubs -file "$RUN/server.cer" -keystore "$RUN/truststore.p12" \
  -storetype PKCS12 -storepass "$PASS" 2>/dev/null

java -Dstubs.versions="$STUBS_VERSIONS" -Dstubs.offset="$STUBS_OFFSET" \
  -Dstubs.keystore="$RUN/server.p12" -Dstubs.password="$PASS" stubs/Stubs.java > "$RUN/stubs.log" 2>&1 &
stubs=$!
trap 'kill $stubs 2>/dev/null || true' EXIT
for _ in $(seq 1 60); do
  grep -q "stubs ready" "$RUN/stubs.log" && break
  if ! kill -0 "$stubs" 2>/dev/null; then cat "$RUN/stubs.log"; exit 1; fi
  sleep 1
done
grep -q "stubs ready" "$RUN/stubs.log" || { echo "stubs did not start" >&2; exit 1; }
"$@"
