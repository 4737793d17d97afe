#!/usr/bin/env bash
# Starts the program at http://localhost:8080/lemis: the services it needs, the database "lemis"
# (created from src/main/resources/db/schema.sql and seed.sql when it does not exist yet), then Jetty.
# DB_TYPE=mysql runs it with dbType=mysql (the MySQL dialect and DDL).
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh
if ! mysql -uroot -e "use lemis" 2>/dev/null; then
  mysql -uroot -e "create database lemis default character set utf8mb4"
  mysql -uroot lemis < src/main/resources/db/schema.sql
  mysql -uroot lemis < src/main/resources/db/seed.sql
  # key-rule values cached in Redis belong to the database they were taken from
  redis-cli -a "$(sed -n 's/^redis.password=//p' src/main/resources/redis.properties)" --no-auth-warning \
    --scan --pattern 'lemis:pkrule:*' | xargs -r redis-cli -a "$(sed -n 's/^redis.password=//p' src/main/resources/redis.properties)" --no-auth-warning del >/dev/null
fi
export MAVEN_OPTS="${MAVEN_OPTS:-} $(sed -n 's:.*<jvm.opens>\(.*\)</jvm.opens>.*:\1:p' pom.xml)"
exec mvn -B jetty:run -Ddb.type="${DB_TYPE:-oracle}"
