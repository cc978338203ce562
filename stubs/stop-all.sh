#!/usr/bin/env bash
# Stops what stubs/start-all.sh started: the program, then the stand-in hosts, by the pids in
# run/ at the repository root. MariaDB and Redis are left running.
set -euo pipefail
RUN="$(cd "$(dirname "$0")/.." && pwd)/run"

stop() {
  local name="$1" pidfile="$RUN/$2"
  if [ ! -f "$pidfile" ]; then
    echo "$name: no pid file"
    return 0
  fi
  local pid
  pid="$(cat "$pidfile")"
  if kill -0 "$pid" 2>/dev/null; then
    kill "$pid"
    for i in $(seq 1 30); do
      kill -0 "$pid" 2>/dev/null || break
      sleep 1
    done
    if kill -0 "$pid" 2>/dev/null; then
      kill -9 "$pid"
    fi
    echo "$name stopped (pid $pid)"
  else
    echo "$name was not running"
  fi
  rm -f "$pidfile"
}

stop "program" fundingplan.pid
stop "stand-in hosts" stand-in-hosts.pid
