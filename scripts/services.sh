#!/usr/bin/env bash
# Starts what the program needs on this machine when it is not already up:
#  - MariaDB on 127.0.0.1:3306 (root, no password) with lower_case_table_names=1
#  - Redis on 127.0.0.1:6379 with the password that redis.properties names
set -euo pipefail
REDIS_PASSWORD=$(sed -n 's/^redis.password=//p' "$(dirname "$0")/../src/main/resources/redis.properties")

if [ "$(mysql -uroot -N -e 'select @@lower_case_table_names' 2>/dev/null || true)" != "1" ]; then
  mysqladmin -uroot shutdown 2>/dev/null || true
  for _ in $(seq 30); do pgrep -x mariadbd >/dev/null || break; sleep 1; done
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd -- --lower-case-table-names=1
  for _ in $(seq 60); do mysql -uroot -e 'select 1' >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -uroot -N -e 'select @@lower_case_table_names' | grep -qx 1

ANSWER=$(redis-cli ping 2>&1 || true)
if echo "$ANSWER" | grep -q PONG; then
  # running without a password: give it the program's
  redis-cli config set requirepass "$REDIS_PASSWORD" >/dev/null
elif ! echo "$ANSWER" | grep -q NOAUTH; then
  mkdir -p /var/lib/redis /var/log/redis
  redis-server --daemonize yes --bind 127.0.0.1 --port 6379 --save "" --appendonly no \
    --dir /var/lib/redis --logfile /var/log/redis/ci.log --requirepass "$REDIS_PASSWORD"
  for _ in $(seq 30); do redis-cli ping 2>&1 | grep -q NOAUTH && break; sleep 1; done
fi
redis-cli -a "$REDIS_PASSWORD" --no-auth-warning ping | grep -q PONG
