#!/bin/sh
# Regenerates the stub server's TLS key (stub-server.p12) and the run's trust store (stub-trust.p12).
set -e
cd "$(dirname "$0")"
rm -f stub-server.p12 stub-trust.p12 stub.crt
SAN="dns:lemon.example,dns:*.lemon.example,dns:stub.example,dns:*.stub.example,dns:*.example"
SAN="$SAN,dns:qq.com,dns:*.qq.com,dns:*.y.qq.com,dns:gtimg.cn,dns:*.gtimg.cn"
SAN="$SAN,dns:163.com,dns:*.163.com,dns:*.music.163.com,dns:126.net,dns:*.126.net,dns:*.music.126.net"
SAN="$SAN,dns:kugou.com,dns:*.kugou.com,dns:kuwo.cn,dns:*.kuwo.cn"
SAN="$SAN,dns:woozooo.com,dns:*.woozooo.com,dns:lanzoui.com,dns:*.lanzoui.com,dns:iowen.cn,dns:*.iowen.cn"
SAN="$SAN,dns:fy6b.com,dns:*.fy6b.com,dns:gequdaquan.net,dns:*.gequdaquan.net"
SAN="$SAN,dns:localhost,ip:127.0.0.1,ip:203.0.113.21"
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 7300 -startdate 2025/01/01 \
  -dname "CN=Lemon Stub Server" -ext "SAN=$SAN" \
  -keystore stub-server.p12 -storetype PKCS12 -storepass stubpass -keypass stubpass
keytool -exportcert -alias stub -keystore stub-server.p12 -storepass stubpass -file stub.crt
keytool -importcert -noprompt -alias stub -file stub.crt \
  -keystore stub-trust.p12 -storetype PKCS12 -storepass stubpass
rm stub.crt
