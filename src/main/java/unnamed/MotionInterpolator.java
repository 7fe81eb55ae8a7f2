/*
 * Plans and plays back a motion of up to three timed stages, each with linearly changing velocity.
 * configure fills in the stage durations, distances and velocities, and phase records how many
 * stages apply. getInterpolation maps a time to a position by falling through the stages in order,
 * subtracting earlier durations as it goes. It also stores the time in elapsed, which
 * getCurrentVelocity and isFinished read, so those two reflect only the last interpolated time.
 */
package unnamed;

public final class MotionInterpolator implements Easing {

    public float accelDistance;
    public float cruiseDistance;
    public float finalDistance;
    public float maxVelocity;
    public float startVelocity;
    public float elapsed;
    /**
     * Holds the velocity at the boundary between the second and third stages: 0 in two-stage
     * plans, and mv in three-stage plans so that the second stage cruises at constant speed.
     */
    public float deceleration;
    public float accelDuration;
    public float cruiseDuration;
    public float decelDuration;

    public boolean reversed;
    public int phase;

    public float offset;

    @Override
    public final boolean isFinished() {
        // Sums only the durations of the stages used by the current phase.
        float end = accelDuration + (phase > 1 ? cruiseDuration : 0) + (phase > 2 ? decelDuration : 0);
        return ((getCurrentVelocity() < 0.00001f) && (elapsed > end - 0.00001f));
    }

    @Override
    public final float getCurrentVelocity() {
        return reversed ? -velocityAt(elapsed) : velocityAt(elapsed);
    }

    public final float velocityAt(float s) {
        // Each stage is a straight line in velocity. The first runs from startVelocity to
        // maxVelocity over accelDuration, the second from maxVelocity to deceleration over
        // cruiseDuration, and the third from deceleration down to 0 over decelDuration.
        if (s <= accelDuration) {
            return (maxVelocity - startVelocity) * s / accelDuration + startVelocity;
        } else if (phase == 1) {
            return 0;
        } else if (s - accelDuration < cruiseDuration) {
            return (deceleration - maxVelocity) * (s - accelDuration) / cruiseDuration + maxVelocity;
        } else if (phase == 2) {
            return 0;
        } else if ((s - accelDuration - cruiseDuration) < decelDuration) {
            return deceleration - ((s - accelDuration - cruiseDuration) * deceleration / decelDuration);
        } else {
            return 0;
        }
    }

