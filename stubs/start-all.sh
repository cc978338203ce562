#!/usr/bin/env bash
# Starts everything for a manual run and leaves it running: MariaDB and Redis where they don't
# answer, the stand-in hosts (user center, OA, SAP, Apollo config service; stubs/, port 18090)
# and then the program (port 8080). Builds the jars first when they are missing.
# Pids and logs go to run/ at the repository root; stubs/stop-all.sh stops both.
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
RUN="$ROOT/run"
HOSTS_PORT=18090
APP_PORT=8080
STUBS_JAR="$ROOT/stubs/target/stubs-1.0.0-SNAPSHOT.jar"
APP_JAR="$ROOT/fundingplan/target/fundingplan-1.0.0-SNAPSHOT.jar"
CLASSPATH_FILE="$RUN/stubs-classpath.txt"
mkdir -p "$RUN"
cd "$ROOT"

if [ ! -f "$STUBS_JAR" ] || [ ! -f "$APP_JAR" ]; then
  echo "building (mvn -B -q -DskipTests package)"
  mvn -B -q -DskipTests package
fi
if [ ! -f "$CLASSPATH_FILE" ] || [ "$ROOT/stubs/pom.xml" -nt "$CLASSPATH_FILE" ]; then
  mvn -B -q dependency:build-classpath -pl stubs -Dmdep.outputFile="$CLASSPATH_FILE"
fi

if ! mariadb-admin -h 127.0.0.1 -u root ping >/dev/null 2>&1; then
  start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
fi
if ! redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1; then
  redis-server --daemonize yes --bind 127.0.0.1 -::1 --port 6379 --save "" --appendonly no --dir /var/lib/redis --logfile /var/log/redis/ci.log
fi
for i in $(seq 1 60); do
  if mariadb-admin -h 127.0.0.1 -u root ping >/dev/null 2>&1 && redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1; then
    break
  fi
  if [ "$i" = 60 ]; then echo "MariaDB or Redis did not answer" >&2; exit 1; fi
  sleep 1
done

running() {
  [ -f "$1" ] && kill -0 "$(cat "$1")" 2>/dev/null
}

# Waits until url answers any HTTP status; fails when the process of pidfile ends first.
wait_for() {
  local name="$1" url="$2" pidfile="$3" log="$4" seconds="$5"
  for i in $(seq 1 "$seconds"); do
    if [ "$(curl -s -o /dev/null -w '%{http_code}' "$url" || true)" != "000" ]; then
      echo "$name answers at $url"
      return 0
    fi
    if ! running "$pidfile"; then
      echo "$name stopped; last lines of $log:" >&2
      tail -n 40 "$log" >&2
      exit 1
    fi
    sleep 1
  done
  echo "$name did not answer within ${seconds}s; see $log" >&2
  exit 1
}

if running "$RUN/stand-in-hosts.pid"; then
  echo "stand-in hosts already running (pid $(cat "$RUN/stand-in-hosts.pid"))"
else
  nohup java -cp "$STUBS_JAR:$(cat "$CLASSPATH_FILE")" -Dstandin.run-dir="$RUN" \
    com.calnelor.standin.hosts.StandInHosts "$HOSTS_PORT" "$ROOT/stubs/data" "$RUN" \
    >"$RUN/stand-in-hosts.log" 2>&1 &
  echo $! >"$RUN/stand-in-hosts.pid"
fi
wait_for "stand-in hosts" "http://127.0.0.1:$HOSTS_PORT/configs/chaos-fundingplan/default/application" \
  "$RUN/stand-in-hosts.pid" "$RUN/stand-in-hosts.log" 30

if running "$RUN/fundingplan.pid"; then
  echo "program already running (pid $(cat "$RUN/fundingplan.pid"))"
else
  # apollo-client 1.7's Guice needs java.lang opened on JDK 9+.
  (
    cd "$ROOT/fundingplan"
    nohup java --add-opens java.base/java.lang=ALL-UNNAMED \
      -Dapollo.cacheDir="$RUN/apollo-cache" \
      -jar "$APP_JAR" >"$RUN/fundingplan.log" 2>&1 &
    echo $! >"$RUN/fundingplan.pid"
  )
fi
wait_for "program" "http://127.0.0.1:$APP_PORT/" "$RUN/fundingplan.pid" "$RUN/fundingplan.log" 180

echo "logs: $RUN/stand-in-hosts.log, $RUN/fundingplan.log; OA submissions: $RUN/oa-submissions.jsonl"
echo "stop with: stubs/stop-all.sh"
