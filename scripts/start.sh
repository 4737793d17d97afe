#!/usr/bin/env bash
# Starts the program at http://localhost:8080/lemis: the services it needs, the database "lemis"
# (created from src/main/resources/db/schema.sql and seed.sql when it does not exist yet), then Jetty.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh
if ! mysql -uroot -e "use lemis" 2>/dev/null; then
  mysql -uroot -e "create database lemis default character set utf8mb4"
  mysql -uroot lemis < src/main/resources/db/schema.sql
  mysql -uroot lemis < src/main/resources/db/seed.sql
fi
export MAVEN_OPTS="${MAVEN_OPTS:-} $(sed -n 's:.*<jvm.opens>\(.*\)</jvm.opens>.*:\1:p' pom.xml)"
exec mvn -B jetty:run