    // Plans up to three stages (accelerate, cruise, decelerate) that cover the distance sd.
    public final void configure(float sv, float sd, float a, float mv, float mt) {

        // A zero start velocity would divide by zero in the phase-1 duration and the cruise time
        // below, so it is nudged to a tiny positive value.
        if (sv == 0)
            sv = 0.0001f;

        startVelocity = sv;

        float timeToMaxVelocity = sv / a;
        float distanceToMaxVelocity = (sv * timeToMaxVelocity / 2);
        float cruiseTime;

        // A negative start velocity skips the short-distance checks and goes straight to a two- or
        // three-stage plan, chosen by whether the computed peak stays under mv.
        if (sv < 0) {

            float intersectionDistance = -sv / a * sv / 2;
            float peakVelocity = (float) Math.sqrt((sd - intersectionDistance) * a);

            if (peakVelocity < mv) {
                phase = 2;
                startVelocity = sv;
                maxVelocity = peakVelocity;
                this.deceleration = 0;
                accelDuration = (peakVelocity - sv) / a;
                cruiseDuration = (peakVelocity / a);
                accelDistance = (sv + peakVelocity) * accelDuration / 2;
                cruiseDistance = sd;
                finalDistance = sd;
                return;
            }

            phase = 3;
            startVelocity = sv;
            this.maxVelocity = mv;
            this.deceleration = mv;
            accelDuration = (mv - sv) / a;
            decelDuration = mv / a;
            accelDistance = (sv + mv) * accelDuration / 2;
            float decelDistance = (mv * decelDuration / 2);
            cruiseDuration = (sd - accelDistance - decelDistance) / mv;
            cruiseDistance = sd - decelDistance;
            finalDistance = sd;
            return;
        }

        // The start velocity alone, ramped down to zero, already covers sd, so one stage suffices.
        // Example with sv = 2, sd = 1, a = 1: distanceToMaxVelocity is 2, so accelDuration = 2 * 1
        // / 2 = 1, and velocity falls from 2 to 0 while covering 1.
        if ((distanceToMaxVelocity) >= sd) {

            phase = 1;
            startVelocity = sv;
            maxVelocity = 0;
            accelDistance = sd;
            accelDuration = (2 * sd) / sv;
            return;
        }

        cruiseTime = (sd - distanceToMaxVelocity) / sv;
        // The two-stage plan is taken when its total time stays under mt; in that case
        // accelDuration and cruiseDuration take cruiseTime and timeToMaxVelocity.
        if ((timeToMaxVelocity + cruiseTime) < mt) {

            phase = 2;
            startVelocity = sv;
            maxVelocity = sv;
            deceleration = 0;
            accelDistance = sd - distanceToMaxVelocity;
            cruiseDistance = sd;
            accelDuration = cruiseTime;
            cruiseDuration = timeToMaxVelocity;
            return;
        }

        float peakVelocity = (float) Math.sqrt((sv * sv / 2) + (a * sd));
        accelDuration = ((peakVelocity - sv) / a);
        cruiseDuration = (peakVelocity / a);
        if ((peakVelocity) < mv) {

            phase = 2;
            startVelocity = sv;
            maxVelocity = peakVelocity;
            deceleration = 0;
            accelDuration = ((peakVelocity - sv) / a);
            cruiseDuration = (peakVelocity / a);
            accelDistance = (sv + peakVelocity) * accelDuration / 2;
            cruiseDistance = sd;
            return;
        }

        // Otherwise velocity is capped at mv with a cruise in between. Example with sv = 0
        // (nudged), sd = 100, a = 1, mv = 5, and mt small enough to skip the shortcut above: the
        // peak is 10, so accelDuration = decelDuration = 5, accelDistance and decelDistance are
        // 12.5, cruiseDuration = 75 / 5 = 15, and cruiseDistance = 87.5.
        phase = 3;
        startVelocity = sv;
        this.maxVelocity = mv;
        this.deceleration = mv;
        accelDuration = (mv - sv) / a;
        decelDuration = mv / a;
        accelDistance = (sv + mv) * accelDuration / 2;
        float decelDistance = (mv * decelDuration / 2);
        cruiseDuration = (sd - accelDistance - decelDistance) / mv;
        cruiseDistance = sd - decelDistance;
        finalDistance = sd;
    }

    @Override
    public final float getInterpolation(float s) {

        float distance;

        if (s <= accelDuration) {
            // Distance is the area under the velocity line. In the first stage that is
            // startVelocity * s plus the triangle gained toward maxVelocity.
            distance = startVelocity * s + (maxVelocity - startVelocity) * s * s / (2 * accelDuration);
        } else if (phase == 1) {
            distance = accelDistance;
        } else if (s - accelDuration < cruiseDuration) {
            distance = accelDistance + maxVelocity * (s - accelDuration)
                    + (deceleration - maxVelocity) * (s - accelDuration) * (s - accelDuration) / (2 * cruiseDuration);
        } else if (phase == 2) {
            // Past the last stage the phase uses, the position holds at the distance recorded for
            // the end of that stage.
            distance = cruiseDistance;
        } else if ((s - accelDuration - cruiseDuration) <= decelDuration) {

            distance = cruiseDistance+ (deceleration * (s - accelDuration - cruiseDuration))
                            - (deceleration * (s - accelDuration - cruiseDuration) * (s - accelDuration - cruiseDuration) / (2 * decelDuration));
        } else {
            distance = finalDistance;
        }

        // Recorded before returning, so that getCurrentVelocity and isFinished see this time.
        this.elapsed = s;
        return reversed ? offset - distance : offset + distance;
    }
}
