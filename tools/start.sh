#!/bin/bash
# The start command: builds, starts the server replacement (stubs/server) on this
# machine, then runs the app under Robolectric: the manifest's launcher activity, or the intent given
# (a URI such as a deep link, or an activity class), for a few seconds, then the user's steps if given
# (001_com/src/test/java/launch/Steps.java: click:ID, tap:TEXT, open:URI, text:ID=TEXT, ime:ID, key:CODE, back, wait:S, scan, expire, mqtt:TOPIC=JSON,
# shot:NAME, car:day|night|play|pause|next|previous|replay|trim=N|screen, mic:plug|unplug|button=N|sing|state, touch:ID, allow,
# night:on|off, separated by ';'; leading car:/mic: steps are done as the app starts); writes screen.png and view-tree.txt (and each shot) to the out-dir.
# Usage: tools/start.sh [uri|activity-class] [out-dir] [seconds] [steps]
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
INTENT=${1:-}; OUT=$(realpath -m "${2:-$ROOT/001_com/target/start}"); SECONDS_TO_RUN=${3:-3}; STEPS=${4:-}
cd "$ROOT"
# the whole reactor (no install: each checkout builds its own modules)
mvn -B -q -Pstart process-test-classes \
  -Dstart.intent="$INTENT" -Dstart.out="$OUT" -Dstart.seconds="$SECONDS_TO_RUN" -Dstart.steps="$STEPS"
