#!/bin/sh
# Part of the backend stand-in (not the app): remakes standin.p12, the stand-in server's own
# self-signed certificate, with a SAN for every host in ../hosts and the fixed IPs the code names.
# Run from stubs/server. Store and key password: standin.
cd "$(dirname "$0")"
san="dns:localhost,ip:127.0.0.1,ip:203.0.113.1,ip:203.0.113.10,ip:203.0.113.20,ip:203.0.113.47"
for h in $(awk '!/^#/ && $2 != "localhost" {print $2}' ../hosts); do san="$san,dns:$h"; done
rm -f standin.p12
keytool -genkeypair -alias standin -keyalg EC -groupname secp256r1 -validity 36500 -storetype PKCS12 \
  -keystore standin.p12 -storepass standin -dname "CN=backend stand-in" -ext "SAN=$san"
